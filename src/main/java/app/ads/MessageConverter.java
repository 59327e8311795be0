/*
 * Turns a KeyMessage into a KeyPrimitive that holds the serialized bytes of its key value.
 */
package app.ads;

public final class MessageConverter extends PrimitiveCreator {
    public MessageConverter(Class cls) {
        super(cls);
    }

    @Override
    public final Object create(Object obj) {

        KeyMessage key = (KeyMessage) obj;

        return new KeyPrimitive(key.getKeyValue().toByteArray());

    }
}
