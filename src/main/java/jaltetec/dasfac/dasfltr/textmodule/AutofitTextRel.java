package jaltetec.dasfac.dasfltr.textmodule;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jaltetec.dasfac.dasfltr.R;

/**
 * One line of text on the photo, in a box with a border and four handles (delete, edit, rotate,
 * scale) shown while it is selected. Dragging the box moves it, the rotate handle turns it about
 * its centre and the scale handle resizes it about its centre; the text size always follows the
 * box so the line fills it. The box must sit in a RelativeLayout.
 */
public class AutofitTextRel extends RelativeLayout {

    /** Callbacks for the touches on a text view and its handles. */
    public interface TouchEventListener {
        void onDelete();

        void onEdit(View view, Uri uri);

        void onEditText();

        void onRotateDown(View view);

        void onRotateMove(View view);

        void onRotateUp(View view);

        void onScaleDown(View view);

        void onScaleMove(View view);

        void onScaleUp(View view);

        void onTouchDown(View view);

        void onTouchMove(View view);

        void onTouchUp(View view);

        void onCenterX(View view);

        void onCenterY(View view);

        void onCenterXY(View view);

        void onOtherXY(View view);

        void onDoubleTap();
    }

    private final TextView textView;
    private final View border, delete, edit, rotate, scale;
    private final GestureDetector gestureDetector;
    /** Space between the box edge and the text, where the handles sit. */
    private final int inset;
    private TextInfo textInfo = new TextInfo();
    private TouchEventListener listener;
    private boolean borderVisible;
    /**
     * Both stay 0 until setMainLayoutWH runs; until then, centring is measured against the
     * parent's top-left corner.
     */
    private int mainWidth, mainHeight;

    // Values at the start of a drag, rotation or scaling, in the parent's coordinates.
    private float downX, downY, startX, startY, startRotation, startAngle, startDist;
    private int startWidth, startHeight;

