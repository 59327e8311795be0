/*
 * Gives each thread its own AES/CTR/NOPADDING Cipher, created through t41.e on that thread's first
 * get, since a Cipher is not thread-safe; GeneralSecurityException becomes IllegalStateException.
 */
package app.ads;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

import app.ads.t41;

public final class CipherHolder extends ThreadLocal<Cipher> {
    public CipherHolder() {}

    @Override
    public final Cipher initialValue() {
        try {
            final Cipher cipher = (Cipher)t41.e.a("AES/CTR/NOPADDING");
            return cipher;
        }
        catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
