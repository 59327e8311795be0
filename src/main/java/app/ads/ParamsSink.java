/*
 * Callback that receives a map of string keys to string values in a single accept call.
 */
package app.ads;

import java.util.Map;

public interface ParamsSink {
    void accept(Map<String, String> params);
}
