// Stand-in for com.bumptech.glide.ShortcutStore (Glide).
package com.bumptech.glide;

public class ShortcutStore {
}
