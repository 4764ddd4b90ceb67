// Stands in for com.google.android.gms.vision.Frame (Google Mobile Vision, not on Maven Central): one camera frame.
package com.google.android.gms.vision;

import java.util.List;

public class Frame {
    private final List<?> scene;

    Frame(List<?> scene) {
        this.scene = scene;
    }

    /** What the camera saw; stands in for the image data a detector would search. */
    public List<?> getScene() {
        return scene;
    }
}
