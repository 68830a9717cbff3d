// Stand-in for a merged helper of the Glide under the obfuscated name the code uses.
package com.bumptech.glide.manager;

public class u_2 {
}
