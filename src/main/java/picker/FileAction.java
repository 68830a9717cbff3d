package picker;

/** What the file picker's positive button does with the picked file (bookmark import/export). */
public interface FileAction {
}
