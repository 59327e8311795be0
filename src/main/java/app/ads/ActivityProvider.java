/*
 * Supplies an Activity and a Context through one interface.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

public interface ActivityProvider {
  Activity getActivity();

  Context getContext();
}
