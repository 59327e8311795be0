/*
 * Holds one ViewGroup reference, set at construction.
 */
package app.ads;

import android.view.ViewGroup;

public class ViewGroupHolder {
    public final ViewGroup viewGroup;

    public ViewGroupHolder(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }
}
