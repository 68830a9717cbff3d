/*
 * Checked exception that carries only an integer error code.
 */
package app.model3;

public final class ParseException extends Exception {

  public final int errorCode;


  public ParseException(final int errorCode) {
    super();
    this.errorCode = errorCode;
  }

}
