package media;

/** The file type test of the script bridge: is this extension of the given kind (audio, video...)? */
public abstract class FileTypeUtils extends app.media.files.FileTypes {
}
