/*
 * Draws a set of outlines onto an Android Canvas, each public method building one shape and
 * handing it, with the caller's Paint, to a single Canvas draw call. Some methods take a position
 * or size: the two circles, the corner-based rectangle and oval, and the sized rhombus, heart and
 * ten-vertex star. The triangle, arc and small hexagon trace constant outlines near the origin.
 * The remaining overloads replay constant outlines laid out around the point (185, 185), mostly
 * within about 65 to 305 units on each axis. The class has no fields, so calls share no state and
 * may come in any order, and none of them transforms the canvas, so placing or scaling a constant
 * outline is left to the caller's canvas transform. Apart from drawing, the only change any method
 * makes is drawHeart(w, h) clearing the Paint's shader.
 */
package jaltetec.dasfac.dasfltr.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;

/**
 * 创建图形
 */
public class MyShape {


    /**
     * Every method draws with the caller's Paint onto the caller's Canvas and never saves or
     * restores the canvas state. Whether a shape comes out filled or outlined depends only on the
     * Paint's style. This overload takes the centre as (centerX, centerY) and a radius.
     */
    public void drawCircle(Canvas mCanvas, Paint localPaint, int centerX, int centerY, float radius) {
        mCanvas.drawCircle(centerX, centerY, radius, localPaint);
    }

    /**
     * The four ints are the opposite corners (left, top) and (right, bottom), not a centre and a
     * size.
     */
    public void drawSquare(Canvas mCanvas, Paint localPaint, int left, int top, int right, int bottom) {
        mCanvas.drawRect(left,top,right, bottom,localPaint);
    }

    /**
     * Wraps the four corners in a RectF and draws the largest oval that fits inside it, so equal
     * width and height give a circle. For example, (0, 0, 100, 60) gives an ellipse 100 wide and
     * 60 tall centred on (50, 30). The corner order matches the rectangle overload of drawSquare.
     */
    public void drawOval(Canvas mCanvas, Paint localPaint, int left, int top, int right, int bottom) {
        RectF localRect = new RectF(left, top, right, bottom);
        mCanvas.drawOval(localRect, localPaint);
    }

    /**
     * Traces a triangle in the 100-by-100 box at the canvas origin, with its apex at the top
     * middle (50, 0) and its base along y = 100 from x = 0 to x = 100. The three vertices are
     * constants, so placing or sizing the triangle means transforming the canvas before the call.
     */
    public void drawTriangle(Canvas mCanvas, Paint localPaint, int mBaseWidth){
        final Point localPoint1 = new Point(50, 0);
        final Point localPoint2 = new Point(0, 100);
        final Point localPoint3 = new Point(100, 100);
        Path localPath = new Path();
        // EVEN_ODD only changes which regions count as inside when a path overlaps itself; this
        // three-edge outline never crosses itself, so the filled area is the plain triangle either
        // way.
        localPath.setFillType(Path.FillType.EVEN_ODD);
        localPath.moveTo(localPoint1.x,localPoint1.y);
        localPath.lineTo(localPoint2.x,localPoint2.y);
        localPath.lineTo(localPoint3.x,localPoint3.y);
        localPath.lineTo(localPoint1.x,localPoint1.y);
        // The lineTo back to the apex already returns to the start; close() marks the contour
        // closed, so a stroking Paint joins the last edge to the first instead of capping both
        // ends.
        localPath.close();
        mCanvas.drawPath(localPath,localPaint);

    }

    /**
     * Centres the rhombus on (centerX, centerY). Both
     * diagonals are width long, or one less when width is odd, because halfWidth
     * truncates. Example: centre (100, 100) and width 50 give the vertices (100, 125), (75, 100),
     * (100, 75) and (125, 100).
     */
    public void drawRhombus(Canvas mCanvas, Paint localPaint, int centerX, int centerY, int width) {
        float leftX,leftY,rightX,rightY;
        // Java division truncates toward zero, so -50 and -51 both give halfWidth = -25. With a
        // negative width each vertex swaps with its opposite, which traces the same rhombus as the
        // positive width, in the same direction, starting from the top vertex. A width of 0 or 1
        // puts all four vertices on the centre.
        int halfWidth = width/2;

        // The path visits the points below, left, above and right of the centre, in that order.
        leftX = centerX - halfWidth;
        leftY = centerY;
        rightX = centerX + halfWidth;
        rightY = centerY;
        Path localPath = new Path();
        localPath.moveTo(centerX,centerY + halfWidth);
        localPath.lineTo(leftX,leftY);
        localPath.lineTo(centerX,centerY - halfWidth);
        localPath.lineTo(rightX,rightY);
        localPath.lineTo(centerX,centerY + halfWidth);
        localPath.close();
        mCanvas.drawPath(localPath,localPaint);
    }

    /**
     * Fits a heart into the box from (0, 0) to (w, h) at the canvas origin, using four cubic
     * curves whose coordinates are fractions of w and h in integer arithmetic, with each product
     * taken before its division. With w = 280 and h = 240 the path starts at the top notch (140,
     * 48) and runs over the left lobe to the left edge point (10, 96). It then reaches the bottom
     * tip (140, 240), mirrors out to (270, 96) and returns to the notch. The control points (100,
     * 0) and (180, 0) pull the lobe tops up toward y = 0.
     */
    public void drawHeart(Canvas mCanvas, Paint localPaint, int w, int h) {
        Path localPath = new Path();
        // Clears any shader on the caller's Paint, and the Paint stays that way after the call. A
        // gradient or bitmap shader set earlier is therefore lost for later draws with the same
        // Paint too, and the heart is painted in the Paint's plain colour.
        localPaint.setShader(null);
        // 绘制心形路径
        localPath.moveTo(w / 2, h / 5);
        // Each left-hand x fraction pairs with a right-hand one that sums to w: 5/14 with 9/14,
        // 1/28 with 27/28, 1/14 with 13/14 and 3/7 with 4/7. This mirrors the heart about x = w /
        // 2. Truncation can shift a mirrored pair by a unit when w is not a multiple of 28.
        localPath.cubicTo(w * 5 / 14, 0, 0, h / 15, w / 28, h * 2 / 5);
        localPath.cubicTo(w / 14, h * 2 / 3, w * 3 / 7, h * 5 / 6, w / 2, h);
        localPath.cubicTo(w * 4 / 7, h * 5 / 6, w * 13 / 14, h * 2 / 3, w * 27 / 28, h * 2 / 5);
        // The last curve ends exactly on the moveTo point, so the outline meets itself without a
        // separate close(); filling treats every contour as closed in any case.
        localPath.cubicTo(w, h / 15, w * 9 / 14, 0, w / 2, h / 5);

        mCanvas.drawPath(localPath, localPaint);
    }

    public void drawStar(float startX, float startY, int mBaseWidth, Canvas mCanvas, Paint localPaint){
        final int   ninth   = mBaseWidth / 9;
        final int   quarter = mBaseWidth / 4;
        // mBaseWidth / 2 is integer division done before the float assignment, so half is always a
        // whole number: a width of 91 gives 45.0, not 45.5.
        final float half    = mBaseWidth / 2;
        final float centerX = startX + half;
        final float armY    = startY + quarter;
        final float bottomY = startY + mBaseWidth;
        // midY lies quarter / 2 below the horizontal centre line; quarter / 2 is again integer
        // division, done before the float sum and the int cast.
        final int   midY    = (int)(half + startY + quarter / 2);
        // Example with startX = 0, startY = 0 and mBaseWidth = 90: ninth = 10, quarter = 22, half
        // = 45, armY = 22, bottomY = 90 and midY = 56. These give A (45, 0), B (55, 22), C (90,
        // 22), D (65, 56), E (75, 90), F (45, 68), G (15, 90), H (25, 56), I (0, 22) and J (35,
        // 22).
        final Point       A = new Point((int) centerX, (int) startY); //A
        final Point       B = new Point((int)(centerX + ninth), (int) armY); //B

        final Point       C = new Point((int)(startX + mBaseWidth), (int) armY); //C

        final Point       D = new Point((int)(centerX + ninth * 2), midY); //D

        final Point       E = new Point((int)(centerX + ninth * 3), (int) bottomY); //E

        final Point       F = new Point((int) centerX, (int)(bottomY - quarter)); //F
        final Point       G = new Point((int)(centerX - ninth * 3), (int) bottomY); //G
        final Point       H = new Point((int)(centerX - ninth * 2), midY); //H
        final Point       I = new Point((int) startX, (int) armY); //I
        final Point       J = new Point((int)(centerX - ninth), (int) armY); //J
        Path localPath = new Path();
        // The outline runs clockwise on screen from the top tip A through the right arm C, the
        // lower right tip E, the inner bottom point F, the lower left tip G and the left arm I,
        // and back to A.
        localPath.moveTo(A.x,A.y);
        localPath.lineTo(B.x,B.y);

        localPath.lineTo(C.x,C.y);

        localPath.lineTo(D.x,D.y);

        localPath.lineTo(E.x,E.y);

        localPath.lineTo(F.x,F.y);

        localPath.lineTo(F.x,F.y);

        localPath.lineTo(G.x,G.y);

        localPath.lineTo(H.x,H.y);

        localPath.lineTo(I.x,I.y);

        localPath.lineTo(J.x,J.y);

        localPath.lineTo(A.x,A.y);

        // The final lineTo already returns to A, so close() adds no new edge and only marks the
        // contour closed for stroke joins.
        localPath.close();
        mCanvas.drawPath(localPath,localPaint);
    }

