/*
 * Key manager for XChaCha20-Poly1305 AEAD keys. It names the key type, parses serialized keys,
 * supplies a factory that creates keys from formats, and validates parsed keys. Primitives come
 * from ChaChaAeadFactory, built for the AeadPrimitive interface.
 */
package app.ads;

import java.security.GeneralSecurityException;

public final class XChaCha20Poly1305KeyManager extends KeyManagerBase {

    public XChaCha20Poly1305KeyManager() {
        super(ChaChaKey.class, new ChaChaAeadFactory(AeadPrimitive.class));
    }

    @Override
    public final String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";
    }


    @Override
    public final int getVersion() {
        return 2;
    }

    @Override
    public final KeyFactoryBase getKeyFactory() {
        return new ChaChaKeyFactory(this, ChaChaKeyFormat.class);
    }

    @Override
    public final KeyProto parseKey(ByteData data) {
        // Parses with an empty extension set, so no proto extensions are recognized in the key
        // data.
        return ChaChaKey.parseFrom(data, ExtensionSet.empty());
    }

    @Override
    public final void validateKey(KeyProto proto) throws GeneralSecurityException {
        ChaChaKey key = (ChaChaKey) proto;
        VersionChecks.validate(key.getVersion());
        // XChaCha20-Poly1305 uses a 256-bit key, so any key that is not exactly 32 bytes is
        // rejected.
        if (key.getKeyValue().size() != 32) {
            throw new GeneralSecurityException("invalid XChaCha20Poly1305Key: incorrect key length");
        }
    }

}
