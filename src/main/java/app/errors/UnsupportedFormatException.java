package app.errors;

/** A file whose media format no converter can read. */
public class UnsupportedFormatException extends Exception {
}
