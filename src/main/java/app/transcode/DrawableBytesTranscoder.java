package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.bitmap.BitmapResource;

import app.engine.Resource;

import app.gif.GifDrawable;

import app.options.Options;

import app.pool.BitmapPool;

public final class DrawableBytesTranscoder implements Transcoder<Drawable, byte[]> {
    private final Transcoder<Bitmap, byte[]> bitmapBytesTranscoder;
    private final BitmapPool bitmapPool;
    private final Transcoder<GifDrawable, byte[]> gifBytesTranscoder;

    public DrawableBytesTranscoder(BitmapPool bitmapPool, Transcoder<Bitmap, byte[]> bitmapBytesTranscoder, Transcoder<GifDrawable, byte[]> gifBytesTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapBytesTranscoder = bitmapBytesTranscoder;
        this.gifBytesTranscoder = gifBytesTranscoder;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Drawable> resource, Options options) {
        Drawable drawable = resource.get();
        if (drawable instanceof BitmapDrawable) {
            return this.bitmapBytesTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), this.bitmapPool), options);
        }
        if (drawable instanceof GifDrawable) {
            return this.gifBytesTranscoder.transcode(asGifResource(resource), options);
        }
        return null;
    }

    private static Resource<GifDrawable> asGifResource(Resource<Drawable> resource) {
        return (Resource<GifDrawable>) (Resource) resource;
    }
}
