package com.bytedance.msdk.api;

/**
 * Stand-in for the ad SDK's request parameters.
 */
public class AdSlot {
    private int adStyleType;
    private int imgAcceptedWidth;
    private int imgAcceptedHeight;

    public int getAdStyleType() {
        return adStyleType;
    }

    public int getImgAcceptedWidth() {
        return imgAcceptedWidth;
    }

    public int getImgAcceptedHeight() {
        return imgAcceptedHeight;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setAdStyleType(int adStyleType) {
            slot.adStyleType = adStyleType;
            return this;
        }

        /** Width and height in dp; 0 leaves the height to the ad. */
        public Builder setImageAdSize(int width, int height) {
            slot.imgAcceptedWidth = width;
            slot.imgAcceptedHeight = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
