/*
 * Declares a final subclass of ErrorNotificationBuilder that adds no members of its own.
 */
package app.media2;

public final class MediaItem extends builders.ErrorNotificationBuilder {
}
