package com.heinrichreimersoftware.materialintro.slide;

import android.support.v4.app.Fragment;
import android.view.View;

/** Stand-in for the material-intro library's FragmentSlide (not served by any registry): a slide showing a given fragment. */
public class FragmentSlide implements Slide {
    private final Builder builder;

    private FragmentSlide(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Fragment getFragment() {
        return builder.fragment;
    }

    @Override
    public int getBackground() {
        return builder.background;
    }

    @Override
    public int getBackgroundDark() {
        return builder.backgroundDark;
    }

    @Override
    public boolean canGoForward() {
        return builder.canGoForward;
    }

    @Override
    public boolean canGoBackward() {
        return builder.canGoBackward;
    }

    public CharSequence getButtonCtaLabel() {
        return builder.buttonCtaLabel;
    }

    public View.OnClickListener getButtonCtaClickListener() {
        return builder.buttonCtaClickListener;
    }

    public static class Builder {
        private int background;
        private int backgroundDark;
        private Fragment fragment;
        private boolean canGoForward = true;
        private boolean canGoBackward = true;
        private CharSequence buttonCtaLabel;
        private View.OnClickListener buttonCtaClickListener;

        public Builder background(int background) {
            this.background = background;
            return this;
        }

        public Builder backgroundDark(int backgroundDark) {
            this.backgroundDark = backgroundDark;
            return this;
        }

        public Builder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder canGoForward(boolean canGoForward) {
            this.canGoForward = canGoForward;
            return this;
        }

        public Builder canGoBackward(boolean canGoBackward) {
            this.canGoBackward = canGoBackward;
            return this;
        }

        public Builder buttonCtaLabel(CharSequence buttonCtaLabel) {
            this.buttonCtaLabel = buttonCtaLabel;
            return this;
        }

        public Builder buttonCtaClickListener(View.OnClickListener listener) {
            this.buttonCtaClickListener = listener;
            return this;
        }

        /**
         * Builds without any check in this stub, unlike material-intro, whose build throws
         * IllegalArgumentException when no fragment or background is set.
         */
        public FragmentSlide build() {
            return new FragmentSlide(this);
        }
    }
}
