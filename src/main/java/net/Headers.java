package net;

/**
 * The response headers handed to a listener.
 */
public class Headers {
}
