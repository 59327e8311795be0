/*
 * Generic supplier whose get returns a value of type T.
 */
package app.ads;

public interface Provider2<T> {
    T get();
}
