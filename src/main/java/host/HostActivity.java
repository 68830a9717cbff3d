package host;

/** The main activity as the download folder's file list sees it. */
public interface HostActivity {
}
