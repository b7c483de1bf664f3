// Stand-in for com.google.android.ads.nativetemplates.NativeTemplateStyle (Google's native templates
// module, not an artifact): only the members the app calls.
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

public class NativeTemplateStyle {

    ColorDrawable mainBackgroundColor;

    public static class Builder {
        private final NativeTemplateStyle style = new NativeTemplateStyle();

        /**
         * This stub ignores the colour, as withSecondaryTextTypefaceColor does; Google's template
         * style keeps both for its view.
         */
        public Builder withCallToActionBackgroundColor(ColorDrawable color) {
            return this;
        }

        public Builder withMainBackgroundColor(ColorDrawable color) {
            style.mainBackgroundColor = color;
            return this;
        }

        public Builder withSecondaryTextTypefaceColor(int color) {
            return this;
        }

        public NativeTemplateStyle build() {
            return style;
        }
    }
}
