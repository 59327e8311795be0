/*
 * Picks the box class for a parsed type. moov gets MovieBox, an empty type gets EmptyNameBox, and
 * anything else gets a GenericBox keyed by type.
 */
package app.ads;

public final class BoxFactory extends BoxParserBase {
  public static final BoxFactory INSTANCE = new BoxFactory();

  @Override
  public final Box createBox(String type, byte[] userType, String parentType) {
    if ("moov".equals(type)) {
      return new MovieBox();
    } else if ("".equals(type)) {
      return new EmptyNameBox();
    } else {
      return new GenericBox(type);
    }
  }
}
