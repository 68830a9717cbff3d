package host;

/** The main activity as the file screens see it (cast before reading its toolbar holder). */
public interface ActivityHost {
}
