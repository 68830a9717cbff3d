package app.html;

/**
 * The syntax written: html (base) or xml.
 */
public enum Syntax {
    base,
    xml
}
