// Stand-in for com.bumptech.glide.ParsableBytes (Glide).
package com.bumptech.glide;

public class ParsableBytes {
}
