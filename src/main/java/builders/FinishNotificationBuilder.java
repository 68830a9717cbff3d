/*
 * Plain holder of a notification title, with a static flag shared by all instances.
 */
package builders;

/**
 * The values of a download-finished notification; channelCreated records that its channel exists.
 */
public class FinishNotificationBuilder {
    public static boolean channelCreated;
    public String title;
}
