package app.resources;

import com.veltedex.bluelightfilter.nightmode.R;

/**
 * Attribute sets read by the app's custom views, in the index order the views read them.
 */
public final class ResourceIds {
    public static final int[] circleViewAttrs = {R.attr.ringColor, R.attr.inset, R.attr.strokeWidth,
            R.attr.text, R.attr.textSize, R.attr.textColor, R.attr.filled};
}
