/*
 * Holds one boolean flag keyed gads:separate_url_generation:enabled, defined with the value false.
 */
package app.ads;

public final class FeatureFlags {
    public static Flag<Boolean> separateUrlGenerationFlag =
            Flag.define("gads:separate_url_generation:enabled", false);
}
