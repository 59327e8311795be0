/*
 * The static initializer constructs several objects, records two Tink type URLs, reads x31.c so
 * that class loads, then calls registerAll. A GeneralSecurityException there becomes
 * ExceptionInInitializerError, so the class fails to load. registerAll reads c11.a, then hands
 * eleven objects to zy0.e or zy0.f in a fixed order.
 */
package app.ads;

import java.security.GeneralSecurityException;

import app.ads.a11;
import app.ads.c11;
import app.ads.f01;
import app.ads.fz0;
import app.ads.iz0;
import app.ads.oz0;
import app.ads.pz0;
import app.ads.s01;
import app.ads.uz0;
import app.ads.vz0;
import app.ads.x01;
import app.ads.x31;
import app.ads.zy0;
import app.ads.zz0;

public final class TinkConfigRegistry {
    public final static String aesCtrHmacTypeUrl;
    public final static String aesGcmTypeUrl;
    static
    {
        new iz0();
        aesCtrHmacTypeUrl = "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey";
        new pz0();
        aesGcmTypeUrl = "type.googleapis.com/google.crypto.tink.AesGcmKey";
        new oz0();
        new vz0();
        new zz0();
        new uz0();
        new f01();
        // Reading the field makes sure its class is loaded.
        int loaded = x31.c;
        try
        {
            // Registration runs only after the type URLs are assigned and x31 is loaded.
            registerAll();
        }
        catch (final GeneralSecurityException e)
        {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void registerAll()
        throws GeneralSecurityException
    {
        // Reading the field makes sure its class is loaded.
        int loaded = c11.a;
        // Nine objects go to zy0.e and two, a11 and fz0, to zy0.f.
        zy0.e(new x01());
        zy0.e(new s01());
        zy0.f(new a11());
        zy0.e(new iz0());
        zy0.e(new oz0());
        zy0.e(new pz0());
        zy0.e(new uz0());
        zy0.e(new vz0());
        zy0.e(new zz0());
        zy0.e(new f01());
        zy0.f(new fz0());
    }
}