    /**
     * Draws a shape in the 80-by-100 box at the canvas origin: a half ellipse across the top of
     * the box, joined by two straight slopes to a point at the bottom middle (40, 100).
     */
    public void drawArc(Canvas mBaseCanvas, Paint mBasePaint) {
        Path localPath = new Path();
        localPath.moveTo(40,100);
        localPath.lineTo(40,100);
        RectF rectF = new RectF(0,0,80,100);
        // addArc starts a new contour at the arc's start rather than connecting to the current
        // point. Angles count from the positive x axis and grow clockwise on screen, so -180
        // starts at the left middle (0, 50), and a 180-degree sweep passes the top (40, 0) to end
        // at the right middle (80, 50).
        localPath.addArc(rectF,-180,180);
        // From the arc's end at (80, 50) this draws the right slope down to (40, 100); close()
        // then adds the left slope back to (0, 50), where the arc's contour began.
        localPath.lineTo(40,100);
        localPath.close();
        mBaseCanvas.drawPath(localPath,mBasePaint);
    }


    //六边形
    public void drawHexagonShape(Canvas mBaseCanvas, Paint mBasePaint) {
        // Traces a hexagon in the 100-by-100 box at the canvas origin, with vertices at the top
        // and bottom middle, (50, 0) and (50, 100), and vertical sides at x = 0 and x = 100
        // between y = 25 and y = 75. It is not regular: each slanted edge is about 55.9 long
        // against 50 for the vertical ones.
        final Point     A = new Point(50,0);

        final Point     B = new Point(0,25);

        final Point     C = new Point(0,75);

        final Point     D = new Point(50,100);

        final Point     E = new Point(100,75);

        final Point     F = new Point(100,25);
        Path localPath = new Path();
        localPath.moveTo(A.x,A.y);
        localPath.lineTo(B.x,B.y);
        localPath.lineTo(C.x,C.y);
        localPath.lineTo(D.x,D.y);
        localPath.lineTo(E.x,E.y);
        localPath.lineTo(F.x,F.y);
        localPath.close();
        mBaseCanvas.drawPath(localPath,mBasePaint);

    }


    /**
     * Unlike the overload that takes a centre, this one centres the circle on the canvas and uses
     * width as the radius rather than the diameter, so the circle is 2 * width across. On a
     * 1080-by-1920 canvas with width 100, it is centred at (540, 960) and spans x from 440 to 640.
     */
    public void drawCircle(Canvas canvas, Paint mBasePaint, int width) {
        // 获取画布的宽度和高度
        int canvasWidth = canvas.getWidth();
        // getWidth and getHeight report the size of the drawing surface and ignore any translate
        // or scale already applied to the canvas, so under such a transform the circle is no
        // longer at the visible centre.
        int canvasHeight = canvas.getHeight();

        // 计算圆形的中心位置
        float centerX = canvasWidth / 2;
        // Both centre coordinates come from int division before the float assignment, so an odd
        // size loses the half: a canvas width of 1081 gives centreX 540.0, not 540.5.
        float centerY = canvasHeight / 2;

        // 使用传入的宽度作为半径
        float radius = width;

        // 绘制圆形
        canvas.drawCircle(centerX, centerY, radius, mBasePaint);
    }

    /**
     * Traces a 228-unit square from (71, 71) to (299, 299), centred on (185, 185) like the other
     * constant outlines. Each quadTo after a lineTo uses the point the path is already at as both
     * its control point and its end point, so it adds a zero-length curve and the corners stay
     * sharp.
     */
    public void drawSquare(Canvas canvas, Paint paint){
        Path localPath = new Path();
        localPath.moveTo(71,71); // 左上角
        localPath.lineTo(299,71); // 右上角
        localPath.quadTo(299,71,299,71); // 右上角
        localPath.lineTo(299,299); // 右下角
        localPath.quadTo(299,299,299,299); // 右下角
        localPath.lineTo(71,299); // 左下角
        localPath.quadTo(71,299,71,299); // 左下角
        localPath.lineTo(71,71); // 左上角
        localPath.quadTo(71,71,71,71); // 左上角
        localPath.close();

        canvas.drawPath(localPath,paint);
    }

    /**
     * Traces a five-pointed star centred near x = 185, alternating straight edges with short
     * cubics that round each of the ten corners. The top tip is around (185, 72), the side tips
     * are near (67, 157) and (303, 157), and the lower tips are near (111, 296.5) and (259,
     * 296.5). The inner corner between the two lower tips sits at about (185, 254.5).
     */
    public void drawStar(Canvas canvas, Paint paint) {
        Path localPath = new Path();
        // The path starts just left of the bottom inner corner, and its last cubic ends back on
        // (184.3, 254.7), so start and end coincide before close().
        localPath.moveTo(184.3f,254.7f);
        localPath.lineTo(113.1f,298.0f);
        localPath.cubicTo(112.0f,298.7f,110.7f,297.7f,111.0f,296.5f);
        localPath.lineTo(130.2f,215.4f);
        localPath.cubicTo(130.3f,214.9f,130.1f,214.3f,129.7f,214.0f);
        localPath.lineTo(66.5f,159.7f);
        localPath.cubicTo(65.5f,158.9f,66.1f,157.3f,67.3f,157.2f);
        localPath.lineTo(150.4f,150.4f);
        localPath.cubicTo(150.9f,150.4f,151.4f,150.0f,151.6f,149.5f);

        localPath.lineTo(183.7f,72.6f);
        localPath.cubicTo(184.2f,71.4f,185.8f,71.4f,186.3f,72.6f);
        localPath.lineTo(218.4f,149.5f);
        localPath.cubicTo(218.6f,150.0f,219.1f,150.3f,219.6f,150.4f);
        localPath.lineTo(302.7f,157.2f);
        localPath.cubicTo(304.0f,157.3f,304.5f,158.9f,303.5f,159.7f);
        localPath.lineTo(240.3f,214.0f);
        localPath.cubicTo(239.9f,214.3f,239.7f,214.9f,239.8f,215.4f);
        localPath.lineTo(259.0f,296.5f);
        localPath.cubicTo(259.3f,297.7f,258.0f,298.7f,256.9f,298.0f);
        localPath.lineTo(185.7f,254.7f);
        localPath.cubicTo(185.3f,254.4f,184.7f,254.4f,184.3f,254.7f);
        localPath.close();

        canvas.drawPath(localPath,paint);
    }

    /**
     * Traces a square turned 45 degrees and centred on (185, 185), with each corner rounded by one
     * cubic. The rounded corners come close to y = 304 at the bottom, x = 66 at the left, y = 66
     * at the top and x = 304 at the right. Each straight edge runs at 45 degrees, for example from
     * (301.8, 190.3) to (190.3, 301.8). Unlike the sized drawRhombus overload, it takes no centre
     * or size.
     */
    public void drawRhombus(Canvas canvas, Paint paint){
        Path localPath = new Path();
        localPath.moveTo(301.8f,190.3f);
        localPath.lineTo(190.3f,301.8f);
        localPath.cubicTo(187.4f,304.7f,182.6f,304.7f,179.7f,301.8f);
        localPath.lineTo(68.2f,190.3f);
        localPath.cubicTo(65.3f,187.4f,65.3f,182.6f,68.2f,179.7f);
        localPath.lineTo(179.7f,68.2f);
        localPath.cubicTo(182.6f,65.3f,187.4f,65.3f,190.3f,68.2f);
        localPath.lineTo(301.8f,179.7f);
        localPath.cubicTo(304.7f,182.6f,304.7f,187.4f,301.8f,190.3f);
        localPath.close();

        canvas.drawPath(localPath,paint);
    }

    /**
     * Traces a hexagon with pointed top and bottom and vertical sides at x = 80.2 and x = 289.7,
     * each of its six corners rounded by one cubic. It is centred near (185, 185) and spans about
     * 66 to 304 vertically; a slanted edge runs, for example, from (86.6, 249.2) to (178.6,
     * 302.3).
     */
    public void drawHexagon(Canvas canvas, Paint paint){
        Path localPath = new Path();
        localPath.moveTo(178.6f,302.3f);
        localPath.lineTo(86.6f,249.2f);
        localPath.cubicTo(82.7f,246.9f,80.2f,242.7f,80.2f,238.2f);
        localPath.lineTo(80.2f,131.9f);
        localPath.cubicTo(80.2f,127.4f,82.6f,123.2f,86.6f,120.9f);
        localPath.lineTo(178.6f,67.8f);
        localPath.cubicTo(182.5f,65.5f,187.4f,65.5f,191.3f,67.8f);
        localPath.lineTo(283.3f,120.9f);
        localPath.cubicTo(287.2f,123.2f,289.7f,127.4f,289.7f,131.9f);
        localPath.lineTo(289.7f,238.2f);
        localPath.cubicTo(289.7f,242.7f,287.3f,246.9f,283.3f,249.2f);
        localPath.lineTo(191.3f,302.3f);
        localPath.cubicTo(187.4f,304.6f,182.6f,304.6f,178.6f,302.3f);
        localPath.close();

        canvas.drawPath(localPath,paint);
    }

    /**
     * Traces a diamond that is taller than it is wide: its side corners come to about x = 88 and x
     * = 282, while its top and bottom corners come to about y = 66 and y = 304. The top and bottom
     * corners are each smoothed by three short cubics and the side corners by one. The edges are
     * the line from (279.7, 190.3) to (190.4, 301.7) and its mirror images about x = 185 and y =
     * 185.
     */
    public void drawDiamond(Canvas canvas, Paint paint){
        Path localPath = new Path();
        localPath.moveTo(279.7f,190.3f);
        localPath.lineTo(190.4f,301.7f);
        localPath.cubicTo(190.4f,301.8f,190.3f,301.8f,190.2f,301.9f);
        localPath.cubicTo(187.3f,304.7f,182.7f,304.7f,179.8f,301.9f);
        localPath.cubicTo(179.7f,301.8f,179.7f,301.8f,179.6f,301.7f);
        localPath.lineTo(90.3f,190.3f);
        localPath.cubicTo(87.4f,187.4f,87.4f,182.6f,90.3f,179.7f);
        localPath.lineTo(179.6f,68.3f);
        localPath.cubicTo(179.6f,68.2f,179.7f,68.2f,179.8f,68.1f);
        localPath.cubicTo(182.7f,65.3f,187.3f,65.3f,190.2f,68.1f);
        localPath.cubicTo(190.3f,68.2f,190.3f,68.2f,190.4f,68.3f);
        localPath.lineTo(279.7f,179.7f);
        localPath.cubicTo(282.6f,182.6f,282.6f,187.4f,279.7f,190.3f);
        localPath.close();

        canvas.drawPath(localPath,paint);
    }

