/*
 * Builds new a41 key messages from a b41 format. g starts an a41 builder, writes 0 through a41.z,
 * then stores 32 fresh bytes from z41.a as the key value. h parses a b41 format from bytes with a
 * default j61.
 */
package app.ads;

import app.ads.a41;
import app.ads.b41;
import app.ads.c81;
import app.ads.f01;
import app.ads.j61;
import app.ads.kl;
import app.ads.t51;
import app.ads.v61;
import app.ads.z41;

public final class AesCtrKeyFactory extends kl {
    public AesCtrKeyFactory(final f01 keyManager, final Class clazz) {
        super(clazz);
    }

    @Override
    public final c81 h(final t51 bytes) {
        return b41.z(bytes, j61.a());
    }

    @Override
    public final void f(final c81 format) {
        b41 keyFormat = (b41) format;
    }

    @Override
    public final Object g(final c81 format) {
        final b41 keyFormat = (b41) format;
        final v61.b_2 builder = a41.C();
        // Before each write to builder.d, a set flag e makes n() run and clears e; the check
        // repeats before the second write because either write may be the first.
        if (builder.e) {
            builder.n();
            builder.e = false;
        }
        a41.z((a41) builder.d, 0);
        // All 32 bytes go to t51.A, from offset 0 through the full array length.
        final byte[] b = z41.a(32);
        final t51 keyValue = t51.A(b, 0, b.length);
        if (builder.e) {
            builder.n();
            builder.e = false;
        }
        a41.A((a41) builder.d, keyValue);
        return (a41) (v61) builder.j();
    }
}
