// Stand-in for com.bumptech.glide.Stores (Glide).
package com.bumptech.glide;

public class Stores {
}
