/*
 * Provides the injected set of token listener entries. The set holds one entry pairing the
 * listener with its executor when a JSON object is available, and is empty otherwise. The JSON
 * value only acts as a switch; its content is never read.
 */
package app.ads;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import common.Checks;

public final class ListenerSetFactory implements Factory {
    public final Provider<TokenListener> tokenProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<JSONObject> jsonProvider;

    public ListenerSetFactory(Provider<TokenListener> tokenProvider, Provider<Executor> executorProvider, Provider<JSONObject> jsonProvider) {
        this.tokenProvider = tokenProvider;
        this.executorProvider = executorProvider;
        this.jsonProvider = jsonProvider;
    }


    @Override
    public final Object get() {
        // The listener and executor are fetched even when the JSON is null and the returned set
        // ends up empty.
        TokenListener listener = this.tokenProvider.get();
        Executor executor = this.executorProvider.get();
        Set set;
        if ((JSONObject) this.jsonProvider.get() == null) {
            // Returns an empty set instead of null, because the non-null check below would reject
            // null.
            set = Collections.emptySet();
        } else {
            set = Collections.singleton(new ListenerEntry<>(listener, executor));
        }
        Checks.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
        return (Set) set;
    }}
