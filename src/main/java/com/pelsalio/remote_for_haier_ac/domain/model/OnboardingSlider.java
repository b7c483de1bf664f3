/*
 * Immutable holder for one onboarding page's title, body text and int image value; the constructor
 * takes title and text before the image, unlike the field order.
 */
package com.pelsalio.remote_for_haier_ac.domain.model;

public class OnboardingSlider {
    private final int imageSrc;
    private final String title;
    private final String text;

    public OnboardingSlider(String title, String text, int imageSrc) {
        this.text = text;
        this.title = title;
        this.imageSrc = imageSrc;
    }

    public String getText() {
        return text;
    }

    public int getImageSrc() {
        return imageSrc;
    }

    public String getTitle() {
        return title;
    }
}
