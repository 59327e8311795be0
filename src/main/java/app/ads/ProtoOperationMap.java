/*
 * Lookup table sized to the length of v61.e_2.a(). It maps slots 3, 4, 2, 5, 6, 0 and 1 to the
 * values 1 through 7 in that order.
 */
package app.ads;

import app.ads.v61;

public final class ProtoOperationMap {
    public static final int[] indices = new int[v61.e_2.a().length];

    static {
        // Example: indices[3] reads 1 and indices[0] reads 6; any slot past 6 stays 0.
        try {
            indices[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indices[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            indices[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            indices[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            indices[1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
