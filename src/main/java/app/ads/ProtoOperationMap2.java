/*
 * Same mapping as ProtoOperationMap, kept in its own array sized to v61.e_2.a().length: slots 3,
 * 4, 2, 5, 6, 0 and 1 hold 1 through 7.
 */
package app.ads;

import app.ads.v61;

public final class ProtoOperationMap2 {
    public static final int[] indices = new int[v61.e_2.a().length];

    static {
        try {
            // Example: indices[2] reads 3 and indices[1] reads 7.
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
