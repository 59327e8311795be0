/*
 * Declares no methods; implementing types are only tagged by it.
 */
package app.ads;

public interface AdEventMarker {
}
