/*
 * Passes the negation of the map's "disabled" string to mo.v; a missing entry parses as false, so
 * v gets true.
 */
package app.ads;

import java.util.Map;

import app.ads.l5;
import app.ads.mo;

public final class ClickTrackingListener implements l5
{
    @Override
    public final void a(final Object o, final Map map)
    {
        final mo adWebView = (mo)o;
        final String s = (String)map.get("disabled");
        adWebView.v(!Boolean.parseBoolean(s));
    }

}
