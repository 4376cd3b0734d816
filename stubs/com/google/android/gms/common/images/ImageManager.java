// Play services stand-in: images load as a solid square.
package com.google.android.gms.common.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public class ImageManager {
    public interface OnImageLoadedListener {
        void onImageLoaded(Uri aUri, Drawable aDrawable, boolean aIsRequestedDrawable);
    }

    public static ImageManager create(Context aContext) {
        return new ImageManager();
    }

    public void loadImage(OnImageLoadedListener aListener, Uri aUri) {
        // Ignores the URI; unlike Play services, answers synchronously with a solid square.
        Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3F51B5);
        aListener.onImageLoaded(aUri, new BitmapDrawable(null, bitmap), true);
    }
}
