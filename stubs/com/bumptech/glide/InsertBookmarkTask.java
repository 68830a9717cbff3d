// Stand-in for com.bumptech.glide.InsertBookmarkTask (Glide).
package com.bumptech.glide;

public class InsertBookmarkTask {
}
