/* Stand-in for PictureViewer's PictureConfig (not served by any registry): what the image pager
 * shows: the image URLs, where to start, the page counter and the placeholder. The pager saves
 * no images, so the download folder is accepted and not kept. */
package com.SuperKotlin.pictureviewer;

import java.util.ArrayList;

public class PictureConfig {

    final ArrayList<String> listData;
    final int position;
    final boolean isShowNumber;
    final int placeHolder;

    private PictureConfig(Builder builder) {
        listData = builder.listData;
        position = builder.position;
        isShowNumber = builder.isShowNumber;
        placeHolder = builder.placeHolder;
    }

    public static class Builder {
        private ArrayList<String> listData = new ArrayList<>();
        private int position;
        private boolean isShowNumber = true;
        private int placeHolder;

        public Builder setListData(ArrayList<String> listData) {
            this.listData = listData == null ? new ArrayList<String>() : listData;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setDownloadPath(String downloadPath) {
            return this;
        }

        public Builder setIsShowNumber(boolean isShowNumber) {
            this.isShowNumber = isShowNumber;
            return this;
        }

        public Builder setPlacrHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public PictureConfig build() {
            return new PictureConfig(this);
        }
    }
}