    /**
     * Approximates an ellipse centred on (185, 185), with horizontal radius 89.2 and vertical
     * radius 119, using one cubic per quarter starting from the top point (185, 66). Each control
     * point sits about 0.5523 of the radius from its end point (49.26 / 89.2 and 65.72 / 119), the
     * usual constant that keeps four Bezier quarters close to a true ellipse.
     */
    public void drawOval(Canvas canvas, Paint paint){
        Path localPath = new Path();
        localPath.moveTo(185.0f, 66.0f);
        localPath.cubicTo(234.26f, 66.0f, 274.2f, 119.28f, 274.2f, 185.0f);
        localPath.cubicTo(274.2f, 250.72f, 234.26f, 304.0f, 185.0f, 304.0f);
        localPath.cubicTo(135.74f, 304.0f, 95.8f, 250.72f, 95.8f, 185.0f);
        localPath.cubicTo(95.8f, 119.28f, 135.74f, 66.0f, 185.0f, 66.0f);
        localPath.close();

        canvas.drawPath(localPath,paint);
    }

    /**
     * Traces a drop shape mirrored about x = 185, with a point at the top (185, 66.2), flanks
     * widening through (237.6, 155.3) and (132.4, 155.3), and a rounded base whose lowest point is
     * (185, 303.3). Each curve on one side has a partner on the other whose x values sum to 370,
     * so editing one side means editing its partner the same way.
     */
    public void drawWater(Canvas canvas, Paint paint){
        Path localPath = new Path();
        localPath.moveTo(237.6f, 155.3f);
        localPath.cubicTo(222.6f, 134.2f, 206.5f, 113.7f, 195.1f, 90.4f);
        localPath.cubicTo(191.3f, 82.6f, 188.3f, 74.4f, 185.0f, 66.2f);
        localPath.cubicTo(181.7f, 74.4f, 178.7f, 82.5f, 174.9f, 90.4f);
        localPath.cubicTo(163.5f, 113.7f, 147.4f, 134.2f, 132.4f, 155.3f);
        localPath.cubicTo(118.2f, 175.4f, 104.9f, 198.7f, 105.1f, 223.6f);
        localPath.cubicTo(105.5f, 265.4f, 141.7f, 303.4f, 185.0f, 303.3f);
        localPath.cubicTo(228.3f, 303.4f, 264.5f, 265.3f, 264.9f, 223.6f);
        localPath.cubicTo(265.1f, 198.7f, 251.9f, 175.4f, 237.6f, 155.3f);
        localPath.close();

        canvas.drawPath(localPath,paint);
    }

    /**
     * Traces an outline mirrored about x ≈ 185, pairing every curve with one on the other side
     * whose x values sum to about 370, such as 300.8 and 69.2 at the top outer tips. The path
     * starts at the upper right tip and runs along the top to the upper centre notch at (185.0,
     * 133.3). It then goes round the left upper and lower parts and up to the lower centre notch
     * at (184.9, 250.3), and finally round the right parts back to the start.
     */
    public void drawButterfly(Canvas canvas, Paint paint){
        Path localPath = new Path();
        localPath.moveTo(300.8f, 102.4f);
        localPath.cubicTo(297.9f, 96.4f, 291.4f, 93.2f, 282.7f, 94.4f);
        localPath.cubicTo(269.0f, 96.2f, 255.8f, 102.7f, 243.5f, 108.5f);
        localPath.cubicTo(233.1f, 113.4f, 223.9f, 119.0f, 215.8f, 127.3f);
        localPath.cubicTo(210.8f, 132.4f, 206.4f, 137.9f, 202.3f, 143.7f);
        localPath.cubicTo(197.6f, 137.1f, 191.6f, 133.3f, 185.0f, 133.3f);
        localPath.cubicTo(178.5f, 133.3f, 172.4f, 137.1f, 167.7f, 143.7f);
        localPath.cubicTo(163.6f, 137.9f, 159.2f, 132.4f, 154.2f, 127.3f);
        localPath.cubicTo(146.1f, 119.0f, 136.9f, 113.3f, 126.5f, 108.5f);
        localPath.cubicTo(114.1f, 102.7f, 100.9f, 96.3f, 87.3f, 94.4f);
        localPath.cubicTo(78.7f, 93.2f, 72.1f, 96.5f, 69.2f, 102.4f);
        localPath.cubicTo(67.5f, 106.0f, 67.0f, 110.5f, 68.1f, 115.6f);
        localPath.cubicTo(69.9f, 123.8f, 74.2f, 131.2f, 76.1f, 139.5f);
        localPath.cubicTo(78.0f, 147.7f, 79.3f, 156.1f, 82.4f, 164.0f);
        localPath.cubicTo(84.5f, 169.4f, 88.0f, 172.9f, 93.8f, 174.2f);
        // This cubic and its mirror ending at (249.8, 180.0) pinch the outline inward between the
        // upper and lower parts on each side.
        localPath.cubicTo(99.9f, 175.6f, 121.0f, 179.5f, 120.0f, 180.0f);
        localPath.cubicTo(109.0f, 185.6f, 90.3f, 195.7f, 93.0f, 211.5f);
        localPath.cubicTo(96.2f, 230.1f, 100.0f, 250.5f, 110.6f, 266.5f);
        localPath.cubicTo(117.6f, 277.1f, 126.4f, 278.2f, 137.4f, 272.0f);
        localPath.cubicTo(145.7f, 267.2f, 151.1f, 259.5f, 156.0f, 251.5f);
        localPath.cubicTo(160.2f, 244.5f, 163.5f, 237.2f, 166.3f, 229.7f);
        localPath.cubicTo(171.2f, 241.8f, 177.7f, 250.3f, 184.9f, 250.3f);
        localPath.cubicTo(192.1f, 250.3f, 198.6f, 241.8f, 203.5f, 229.7f);
        localPath.cubicTo(206.4f, 237.2f, 209.7f, 244.5f, 213.8f, 251.5f);
        localPath.cubicTo(218.6f, 259.6f, 224.0f, 267.3f, 232.4f, 272.0f);
        localPath.cubicTo(243.4f, 278.3f, 252.2f, 277.1f, 259.2f, 266.5f);
        localPath.cubicTo(269.9f, 250.5f, 273.6f, 230.1f, 276.8f, 211.5f);
        localPath.cubicTo(279.5f, 195.7f, 260.8f, 185.6f, 249.8f, 180.0f);
        localPath.cubicTo(248.8f, 179.5f, 269.9f, 175.6f, 276.0f, 174.2f);
        localPath.cubicTo(281.8f, 172.9f, 285.3f, 169.3f, 287.4f, 164.0f);
        localPath.cubicTo(290.5f, 156.1f, 291.8f, 147.7f, 293.7f, 139.5f);
        localPath.cubicTo(295.6f, 131.2f, 299.9f, 123.8f, 301.7f, 115.6f);
        localPath.cubicTo(303.0f, 110.5f, 302.6f, 106.0f, 300.8f, 102.4f);
        localPath.close();

        canvas.drawPath(localPath,paint);
    }

    /**
     * Traces a heart about x ≈ 185, with its top notch at (185.5, 110.3) and its bottom tip at
     * (185.6, 296.4); unlike drawHeart(w, h), it leaves the Paint's shader alone. The path starts
     * on the right lobe at (292.9, 103.5) and runs over the right lobe top to the notch, then over
     * the left lobe and down the left side. It reaches the tip through two short straight lines
     * and climbs the right side back to the start.
     */
    public void drawHeart(Canvas canvas, Paint paint){
        Path localPath = new Path();
        localPath.moveTo(292.9f, 103.5f);
        localPath.cubicTo(281.5f, 84.2f, 261.5f, 73.1f, 239.3f, 73.6f);
        localPath.cubicTo(217.0f, 74.2f, 197.6f, 86.5f, 187.0f, 106.5f);
        localPath.cubicTo(186.3f, 107.8f, 185.5f, 109.0f, 185.5f, 110.3f);
        localPath.cubicTo(184.8f, 109.0f, 184.2f, 107.7f, 183.5f, 106.5f);
        localPath.cubicTo(173.0f, 86.5f, 153.3f, 74.2f, 130.9f, 73.6f);
        localPath.cubicTo(108.8f, 73.1f, 88.7f, 84.2f, 77.4f, 103.5f);
        localPath.cubicTo(64.9f, 124.6f, 64.4f, 148.0f, 75.8f, 175.0f);
        localPath.cubicTo(84.0f, 194.5f, 98.9f, 208.8f, 112.1f, 221.3f);
        localPath.cubicTo(116.5f, 225.5f, 120.8f, 229.6f, 125.2f, 233.8f);
        localPath.cubicTo(138.6f, 246.5f, 152.4f, 259.7f, 165.8f, 272.9f);
        localPath.cubicTo(170.1f, 277.1f, 173.8f, 281.8f, 177.8f, 286.8f);
        localPath.cubicTo(179.7f, 289.1f, 181.5f, 291.5f, 183.5f, 293.8f);
        localPath.lineTo(185.6f, 296.4f);
        localPath.lineTo(187.2f, 293.8f);
        localPath.cubicTo(189.1f, 291.5f, 190.5f, 289.1f, 192.4f, 286.8f);
        localPath.cubicTo(196.4f, 281.8f, 200.2f, 277.1f, 204.4f, 272.9f);
        localPath.cubicTo(217.8f, 259.7f, 231.6f, 246.5f, 245.0f, 233.8f);
        localPath.cubicTo(249.4f, 229.6f, 253.8f, 225.5f, 258.1f, 221.3f);
        localPath.cubicTo(271.2f, 208.7f, 286.2f, 194.5f, 294.4f, 175.0f);
        localPath.cubicTo(305.8f, 148.0f, 305.3f, 124.6f, 292.9f, 103.5f);
        localPath.close();

        canvas.drawPath(localPath,paint);
    }

