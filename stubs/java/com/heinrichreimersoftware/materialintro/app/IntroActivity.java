package com.heinrichreimersoftware.materialintro.app;

import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.heinrichreimersoftware.materialintro.R;
import com.heinrichreimersoftware.materialintro.databinding.MiActivityIntroBinding;
import com.heinrichreimersoftware.materialintro.slide.FragmentSlide;
import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;
import com.heinrichreimersoftware.materialintro.slide.Slide;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the material-intro library's IntroActivity (not served by any registry): a pager of
 * slides with BACK / NEXT / CTA buttons. Moves a slide forbids (builder flags, SlideFragment vetoes,
 * missing permissions) do not happen and are reported to the OnNavigationBlockedListeners.
 */
public class IntroActivity extends AppCompatActivity {
    private static final int REQUEST_PERMISSIONS = 0x4d49;

    private final List<Slide> slides = new ArrayList<>();
    private final List<ViewPager.OnPageChangeListener> pageListeners = new ArrayList<>();
    private final List<OnNavigationBlockedListener> blockedListeners = new ArrayList<>();
    private MiActivityIntroBinding binding;
    private FragmentPagerAdapter adapter;
    private int position;
    // True while this class moves the pager itself: such moves skip the checks.
    private boolean moving;
    private boolean buttonBackVisible = true;
    private boolean buttonNextVisible = true;
    private int buttonBackFunction;
    private int buttonCtaTintMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fragments are not restored: subclasses build new slide fragments on every create.
        super.onCreate(null);
        binding = DataBindingUtil.setContentView(this, R.layout.mi_activity_intro);
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int pos) {
                return slides.get(pos).getFragment();
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        };
        binding.miPager.setAdapter(adapter);
        binding.miPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float offset, int offsetPixels) {
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(pageListeners)) {
                    l.onPageScrolled(pos, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int pos) {
                pageSelected(pos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(pageListeners)) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
        binding.miButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canGo(position, true)) {
                    blocked(OnNavigationBlockedListener.DIRECTION_FORWARD);
                } else if (position >= slides.size() - 1) {
                    // Finishes without setResult, so the caller sees RESULT_CANCELED, while the
                    // real activity returns RESULT_OK once the intro is completed.
                    finish();
                } else {
                    move(position + 1);
                }
            }
        });
        binding.miButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    return;
                }
                if (!canGo(position, false)) {
                    blocked(OnNavigationBlockedListener.DIRECTION_BACKWARD);
                } else {
                    move(position - 1);
                }
            }
        });
        binding.miButtonCta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Slide slide = position < slides.size() ? slides.get(position) : null;
                if (slide instanceof FragmentSlide && ((FragmentSlide) slide).getButtonCtaClickListener() != null) {
                    ((FragmentSlide) slide).getButtonCtaClickListener().onClick(v);
                }
            }
        });
        updateUi();
    }

    public boolean addSlide(Slide slide) {
        slides.add(slide);
        adapter.notifyDataSetChanged();
        updateUi();
        return true;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListeners.add(listener);
    }

    public void addOnNavigationBlockedListener(OnNavigationBlockedListener listener) {
        if (!blockedListeners.contains(listener)) {
            blockedListeners.add(listener);
        }
    }

    public void removeOnNavigationBlockedListener(OnNavigationBlockedListener listener) {
        blockedListeners.remove(listener);
    }

    public void setButtonBackVisible(boolean visible) {
        buttonBackVisible = visible;
        updateUi();
    }

    public void setButtonNextVisible(boolean visible) {
        buttonNextVisible = visible;
        updateUi();
    }

    /** Kept only: the back button always goes back. */
    public void setButtonBackFunction(int function) {
        buttonBackFunction = function;
    }

    /** Kept only: the CTA button is not tinted. */
    public void setButtonCtaTintMode(int tintMode) {
        buttonCtaTintMode = tintMode;
    }

    /** Moves to the next slide, if any, without asking the current slide. */
    public void nextSlide() {
        if (position < slides.size() - 1) {
            move(position + 1);
        }
    }

    public void goToSlide(int pos) {
        if (pos >= 0 && pos < slides.size()) {
            move(pos);
        }
    }

    public void goToFirstSlide() {
        goToSlide(0);
    }

    public int getCurrentSlidePosition() {
        return position;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // canGo checks the permissions live, so a grant unblocks Next from now on.
        updateUi();
    }

    private void move(int pos) {
        moving = true;
        // Jumps without animation, while the real activity scrolls the pager smoothly.
        binding.miPager.setCurrentItem(pos, false);
        moving = false;
    }

    private void pageSelected(int pos) {
        if (pos == position) {
            return;
        }
        if (!moving) {
            // A swipe: check the rules, snap back if they forbid it.
            boolean forward = pos > position;
            if (!canGo(position, forward)) {
                blocked(forward ? OnNavigationBlockedListener.DIRECTION_FORWARD
                        : OnNavigationBlockedListener.DIRECTION_BACKWARD);
                binding.miPager.post(new Runnable() {
                    @Override
                    public void run() {
                        move(position);
                    }
                });
                return;
            }
        }
        position = pos;
        updateUi();
        for (ViewPager.OnPageChangeListener l : new ArrayList<>(pageListeners)) {
            l.onPageSelected(pos);
        }
    }

    private boolean canGo(int pos, boolean forward) {
        if (pos >= slides.size()) {
            return true;
        }
        Slide slide = slides.get(pos);
        Fragment fragment = slide.getFragment();
        if (forward) {
            return slide.canGoForward() && missingPermissions(slide).isEmpty()
                    && (!(fragment instanceof SlideFragment) || ((SlideFragment) fragment).canGoForward());
        }
        return slide.canGoBackward()
                && (!(fragment instanceof SlideFragment) || ((SlideFragment) fragment).canGoBackward());
    }

    private List<String> missingPermissions(Slide slide) {
        List<String> missing = new ArrayList<>();
        String[] permissions = slide instanceof SimpleSlide ? ((SimpleSlide) slide).getPermissions() : null;
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        return missing;
    }

    /**
     * No shake animation plays on a blocked move, unlike the real activity.
     */
    private void blocked(int direction) {
        if (direction == OnNavigationBlockedListener.DIRECTION_FORWARD) {
            List<String> missing = missingPermissions(slides.get(position));
            if (!missing.isEmpty()) {
                ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
            }
        }
        for (OnNavigationBlockedListener l : new ArrayList<>(blockedListeners)) {
            l.onNavigationBlocked(position, direction);
        }
    }

    private void updateUi() {
        if (binding == null) {
            return;
        }
        binding.miButtonBack.setVisibility(buttonBackVisible && position > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.miButtonNext.setVisibility(buttonNextVisible ? View.VISIBLE : View.INVISIBLE);
        Slide slide = position < slides.size() ? slides.get(position) : null;
        CharSequence cta = slide instanceof FragmentSlide ? ((FragmentSlide) slide).getButtonCtaLabel() : null;
        binding.miButtonCta.setText(cta);
        binding.miButtonCta.setVisibility(cta != null ? View.VISIBLE : View.INVISIBLE);
        if (slide != null && slide.getBackground() != 0) {
            binding.getRoot().setBackgroundColor(ContextCompat.getColor(this, slide.getBackground()));
        }
        if (slide != null && slide.getBackgroundDark() != 0 && Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, slide.getBackgroundDark()));
        }
    }
}
