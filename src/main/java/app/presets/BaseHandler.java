/*
 * Declares an abstract subtype of UrlDecoder that adds no members.
 */
package app.presets;

import decoding.UrlDecoder;

public abstract class BaseHandler extends UrlDecoder {}
