/*
 * Declares the contract for controlling one ad across a binder. Setters register listeners,
 * options and identifiers, getters report state and metadata, and pause, resume, stopAd and
 * destroy drive its lifecycle. Loading goes through loadAdWithRequest, with isLoadable as a
 * separate check on a request parcel.
 */
package app.ads;

import android.os.Bundle;
import android.os.IInterface;

import dynamicwrap.ObjectWrapper;

/**
 * Extending IInterface lets an implementation be returned from IBinder.queryLocalInterface and
 * expose its binder through asBinder.
 */
public interface AdService extends IInterface {
    void setImmersiveMode(boolean enabled);

    ObjectWrapper getAdFormat();

    void loadAdWithRequest(AdRequestData request, String adString);

    AdSettings getSettings();

    void setAdUnitId(String adUnitId);

    void setPaused(boolean paused);

    void setAppEventListener(AppEventListener listener);

    String getMediationAdapterClassName();

    Bundle getAdMetadata();

    AdRequestInfo getAdRequestInfo();

    PolicyInfo getPolicyInfo();

    void setAdRequestInfo(AdRequestInfo info);

    void setVideoListener(VideoListener listener);

    void showAdResult();

    /**
     * Takes a parcel, unlike loadAdWithRequest, which takes AdRequestData plus a string.
     */
    boolean isLoadable(AdRequestParcel request);

    void setSettings(AdSettings settings);

    void setSignalCallback(SignalCallback callback);

    void setCustomData(String data);

    void stopAd();

    boolean isReady();

    void setCallback(AdCallback callback);

    AdInfo getAdInfo();

    void setAdListener(RemoteAdListener listener);

    void setAdInfo(AdInfo info);

    void destroy();

    VideoController getVideoController();

    void setPaidEventListener(OnPaidEventListener listener);

    void setRewardListener(RewardListener listener);

    void pause();

    void setAdOptions(AdOptions options);

    String getMediationAdapter();

    boolean isInitialized();

    void setAdEventListener(AdEventListener listener);

    void showInterstitial();

    void resume();

    void setAdClickListener(AdClickListener listener);

    void setAdMetadata(AdMetadata metadata);

    String getResponseId();
}
