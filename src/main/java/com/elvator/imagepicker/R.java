package com.elvator.imagepicker;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int cropAspectRatioX = 2130903137;
        public static final int cropAspectRatioY = 2130903138;
        public static final int cropAutoZoomEnabled = 2130903139;
        public static final int cropBackgroundColor = 2130903140;
        public static final int cropBorderCornerColor = 2130903141;
        public static final int cropBorderCornerLength = 2130903142;
        public static final int cropBorderCornerOffset = 2130903143;
        public static final int cropBorderCornerThickness = 2130903144;
        public static final int cropBorderLineColor = 2130903145;
        public static final int cropBorderLineThickness = 2130903146;
        public static final int cropFixAspectRatio = 2130903147;
        public static final int cropGuidelines = 2130903148;
        public static final int cropGuidelinesColor = 2130903149;
        public static final int cropGuidelinesThickness = 2130903150;
        public static final int cropInitialCropWindowPaddingRatio = 2130903151;
        public static final int cropMaxCropResultHeightPX = 2130903152;
        public static final int cropMaxCropResultWidthPX = 2130903153;
        public static final int cropMaxZoom = 2130903154;
        public static final int cropMinCropResultHeightPX = 2130903155;
        public static final int cropMinCropResultWidthPX = 2130903156;
        public static final int cropMinCropWindowHeight = 2130903157;
        public static final int cropMinCropWindowWidth = 2130903158;
        public static final int cropMultiTouchEnabled = 2130903159;
        public static final int cropScaleType = 2130903160;
        public static final int cropShape = 2130903161;
        public static final int cropShowCropOverlay = 2130903162;
        public static final int cropShowProgressBar = 2130903163;
        public static final int cropSnapRadius = 2130903164;
        public static final int cropTouchRadius = 2130903165;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int crop_image_menu_rotate_left = 2131165280;
        public static final int crop_image_menu_rotate_right = 2131165281;
        public static final int select_image_sure = 2131165298;
        public static final int star_icon_back = 2131165299;

        private drawable() {
        }
    }

    public static final class id {
        public static final int CropOverlayView = 2131230722;
        public static final int CropProgressBar = 2131230723;
        public static final int ImageView_image = 2131230725;
        public static final int center = 2131230807;
        public static final int centerCrop = 2131230808;
        public static final int centerInside = 2131230809;
        public static final int cropImageView = 2131230826;
        public static final int fitCenter = 2131230839;
        public static final int img_back = 2131230852;
        public static final int img_rate = 2131230856;
        public static final int img_sure = 2131230860;
        public static final int layout_top = 2131230871;
        public static final int off = 2131230929;
        public static final int on = 2131230930;
        public static final int onTouch = 2131230931;
        public static final int oval = 2131230932;
        public static final int rectangle = 2131230956;

        private id() {
        }
    }

    public static final class layout {
        public static final int crop_image_activity = 2131427365;
        public static final int crop_image_view = 2131427366;

        private layout() {
        }
    }

    public static final class string {
        public static final int star_pic_cancel = 2131624065;
        public static final int star_pic_goToSettings = 2131624066;
        public static final int star_pic_lackOfAuthority = 2131624067;
        public static final int star_pic_readPhoneMemoryPermission = 2131624068;
        public static final int star_pic_requireCameraPermissions = 2131624069;
        public static final int star_pick_image_intent_chooser_title = 2131624070;

        private string() {
        }
    }

    public static final class style {
        public static final int com_hg_activity_theme = 2131689833;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CropImageView_cropAspectRatioX = 0;
        public static final int CropImageView_cropAspectRatioY = 1;
        public static final int CropImageView_cropAutoZoomEnabled = 2;
        public static final int CropImageView_cropBackgroundColor = 3;
        public static final int CropImageView_cropBorderCornerColor = 4;
        public static final int CropImageView_cropBorderCornerLength = 5;
        public static final int CropImageView_cropBorderCornerOffset = 6;
        public static final int CropImageView_cropBorderCornerThickness = 7;
        public static final int CropImageView_cropBorderLineColor = 8;
        public static final int CropImageView_cropBorderLineThickness = 9;
        public static final int CropImageView_cropFixAspectRatio = 10;
        public static final int CropImageView_cropGuidelines = 11;
        public static final int CropImageView_cropGuidelinesColor = 12;
        public static final int CropImageView_cropGuidelinesThickness = 13;
        public static final int CropImageView_cropInitialCropWindowPaddingRatio = 14;
        public static final int CropImageView_cropMaxCropResultHeightPX = 15;
        public static final int CropImageView_cropMaxCropResultWidthPX = 16;
        public static final int CropImageView_cropMaxZoom = 17;
        public static final int CropImageView_cropMinCropResultHeightPX = 18;
        public static final int CropImageView_cropMinCropResultWidthPX = 19;
        public static final int CropImageView_cropMinCropWindowHeight = 20;
        public static final int CropImageView_cropMinCropWindowWidth = 21;
        public static final int CropImageView_cropMultiTouchEnabled = 22;
        public static final int CropImageView_cropScaleType = 23;
        public static final int CropImageView_cropShape = 24;
        public static final int CropImageView_cropShowCropOverlay = 25;
        public static final int CropImageView_cropShowProgressBar = 26;
        public static final int CropImageView_cropSnapRadius = 27;
        public static final int CropImageView_cropTouchRadius = 28;
        public static final int[] CropImageView = new int[]{R.attr.cropAspectRatioX, R.attr.cropAspectRatioY, R.attr.cropAutoZoomEnabled, R.attr.cropBackgroundColor, R.attr.cropBorderCornerColor, R.attr.cropBorderCornerLength, R.attr.cropBorderCornerOffset, R.attr.cropBorderCornerThickness, R.attr.cropBorderLineColor, R.attr.cropBorderLineThickness, R.attr.cropFixAspectRatio, R.attr.cropGuidelines, R.attr.cropGuidelinesColor, R.attr.cropGuidelinesThickness, R.attr.cropInitialCropWindowPaddingRatio, R.attr.cropMaxCropResultHeightPX, R.attr.cropMaxCropResultWidthPX, R.attr.cropMaxZoom, R.attr.cropMinCropResultHeightPX, R.attr.cropMinCropResultWidthPX, R.attr.cropMinCropWindowHeight, R.attr.cropMinCropWindowWidth, R.attr.cropMultiTouchEnabled, R.attr.cropScaleType, R.attr.cropShape, R.attr.cropShowCropOverlay, R.attr.cropShowProgressBar, R.attr.cropSnapRadius, R.attr.cropTouchRadius};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int file_paths = 2131820544;

        private xml() {
        }
    }
}
