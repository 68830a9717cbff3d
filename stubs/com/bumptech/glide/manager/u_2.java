// Stand-in for a Glide request-manager fragment under the obfuscated name the code uses: used only as a type (shown in a fragment's description).
package com.bumptech.glide.manager;

public class u_2 {
}
