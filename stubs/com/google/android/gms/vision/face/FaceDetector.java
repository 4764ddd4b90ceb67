// Stands in for com.google.android.gms.vision.face.FaceDetector (Google Mobile Vision, not on Maven Central): the faces
// of a frame are the ones the camera stand-in was shown.
package com.google.android.gms.vision.face;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

public class FaceDetector extends Detector<Face> {
    public static final int ALL_CLASSIFICATIONS = 1;

    private FaceDetector() {
    }

    @Override
    public SparseArray<Face> detect(Frame frame) {
        SparseArray<Face> faces = new SparseArray<>();
        for (Object item : frame.getScene()) {
            if (item instanceof Face) {
                faces.put(((Face) item).getId(), (Face) item);
            }
        }
        return faces;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        /**
         * Ignored here; the library's detector computes the requested classifications.
         */
        public Builder setClassificationType(int classificationType) {
            return this;
        }

        public FaceDetector build() {
            return new FaceDetector();
        }
    }
}
