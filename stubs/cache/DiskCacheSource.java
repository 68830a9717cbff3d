// Stand-in for a part of Glide under the obfuscated name the code uses: the disk cache a decode job reads.
package cache;

public interface DiskCacheSource {
}
