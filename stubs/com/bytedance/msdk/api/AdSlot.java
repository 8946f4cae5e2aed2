package com.bytedance.msdk.api;

/**
 * Stand-in for the ad SDK's request parameters; it keeps the width the ad is asked for.
 */
public class AdSlot {
    private int imgAcceptedWidth;

    public int getImgAcceptedWidth() {
        return imgAcceptedWidth;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        /**
         * The style type is ignored in this stub, while the SDK's builder keeps it in the slot.
         */
        public Builder setAdStyleType(int adStyleType) {
            return this;
        }

        /** Width and height in dp; 0 leaves the height to the ad. */
        public Builder setImageAdSize(int width, int height) {
            slot.imgAcceptedWidth = width;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
