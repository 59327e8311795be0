/*
 * Builds a ProbeResult that maps each name in a comma-separated flag to its probed value. It only
 * does so when the flag is non-empty and the device SDK meets the flag's minimum; otherwise the
 * map is empty.
 */
package app.ads;

import android.os.Build;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class FlagCacheLoader implements Callable {
  public static final Callable INSTANCE = new FlagCacheLoader();

  @Override
  public final Object call() {
    HashMap<String, Object> hashMap = new HashMap<>();
    String names = ClientRegistry.INSTANCE.flags.get(Flags.PROBE_NAMES);
    if (names != null && !names.isEmpty() && Build.VERSION.SDK_INT >= ClientRegistry.INSTANCE.flags.get(Flags.PROBE_MIN_SDK)
        .intValue()) {
      // A limit of -1 keeps trailing empty pieces, so "a,b," yields a, b and an empty name.
      for (String name : names.split(",", -1)) {
        hashMap.put(name, ValueProbe.probe(name));
      }
    }
    return new ProbeResult(hashMap);
  }
}
