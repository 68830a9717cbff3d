package text;

public final class TextUtil {
    private TextUtil() {
    }

    public static boolean isBlank(String text) {
        return textutil.StringUtils.isBlank(text);
    }
}
