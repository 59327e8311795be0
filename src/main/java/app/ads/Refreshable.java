/*
 * A single-method contract for anything that can be asked to refresh.
 */
package app.ads;

public interface Refreshable {
    void refresh();
}