    /**
     * Traces an asymmetric outline. It has two raised tips near (286.3, 84.2) and (209.6, 67.4), a
     * leftmost point near (79.8, 155.8), and a lower part reaching (231.5, 302.6). Its last cubic
     * returns to the moveTo point (277.9, 225.8) through control points as far out as (291.2,
     * 309.5) and (303.4, 207.9), which draws the wide lower right curve.
     */
    public void drawBird(Canvas canvas, Paint paint){
        Path localPath = new Path();
        localPath.moveTo(277.9f, 225.8f);
        localPath.cubicTo(266.9f, 233.5f, 244.8f, 235.4f, 232.2f, 226.0f);
        localPath.cubicTo(230.0f, 224.4f, 228.1f, 222.4f, 226.2f, 220.4f);
        localPath.cubicTo(224.8f, 218.8f, 225.5f, 218.8f, 227.3f, 217.5f);
        localPath.cubicTo(303.0f, 163.7f, 289.7f, 106.7f, 291.0f, 102.5f);
        localPath.cubicTo(291.0f, 99.3f, 288.8f, 86.7f, 286.3f, 84.2f);
        localPath.cubicTo(285.0f, 82.8f, 284.0f, 82.4f, 282.5f, 84.0f);
        localPath.cubicTo(277.2f, 89.5f, 271.4f, 94.7f, 266.3f, 100.3f);
        localPath.cubicTo(256.5f, 111.1f, 245.0f, 120.1f, 232.1f, 126.9f);
        localPath.cubicTo(231.7f, 98.8f, 220.1f, 82.6f, 219.7f, 80.3f);
        localPath.cubicTo(218.6f, 77.8f, 212.4f, 68.6f, 209.6f, 67.4f);
        localPath.cubicTo(208.1f, 66.8f, 207.3f, 66.7f, 206.7f, 68.5f);
        localPath.cubicTo(204.7f, 74.7f, 202.4f, 80.7f, 200.6f, 86.9f);
        localPath.cubicTo(197.2f, 99.2f, 191.6f, 110.6f, 184.1f, 120.6f);
        localPath.cubicTo(177.8f, 129.0f, 170.1f, 135.1f, 161.9f, 141.5f);
        localPath.cubicTo(156.4f, 145.8f, 153.2f, 151.8f, 152.0f, 157.9f);
        localPath.cubicTo(147.6f, 152.4f, 143.1f, 146.7f, 137.3f, 142.6f);
        localPath.cubicTo(131.2f, 138.3f, 123.8f, 135.9f, 116.5f, 135.8f);
        localPath.cubicTo(106.6f, 135.7f, 96.3f, 139.1f, 89.2f, 146.2f);
        localPath.cubicTo(86.1f, 149.3f, 83.4f, 153.2f, 79.8f, 155.8f);
        localPath.cubicTo(77.1f, 157.8f, 79.6f, 157.2f, 80.6f, 157.4f);
        localPath.cubicTo(82.6f, 157.8f, 84.5f, 158.3f, 86.3f, 159.2f);
        localPath.cubicTo(93.6f, 162.7f, 98.2f, 168.7f, 102.2f, 175.4f);
        localPath.cubicTo(107.9f, 184.7f, 110.6f, 195.6f, 115.2f, 205.4f);
        localPath.cubicTo(116.7f, 208.7f, 118.5f, 211.9f, 120.4f, 214.9f);
        localPath.cubicTo(132.4f, 233.2f, 156.5f, 243.0f, 176.5f, 249.6f);
        localPath.cubicTo(185.1f, 252.4f, 194.2f, 253.6f, 202.8f, 256.3f);
        localPath.cubicTo(220.8f, 262.1f, 229.9f, 276.3f, 227.6f, 294.9f);
        localPath.cubicTo(227.1f, 298.9f, 228.6f, 302.2f, 231.5f, 302.6f);
        localPath.cubicTo(291.2f, 309.5f, 303.4f, 207.9f, 277.9f, 225.8f);
        localPath.close();

        canvas.drawPath(localPath,paint);
    }

    /**
     * Traces an outline of overlapping round lobes. Each cubic is roughly a quarter circle round
     * one lobe, such as the one from (303.0, 158.0) to (257.6, 114.1). Lobes meet at inward
     * corners such as (241.3, 117.0) and (167.3, 109.1), where one curve ends and the next sets
     * off in a new direction.
     */
    public void drawCloud(Canvas canvas, Paint paint){
        Path localPath = new Path();
        localPath.moveTo(303.0f, 158.0f);
        localPath.cubicTo(303.0f, 133.8f, 282.7f, 114.1f, 257.6f, 114.1f);
        localPath.cubicTo(251.8f, 114.1f, 246.3f, 115.2f, 241.3f, 117.0f);
        localPath.cubicTo(233.6f, 103.0f, 218.6f, 93.5f, 201.5f, 93.5f);
        localPath.cubicTo(187.8f, 93.5f, 175.6f, 99.6f, 167.3f, 109.1f);
        localPath.cubicTo(160.0f, 103.6f, 150.9f, 100.3f, 141.1f, 100.3f);
        localPath.cubicTo(117.1f, 100.3f, 97.6f, 119.8f, 97.6f, 143.8f);
        localPath.cubicTo(97.6f, 145.7f, 97.7f, 147.6f, 98.0f, 149.5f);
        localPath.cubicTo(81.2f, 155.2f, 69.2f, 170.1f, 69.2f, 187.5f);
        localPath.cubicTo(69.2f, 204.9f, 81.2f, 219.8f, 98.1f, 225.5f);
        // This cubic and the next form a pointed tail at the lower left, with control points
        // reaching out to (50.7, 273.2) and an end point at (77.1, 268.9), before the outline
        // returns into the lobes at (121.2, 256.1).
        localPath.cubicTo(82.8f, 258.5f, 50.7f, 273.2f, 77.1f, 268.9f);
        localPath.cubicTo(95.8f, 265.8f, 110.2f, 261.3f, 121.2f, 256.1f);
        localPath.cubicTo(129.3f, 264.4f, 140.8f, 269.7f, 153.5f, 269.7f);
        localPath.cubicTo(163.5f, 269.7f, 172.7f, 266.5f, 180.2f, 261.1f);
        localPath.cubicTo(188.3f, 270.5f, 200.6f, 276.6f, 214.3f, 276.6f);
        localPath.cubicTo(235.1f, 276.6f, 252.5f, 262.8f, 257.3f, 244.2f);
        localPath.cubicTo(282.2f, 243.4f, 302.1f, 224.9f, 302.1f, 202.1f);
        localPath.cubicTo(302.1f, 194.6f, 300.0f, 187.6f, 296.2f, 181.5f);
        localPath.cubicTo(300.4f, 174.6f, 303.0f, 166.6f, 303.0f, 158.0f);
        localPath.close();

        canvas.drawPath(localPath,paint);
    }


    /**
     * Traces a burst using straight lines only, alternating 14 outer tips, such as (212.2, 69.0)
     * and (66.7, 185.0), with 14 inner corners, such as (185.7, 96.4) and (99.3, 165.3). The shape
     * is centred near (185.7, 185.0). The outer tips lie about 119 from that centre and the inner
     * corners about 88.6 from it, which sets the depth of the spikes.
     */
    public void drawLikeStar(Canvas canvas, Paint paint){
        Path localPath = new Path();
        localPath.moveTo(212.2f, 69.0f);
        localPath.lineTo(185.7f, 96.4f);
        localPath.lineTo(159.2f, 69.0f);
        localPath.lineTo(147.2f, 105.1f);
        localPath.lineTo(111.5f, 92.0f);
        localPath.lineTo(116.4f, 129.8f);
        localPath.lineTo(78.5f, 133.4f);
        localPath.lineTo(99.3f, 165.3f);
        localPath.lineTo(66.7f, 185.0f);
        localPath.lineTo(99.3f, 204.7f);
        localPath.lineTo(78.5f, 236.6f);
        localPath.lineTo(116.4f, 240.2f);
        localPath.lineTo(111.5f, 278.0f);
        localPath.lineTo(147.2f, 264.9f);
        localPath.lineTo(159.2f, 301.1f);
        localPath.lineTo(185.7f, 273.7f);
        localPath.lineTo(212.2f, 301.1f);
        localPath.lineTo(224.2f, 264.9f);
        localPath.lineTo(260.0f, 278.1f);
        localPath.lineTo(255.1f, 240.3f);
        localPath.lineTo(293.0f, 236.7f);
        localPath.lineTo(272.2f, 204.8f);
        localPath.lineTo(304.8f, 185.1f);
        localPath.lineTo(272.2f, 165.4f);
        localPath.lineTo(293.0f, 133.5f);
        localPath.lineTo(255.1f, 129.9f);
        localPath.lineTo(260.0f, 92.1f);
        localPath.lineTo(224.2f, 105.1f);
        localPath.lineTo(212.2f, 69.0f);
        localPath.lineTo(212.2f, 69.0f);
        localPath.close();

        canvas.drawPath(localPath,paint);
    }

