/*
 * Names a list of items; the list is raw, so its element type is not fixed.
 */
package playlist.model;

import java.util.List;

public final class MediaBundle
{
	public String name;
	public List items;
}
