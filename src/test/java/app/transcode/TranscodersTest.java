/*
 * Checks the Glide transcoders. DrawableBytesTranscoder passes a bitmap-backed drawable to
 * BitmapBytesTranscoder and gets JPEG bytes back. A lambda answers any gif with three fixed bytes.
 * BitmapDrawableTranscoder wraps an existing bitmap in a drawable. The expected JPEG comes from
 * compressing the same bitmap at quality 100 first, so the transcoder's output must equal that
 * exactly.
 */
package app.transcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bytes.BytesResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class TranscodersTest {

    /**
     * Resources from the Robolectric application, needed to build BitmapDrawables.
     */
    private final Resources res = RuntimeEnvironment.getApplication().getResources();
    /**
     * One empty Options instance shared by every transcode call.
     */
    private final Options options = new Options();

    @Test
    public void drawablesBecomeJpegBytesAndBitmapsBecomeDrawables() {
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The expected bytes are made before transcoding because the transcoder recycles the
        // source bitmap afterwards, as the isRecycled check shows.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        byte[] gifBytes = {1, 2, 3};
        // Glide's BitmapPoolAdapter keeps no bitmaps and recycles whatever is put back into it,
        // which is why the source bitmap ends up recycled.
        DrawableBytesTranscoder transcoder = new DrawableBytesTranscoder(new BitmapPoolAdapter(),
                new BitmapBytesTranscoder(), (gif, o) -> new BytesResource(gifBytes));

        Resource<byte[]> bytes = transcoder.transcode(new SimpleResource<Drawable>(new BitmapDrawable(res, bitmap)), options);
        assertArrayEquals(jpeg.toByteArray(), bytes.get());
        assertTrue(bitmap.isRecycled());
        // A ColorDrawable wraps no bitmap, and for it the transcoder gives null instead of a
        // resource.
        assertNull(transcoder.transcode(new SimpleResource<Drawable>(new ColorDrawable(0xff00ff00)), options));

        Bitmap second = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        Resource<BitmapDrawable> drawable = new BitmapDrawableTranscoder(res)
                .transcode(new BitmapResource(second, new BitmapPoolAdapter()), options);
        // assertSame shows that the drawable wraps the very bitmap it was given, not a copy.
        assertSame(second, drawable.get().getBitmap());
    }
}
