// Stand-in for com.bumptech.glide.InsertShortcutTask (Glide).
package com.bumptech.glide;

public class InsertShortcutTask {
}
