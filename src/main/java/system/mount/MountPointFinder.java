/*
 * Finds the mount point holding a file by reading /proc/self/mountinfo into a static cache of
 * paths and picking the longest cached path that prefixes the file's absolute path. When nothing
 * matches, the root separator is returned.
 */
package system.mount;

import app.debug.DebugLog;
import app.logging.BrowserUtils;
import app.media.files.FilePaths;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

public abstract class MountPointFinder {

	public static final ArrayList mountPaths = new ArrayList<String>(32);


	public static String getMountPoint(File file) {
		// Only an empty cache triggers a read, so a failed or empty read is retried on the next
		// call, while a read that fails after adding some lines keeps those entries for good.
		if (mountPaths.size() <= 0) {
			try {
				try (BufferedReader bufRead = new BufferedReader(new FileReader("/proc/self/mountinfo"))) {
					String line;
					while (null != (line = bufRead.readLine())) {
						// Example line:
						//19 21 8:0 / /storage/instance/path/ rw ro,seclabel,dirsync,noatime,nodiratime,xino=off
						// where the 5th column (index 4) is the mount point (/storage/instance/path/).
						final String[] tokens = line.split("\\s+");
						if (4 < tokens.length) {
							mountPaths.add(FilePaths.ensureTrailingSeparator(tokens[4]));
						}
					}
				}
			}
			catch (Exception e) {
				BrowserUtils.logThrowable(e);
				e.getMessage();
				DebugLog.trace("a");
			}
		}
		String longestMatchingMountPoint = FilePaths.SEPARATOR;
		// Passed through the same helper as the cached entries so both sides are compared in one
		// form.
		String filepath = FilePaths.ensureTrailingSeparator(file.getAbsolutePath());
		for (String mountPoint : (ArrayList<String>) mountPaths) {
			if (filepath.startsWith(mountPoint)) {
				// For /storage/emulated/0/a.txt with cached / and /storage/emulated/, both match
				// and the longer, /storage/emulated/, wins.
				if (mountPoint.length() > longestMatchingMountPoint.length()) {
					longestMatchingMountPoint = mountPoint;
				}
			}
		}
		return longestMatchingMountPoint;
	}
}
