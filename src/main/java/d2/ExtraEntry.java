package d2;

/**
 * The entry of the loader's misc rules: it stands for the blank video URLs of BlankVideoUrls.
 */
public class ExtraEntry {
}
