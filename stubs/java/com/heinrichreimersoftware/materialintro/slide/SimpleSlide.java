package com.heinrichreimersoftware.materialintro.slide;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.heinrichreimersoftware.materialintro.R;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBinding;

/**
 * Stand-in for the material-intro library's SimpleSlide (not served by any registry): title, description
 * and image; with permissions, the host blocks Next until they are granted.
 */
public class SimpleSlide implements Slide {
    private final Fragment fragment;
    private final int background;
    private final int backgroundDark;
    private final String[] permissions;

    private SimpleSlide(Builder builder) {
        Bundle args = new Bundle();
        args.putCharSequence(SimpleSlideFragment.TITLE, builder.title);
        args.putInt(SimpleSlideFragment.TITLE_RES, builder.titleRes);
        args.putCharSequence(SimpleSlideFragment.DESCRIPTION, builder.description);
        args.putInt(SimpleSlideFragment.DESCRIPTION_RES, builder.descriptionRes);
        args.putInt(SimpleSlideFragment.IMAGE, builder.image);
        args.putBoolean(SimpleSlideFragment.SCROLLABLE, builder.scrollable);
        fragment = new SimpleSlideFragment();
        fragment.setArguments(args);
        background = builder.background;
        backgroundDark = builder.backgroundDark;
        permissions = builder.permissions;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public int getBackground() {
        return background;
    }

    @Override
    public int getBackgroundDark() {
        return backgroundDark;
    }

    @Override
    public boolean canGoForward() {
        return true;
    }

    @Override
    public boolean canGoBackward() {
        return true;
    }

    /** Permissions the user must grant before leaving this slide forward (may be null). */
    public String[] getPermissions() {
        return permissions;
    }

    public static class Builder {
        private CharSequence title;
        private int titleRes;
        private CharSequence description;
        private int descriptionRes;
        private int image;
        private int background;
        private int backgroundDark;
        private boolean scrollable;
        private String[] permissions;

        public Builder title(CharSequence title) {
            this.title = title;
            this.titleRes = 0;
            return this;
        }

        public Builder title(int titleRes) {
            this.titleRes = titleRes;
            this.title = null;
            return this;
        }

        public Builder description(CharSequence description) {
            this.description = description;
            this.descriptionRes = 0;
            return this;
        }

        public Builder description(int descriptionRes) {
            this.descriptionRes = descriptionRes;
            this.description = null;
            return this;
        }

        public Builder image(int image) {
            this.image = image;
            return this;
        }

        public Builder background(int background) {
            this.background = background;
            return this;
        }

        public Builder backgroundDark(int backgroundDark) {
            this.backgroundDark = backgroundDark;
            return this;
        }

        public Builder scrollable(boolean scrollable) {
            this.scrollable = scrollable;
            return this;
        }

        public Builder permissions(String[] permissions) {
            this.permissions = permissions;
            return this;
        }

        /**
         * Builds without any check in this stub, unlike material-intro, whose build throws
         * IllegalArgumentException when no background is set; here an unset background stays 0.
         */
        public SimpleSlide build() {
            return new SimpleSlide(this);
        }
    }

    /** The page of a SimpleSlide; everything it shows comes from its arguments. */
    public static class SimpleSlideFragment extends Fragment {
        static final String TITLE = "mi_title";
        static final String TITLE_RES = "mi_title_res";
        static final String DESCRIPTION = "mi_description";
        static final String DESCRIPTION_RES = "mi_description_res";
        static final String IMAGE = "mi_image";
        static final String SCROLLABLE = "mi_scrollable";

        public SimpleSlideFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            int layout = args.getBoolean(SCROLLABLE)
                    ? R.layout.mi_fragment_simple_slide_scrollable : R.layout.mi_fragment_simple_slide;
            MiFragmentSimpleSlideBinding binding = DataBindingUtil.inflate(inflater, layout, container, false);
            binding.miTitle.setText(text(args, TITLE, TITLE_RES));
            binding.miDescription.setText(text(args, DESCRIPTION, DESCRIPTION_RES));
            int image = args.getInt(IMAGE);
            if (image != 0) {
                binding.miImage.setImageResource(image);
            } else {
                binding.miImage.setVisibility(View.GONE);
            }
            return binding.getRoot();
        }

        private CharSequence text(Bundle args, String key, String resKey) {
            int res = args.getInt(resKey);
            return res != 0 ? getText(res) : args.getCharSequence(key);
        }
    }
}