    /**
     * Traces an outline with a round body, a dip at the top centre near (185.5, 115.1), and a
     * smaller dip at the bottom at (183.0, 297.2) between the bumps ending at (158.8, 304.2) and
     * (211.4, 304.2). Above the body, the path detours through a pointed lobe reaching up to about
     * (243.6, 71.8). It then runs through a narrow curved strip ending near (157.2, 90.1) before
     * dropping back into the body at (181.4, 134.9).
     */
    public void drawApple(Canvas canvas, Paint paint){
        Path localPath = new Path();
        localPath.moveTo(268.1f, 133.8f);
        localPath.cubicTo(249.3f, 117.0f, 222.0f, 117.2f, 200.5f, 128.7f);
        localPath.cubicTo(197.6f, 130.3f, 194.5f, 132.5f, 191.3f, 134.0f);
        localPath.cubicTo(191.0f, 132.7f, 190.6f, 131.3f, 190.1f, 129.7f);
        localPath.cubicTo(188.9f, 125.8f, 190.5f, 124.2f, 194.5f, 123.5f);
        localPath.cubicTo(209.8f, 120.7f, 223.7f, 112.4f, 232.8f, 99.8f);
        localPath.cubicTo(235.2f, 96.5f, 237.2f, 92.9f, 238.9f, 89.2f);
        localPath.cubicTo(241.4f, 83.6f, 242.4f, 77.8f, 243.6f, 71.8f);
        localPath.cubicTo(245.1f, 64.4f, 245.0f, 66.1f, 238.6f, 66.7f);
        localPath.cubicTo(211.0f, 69.3f, 194.2f, 85.4f, 186.9f, 111.8f);
        localPath.cubicTo(186.7f, 112.7f, 186.4f, 113.5f, 186.1f, 114.4f);
        localPath.cubicTo(186.0f, 114.6f, 185.7f, 114.8f, 185.5f, 115.1f);
        localPath.cubicTo(184.1f, 114.1f, 183.5f, 112.7f, 182.7f, 111.4f);
        localPath.cubicTo(177.6f, 102.9f, 171.1f, 95.7f, 163.4f, 89.4f);
        localPath.cubicTo(160.9f, 87.4f, 159.1f, 87.3f, 157.2f, 90.1f);
        localPath.cubicTo(155.1f, 93.0f, 152.7f, 95.6f, 150.5f, 98.4f);
        localPath.cubicTo(148.9f, 100.3f, 149.2f, 101.5f, 151.7f, 102.2f);
        localPath.cubicTo(165.3f, 106.2f, 175.2f, 121.1f, 181.4f, 134.9f);
        localPath.cubicTo(177.2f, 133.6f, 173.2f, 130.8f, 169.6f, 128.9f);
        localPath.cubicTo(148.0f, 117.4f, 120.8f, 117.3f, 102.0f, 134.0f);
        localPath.cubicTo(68.4f, 164.1f, 75.8f, 215.9f, 93.7f, 252.1f);
        localPath.cubicTo(106.1f, 277.2f, 127.9f, 303.4f, 158.8f, 304.2f);
        localPath.cubicTo(167.4f, 304.4f, 174.6f, 297.7f, 183.0f, 297.2f);
        localPath.cubicTo(192.8f, 296.6f, 201.3f, 304.5f, 211.4f, 304.2f);
        localPath.cubicTo(242.3f, 303.4f, 264.1f, 277.2f, 276.5f, 252.1f);
        localPath.cubicTo(294.3f, 215.7f, 301.8f, 163.8f, 268.1f, 133.8f);
        localPath.close();
        canvas.drawPath(localPath,paint);
    }

    //绘制气球
    public void drawBalloons(Canvas canvas, Paint paint){
        // Traces an outline with a rounded body whose right edge is at x = 272.5 and whose left
        // side passes (101.1, 188.8). The body's lower curve ends at (172.8, 278.4). A short
        // tapered piece hangs below it, with a flat bottom at y = 305.0 between x = 168.8 and x =
        // 201.2. The path then climbs back to (197.1, 278.7) and goes round the right side of the
        // body to the start.
        Path localPath = new Path();
        localPath.moveTo(272.5f, 160.0f);
        localPath.cubicTo(272.5f, 159.6f, 272.5f, 159.3f, 272.5f, 158.9f);
        localPath.cubicTo(272.3f, 152.6f, 271.5f, 146.2f, 270.0f, 140.1f);
        localPath.cubicTo(258.7f, 91.6f, 210.7f, 53.8f, 160.4f, 69.4f);
        localPath.cubicTo(111.0f, 84.7f, 90.0f, 141.4f, 101.1f, 188.8f);
        localPath.cubicTo(109.6f, 225.2f, 133.2f, 270.5f, 172.8f, 278.4f);
        localPath.lineTo(164.2f, 299.6f);
        localPath.cubicTo(163.8f, 301.9f, 166.0f, 305.0f, 168.8f, 305.0f);
        localPath.lineTo(201.2f, 305.0f);
        localPath.cubicTo(204.0f, 305.0f, 206.2f, 301.9f, 205.8f, 299.6f);
        localPath.lineTo(197.1f, 278.7f);
        localPath.cubicTo(199.9f, 278.0f, 202.7f, 276.9f, 205.4f, 275.8f);
        localPath.cubicTo(249.5f, 258.4f, 273.4f, 205.2f, 272.5f, 160.0f);
        localPath.close();

        canvas.drawPath(localPath,paint);
    }

    //米老鼠
    public void drawMickeyFace(Canvas canvas, Paint paint){
        // Traces a large round part with two smaller round lobes on its upper corners. The lobes
        // are drawn by the curves through (83.0, 102.6) on the left and (287.0, 102.6) on the
        // right. They meet the large part at the inward corners (158.9, 139.1), (211.1, 139.1),
        // (116.4, 179.4) and (253.8, 179.4).
        Path localPath = new Path();
        localPath.moveTo(287.0f, 102.6f);
        localPath.cubicTo(266.9f, 82.5f, 236.9f, 79.9f, 220.1f, 96.8f);
        localPath.cubicTo(209.3f, 107.6f, 206.5f, 123.6f, 211.1f, 139.1f);
        localPath.cubicTo(203.0f, 136.1f, 194.2f, 134.4f, 185.0f, 134.4f);
        localPath.cubicTo(175.8f, 134.4f, 167.1f, 136.0f, 158.9f, 139.1f);
        localPath.cubicTo(163.5f, 123.7f, 160.6f, 107.6f, 149.9f, 96.8f);
        localPath.cubicTo(133.0f, 79.9f, 103.1f, 82.5f, 83.0f, 102.6f);
        localPath.cubicTo(62.9f, 122.7f, 60.3f, 152.7f, 77.2f, 169.5f);
        localPath.cubicTo(87.2f, 179.5f, 101.9f, 182.7f, 116.4f, 179.4f);
        localPath.cubicTo(112.4f, 188.6f, 110.2f, 198.7f, 110.2f, 209.4f);
        // These two cubics draw the lower half of the large round part, from (110.2, 209.4)
        // through (185.1, 284.4) to (260.0, 209.4). That is a half circle of radius about 75
        // centred near (185.1, 209.4), and the control offsets of about 41.3 are about 0.55 of
        // that radius.
        localPath.cubicTo(110.2f, 250.8f, 143.8f, 284.4f, 185.1f, 284.4f);
        localPath.cubicTo(226.4f, 284.4f, 260.0f, 250.8f, 260.0f, 209.4f);
        localPath.cubicTo(260.0f, 198.7f, 257.8f, 188.6f, 253.8f, 179.4f);
        localPath.cubicTo(268.3f, 182.7f, 282.9f, 179.6f, 293.0f, 169.5f);
        localPath.cubicTo(309.7f, 152.7f, 307.1f, 122.7f, 287.0f, 102.6f);
        localPath.close();

        canvas.drawPath(localPath,paint);
    }

    /**
     * Traces an outline mirrored about x ≈ 185.4. Along the top, two rounded bumps end at (161.9,
     * 133.0) and (208.7, 133.0), with a dip between them down to (184.2, 162.1). The outer points
     * are at (79.6, 177.9) and (291.2, 177.9), joined below by one wide lower curve whose bottom
     * is near (185.3, 237.0).
     */
    public void drawLeaps(Canvas canvas, Paint paint){
        Path localPath = new Path();
        localPath.moveTo(208.7f, 133.0f);
        localPath.cubicTo(211.5f, 133.0f, 214.4f, 133.6f, 217.2f, 134.9f);
        localPath.cubicTo(224.4f, 138.1f, 230.6f, 142.5f, 237.3f, 147.1f);
        localPath.lineTo(237.6f, 147.3f);
        localPath.cubicTo(240.2f, 149.1f, 242.8f, 151.0f, 245.4f, 152.9f);
        localPath.cubicTo(259.4f, 163.0f, 273.8f, 173.5f, 291.2f, 177.9f);
        localPath.cubicTo(280.2f, 183.7f, 269.9f, 190.9f, 260.7f, 199.4f);
        localPath.cubicTo(258.0f, 201.9f, 255.3f, 204.5f, 252.7f, 207.1f);
        localPath.cubicTo(243.4f, 216.1f, 233.8f, 225.5f, 221.9f, 230.5f);
        localPath.cubicTo(211.9f, 234.7f, 200.0f, 236.8f, 185.3f, 237.0f);
        localPath.cubicTo(170.7f, 236.8f, 158.7f, 234.7f, 148.8f, 230.5f);
        localPath.cubicTo(136.9f, 225.5f, 127.4f, 216.2f, 118.2f, 207.2f);
        localPath.cubicTo(115.6f, 204.6f, 112.8f, 202.0f, 110.1f, 199.4f);
        localPath.cubicTo(100.8f, 190.9f, 90.6f, 183.7f, 79.6f, 177.9f);
        localPath.cubicTo(97.0f, 173.5f, 111.4f, 163.1f, 125.3f, 152.9f);
        localPath.cubicTo(127.9f, 151.0f, 130.5f, 149.1f, 133.1f, 147.3f);
        localPath.lineTo(133.5f, 147.0f);
        localPath.cubicTo(140.1f, 142.4f, 146.3f, 138.0f, 153.4f, 134.9f);
        localPath.cubicTo(156.3f, 133.6f, 159.1f, 133.0f, 161.9f, 133.0f);
        localPath.cubicTo(170.6f, 133.0f, 178.3f, 139.5f, 181.2f, 149.2f);
        localPath.cubicTo(181.3f, 149.4f, 181.3f, 149.7f, 181.3f, 149.7f);
        // These two short lines form the V at the bottom of the centre dip; the following curves
        // climb the right bump back to the start at (208.7, 133.0).
        localPath.lineTo(184.2f, 162.1f);
        localPath.lineTo(188.9f, 150.2f);
        localPath.cubicTo(189.0f, 150.0f, 189.2f, 149.5f, 189.3f, 149.1f);
        localPath.cubicTo(192.2f, 139.5f, 200.0f, 133.0f, 208.7f, 133.0f);
        localPath.close();

        canvas.drawPath(localPath,paint);
    }

