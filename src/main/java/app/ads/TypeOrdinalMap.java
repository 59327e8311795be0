/*
 * Table sized to v31.a().length that maps slots 2, 4, 1 and 3 to 1 through 4 in that order; slot 0
 * and any later slots stay 0.
 */
package app.ads;

import app.ads.v31;

public final class TypeOrdinalMap {
    public static final int[] indices = new int[v31.a().length];

    static {
        try {
            indices[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indices[3] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
