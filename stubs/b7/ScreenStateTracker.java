// Stand-in for a part of the Google Mobile Ads SDK.
package b7;

/**
 * Whether the screen is on and unlocked, as the last screen broadcast told.
 */
public final class ScreenStateTracker {
    public boolean screenOn = true;
}