    //花
    public void drawFlower(Canvas canvas, Paint paint){
        // Traces four petals round (185, 185), one cubic each, linking the corners (241.6, 241.6),
        // (128.4, 241.6), (128.4, 128.4) and (241.6, 128.4) of a square with half-side 56.6. Every
        // control point lies 138.5 from the centre on each axis, at 46.5 or 323.5, far outside the
        // square. Each curve therefore swings outward into a petal and meets its neighbours at the
        // square's corners; all coordinates come in pairs summing to 370.
        Path localPath = new Path();
        localPath.moveTo(241.6f, 241.6f);
        localPath.cubicTo(323.5f, 323.5f, 46.5f, 323.5f, 128.4f, 241.6f);
        localPath.cubicTo(46.5f, 323.5f, 46.5f, 46.5f, 128.4f, 128.4f);
        localPath.cubicTo(46.5f, 46.5f, 323.5f, 46.5f, 241.6f, 128.4f);
        localPath.cubicTo(323.5f, 46.5f, 323.5f, 323.5f, 241.6f, 241.6f);
        localPath.close();

        canvas.drawPath(localPath,paint);
    }

    //点赞
    public void drawThumsUp(Canvas canvas, Paint paint){
        // Traces one contour with two parts. The left part is a narrow rounded rectangle from
        // about x 74.7 to 129.2 and y 181.0 to 302.7. The larger part to its right rises to a top
        // near (205.5, 67.8) and has rounded bumps down its right edge between x 283 and 296.
        Path localPath = new Path();
        localPath.moveTo(293.1f, 211.1f);
        localPath.cubicTo(290.7f, 206.3f, 286.3f, 200.5f, 290.7f, 195.5f);
        localPath.cubicTo(302.2f, 182.5f, 289.2f, 163.3f, 273.9f, 161.6f);
        localPath.cubicTo(258.6f, 159.9f, 243.3f, 160.1f, 228.0f, 160.5f);
        localPath.cubicTo(224.9f, 160.6f, 221.9f, 160.6f, 218.8f, 160.7f);
        localPath.cubicTo(217.4f, 160.8f, 216.9f, 160.2f, 216.6f, 159.0f);
        localPath.cubicTo(215.7f, 155.5f, 216.1f, 152.0f, 217.4f, 148.9f);
        localPath.cubicTo(220.3f, 141.8f, 223.1f, 134.7f, 226.6f, 127.9f);
        localPath.cubicTo(231.9f, 117.7f, 235.0f, 107.1f, 234.0f, 95.5f);
        localPath.cubicTo(233.1f, 84.6f, 229.4f, 75.8f, 219.1f, 70.4f);
        localPath.cubicTo(216.6f, 69.1f, 213.7f, 68.8f, 211.0f, 67.8f);
        localPath.cubicTo(209.2f, 67.8f, 207.3f, 67.8f, 205.5f, 67.8f);
        localPath.cubicTo(202.4f, 68.8f, 202.0f, 70.6f, 201.8f, 73.3f);
        localPath.cubicTo(201.0f, 85.1f, 199.7f, 96.5f, 195.8f, 107.8f);
        localPath.cubicTo(190.2f, 124.1f, 173.0f, 130.1f, 166.9f, 146.1f);
        localPath.cubicTo(160.4f, 163.5f, 151.7f, 181.0f, 137.7f, 192.3f);
        // Here the outline reaches the top right corner of the left rectangle at (129.2, 194.3).
        // The following curves run left along its top, down its left side and right along its
        // bottom to (128.2, 290.8). From there, the curve to (146.7, 294.1) continues into the
        // lower edge of the right part.
        localPath.cubicTo(135.1f, 194.4f, 131.2f, 194.5f, 129.2f, 194.3f);
        localPath.cubicTo(129.2f, 194.0f, 129.2f, 193.7f, 129.2f, 193.4f);
        localPath.cubicTo(129.2f, 185.9f, 124.0f, 181.1f, 116.5f, 181.0f);
        localPath.cubicTo(106.8f, 181.0f, 96.9f, 181.0f, 87.2f, 181.0f);
        localPath.cubicTo(79.6f, 181.0f, 74.8f, 185.7f, 74.8f, 193.3f);
        localPath.cubicTo(74.8f, 225.6f, 74.7f, 258.0f, 74.7f, 290.3f);
        localPath.cubicTo(74.7f, 297.9f, 79.3f, 302.6f, 86.9f, 302.7f);
        localPath.cubicTo(96.6f, 302.8f, 106.3f, 302.8f, 115.9f, 302.7f);
        localPath.cubicTo(123.3f, 302.6f, 127.9f, 298.1f, 128.2f, 290.8f);
        localPath.cubicTo(134.3f, 291.9f, 140.5f, 293.0f, 146.7f, 294.1f);
        localPath.cubicTo(174.6f, 299.1f, 202.3f, 303.1f, 230.8f, 302.4f);
        localPath.cubicTo(244.8f, 302.1f, 260.9f, 301.8f, 272.5f, 292.9f);
        localPath.cubicTo(279.5f, 287.5f, 277.7f, 282.8f, 277.4f, 275.0f);
        localPath.cubicTo(277.2f, 269.6f, 279.7f, 265.2f, 283.8f, 261.8f);
        localPath.cubicTo(292.4f, 254.7f, 290.6f, 247.5f, 286.9f, 238.2f);
        localPath.cubicTo(285.5f, 234.6f, 285.9f, 231.5f, 288.6f, 228.7f);
        localPath.cubicTo(294.0f, 223.1f, 296.7f, 218.4f, 293.1f, 211.1f);
        localPath.close();

        canvas.drawPath(localPath,paint);
    }