    public AutofitTextRel(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.autofit_text_rel, this, true);
        textView = findViewById(R.id.autofit_text);
        border = findViewById(R.id.autofit_border);
        delete = findViewById(R.id.autofit_delete);
        edit = findViewById(R.id.autofit_edit);
        rotate = findViewById(R.id.autofit_rotate);
        scale = findViewById(R.id.autofit_scale);
        inset = getResources().getDimensionPixelSize(R.dimen.autofit_inset);

        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(AutofitTextRel.this);
                // Runs after the view has left its parent, so onDelete sees the layout without it.
                listener.onDelete();
            }
        });
        edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditText();
            }
        });
        rotate.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Angle of the finger about the box centre, in degrees from -180 to 180, in screen
                // coordinates. Screen y grows downward, so a clockwise turn raises the angle, as
                // it does View rotation.
                float angle = (float) Math.toDegrees(Math.atan2(event.getRawY() - centerRawY(), event.getRawX() - centerRawX()));
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        startRotation = getRotation();
                        startAngle = angle;
                        listener.onRotateDown(AutofitTextRel.this);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Adds the finger's turn since down to the rotation at down, so the box
                        // does not jump to the finger's angle. Example: a box at 30 degrees and a
                        // finger moving from 10 to 55 degrees give 75.
                        setRotation(startRotation + angle - startAngle);
                        listener.onRotateMove(AutofitTextRel.this);
                        break;
                    case MotionEvent.ACTION_UP:
                        listener.onRotateUp(AutofitTextRel.this);
                        break;
                }
                return true;
            }
        });
        scale.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Distance on screen from the box centre to the finger.
                float dist = (float) Math.hypot(event.getRawX() - centerRawX(), event.getRawY() - centerRawY());
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        startDist = dist;
                        // Taken from the layout params, which resize writes, rather than the
                        // measured size, which lags until the next layout pass.
                        startWidth = getLayoutParams().width;
                        startHeight = getLayoutParams().height;
                        listener.onScaleDown(AutofitTextRel.this);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Never smaller than the handles need, so the text keeps some room.
                        float ratio = Math.max(dist / startDist, 4f * inset / Math.min(startWidth, startHeight));
                        // Example: a 200x100 box with an inset of 10 has a floor ratio of 40 / 100
                        // = 0.4, so it never gets smaller than 80x40.
                        resize((int) (startWidth * ratio), (int) (startHeight * ratio));
                        listener.onScaleMove(AutofitTextRel.this);
                        break;
                    case MotionEvent.ACTION_UP:
                        listener.onScaleUp(AutofitTextRel.this);
                        break;
                }
                return true;
            }
        });
        // Receives every event from onTouchEvent, so a double tap is caught alongside dragging.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                listener.onDoubleTap();
                return true;
            }
        });
    }

    /**
     * Shows the info: text, font, colour, gravity, then its box at POS_X/POS_Y with WIDTH x HEIGHT
     * turned by ROTATION; the border and handles show when borderVisibility is true.
     */
    public void setTextInfo(TextInfo textInfo, boolean borderVisibility) {
        this.textInfo = textInfo;
        // Set first, because setTextFont calls fitText, which reads these params. New params also
        // drop any earlier margins or rules, so the position comes only from setX and setY.
        setLayoutParams(new RelativeLayout.LayoutParams(textInfo.getWIDTH(), textInfo.getHEIGHT()));
        textView.setText(textInfo.getTEXT());
        // The text is set before the font, because fitText measures it.
        setTextFont(textInfo.getFONT_NAME());
        setTextColor(textInfo.getTEXT_COLOR());
        setTextGravity(textInfo.getTEXT_GRAVITY());
        setX(textInfo.getPOS_X());
        setY(textInfo.getPOS_Y());
        setRotation(textInfo.getROTATION());
        setBorderVisibility(borderVisibility);
    }

    /** The info with the box's current position, size and rotation. */
    public TextInfo getTextInfo() {
        // Writes into the same TextInfo object given to setTextInfo, so anyone holding that object
        // sees these updates.
        textInfo.setPOS_X(getX());
        textInfo.setPOS_Y(getY());
        textInfo.setWIDTH(getLayoutParams().width);
        textInfo.setHEIGHT(getLayoutParams().height);
        textInfo.setROTATION(getRotation());
        return textInfo;
    }

    /** The size of the layout the box moves on; its centre is reported through onCenterX/Y/XY. */
    public void setMainLayoutWH(int width, int height) {
        mainWidth = width;
        mainHeight = height;
    }

    public void setOnTouchCallbackListener(TouchEventListener listener) {
        this.listener = listener;
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        border.setVisibility(visibility);
        delete.setVisibility(visibility);
        edit.setVisibility(visibility);
        rotate.setVisibility(visibility);
        scale.setVisibility(visibility);
    }

    public boolean getBorderVisibility() {
        return borderVisible;
    }

    /** An asset path ("fonts/x.ttf") loads that font; any other name gives the default typeface. */
    public void setTextFont(String fontName) {
        textInfo.setFONT_NAME(fontName);
        textView.setTypeface(fontName.startsWith("fonts/") ? Typeface.createFromAsset(getContext().getAssets(), fontName) : Typeface.DEFAULT);
        fitText();
    }

    public void setTextColor(int color) {
        textInfo.setTEXT_COLOR(color);
        textView.setTextColor(color);
    }

    /** "L" left, "R" right, anything else centred. */
    public void setTextGravity(String gravity) {
        textInfo.setTEXT_GRAVITY(gravity);
        int horizontal = gravity.equals("L") ? Gravity.LEFT : gravity.equals("R") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        textView.setGravity(horizontal | Gravity.CENTER_VERTICAL);
    }

    public int getXRotateProg() {
        return textInfo.getXRotateProg();
    }

    public int getYRotateProg() {
        return textInfo.getYRotateProg();
    }

    public int getZRotateProg() {
        return textInfo.getZRotateProg();
    }

    public int getCurveRotateProg() {
        return textInfo.getCurveRotateProg();
    }

    /**
     * Touching the box selects it: it comes to the front (so it is the last child, the one the
     * screens edit), the listener hears onTouchDown, then its border shows. Dragging moves it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                bringToFront();
                listener.onTouchDown(this);
                setBorderVisibility(true);
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because getX and getY of the event are relative
                // to this view, which moves and turns under the finger.
                setX(startX + event.getRawX() - downX);
                setY(startY + event.getRawY() - downY);
                listener.onTouchMove(this);
                reportCenter();
                break;
            case MotionEvent.ACTION_UP:
                listener.onTouchUp(this);
                break;
        }
        return true;
    }

    private void reportCenter() {
        // Within half the inset of the main layout's centre counts as centred on that axis.
        // Example: an inset of 20 gives a window of 10 px on either side.
        boolean onX = Math.abs(getX() + getWidth() / 2f - mainWidth / 2f) < inset / 2f;
        boolean onY = Math.abs(getY() + getHeight() / 2f - mainHeight / 2f) < inset / 2f;
        if (onX && onY) {
            listener.onCenterXY(this);
        } else if (onX) {
            listener.onCenterX(this);
        } else if (onY) {
            listener.onCenterY(this);
        } else {
            listener.onOtherXY(this);
        }
    }

    private float centerRawX() {
        int[] location = new int[2];
        ((View) getParent()).getLocationOnScreen(location);
        // The parent's screen origin plus the box position and half its size gives the centre in
        // the same frame as raw touches. Rotation turns the box about this centre, so the centre
        // does not move with it.
        return location[0] + getX() + getLayoutParams().width / 2f;
    }

    private float centerRawY() {
        int[] location = new int[2];
        ((View) getParent()).getLocationOnScreen(location);
        return location[1] + getY() + getLayoutParams().height / 2f;
    }

    /** Gives the box a new size about the same centre. */
    private void resize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Shifts by half the size change, so the centre stays in place. Example: a box 200 wide at
        // x 100, resized to 240, moves to x 80.
        setX(getX() + (params.width - width) / 2f);
        setY(getY() + (params.height - height) / 2f);
        params.width = width;
        params.height = height;
        // Setting the params again requests a new layout after width and height were changed in
        // place.
        setLayoutParams(params);
        fitText();
    }

    /** Sets the text size at which the one line just fills the space inside the box. */
    private void fitText() {
        ViewGroup.LayoutParams params = getLayoutParams();
        TextPaint paint = new TextPaint(textView.getPaint());
        paint.setTextSize(100);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Empty text measures 0 wide, which gives an infinite width ratio, so the height alone
        // sets the size.
        float widthRatio = (params.width - 2 * inset) / paint.measureText(textView.getText().toString());
        float heightRatio = (params.height - 2 * inset) / (metrics.descent - metrics.ascent);
        // A little under the exact fit, so rounding never cuts the line.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.95f * 100 * Math.min(widthRatio, heightRatio));
    }
}
