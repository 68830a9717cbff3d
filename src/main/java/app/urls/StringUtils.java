package app.urls;

/** URL text helpers of the popup handling (stripScheme and the rest of common.Utils). */
public abstract class StringUtils extends common.Utils {
}
