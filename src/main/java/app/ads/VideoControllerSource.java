/*
 * Supplies a playback service for video control; the call may fail with AdRemoteException.
 */
package app.ads;

public interface VideoControllerSource {
    IPlaybackService getVideoController() throws AdRemoteException;
}
