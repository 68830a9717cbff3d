// Stand-in for a part of jsoup.
package app.html;

/**
 * The syntax written: html (base) or xml.
 */
public enum Syntax {
    base,
    xml
}
