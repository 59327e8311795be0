/*
 * Gathers many capability interfaces into one type for an ad-hosting web view. It re-declares
 * methods from the platform View and WebView APIs so callers holding only this interface can size,
 * place, load and script the view. It also adds ad-specific state held as get/set pairs: policy,
 * ad request, overlay state, ad size value, ping listener and overlay listener. Named message
 * listeners are added and removed in pairs, and JavaScript runs through evaluateJs with a
 * callback.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import adbase.AdManager;
import adbase.AdViewHost;
import dynamicwrap.ObjectWrapper;
import overlay.AdOverlay;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Under this JSR-305 annotation every parameter is treated as non-null unless it is annotated
 * otherwise.
 */
@ParametersAreNonnullByDefault
public interface AdWebView extends AdViewHost, JsMessageTarget, JsEvaluator, AdViewContainer, AdWebViewDelegate,
        ActivityProvider, FormatProvider, ViewHolderProvider, WebViewHolder, ClickTarget, AppEventTarget {
    void setInFocus(boolean z);

    void stopLoading();

    void attachContext(Context context);

    boolean isDestroyed();

    boolean applyFlags(boolean z, int i);

    void setOverlayListener(OverlayListener listener);

    Context getAdContext();

    void reloadAd();

    void setScrollState(int i);

    boolean isPaused();

    void setInterceptTouch(boolean z);

    /**
     * The size value is stored wrapped; getAdSizeValue returns the same wrapper type.
     */
    void setAdSizeValue(ObjectWrapper v);

    ObjectWrapper getAdSizeValue();

    /**
     * setPolicy and setAdRequest both take an AdOverlay; getPolicy and getAdRequest return them.
     */
    void setPolicy(AdOverlay adSize);

    boolean isOverlayShown();

    AdOverlay getPolicy();

    PingHandler getPingListener();

    void dispatchEvent(String eventName, String eventData, String clientId);

    @Override
    Activity getActivity();

    @Override
    SdkVersionInfo getVersionInfo();

    void setPingListener(PingHandler listener);

    @Override
    AdManager getAdManager();

    WebViewClient getWebViewClient();

    void startLoading();

    void destroy();

    @Override
    SignalSource getSignalSource();

    @Override
    void setAdFormat(AdFormatInfo adFormat);

    void dismissOverlay();

    @Override
    Context getContext();

    int getHeight();

    ViewGroup.LayoutParams getLayoutParams();

    /**
     * Follows View.getLocationOnScreen: the caller passes an int array of length two, which is
     * filled with x and y.
     */
    void getLocationOnScreen(int[] iArr);

    ViewParent getParent();

    @Override
    View getView();

    WebView getWebView();

    int getWidth();

    @Override
    void putExtension(String key, ViewExtension extension);

    void setAdRequest(AdOverlay adSize);

    boolean isActive();

    void clearCache();

    /**
     * Listeners are keyed by name; removal needs the same name and listener instance.
     */
    void addMessageListener(String name, MessageListener<? super AdWebView> listener);

    AdOverlay getAdRequest();

    void removeMessageListener(String name, MessageListener<? super AdWebView> listener);

    @Override
    boolean isFinished();

    void setAdListener(WebAdListener adListener);

    /**
     * Parameters follow WebView.loadData order: data, MIME type, encoding.
     */
    void loadData(String tokenInfo, String mimeType, String encoding);

    /**
     * Parameters follow WebView.loadDataWithBaseURL order: base URL, data, MIME type, encoding,
     * history URL.
     */
    void loadDataWithBaseURL(String adId, String data, String mimeType, String encoding, String historyUrl);

    void loadUrl(String url);

    @Override
    WebViewMetrics getMetrics();

    /**
     * Takes width and height MeasureSpec values, as View.measure does.
     */
    void measure(int measureSpec, int measureSpec2);

    @Override
    AdFormatInfo getAdFormat();

    OverlayState getOverlay();

    void onPause();

    void onResume();

    @Override
    OverlayListener getOverlayListener();

    String getAdUnitId();

    void setAutoRefresh(boolean refresh);

    void recycle();

    void showOverlay(ViewGroup container, Activity activity, String name, String str);

    @Override
    void setBackgroundColor(int color);

    void setOnClickListener(View.OnClickListener listener);

    void setOnTouchListener(View.OnTouchListener listener);

    void setRequestedOrientation(int orientation);

    void setWebChromeClient(WebChromeClient webChromeClient);

    void setWebViewClient(WebViewClient client);

    boolean isClosing();

    boolean isReady();

    WebViewController getController();

    void resumeLoading();

    void setInterstitial(boolean z);

    /**
     * The callback receives the script result once evaluation completes.
     */
    void evaluateJs(String str, JsResultCallback actionExecutor);

    AdEventLogger getEventLogger();

    void setTransparent(boolean transparent);

    void onAttached();

    void setOverlay(OverlayState w);
}
