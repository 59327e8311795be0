/*
 * Holds state for one primitive class: a primary entry, a concurrent map from a name string to a
 * list of entries, and a shared UTF-8 charset.
 */
package app.ads;

import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class PrimitiveRegistry<P> {
    public final Class<P> primitiveClass;
    public PrimitiveEntry<P> primary;
    public ConcurrentMap<String, List<PrimitiveEntry<P>>> keysetsByName =
            new ConcurrentHashMap<>();

    public final static Charset UTF_8 = Charset.forName("UTF-8");
    public PrimitiveRegistry(Class<P> cls) {
        primitiveClass = cls;
    }


}
