package media;

/** The file type test of the script bridge: is this extension of the given kind (audio, video...)? */
public abstract class FileTypeUtils extends app.media.files.FileTypes {
    public static boolean isMediaFileType(String extension, app.media.files.FileType type) {
        return isType(extension, type);
    }
}
