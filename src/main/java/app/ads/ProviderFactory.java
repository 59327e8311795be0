/*
 * Serves two bindings by kind. Kind 0 returns the controller source held by a VideoAdModule, and
 * any other kind returns the AdInstance stored in a ValueHolder. Neither path creates an object:
 * each returns what the source holds at call time, and a null value fails the non-null check.
 */
package app.ads;

import common.Checks;

public final class ProviderFactory implements Factory {
    public final int kind;
    public final Object source;

    public ProviderFactory(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                VideoControllerSource supplier = ((VideoAdModule) this.source).controllerSource;
                Checks.checkNotNull(supplier, "Cannot return null from a non-@Nullable @Provides method");
                return supplier;
            }
            default: {
                return extractValue((ValueHolder) this.source);
            }
        }
    }

    /**
     * Static so it can be called without a factory. It throws if the holder's value is null, and
     * throws ClassCastException if the value is not an AdInstance.
     */
    public static AdInstance extractValue(ValueHolder lazy) {
        AdInstance supplier = (AdInstance) lazy.value;
        Checks.checkNotNull(supplier, "Cannot return null from a non-@Nullable @Provides method");
        return supplier;
    }

    /**
     * Always produces kind 1, the ValueHolder path; kind 0 needs the constructor.
     */
    public static ProviderFactory create(ValueHolder holder) {
        return new ProviderFactory(holder, 1);
    }

}
