/*
 * Plain mutable holder with one getter and setter per field and no checks, so any value, including
 * an empty or unknown string, is stored as given. AutofitTextRel.setTextInfo reads an instance
 * into a view, and getTextInfo writes the view's current position, size and rotation back into
 * that same instance. Those three fields therefore match the screen only after getTextInfo has
 * run.
 */
package jaltetec.dasfac.dasfltr.textmodule;

/**
 * What a text view on the photo shows and where: position and size in pixels of its parent,
 * the text, its font ("" or a name without "fonts/" means the default typeface, otherwise an
 * asset path), colour, gravity ("L", "C" or "R") and rotation in degrees. The shadow,
 * background and rotate/curve progress values are carried along unchanged.
 */
public class TextInfo {
    private float POS_X = 0;
    private float POS_Y = 0;
    /**
     * setTextInfo uses WIDTH and HEIGHT directly as the box's layout size, so with these defaults
     * the box has no area.
     */
    private int WIDTH = 0;
    private int HEIGHT = 0;
    /**
     * Empty text measures 0 wide in fitText, so for a box wider than twice the inset its width
     * ratio is infinite, and the height ratio alone sets the text size.
     */
    private String TEXT = "";
    private String FONT_NAME = "";
    /**
     * Opaque black as an ARGB int.
     */
    private int TEXT_COLOR = 0xFF000000;
    private int TEXT_ALPHA = 100;
    private int SHADOW_COLOR = 0;
    private int SHADOW_PROG = 0;
    private int BG_COLOR = 0;
    private String BG_DRAWABLE = "0";
    private int BG_ALPHA = 255;
    private float ROTATION = 0;
    /**
     * setTextGravity centres any value other than "L" and "R", so "C" is centred through that
     * fallback.
     */
    private String TEXT_GRAVITY = "C";
    /**
     * X and Y start at 45 and Z at 180, the values ComponentInfo documents as no rotation on its
     * 3D bars.
     */
    private int XRotateProg = 45;
    private int YRotateProg = 45;
    private int ZRotateProg = 180;
    private int CurveRotateProg = 0;

    public float getPOS_X() {
        return POS_X;
    }

    public void setPOS_X(float value) {
        this.POS_X = value;
    }

    public float getPOS_Y() {
        return POS_Y;
    }

    public void setPOS_Y(float value) {
        this.POS_Y = value;
    }

    public int getWIDTH() {
        return WIDTH;
    }

    /**
     * The width includes the inset on both sides. In fitText, a box 300 wide with an inset of 20
     * leaves 260 for a line measuring 520 at size 100, a ratio of 0.5. If the height gives a
     * larger ratio, the text size becomes 0.95 × 100 × 0.5 = 47.5 px.
     */
    public void setWIDTH(int value) {
        this.WIDTH = value;
    }

    public int getHEIGHT() {
        return HEIGHT;
    }

    public void setHEIGHT(int value) {
        this.HEIGHT = value;
    }

    public String getTEXT() {
        return TEXT;
    }

    public void setTEXT(String value) {
        this.TEXT = value;
    }

    public String getFONT_NAME() {
        return FONT_NAME;
    }

    public void setFONT_NAME(String value) {
        this.FONT_NAME = value;
    }

    public int getTEXT_COLOR() {
        return TEXT_COLOR;
    }

    public void setTEXT_COLOR(int value) {
        this.TEXT_COLOR = value;
    }

    public int getTEXT_ALPHA() {
        return TEXT_ALPHA;
    }

    public void setTEXT_ALPHA(int value) {
        this.TEXT_ALPHA = value;
    }

    public int getSHADOW_COLOR() {
        return SHADOW_COLOR;
    }

    public void setSHADOW_COLOR(int value) {
        this.SHADOW_COLOR = value;
    }

    public int getSHADOW_PROG() {
        return SHADOW_PROG;
    }

    public void setSHADOW_PROG(int value) {
        this.SHADOW_PROG = value;
    }

    public int getBG_COLOR() {
        return BG_COLOR;
    }

    public void setBG_COLOR(int value) {
        this.BG_COLOR = value;
    }

    public String getBG_DRAWABLE() {
        return BG_DRAWABLE;
    }

    public void setBG_DRAWABLE(String value) {
        this.BG_DRAWABLE = value;
    }

    public int getBG_ALPHA() {
        return BG_ALPHA;
    }

    public void setBG_ALPHA(int value) {
        this.BG_ALPHA = value;
    }

    public float getROTATION() {
        return ROTATION;
    }

    /**
     * Values are stored unwrapped; repeated turns with the rotate handle can leave values beyond
     * ±360, which draw the same as their remainder.
     */
    public void setROTATION(float value) {
        this.ROTATION = value;
    }

    public String getTEXT_GRAVITY() {
        return TEXT_GRAVITY;
    }

    public void setTEXT_GRAVITY(String value) {
        this.TEXT_GRAVITY = value;
    }

    public int getXRotateProg() {
        return XRotateProg;
    }

    public void setXRotateProg(int value) {
        this.XRotateProg = value;
    }

    public int getYRotateProg() {
        return YRotateProg;
    }

    public void setYRotateProg(int value) {
        this.YRotateProg = value;
    }

    public int getZRotateProg() {
        return ZRotateProg;
    }

    public void setZRotateProg(int value) {
        this.ZRotateProg = value;
    }

    public int getCurveRotateProg() {
        return CurveRotateProg;
    }

    public void setCurveRotateProg(int value) {
        this.CurveRotateProg = value;
    }
}
