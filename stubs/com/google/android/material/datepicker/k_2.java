// Stand-in for a merged helper of the Material Components under the obfuscated name the code uses.
package com.google.android.material.datepicker;

public class k_2 {
}
