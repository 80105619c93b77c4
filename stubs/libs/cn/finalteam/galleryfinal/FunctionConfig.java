/* Stand-in for GalleryFinal's FunctionConfig (not served by any registry): what one opening of the
 * picker allows: how many photos, which are preselected, and whether a square crop is forced. */
package cn.finalteam.galleryfinal;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class FunctionConfig {

    final boolean enableEdit;
    final boolean enableRotate;
    final boolean enableCrop;
    final boolean cropSquare;
    final boolean forceCrop;
    final boolean forceCropEdit;
    final boolean enableCamera;
    final boolean enablePreview;
    final int mutiSelectMaxSize;
    final List<PhotoInfo> selected;

    private FunctionConfig(Builder builder) {
        enableEdit = builder.enableEdit;
        enableRotate = builder.enableRotate;
        enableCrop = builder.enableCrop;
        cropSquare = builder.cropSquare;
        forceCrop = builder.forceCrop;
        forceCropEdit = builder.forceCropEdit;
        enableCamera = builder.enableCamera;
        enablePreview = builder.enablePreview;
        mutiSelectMaxSize = builder.mutiSelectMaxSize;
        selected = builder.selected;
    }

    /** True when every result must be cut to a square before it is handed back. */
    boolean isForceSquareCrop() {
        return cropSquare && forceCrop;
    }

    public static class Builder {
        private boolean enableEdit;
        private boolean enableRotate;
        private boolean enableCrop;
        private boolean cropSquare;
        private boolean forceCrop;
        private boolean forceCropEdit;
        private boolean enableCamera;
        private boolean enablePreview;
        private int mutiSelectMaxSize = 9;
        private List<PhotoInfo> selected = new ArrayList<>();

        public Builder setEnableEdit(boolean enable) {
            enableEdit = enable;
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            enableRotate = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            enableCrop = enable;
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
            forceCropEdit = edit;
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            enableCamera = enable;
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            enablePreview = enable;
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
