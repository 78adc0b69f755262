package jaltetec.dasfac.dasfltr.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jaltetec.dasfac.dasfltr.R;
import jaltetec.dasfac.dasfltr.create.ComponentInfo;

/**
 * One image sticker over the photo. The image sits inside a border with three handles: delete
 * (top left), rotate (top right) and scale (bottom right); the border and handles show only while
 * the sticker is selected. Dragging the body moves it. The position, size, rotation, colour,
 * opacity and 3D bar values are kept in the ComponentInfo given to setComponentInfo.
 */
public class ResizableStickerView extends RelativeLayout {

    /**
     * Callbacks to the screen holding the sticker. This view calls getResBytes for its image and
     * raises the touch, scale, rotate and delete callbacks. onEdit, the onCenter callbacks and
     * onDoubleTap belong to the same listener contract but are not raised by this view.
     */
    public interface TouchEventListener {
        /** Returns the encoded image of the asset at assetName. */
        byte[] getResBytes(Context context, String assetName);

        void onDelete();

        void onEdit(View view, Uri uri);

        void onCenterX(View view);

        void onCenterY(View view);

        void onCenterXY(View view);

        void onOtherXY(View view);

        void onScaleUp(View view);

        void onScaleDown(View view);

        void onScaleMove(View view);

        void onRotateUp(View view);

        void onRotateDown(View view);

        void onRotateMove(View view);

        void onDoubleTap();

        void onTouchDown(View view);

        void onTouchMove(View view);

        void onTouchUp(View view);
    }

    private final ImageView stickerImage;
    private final View border;
    private final View deleteHandle;
    private final View rotateHandle;
    private final View scaleHandle;
    private TouchEventListener listener;
    private ComponentInfo info;
    private boolean borderVisible;
    /** Largest size the scale handle allows, from optimizeScreen. */
    private float screenWidth, screenHeight;
    /** Size of the layout the sticker lies on; a drag keeps the sticker's centre inside it. */
    private float mainWidth, mainHeight;

    /** Raw touch point and the sticker's state when the current gesture started. */
    private float downRawX, downRawY, downX, downY, downCentreX, downCentreY, downDistance, downAngle, downRotation;
    private int downWidth, downHeight;

