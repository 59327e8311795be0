/*
 * Holds a zero flags constant and looks up the UTF-8 charset once, when the class initializes.
 */
package app.ads;

import java.nio.charset.Charset;

public final class Utf8Constants {
  public static final int DEFAULT_FLAGS = 0;

  static {
    Charset.forName("UTF-8");
  }

}
