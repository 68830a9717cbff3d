// Stand-in for the consent service's consent information as the settings screen reads it.
package b8;

public interface x0_2 {
    /** Whether the user must be offered a way to change the consent choice. */
    j9.d_2 a();
}
