/*
 * Categories that FileTypes assigns to extensions, with OTHER for anything unmatched.
 */
package app.media.files;

public enum FileType {
  ARCHIVE,
  IMAGE,
  AUDIO,
  VIDEO,
  DOCUMENT,
  APPLICATION,
  TORRENT,
  OTHER
}
