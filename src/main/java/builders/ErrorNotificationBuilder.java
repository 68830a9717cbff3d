/*
 * Plain holder of a notification's title and text, with a static flag shared by every instance.
 */
package builders;

/**
 * The values of a download-error notification; channelCreated records that its channel exists.
 */
public class ErrorNotificationBuilder {
    public static boolean channelCreated;
    public String title;
    public String text;
}
