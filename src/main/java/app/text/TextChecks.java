package app.text;

/** Text tests (hasText: not null, not blank) of the shortcut and popup code, those of app.text.StringUtils. */
public abstract class TextChecks extends StringUtils {
}
