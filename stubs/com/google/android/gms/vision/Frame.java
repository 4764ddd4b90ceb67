// Stands in for com.google.android.gms.vision.Frame (Google Mobile Vision, not on Maven Central): one camera frame.
package com.google.android.gms.vision;

import java.util.List;

public class Frame {
    private final Metadata metadata;
    private final List<?> scene;

    Frame(Metadata metadata, List<?> scene) {
        this.metadata = metadata;
        this.scene = scene;
    }

    /** What the camera saw; stands in for the image data a detector would search. */
    public List<?> getScene() {
        return scene;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public static class Metadata {
        private final int width;
        private final int height;
        private final int id;
        private final long timestampMillis;

        Metadata(int width, int height, int id, long timestampMillis) {
            this.width = width;
            this.height = height;
            this.id = id;
            this.timestampMillis = timestampMillis;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getId() {
            return id;
        }

        public long getTimestampMillis() {
            return timestampMillis;
        }
    }
}
