/*
 * Holds two script strings built from byte arrays with the platform default charset. Both are
 * created once at class load and are returned unchanged by the two injectors.
 */
package app.inject;

public abstract class ScriptStrings {

  public static final String scriptFirst = new String(new byte[]{106, 97, 118, 97, 115, 99, 114, 105, 112, 116, 58, 112, 114,
          111, 99, 101, 115, 115, 80, 97, 103, 101, 84, 111, 70, 105, 110, 100, 80, 108, 97, 121, 76, 105, 115, 116,
          115, 79, 110, 72, 105, 103, 104, 76, 101, 118, 101, 108, 84, 114, 105, 103, 103, 101, 114, 40});

  public static final String scriptSecond = new String(new byte[]{106, 97, 118, 97, 115, 99, 114, 105, 112, 116, 58, 112, 114,
          111, 99, 101, 115, 115, 80, 97, 103, 101, 84, 111, 70, 105, 110, 100, 83, 117, 112, 112, 111, 114, 116, 101,
          100, 77, 101, 100, 105, 97, 70, 105, 108, 101, 65, 116, 116, 97, 99, 104, 101, 100, 68, 97, 116, 97, 40});
}
