// Stand-in for com.bumptech.glide.SampleSink (Glide).
package com.bumptech.glide;

public class SampleSink {
}
