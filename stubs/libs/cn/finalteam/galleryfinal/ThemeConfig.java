/* Stand-in for GalleryFinal's ThemeConfig (not served by any registry): the colours the picker
 * screen uses for its title bar, OK button and selection marks. The picker has no title icons and
 * a plain OK button, so the icon and pressed colours are accepted and not kept. */
package cn.finalteam.galleryfinal;

import android.graphics.Color;

public class ThemeConfig {

    final int titleBarBgColor;
    final int titleBarTextColor;
    final int fabNornalColor;
    final int checkNornalColor;
    final int checkSelectedColor;

    private ThemeConfig(Builder builder) {
        titleBarBgColor = builder.titleBarBgColor;
        titleBarTextColor = builder.titleBarTextColor;
        fabNornalColor = builder.fabNornalColor;
        checkNornalColor = builder.checkNornalColor;
        checkSelectedColor = builder.checkSelectedColor;
    }

    public static class Builder {
        private int titleBarBgColor = Color.rgb(0x3F, 0x51, 0xB5);
        private int titleBarTextColor = Color.WHITE;
        private int fabNornalColor = Color.rgb(0x3F, 0x51, 0xB5);
        private int checkNornalColor = Color.GRAY;
        private int checkSelectedColor = Color.rgb(0x3F, 0x51, 0xB5);

        public Builder setTitleBarBgColor(int color) {
            titleBarBgColor = color;
            return this;
        }

        public Builder setTitleBarTextColor(int color) {
            titleBarTextColor = color;
            return this;
        }

        public Builder setTitleBarIconColor(int color) {
            return this;
        }

        public Builder setFabNornalColor(int color) {
            fabNornalColor = color;
            return this;
        }

        public Builder setFabPressedColor(int color) {
            return this;
        }

        public Builder setCheckNornalColor(int color) {
            checkNornalColor = color;
            return this;
        }

        public Builder setCheckSelectedColor(int color) {
            checkSelectedColor = color;
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
