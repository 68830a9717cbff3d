// Stand-in for a merged helper of the Glide under the obfuscated name the code uses.
package com.bumptech.glide;

public class n_2 {
}
