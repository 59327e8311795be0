package app.ads;

import app.ads.e81;
import app.ads.g21;
import app.ads.j61;
import app.ads.n81;
import app.ads.r81;
import app.ads.t51;
import app.ads.v61;

public final class KeyProto extends v61<KeyProto, KeyProto.Builder> implements e81 {
    private static final KeyProto DEFAULT_INSTANCE = new KeyProto();
    private static volatile n81<KeyProto> cachedParser = null;
    static {
        v61.t(KeyProto.class, DEFAULT_INSTANCE);
    }

    static public KeyProto getDefaultInstance() {
        return KeyProto.DEFAULT_INSTANCE;
    }

    static public KeyProto parseFrom(t51 t51, j61 j61) {
        return v61.m(KeyProto.DEFAULT_INSTANCE, t51, j61);
    }

    @Override
    public final Object r(int i, Object obj, Object obj2) {
        switch (g21.a[i - 1]) {
            case 1:
                return new KeyProto();
            case 2:
                return new KeyProto.Builder((g21) null);
            case 3:
                return new r81(KeyProto.DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 4:
                return KeyProto.DEFAULT_INSTANCE;
            case 5:
                n81 parser = KeyProto.cachedParser;
                if (parser == null) {
                    synchronized (KeyProto.class) {
                        parser = KeyProto.cachedParser;
                        if (parser == null) {
                            parser = new v61.a_2<KeyProto>(KeyProto.DEFAULT_INSTANCE);
                            KeyProto.cachedParser = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
    public static final class Builder extends v61.b_2<KeyProto, KeyProto.Builder> {

        public Builder(final g21 g21) {
            super(KeyProto.getDefaultInstance());
        }
    }
}
