/*
 * Scales and fades each page by its distance from the centre of the pager (position 0), and nudges
 * it sideways so the shrunken page stays close to its neighbour.
 */
package com.pelsalio.remote_for_haier_ac.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import javax.inject.Inject;

/**
 * Shrinks and fades pages as they scroll away from the centre of the onboarding pager.
 */
public class ZoomOutPageTransformer implements ViewPager2.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Inject
    public ZoomOutPageTransformer() {
    }

    @Override
    public void transformPage(@NonNull View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        // ViewPager2 gives a position of -1 for one page width to the left and 1 for one page
        // width to the right. Outside that range the page is only hidden, and its scale and
        // translation stay as they were.
        if (position < -1 || position > 1) {
            // Off screen to the left or right.
            view.setAlpha(0f);
            return;
        }
        // The page shrinks linearly but never below MIN_SCALE: at position 0.1 the factor is 0.9,
        // and at 0.5 it is held at 0.85.
        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float vertMargin = pageHeight * (1 - scaleFactor) / 2;
        float horzMargin = pageWidth * (1 - scaleFactor) / 2;
        if (position < 0) {
            // Pages on the left move right, and pages on the right move left, by the width lost to
            // scaling less half the height lost.
            view.setTranslationX(horzMargin - vertMargin / 2);
        } else {
            view.setTranslationX(-horzMargin + vertMargin / 2);
        }
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
        // Maps the scale range 0.85 to 1 onto alpha 0.5 to 1. For example, a scale of 0.9 gives
        // 0.5 + (0.05 / 0.15) * 0.5 ≈ 0.67.
        view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
