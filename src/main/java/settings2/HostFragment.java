package settings2;

/** The file screen a file list reports its work (rename, paste) to. */
public interface HostFragment {
}
