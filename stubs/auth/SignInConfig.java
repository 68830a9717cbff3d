// Stand-in for a Google Sign-In options class under the name the code uses.
package auth;

public final class SignInConfig {
    public static final SignInConfig DEFAULT = new SignInConfig();
}
