/*
 * Exception subclass of cb, built either with no cause or with a given cause.
 */
package app.ads;

import app.ads.cb;

public class WrappedException extends cb {
    public WrappedException() {}

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
