// Stand-in for the FLAC stream metadata of the Google Mobile Ads SDK's player under the obfuscated name the code uses: b the largest block size in
// samples, e the sample rate, f its frame-header lookup key, g the channel count, i the bits-per-sample lookup key.
package com.google.android.gms.internal.ads;

public class i0_2 {
    public final int b;
    public final int e;
    public final int f;
    public final int g;
    public final int i;

    public i0_2(int maxBlockSizeSamples, int sampleRate, int channels, int bitsPerSample) {
        this.b = maxBlockSizeSamples;
        this.e = sampleRate;
        this.f = sampleRateKey(sampleRate);
        this.g = channels;
        this.i = bitsPerSampleKey(bitsPerSample);
    }

    static int sampleRateKey(int sampleRate) {
        switch (sampleRate) {
            case 88200: return 1;
            case 176400: return 2;
            case 192000: return 3;
            case 8000: return 4;
            case 16000: return 5;
            case 22050: return 6;
            case 24000: return 7;
            case 32000: return 8;
            case 44100: return 9;
            case 48000: return 10;
            case 96000: return 11;
            default: return -1;
        }
    }

    static int bitsPerSampleKey(int bitsPerSample) {
        switch (bitsPerSample) {
            case 8: return 1;
            case 12: return 2;
            case 16: return 4;
            case 20: return 5;
            case 24: return 6;
            default: return -1;
        }
    }
}
