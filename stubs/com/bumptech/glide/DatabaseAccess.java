// Stand-in for com.bumptech.glide.DatabaseAccess (Glide).
package com.bumptech.glide;

public class DatabaseAccess {
}
