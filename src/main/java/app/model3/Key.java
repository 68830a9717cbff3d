/*
 * Value pairing a description with a Track, where two keys are equal only when both fields match
 * under text.StringUtils.areEqual. hashCode uses only the track, so keys that differ only in
 * description share a hash, which stays consistent with equals.
 */
package app.model3;

public final class Key {

  public final Track id;
  public final String description;


  public Key(String description, Track id) {
    this.description = description;
    this.id = id;
  }


  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || obj.getClass() != Key.class) {
      return false;
    }

    Key key = (Key) obj;

    return text.StringUtils.areEqual(description, key.description) && text.StringUtils.areEqual(id, key.id);
  }


  @Override
  public final int hashCode() {
    return id == null ? 0 : id.hashCode();
  }


  @Override
  public final String toString() {
    return new StringBuilder()
        .append("description: ")
        .append(description)
        .append(", id: ")
        .append(id)
        .toString();
  }

}
