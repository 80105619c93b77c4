/* Stand-in for GalleryFinal's FunctionConfig (not served by any registry): what one opening of the
 * picker allows: how many photos, which are preselected, and whether a square crop is forced. The
 * picker has no editor, rotation, preview or camera cell, so those switches are accepted and not
 * kept. */
package cn.finalteam.galleryfinal;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class FunctionConfig {

    final boolean cropSquare;
    final boolean forceCrop;
    final int mutiSelectMaxSize;
    final List<PhotoInfo> selected;

    private FunctionConfig(Builder builder) {
        cropSquare = builder.cropSquare;
        forceCrop = builder.forceCrop;
        mutiSelectMaxSize = builder.mutiSelectMaxSize;
        selected = builder.selected;
    }

    /** True when every result must be cut to a square before it is handed back. */
    boolean isForceSquareCrop() {
        return cropSquare && forceCrop;
    }

    public static class Builder {
        private boolean cropSquare;
        private boolean forceCrop;
        private int mutiSelectMaxSize = 9;
        private List<PhotoInfo> selected = new ArrayList<>();

        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public Builder setCropSquare(boolean square) {
            cropSquare = square;
            return this;
        }

        public Builder setForceCrop(boolean force) {
            forceCrop = force;
            return this;
        }

        public Builder setForceCropEdit(boolean edit) {
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        public Builder setMutiSelectMaxSize(int maxSize) {
            mutiSelectMaxSize = maxSize;
            return this;
        }

        public Builder setSelected(List<PhotoInfo> selectedList) {
            selected = selectedList == null ? new ArrayList<PhotoInfo>() : new ArrayList<>(selectedList);
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
