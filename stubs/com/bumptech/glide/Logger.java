// Stand-in for com.bumptech.glide.Logger (Glide).
package com.bumptech.glide;

public class Logger {
}
