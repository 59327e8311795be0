/*
 * Builds one of three objects from a single provider, chosen by kind. Kind 0 wraps a Context in a
 * ContextHelper, kind 1 parses an AdConfig's raw JSON, and any other kind, such as the 2 used by
 * ofProvider, wraps an AdWebView in a WebViewBridge.
 */
package app.ads;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProviderFactory3 implements Factory {
    public final int kind;
    public final Provider provider;

    @Override
    public final Object get() {
        switch (kind) {
            case 0: return new ContextHelper((Context) provider.get());
            case 1:
            {
                AdConfig config = (AdConfig) provider.get();
                JSONObject jSONObject = null;
                // A JSONException is swallowed here, so for kind 1 malformed rawJson makes get
                // return null instead of throwing.
                try {
                    jSONObject = new JSONObject(config.rawJson);
                } catch (JSONException unused) {
                }
                return jSONObject;
            }


        }
        return new WebViewBridge ((AdWebView) this.provider.get());
    }

    public ProviderFactory3 (Provider<?> provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    public static  ProviderFactory3 ofProvider (Provider<?> provider) {
        return new  ProviderFactory3 (provider, 2);
    }
    public static  ProviderFactory3 ofFirstType (Provider<?> provider) {
        return new   ProviderFactory3 (provider, 1);
    }
}