    /**
     * Traces a wavy outline that comes to a short point at the middle of each side: top (185.8,
     * 77.9), left (67.6, 185.2), bottom (186.1, 294.1) and right (302.6, 186.3). Between these
     * points the edges sag inward, for example to (214.1, 94.0) and (151.4, 92.9) on the top side,
     * while the corners bulge out. The path runs counter-clockwise on screen, starting near the
     * right point at (298.0, 181.5).
     */
    public void drawShapeOne(Canvas canvas, Paint paint){
        Path localPath = new Path();
        localPath.moveTo(298.0f, 181.5f);
        localPath.cubicTo(295.5f, 179.2f, 294.0f, 176.5f, 292.3f, 173.6f);
        localPath.cubicTo(290.3f, 170.1f, 289.3f, 166.3f, 289.0f, 162.2f);
        localPath.cubicTo(288.6f, 156.8f, 289.9f, 151.7f, 291.0f, 146.5f);
        localPath.cubicTo(291.8f, 142.5f, 292.9f, 138.5f, 293.8f, 134.5f);
        localPath.cubicTo(294.7f, 130.1f, 295.3f, 125.6f, 294.9f, 121.0f);
        localPath.cubicTo(294.4f, 115.2f, 292.4f, 109.9f, 289.2f, 105.1f);
        localPath.cubicTo(286.6f, 101.1f, 283.5f, 97.6f, 279.7f, 94.7f);
        localPath.cubicTo(277.3f, 92.8f, 274.6f, 91.2f, 271.7f, 90.1f);
        localPath.cubicTo(267.7f, 88.5f, 263.5f, 87.7f, 259.2f, 87.5f);
        localPath.cubicTo(254.7f, 87.3f, 250.3f, 87.9f, 246.0f, 88.7f);
        localPath.cubicTo(239.8f, 89.9f, 233.7f, 91.3f, 227.5f, 92.5f);
        localPath.cubicTo(223.1f, 93.3f, 218.6f, 94.1f, 214.1f, 94.0f);
        localPath.cubicTo(205.6f, 93.9f, 198.3f, 91.5f, 192.2f, 85.6f);
        localPath.cubicTo(189.7f, 83.2f, 187.6f, 81.9f, 185.8f, 77.9f);
        localPath.cubicTo(185.7f, 77.9f, 185.7f, 77.9f, 185.6f, 77.9f);
        localPath.cubicTo(184.6f, 79.9f, 183.6f, 80.5f, 182.5f, 81.9f);
        localPath.cubicTo(180.2f, 84.8f, 177.5f, 87.1f, 174.4f, 89.0f);
        localPath.cubicTo(171.0f, 91.1f, 167.3f, 92.5f, 163.3f, 93.1f);
        localPath.cubicTo(159.3f, 93.7f, 155.3f, 93.6f, 151.4f, 92.9f);
        localPath.cubicTo(147.2f, 92.2f, 143.0f, 91.4f, 138.8f, 90.6f);
        localPath.cubicTo(134.7f, 89.8f, 130.7f, 88.8f, 126.6f, 88.0f);
        localPath.cubicTo(121.9f, 87.1f, 117.1f, 86.4f, 112.3f, 86.6f);
        localPath.cubicTo(105.5f, 86.8f, 99.2f, 88.7f, 93.6f, 92.6f);
        localPath.cubicTo(88.0f, 96.5f, 83.7f, 101.4f, 80.6f, 107.3f);
        localPath.cubicTo(78.3f, 111.6f, 76.9f, 116.2f, 76.7f, 121.2f);
        localPath.cubicTo(76.4f, 126.3f, 77.4f, 131.2f, 78.5f, 136.2f);
        localPath.cubicTo(79.7f, 141.4f, 80.9f, 146.5f, 82.1f, 151.7f);
        localPath.cubicTo(83.1f, 156.5f, 83.2f, 161.3f, 81.8f, 166.1f);
        localPath.cubicTo(80.4f, 170.9f, 77.9f, 175.0f, 74.6f, 178.6f);
        localPath.cubicTo(72.7f, 180.6f, 70.5f, 182.5f, 68.5f, 184.4f);
        localPath.cubicTo(68.2f, 184.7f, 67.9f, 184.9f, 67.6f, 185.2f);
        localPath.cubicTo(69.2f, 186.6f, 70.8f, 187.9f, 72.3f, 189.2f);
        localPath.cubicTo(75.9f, 192.5f, 78.9f, 196.2f, 80.9f, 200.7f);
        localPath.cubicTo(82.0f, 203.3f, 82.8f, 206.1f, 83.1f, 208.9f);
        localPath.cubicTo(83.7f, 215.1f, 82.1f, 220.9f, 80.8f, 226.9f);
        localPath.cubicTo(79.7f, 232.1f, 78.4f, 237.2f, 77.6f, 242.5f);
        localPath.cubicTo(76.8f, 247.8f, 77.5f, 253.0f, 79.3f, 258.1f);
        localPath.cubicTo(81.3f, 263.6f, 84.5f, 268.3f, 88.4f, 272.6f);
        localPath.cubicTo(92.1f, 276.5f, 96.4f, 279.5f, 101.5f, 281.4f);
        localPath.cubicTo(104.4f, 282.4f, 107.2f, 283.2f, 110.3f, 283.4f);
        localPath.cubicTo(112.8f, 283.5f, 115.3f, 283.8f, 117.8f, 283.6f);
        localPath.cubicTo(121.0f, 283.4f, 124.2f, 282.9f, 127.3f, 282.3f);
        localPath.cubicTo(134.2f, 281.0f, 141.1f, 279.5f, 148.0f, 278.2f);
        localPath.cubicTo(152.7f, 277.3f, 157.4f, 276.8f, 162.1f, 277.4f);
        localPath.cubicTo(165.8f, 277.9f, 169.4f, 278.9f, 172.7f, 280.7f);
        localPath.cubicTo(175.8f, 282.4f, 178.6f, 284.6f, 180.9f, 287.3f);
        localPath.cubicTo(182.8f, 289.4f, 184.4f, 291.8f, 186.1f, 294.1f);
        localPath.cubicTo(187.1f, 292.7f, 188.0f, 291.3f, 189.1f, 289.9f);
        localPath.cubicTo(192.1f, 286.2f, 195.5f, 283.0f, 199.9f, 280.9f);
        localPath.cubicTo(203.5f, 279.1f, 207.2f, 278.2f, 211.2f, 277.9f);
        localPath.cubicTo(215.8f, 277.6f, 220.4f, 278.3f, 224.8f, 279.1f);
        localPath.cubicTo(231.1f, 280.3f, 237.4f, 281.8f, 243.7f, 283.0f);
        localPath.cubicTo(246.6f, 283.6f, 249.6f, 283.9f, 252.6f, 284.3f);
        localPath.cubicTo(254.3f, 284.5f, 256.1f, 284.7f, 257.8f, 284.7f);
        localPath.cubicTo(265.1f, 284.5f, 272.0f, 282.7f, 278.0f, 278.4f);
        localPath.cubicTo(283.9f, 274.2f, 288.4f, 268.8f, 291.5f, 262.3f);
        localPath.cubicTo(293.5f, 258.1f, 294.6f, 253.6f, 294.7f, 248.9f);
        localPath.cubicTo(294.8f, 243.9f, 293.9f, 239.1f, 292.8f, 234.4f);
        localPath.cubicTo(291.7f, 229.2f, 290.4f, 223.9f, 289.4f, 218.7f);
        localPath.cubicTo(288.6f, 214.8f, 288.7f, 210.9f, 289.5f, 207.0f);
        localPath.cubicTo(290.6f, 201.9f, 292.1f, 197.6f, 295.5f, 193.8f);
        localPath.cubicTo(297.9f, 191.0f, 300.6f, 188.7f, 302.6f, 186.5f);
        localPath.cubicTo(302.6f, 186.4f, 302.6f, 186.4f, 302.6f, 186.3f);
        localPath.cubicTo(300.3f, 184.5f, 299.7f, 183.1f, 298.0f, 181.5f);
        localPath.close();
        canvas.drawPath(localPath,paint);

    }

    /**
     * Traces an outline that combines four square corners with four rounded bulges. Straight lines
     * meet at right angles at (272.3, 97.8), (95.3, 97.8), (95.3, 274.8) and (272.3, 274.8).
     * Between each pair, a curve swells out to the middle of a side, such as (184.8, 67.9) at the
     * top and (302.2, 185.6) at the right.
     */
    public void drawShapeTwo(Canvas canvas, Paint paint){
        Path localPath = new Path();
        localPath.moveTo(302.2f, 185.6f);
        localPath.cubicTo(302.2f, 165.6f, 292.3f, 147.4f, 272.3f, 133.5f);
        localPath.lineTo(272.3f, 97.8f);
        localPath.lineTo(236.9f, 97.8f);
        localPath.cubicTo(223.0f, 77.8f, 204.8f, 67.9f, 184.8f, 67.9f);
        localPath.cubicTo(164.8f, 67.9f, 146.6f, 77.8f, 132.7f, 97.8f);
        localPath.lineTo(95.3f, 97.8f);
        localPath.lineTo(95.3f, 133.5f);
        localPath.cubicTo(75.3f, 147.4f, 65.4f, 165.6f, 65.4f, 185.6f);
        localPath.cubicTo(65.4f, 205.6f, 75.3f, 223.8f, 95.3f, 237.7f);
        localPath.lineTo(95.3f, 274.8f);
        localPath.lineTo(132.7f, 274.8f);
        localPath.cubicTo(146.6f, 294.8f, 164.8f, 304.7f, 184.8f, 304.7f);
        localPath.cubicTo(204.8f, 304.7f, 223.0f, 294.8f, 236.9f, 274.8f);
        localPath.lineTo(272.3f, 274.8f);
        localPath.lineTo(272.3f, 237.7f);
        localPath.cubicTo(292.3f, 223.8f, 302.2f, 205.5f, 302.2f, 185.6f);
        localPath.close();
        canvas.drawPath(localPath,paint);
    }

    /**
     * Traces an outline with sharp points at the top (185.0, 66.5) and bottom (185.0, 302.4), each
     * formed by two straight edges, and round sides that bulge out to x = 90.7 and x = 279.3 at y
     * = 184.5. Short straight steps, such as the one from (248.1, 130.1) to (257.2, 123.0), join
     * each round side to a pointed part, leaving a small step at each of the four joins.
     */
    public void drawShapeThree(Canvas canvas, Paint paint){
        Path localPath = new Path();
        localPath.moveTo(279.3f, 184.5f);
        localPath.cubicTo(279.3f, 162.9f, 267.2f, 143.5f, 248.1f, 130.1f);
        localPath.lineTo(257.2f, 123.0f);
        localPath.lineTo(185.0f, 66.5f);
        localPath.lineTo(112.8f, 123.0f);
        localPath.lineTo(121.9f, 130.1f);
        localPath.cubicTo(102.7f, 143.5f, 90.7f, 162.9f, 90.7f, 184.5f);
        localPath.cubicTo(90.7f, 206.1f, 102.8f, 225.5f, 121.9f, 238.9f);
        localPath.lineTo(112.8f, 246.0f);
        localPath.lineTo(185.0f, 302.4f);
        localPath.lineTo(257.2f, 246.0f);
        localPath.lineTo(248.1f, 238.9f);
        localPath.cubicTo(267.3f, 225.6f, 279.3f, 206.2f, 279.3f, 184.5f);
        localPath.close();
        canvas.drawPath(localPath,paint);
    }

