/*
 * Snapshot of an image ad, read once from a g2_2 delegate in the constructor. Drawable, uri,
 * scale, width and height are each fetched in their own try block, so a RemoteException only
 * leaves that one value at its default and is logged through b.j_2.k. The five getters return the
 * stored values without calling the delegate again.
 */
package app.ads;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;

import app.ads.g2_2;

public final class NativeImageAd extends j1.b_2.b_3 {
    public final g2_2 delegate;
    public final Drawable drawable;
    public final Uri uri;
    public final double scale;
    public final int width;
    public final int height;

    public NativeImageAd(g2_2 delegate){
        this.delegate = delegate;
        Drawable drawable = null;
        Uri uri = null;
        try {
            c2.a_2 wrapper = this.delegate.f4();
            // The drawable is unwrapped from the c2.a_2 only when f4 returns non-null; otherwise
            // it stays null.
            if (wrapper != null) {
                drawable = (Drawable)c2.b_2.o1(wrapper);
            }
        } catch (RemoteException ex){
            b.j_2.k("", ex);
        }
        this.drawable = drawable;
        try {
            uri = this.delegate.e0();
        } catch (RemoteException ex){
            b.j_2.k("", ex);
        }
        this.uri = uri;
        // Defaults kept when a call fails: scale 1.0, width and height -1, drawable and uri null.
        double scale = 1.0D;
        try {
            scale = this.delegate.s0();
        } catch (RemoteException ex){
            b.j_2.k("", ex);
        }
        this.scale = scale;
        int width = -1;
        try {
            width = this.delegate.getWidth();
        } catch (RemoteException ex){
            b.j_2.k("", ex);
        }
        this.width = width;
        int height = -1;
        try {
            height = this.delegate.getHeight();
        } catch (RemoteException ex){
            b.j_2.k("", ex);
        }
        this.height = height;

    }

    @Override
    public final Drawable a()
    {
        return this.drawable;
    }

    /**
     * b returns height while e returns width; callers must not swap them.
     */
    @Override
    public final int b()
    {
        return this.height;
    }

    @Override
    public final double c()
    {
        return this.scale;
    }

    @Override
    public final Uri d()
    {
        return this.uri;
    }

    @Override
    public final int e() {
        return this.width;
    }
}
