package com.ixlerel.dev246336.app890377;

/**
 * The app's styleables, as its views read them.
 */
public final class ViewAttributes {

    private ViewAttributes() {
    }

    public static final class Styleable {

        /**
         * Indexes: 0 aspectRatioMode, 1 heightRatio, 2 ratioTarget, 3 widthRatio.
         */
        public static final int[] AspectRatioImageView = R.styleable.AspectRatioImageView;

        private Styleable() {
        }
    }
}
