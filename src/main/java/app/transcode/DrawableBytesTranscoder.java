/*
 * Glide transcoder that turns a drawable into bytes by dispatching on its concrete class. Bitmap
 * drawables go to the bitmap transcoder and GIF drawables to the GIF transcoder; any other
 * drawable type yields null.
 */
package app.transcode;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    private final ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder;
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder<GifDrawable, byte[]> gifBytesTranscoder;

    public DrawableBytesTranscoder(BitmapPool bitmapPool, ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder, ResourceTranscoder<GifDrawable, byte[]> gifBytesTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapBytesTranscoder = bitmapBytesTranscoder;
        this.gifBytesTranscoder = gifBytesTranscoder;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Drawable> resource, Options options) {
        Drawable drawable = resource.get();
        if (drawable instanceof BitmapDrawable) {
            // The bitmap is wrapped in a new BitmapResource tied to the pool, so the delegate's
            // recycle returns it there. The drawable resource passed in is not recycled on this
            // path.
            return this.bitmapBytesTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), this.bitmapPool), options);
        }
        if (drawable instanceof GifDrawable) {
            return this.gifBytesTranscoder.transcode(asGifResource(resource), options);
        }
        return null;
    }

    private static Resource<GifDrawable> asGifResource(Resource<Drawable> resource) {
        // Java generics do not allow a direct cast between these resource types, so the cast goes
        // through the raw Resource type. The instanceof check in transcode is what makes the cast
        // hold.
        return (Resource<GifDrawable>) (Resource) resource;
    }
}
