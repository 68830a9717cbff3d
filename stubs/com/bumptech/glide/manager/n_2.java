// Stand-in for a Glide manager interface under the obfuscated name the code uses: its implementers declare no members of it.
package com.bumptech.glide.manager;

public interface n_2 {
}
