/*
 * Immutable holder pairing an Options object with a name and a string value. It adds no behavior
 * to ConfigBase, and its parameters are declared non-null by default.
 */
package app.ads;

import javax.annotation.ParametersAreNonnullByDefault;

import settings.Options;

@ParametersAreNonnullByDefault
public final class NamedConfig extends ConfigBase {
    public final Options config;
    public final String name;
    public final String value;

    public NamedConfig(Options config, String name, String value) {
        this.config = config;
        this.name = name;
        this.value = value;
    }
}
