// Stand-in for a merged helper of Glide under the obfuscated name the code uses.
package com.bumptech.glide.manager;

public class s_2 {
    public static class D {
    }
}
