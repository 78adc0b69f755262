package jaltetec.dasfac.dasfltr.utils;

/** Request codes of the home screen's permission requests and activity results. */
public class Constant {
    /**
     * All seven values differ, so no request or result can be mistaken for another.
     */
    public static final int RC_GALLERY = 101;
    public static final int RC_CAMERA = 102;
    public static final int RC_MY_CREATION = 103;
    public static final int RESULT_CODE_GALLERY = 201;
    public static final int RESULT_CODE_CAMERA = 202;
    public static final int CROP_GALLERY = 301;
    public static final int CROP_CAMERA = 302;
}
