package jaltetec.dasfac.dasfltr.create;

import android.graphics.Bitmap;

/**
 * State of one sticker on the photo. StickerFragment fills it before the sticker is shown, and
 * ResizableStickerView keeps the position, size, rotation, colour, opacity and 3D bar values in it
 * up to date as the sticker is changed.
 */
public class ComponentInfo {
    /**
     * The setters store values as given, with no range or null checks, so an opacity outside 0 to
     * 100 or a COLORTYPE other than "colored" or "white" is kept unchanged.
     */
    private float POS_X;
    private float POS_Y;
    private int WIDTH;
    private int HEIGHT;
    private float ROTATION;
    /** Asset path of the sticker image, for example "face/1.png". */
    private String RES_ID;
    /**
     * Holds the bitmap passed to setBITMAP; the setter keeps that reference and makes no copy.
     */
    private Bitmap BITMAP;
    /** "colored" shows the image as drawn; "white" tints it with STC_COLOR. */
    private String COLORTYPE;
    private String TYPE;
    /** Opacity from 0 to 100. */
    private int STC_OPACITY;
    /**
     * Read together with COLORTYPE; per the note above, it matters only when the type is "white".
     */
    private int STC_COLOR;
    private String STKR_PATH;
    private int STC_HUE;
    private String FIELD_TWO;
    /** 3D bar values; 45 on the X and Y bars and 180 on Z mean no rotation. */
    private int XRotateProg;
    /**
     * Same scale as the X bar, so 45 is its neutral value too.
     */
    private int YRotateProg;
    private int ZRotateProg;
    private int ScaleProg;

    public float getPOS_X() {
        return POS_X;
    }

    public void setPOS_X(float POS_X) {
        this.POS_X = POS_X;
    }

    public float getPOS_Y() {
        return POS_Y;
    }

    public void setPOS_Y(float POS_Y) {
        this.POS_Y = POS_Y;
    }

    public int getWIDTH() {
        return WIDTH;
    }

    public void setWIDTH(int WIDTH) {
        this.WIDTH = WIDTH;
    }

    public int getHEIGHT() {
        return HEIGHT;
    }

    public void setHEIGHT(int HEIGHT) {
        this.HEIGHT = HEIGHT;
    }

    public float getROTATION() {
        return ROTATION;
    }

    public void setROTATION(float ROTATION) {
        this.ROTATION = ROTATION;
    }

    public String getRES_ID() {
        return RES_ID;
    }

    public void setRES_ID(String RES_ID) {
        this.RES_ID = RES_ID;
    }

    public void setBITMAP(Bitmap BITMAP) {
        this.BITMAP = BITMAP;
    }

    public String getCOLORTYPE() {
        return COLORTYPE;
    }

    public void setCOLORTYPE(String COLORTYPE) {
        this.COLORTYPE = COLORTYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public int getSTC_OPACITY() {
        return STC_OPACITY;
    }

    public void setSTC_OPACITY(int STC_OPACITY) {
        this.STC_OPACITY = STC_OPACITY;
    }

    public int getSTC_COLOR() {
        return STC_COLOR;
    }

    public void setSTC_COLOR(int STC_COLOR) {
        this.STC_COLOR = STC_COLOR;
    }

    public void setSTKR_PATH(String STKR_PATH) {
        this.STKR_PATH = STKR_PATH;
    }

    public void setSTC_HUE(int STC_HUE) {
        this.STC_HUE = STC_HUE;
    }

    public void setFIELD_TWO(String FIELD_TWO) {
        this.FIELD_TWO = FIELD_TWO;
    }

    public int getXRotateProg() {
        return XRotateProg;
    }

    public void setXRotateProg(int XRotateProg) {
        this.XRotateProg = XRotateProg;
    }

    public int getYRotateProg() {
        return YRotateProg;
    }

    public void setYRotateProg(int YRotateProg) {
        this.YRotateProg = YRotateProg;
    }

    public void setZRotateProg(int ZRotateProg) {
        this.ZRotateProg = ZRotateProg;
    }

    public void setScaleProg(int ScaleProg) {
        this.ScaleProg = ScaleProg;
    }
}