    /**
     * Traces an outline of rounded lobes round a centre near (185.5, 185), roughly mirrored about
     * x ≈ 185.6, with the top split at (185.6, 86.4) between two lobes. Between some neighbouring
     * lobes, a cubic makes a narrow detour toward the centre and back. An example is the one from
     * (221.5, 144.1), through the control points (209.2, 171.8) and (195.1, 160.0), to (215.0,
     * 139.2).
     */
    public void drawShapeFour(Canvas canvas, Paint paint){
        Path localPath = new Path();
        localPath.moveTo(301.6f, 171.7f);
        localPath.cubicTo(298.2f, 163.0f, 290.5f, 157.0f, 281.0f, 155.5f);
        localPath.cubicTo(287.8f, 148.7f, 290.6f, 139.4f, 288.2f, 130.3f);
        localPath.cubicTo(287.3f, 126.7f, 285.5f, 123.3f, 283.2f, 120.4f);
        localPath.cubicTo(279.4f, 115.8f, 274.5f, 113.2f, 269.1f, 112.1f);
        localPath.cubicTo(257.7f, 109.7f, 244.4f, 114.3f, 236.1f, 122.3f);
        localPath.cubicTo(229.7f, 128.5f, 225.5f, 136.4f, 221.5f, 144.1f);
        localPath.cubicTo(209.2f, 171.8f, 195.1f, 160.0f, 215.0f, 139.2f);
        localPath.cubicTo(220.9f, 133.1f, 227.2f, 126.7f, 231.1f, 118.8f);
        localPath.cubicTo(236.2f, 108.4f, 236.4f, 94.4f, 230.7f, 84.3f);
        localPath.cubicTo(228.0f, 79.5f, 223.9f, 75.7f, 218.4f, 73.5f);
        localPath.cubicTo(214.9f, 72.1f, 211.1f, 71.6f, 207.4f, 71.8f);
        localPath.cubicTo(198.0f, 72.3f, 190.0f, 77.8f, 185.6f, 86.4f);
        localPath.cubicTo(181.2f, 77.8f, 173.2f, 72.4f, 163.8f, 71.8f);
        localPath.cubicTo(160.1f, 71.6f, 156.3f, 72.2f, 152.8f, 73.5f);
        localPath.cubicTo(147.3f, 75.7f, 143.2f, 79.6f, 140.5f, 84.3f);
        localPath.cubicTo(134.5f, 94.5f, 134.7f, 108.6f, 139.8f, 118.9f);
        localPath.cubicTo(143.7f, 126.8f, 149.9f, 133.2f, 156.0f, 139.4f);
        localPath.cubicTo(180.5f, 160.5f, 165.5f, 172.2f, 149.5f, 144.3f);
        localPath.cubicTo(145.5f, 136.6f, 141.3f, 128.8f, 134.9f, 122.6f);
        localPath.cubicTo(126.6f, 114.6f, 113.3f, 110.0f, 101.9f, 112.4f);
        localPath.cubicTo(96.5f, 113.5f, 91.5f, 116.2f, 87.7f, 120.7f);
        localPath.cubicTo(85.3f, 123.6f, 83.6f, 127.0f, 82.7f, 130.6f);
        localPath.cubicTo(80.3f, 139.7f, 83.0f, 149.0f, 89.9f, 155.8f);
        localPath.cubicTo(80.4f, 157.3f, 72.7f, 163.2f, 69.3f, 172.0f);
        localPath.cubicTo(67.9f, 175.5f, 67.3f, 179.2f, 67.6f, 183.0f);
        localPath.cubicTo(68.0f, 188.9f, 70.4f, 194.0f, 74.1f, 198.0f);
        localPath.cubicTo(81.9f, 206.6f, 95.4f, 210.7f, 106.9f, 209.1f);
        localPath.cubicTo(116.3f, 207.8f, 124.8f, 203.4f, 133.1f, 199.3f);
        localPath.cubicTo(163.1f, 182.6f, 165.1f, 201.7f, 136.1f, 207.5f);
        localPath.cubicTo(130.1f, 208.5f, 117.4f, 210.5f, 109.0f, 214.9f);
        localPath.cubicTo(98.8f, 220.3f, 90.3f, 231.5f, 89.0f, 243.1f);
        localPath.cubicTo(88.4f, 248.6f, 89.4f, 254.1f, 92.6f, 259.1f);
        localPath.cubicTo(94.6f, 262.3f, 97.3f, 264.9f, 100.5f, 266.9f);
        localPath.cubicTo(108.4f, 272.0f, 118.1f, 272.3f, 126.7f, 267.9f);
        localPath.cubicTo(125.2f, 277.4f, 128.4f, 286.5f, 135.7f, 292.5f);
        localPath.cubicTo(138.6f, 294.9f, 142.0f, 296.6f, 145.6f, 297.5f);
        localPath.cubicTo(151.4f, 299.0f, 156.9f, 298.2f, 162.0f, 296.0f);
        localPath.cubicTo(172.6f, 291.2f, 180.7f, 279.7f, 182.7f, 268.3f);
        localPath.cubicTo(184.4f, 258.5f, 182.6f, 248.7f, 181.2f, 239.1f);
        localPath.cubicTo(178.1f, 209.0f, 196.0f, 206.9f, 190.3f, 239.1f);
        localPath.cubicTo(189.5f, 243.9f, 187.2f, 258.5f, 188.9f, 268.2f);
        localPath.cubicTo(190.9f, 279.6f, 199.0f, 291.1f, 209.6f, 295.9f);
        localPath.cubicTo(214.6f, 298.2f, 220.2f, 298.9f, 226.0f, 297.4f);
        localPath.cubicTo(229.6f, 296.5f, 233.0f, 294.7f, 235.9f, 292.4f);
        localPath.cubicTo(243.2f, 286.4f, 246.5f, 277.3f, 244.9f, 267.8f);
        localPath.cubicTo(253.5f, 272.2f, 263.2f, 271.9f, 271.1f, 266.8f);
        localPath.cubicTo(274.2f, 264.8f, 277.0f, 262.1f, 279.0f, 259.0f);
        localPath.cubicTo(282.2f, 254.0f, 283.2f, 248.5f, 282.6f, 243.0f);
        localPath.cubicTo(281.3f, 231.5f, 272.9f, 220.2f, 262.6f, 214.8f);
        localPath.cubicTo(254.1f, 210.3f, 243.4f, 209.7f, 235.3f, 207.3f);
        localPath.cubicTo(203.4f, 198.1f, 210.2f, 182.0f, 238.2f, 199.1f);
        localPath.cubicTo(246.5f, 203.2f, 255.0f, 207.6f, 264.3f, 208.9f);
        localPath.cubicTo(275.8f, 210.5f, 289.2f, 206.4f, 297.1f, 197.8f);
        localPath.cubicTo(300.8f, 193.7f, 303.2f, 188.7f, 303.6f, 182.8f);
        localPath.cubicTo(303.6f, 179.0f, 303.0f, 175.2f, 301.6f, 171.7f);
        localPath.close();
        canvas.drawPath(localPath,paint);
    }

    /**
     * Traces a shield-like outline. Its raised top corners are at (257.9, 67.1) and (112.1, 67.1),
     * with a shallow dip between them to (184.9, 74.3). The sides curve in and out, reaching about
     * x = 78 and x = 292 near y = 200, and the outline ends in a single bottom point at (185.0,
     * 302.8).
     */
    public void drawShapeFive(Canvas canvas, Paint paint){
        Path localPath = new Path();
        localPath.moveTo(291.8f, 199.9f);
        localPath.cubicTo(289.5f, 187.2f, 283.8f, 175.4f, 280.7f, 162.9f);
        localPath.cubicTo(276.3f, 145.7f, 280.1f, 129.6f, 286.4f, 113.4f);
        localPath.cubicTo(288.1f, 109.0f, 290.4f, 104.8f, 292.6f, 100.2f);
        localPath.cubicTo(281.1f, 89.2f, 269.6f, 78.2f, 257.9f, 67.1f);
        localPath.cubicTo(242.6f, 78.4f, 225.7f, 82.7f, 207.3f, 80.2f);
        localPath.cubicTo(200.9f, 79.3f, 194.6f, 77.1f, 188.3f, 75.2f);
        localPath.cubicTo(186.7f, 74.7f, 185.8f, 74.4f, 184.9f, 74.3f);
        localPath.cubicTo(184.2f, 74.5f, 183.1f, 74.7f, 181.5f, 75.2f);
        localPath.cubicTo(175.2f, 77.1f, 169.0f, 79.3f, 162.6f, 80.2f);
        localPath.cubicTo(144.2f, 82.7f, 127.4f, 78.4f, 112.1f, 67.1f);
        localPath.cubicTo(100.5f, 78.1f, 88.9f, 89.1f, 77.4f, 100.1f);
        localPath.cubicTo(79.6f, 104.7f, 81.9f, 108.9f, 83.6f, 113.3f);
        localPath.cubicTo(89.9f, 129.5f, 93.6f, 145.6f, 89.3f, 162.8f);
        localPath.cubicTo(86.1f, 175.3f, 80.4f, 187.1f, 78.2f, 199.8f);
        localPath.cubicTo(76.0f, 212.0f, 77.6f, 224.9f, 83.0f, 236.1f);
        localPath.cubicTo(98.1f, 267.7f, 136.2f, 278.7f, 165.7f, 291.9f);
        localPath.cubicTo(172.5f, 294.9f, 178.8f, 299.2f, 185.0f, 302.8f);
        localPath.cubicTo(191.4f, 299.2f, 197.5f, 294.9f, 204.4f, 291.9f);
        localPath.cubicTo(233.9f, 278.7f, 272.1f, 267.6f, 287.2f, 236.1f);
        localPath.cubicTo(292.4f, 225.0f, 294.0f, 212.1f, 291.8f, 199.9f);
        localPath.close();
        canvas.drawPath(localPath,paint);
    }

    /**
     * Traces a nine-pointed outline with one cubic per edge, linking the tips (263.0, 105.6),
     * (304.0, 171.7), (267.3, 263.7), (196.4, 287.7), (134.2, 272.6), (66.0, 224.5), (71.1,
     * 135.2), (131.6, 92.1) and (202.7, 82.4). In most edges the first control point equals the
     * edge's start and the second is pulled toward the middle, for instance (218.9, 167.8) on the
     * first edge. The edges therefore curve inward and the tips stay sharp; the tips are unevenly
     * spaced, so the shape is not symmetric.
     */
    public void drawShapeSix(Canvas canvas, Paint paint){
        Path localPath = new Path();
        localPath.moveTo(263.0f, 105.6f);
        localPath.cubicTo(263.0f, 105.6f, 218.9f, 167.8f, 304.0f, 171.7f);
        localPath.cubicTo(304.0f, 171.7f, 213.9f, 198.8f, 267.3f, 263.7f);
        localPath.cubicTo(267.3f, 263.7f, 220.2f, 223.9f, 196.4f, 287.7f);
        localPath.cubicTo(196.4f, 287.7f, 180.6f, 202.7f, 134.2f, 272.6f);
        localPath.cubicTo(134.2f, 272.6f, 152.2f, 196.1f, 66.0f, 224.5f);
        localPath.cubicTo(66.4f, 224.7f, 157.6f, 191.3f, 71.1f, 135.2f);
        localPath.cubicTo(71.1f, 135.2f, 136.0f, 167.7f, 131.6f, 92.1f);
        localPath.cubicTo(131.6f, 92.1f, 172.0f, 159.5f, 202.7f, 82.4f);
        localPath.cubicTo(198.1f, 132.2f, 234.5f, 135.5f, 263.0f, 105.6f);
        localPath.close();

        canvas.drawPath(localPath,paint);
    }

}
