// Stand-in for com.bumptech.glide.MediaInfo (Glide).
package com.bumptech.glide;

public class MediaInfo {
}
