/*
 * A Binder-capable interface for controlling ad media playback: play state, volume, position,
 * speed, looping and repeat mode, plus an event listener.
 */
package app.ads;

import android.os.IInterface;

public interface IPlaybackService extends IInterface {

  boolean isMuted();
  void setShuffle(boolean enabled);

  void setListener(AdEventListener listener);

  int getRepeatMode();

  boolean isLooping();

  void pause();

  float getVolume();

  AdEventListener getMediaInfo();

  void skipNext();

  float getPosition();

  float getSpeed();

  boolean isPlaying();

  void stop();
}
