// Stand-in for com.bumptech.glide.BookmarkStore (Glide).
package com.bumptech.glide;

public class BookmarkStore {
}