    @SuppressLint("ClickableViewAccessibility")
    public ResizableStickerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.resizable_sticker_view, this, true);
        stickerImage = findViewById(R.id.sticker_image);
        border = findViewById(R.id.sticker_border);
        deleteHandle = findViewById(R.id.sticker_delete);
        rotateHandle = findViewById(R.id.sticker_rotate);
        scaleHandle = findViewById(R.id.sticker_scale);
        deleteHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(ResizableStickerView.this);
                // The sticker is taken out of its parent before the listener hears of it. A
                // listener must be set before any delete.
                listener.onDelete();
            }
        });
        scaleHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onScaleTouch(event);
                // Returning true consumes handle touches, so they never reach the body's drag in
                // onTouchEvent.
                return true;
            }
        });
        rotateHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onRotateTouch(event);
                return true;
            }
        });
    }

    public void setOnTouchCallbackListener(TouchEventListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the largest width and height the sticker may be scaled to.
     */
    public void optimizeScreen(float screenWidth, float screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    /**
     * Places the sticker as the info says and loads its image from the asset in RES_ID through
     * the listener, so the listener must be set first.
     */
    public void setComponentInfo(ComponentInfo info) {
        this.info = info;
        // onMeasure sizes the view from these layout params, so they must exist before the first
        // measure.
        setLayoutParams(new RelativeLayout.LayoutParams(info.getWIDTH(), info.getHEIGHT()));
        setX(info.getPOS_X());
        setY(info.getPOS_Y());
        setRotation(info.getROTATION());
        // This needs the listener. If the bytes cannot be decoded, the image view gets a null
        // bitmap and shows nothing.
        byte[] bytes = listener.getResBytes(getContext(), info.getRES_ID());
        stickerImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        // setColor reads COLORTYPE from info, so info must already be assigned.
        setAlphaProg(info.getSTC_OPACITY());
        setColor(info.getSTC_COLOR());
    }

    public void setMainLayoutWH(float width, float height) {
        mainWidth = width;
        mainHeight = height;
    }

    /**
     * Shows or hides the border and the handles, which marks the sticker as selected or not.
     */
    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        border.setVisibility(visibility);
        deleteHandle.setVisibility(visibility);
        rotateHandle.setVisibility(visibility);
        scaleHandle.setVisibility(visibility);
    }

    public boolean getBorderVisbilty() {
        return borderVisible;
    }

    /**
     * "white" makes setColor tint the image; any other type shows it in its own colours.
     */
    public void setColorType(String colorType) {
        // Needs setComponentInfo first, since info is read here.
        info.setCOLORTYPE(colorType);
    }

    /**
     * Paints the colour over the image's opaque parts when the colour type is "white"; the
     * colour's alpha sets how strongly it shows.
     */
    public void setColor(int color) {
        info.setSTC_COLOR(color);
        // The constant comes first so a null colour type counts as not "white".
        if ("white".equals(info.getCOLORTYPE())) {
            // SRC_ATOP paints only where the image is opaque, keeping its shape.
            stickerImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            stickerImage.clearColorFilter();
        }
    }

    /**
     * Sets the image's opacity, from 0 (invisible) to 100 (opaque).
     */
    public void setAlphaProg(int alphaProg) {
        info.setSTC_OPACITY(alphaProg);
        // Example: 50 gives alpha 0.5.
        stickerImage.setAlpha(alphaProg / 100f);
    }

    public int getAlphaProg() {
        return info.getSTC_OPACITY();
    }

    public int getXRotateProg() {
        return info.getXRotateProg();
    }

    public int getYRotateProg() {
        return info.getYRotateProg();
    }

    /**
     * Tilts the image by the given degrees around the X, Y and Z axes and keeps the bar values
     * that gave them.
     */
    public void setStickerRotateProg(int rotationX, int rotationY, int rotationZ, int xProg, int yProg, int zProg) {
        stickerImage.setRotationX(rotationX);
        stickerImage.setRotationY(rotationY);
        // This Z turn applies to the image only; the sticker's own rotation is set separately and
        // kept in ROTATION.
        stickerImage.setRotation(rotationZ);
        info.setXRotateProg(xProg);
        info.setYRotateProg(yProg);
        info.setZRotateProg(zProg);
    }

    /**
     * Keeps the size the sticker was given even where it reaches past the photo's edge, which the
     * RelativeLayout it lies in would otherwise cut down.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(getLayoutParams().width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getLayoutParams().height, MeasureSpec.EXACTLY));
    }

    /**
     * Dragging the body moves the sticker by the finger's travel, keeping its centre on the main
     * layout.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The listener clears every border first, so this sticker is selected after it.
                listener.onTouchDown(this);
                setBorderVisibility(true);
                startGesture(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are used because the view moves under the finger, which would
                // shift view-relative ones. Example: width 200 on a 1000 wide layout keeps x in
                // -100..900. Before setMainLayoutWH both sizes are 0, which pins the centre to the
                // top left corner.
                float x = Math.max(-getWidth() / 2f, Math.min(mainWidth - getWidth() / 2f, downX + event.getRawX() - downRawX));
                float y = Math.max(-getHeight() / 2f, Math.min(mainHeight - getHeight() / 2f, downY + event.getRawY() - downRawY));
                setX(x);
                setY(y);
                info.setPOS_X(x);
                info.setPOS_Y(y);
                listener.onTouchMove(this);
                break;
            case MotionEvent.ACTION_UP:
                listener.onTouchUp(this);
                break;
            default:
                break;
        }
        // Every action is consumed, so the later moves of the drag arrive here.
        return true;
    }

    /**
     * Scales the sticker about its centre by how far the finger is from the centre compared with
     * where it went down.
     */
    private void onScaleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.onScaleDown(this);
                startGesture(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // The ratio of the finger's distance from the centre now to that at down. Example:
                // 150 / 100 gives 1.5.
                float scale = (float) Math.hypot(event.getRawX() - downCentreX, event.getRawY() - downCentreY) / downDistance;
                // Caps the scale so neither side passes the optimizeScreen limits. Example:
                // downWidth 200 and screenWidth 1000 allow at most 5.
                scale = Math.min(scale, Math.min(screenWidth / downWidth, screenHeight / downHeight));
                // Width never falls below twice the scale handle's width.
                int width = Math.max(scaleHandle.getWidth() * 2, (int) (downWidth * scale));
                // Height follows width to keep the aspect ratio, truncated. Example: 200x150
                // scaled to width 300 gives height 225.
                int height = width * downHeight / downWidth;
                // Shifting by half the size change keeps the centre still. Example: growing from
                // 200 to 300 moves x left by 50.
                float x = downX + (downWidth - width) / 2f;
                float y = downY + (downHeight - height) / 2f;
                // The params are changed in place; requestLayout makes onMeasure pick them up.
                getLayoutParams().width = width;
                getLayoutParams().height = height;
                requestLayout();
                setX(x);
                setY(y);
                info.setWIDTH(width);
                info.setHEIGHT(height);
                info.setPOS_X(x);
                info.setPOS_Y(y);
                listener.onScaleMove(this);
                break;
            case MotionEvent.ACTION_UP:
                listener.onScaleUp(this);
                break;
            default:
                break;
        }
    }

    /**
     * Turns the sticker about its centre by the angle the finger sweeps around that centre.
     */
    private void onRotateTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.onRotateDown(this);
                startGesture(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // atan2 jumps by 360 when the finger crosses the left of the centre. The view
                // looks the same, but the stored rotation can leave -180..180.
                float rotation = downRotation + angleOf(event) - downAngle;
                setRotation(rotation);
                info.setROTATION(rotation);
                listener.onRotateMove(this);
                break;
            case MotionEvent.ACTION_UP:
                listener.onRotateUp(this);
                break;
            default:
                break;
        }
    }

    private void startGesture(MotionEvent event) {
        // The centre on screen: the parent's position plus the sticker's centre in it. Scaling
        // and rotating keep it in place.
        int[] parent = new int[2];
        ((View) getParent()).getLocationOnScreen(parent);
        // getX is relative to the parent, so adding the parent's screen position gives screen
        // coordinates, matching getRawX and getRawY.
        downCentreX = parent[0] + getX() + getWidth() / 2f;
        downCentreY = parent[1] + getY() + getHeight() / 2f;
        downRawX = event.getRawX();
        downRawY = event.getRawY();
        downX = getX();
        downY = getY();
        downWidth = getWidth();
        downHeight = getHeight();
        downRotation = getRotation();
        // If the touch lands exactly on the centre this is 0, and the scale ratio becomes infinite
        // until the screen cap limits it.
        downDistance = (float) Math.hypot(downRawX - downCentreX, downRawY - downCentreY);
        downAngle = angleOf(event);
    }

    /** Angle in degrees of the raw touch point around the sticker's centre. */
    private float angleOf(MotionEvent event) {
        // Screen y grows downward, so the angle grows clockwise, the same way View rotation does.
        return (float) Math.toDegrees(Math.atan2(event.getRawY() - downCentreY, event.getRawX() - downCentreX));
    }
}
