/*
 * Draws a semicircular gauge: five colored arc segments across the upper half of a square centered
 * in the view, a triangular needle rotated about the view center, and two stacked center discs.
 * Every size is a fixed fraction of the shorter side of the view, so the gauge scales with its
 * bounds and stays centered along the longer side. The public setters store a sweep angle or the
 * needle rotation in a field and call invalidate, and onDraw reads those fields on the next frame.
 * Each onDraw first rebuilds the paints and the path through init, so nothing from the previous
 * frame carries over.
 */
package com.alvador;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class GaugeView extends View {

    /**
     * Each color constant is given to its paint only inside onDraw, not when the paint is created.
     */
    private final int colorFirstItem = Color.parseColor("#f53b3b");
    Paint paintInnerArc1;

    private final int colorSecondItem = Color.parseColor("#f5923b");
    Paint paintInnerArc2;

    private final int colorThirdItem = Color.parseColor("#f2e85c");
    Paint paintInnerArc3;

    private final int colorFourItem = Color.parseColor("#89f859");
    Paint paintInnerArc4;

    private final int colorFiveItem = Color.parseColor("#076607");
    Paint paintInnerArc5;

    private final int colorCenterCircle = Color.parseColor("#434854");
    Paint paintInnerCircle;

    private final int colorPointerLine = Color.parseColor("#434854");
    Paint paintPointer;

    //position points vue
    private float x;
    /**
     * The x and y fields hold the view's width and height as read in onDraw, not its position;
     * getX, getY, setX and setY use the View position and never touch them.
     */
    private float y;

    //rotation points vue
    private float rotateDegree = 0;

    // angles des graduations
    private float sweepAngleFirstChart = 0;
    /**
     * Sweep angles are in degrees. At the default of 0 a segment draws nothing, so only the needle
     * and discs show until the setters are called.
     */
    private float sweepAngleSecondChart = 0;
    private float sweepAngleThirdChart = 0;
    private float sweepAngleFourChart = 0;
    private float sweepAngleFiveChart = 0;

    //triangle de l'aiguille du compteur
    Path path;

    Paint paintCenterCircle;

    public GaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Allocates fresh paints and an empty path. onDraw calls this on each pass, which keeps the
     * needle triangle from being appended to the previous frame's path.
     */
    private void init(){
        paintInnerArc1 = new Paint();
        paintInnerArc2 = new Paint();
        paintInnerArc3 = new Paint();
        paintInnerArc4 = new Paint();
        paintInnerArc5 = new Paint();
        paintInnerCircle = new Paint();
        paintCenterCircle = new Paint();
        paintPointer = new Paint();
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        init();

        x = getWidth();
        y = getHeight();

        boolean isWidthHeight = false;
        float widthHeight;

        // widthHeight becomes the shorter side, and isWidthHeight is true when the view is at
        // least as wide as it is tall, which decides the axis along which the gauge is centered.
        if (x >= y) {
            widthHeight = y;
            isWidthHeight = true;
        } else {
            widthHeight = x;
        }

        //init size components

        float paintInnerArcStroke = (float) (0.215 * widthHeight);

        // Sizes for a 200 px shorter side: arc stroke 43, arc box inset 54, needle stroke about
        // 1.39, and pointerLength 200*5/55 = 18.18 truncated to 18.
        float shader = (float) (0.270 * widthHeight);

        float radius = (float) (widthHeight * 0.006944);

        int pointerLength = (int) (widthHeight * 5 / 55);

        paintInnerArc1.setStyle(Paint.Style.STROKE);
        paintInnerArc1.setStrokeWidth(paintInnerArcStroke);
        paintInnerArc1.setColor(colorFirstItem);
        paintInnerArc1.setAntiAlias(true);

        paintInnerArc2.setStyle(Paint.Style.STROKE);
        paintInnerArc2.setStrokeWidth(paintInnerArcStroke);
        paintInnerArc2.setColor(colorSecondItem);
        paintInnerArc2.setAntiAlias(true);

        paintInnerArc3.setStyle(Paint.Style.STROKE);
        paintInnerArc3.setStrokeWidth(paintInnerArcStroke);
        paintInnerArc3.setColor(colorThirdItem);
        paintInnerArc3.setAntiAlias(true);

        paintInnerArc4.setStyle(Paint.Style.STROKE);
        paintInnerArc4.setStrokeWidth(paintInnerArcStroke);
        paintInnerArc4.setColor(colorFourItem);
        paintInnerArc4.setAntiAlias(true);

        paintInnerArc5.setStyle(Paint.Style.STROKE);
        paintInnerArc5.setStrokeWidth(paintInnerArcStroke);
        paintInnerArc5.setColor(colorFiveItem);
        paintInnerArc5.setAntiAlias(true);

        RectF rectf;
        // The arc square is inset by shader on every side and shifted by half the spare length of
        // the longer axis. For 400x200 it gives left 54+100 = 154, top 54, right 100+200-54 = 246
        // and bottom 146: a 92 px square centered at (200, 100).
        if (isWidthHeight) {
            rectf = new RectF(shader + (x - widthHeight) / 2, shader, (x - widthHeight) / 2 + shader + widthHeight - shader * 2, widthHeight - shader);
        } else {
            rectf = new RectF(shader, shader + (y - widthHeight) / 2, widthHeight - shader, widthHeight + (y - widthHeight) / 2 - shader);
        }

        // Android measures arc angles clockwise from 3 o'clock, so starts of 180, 216, 252, 288
        // and 324 split the upper half into five 36-degree slots from 9 o'clock to 3 o'clock. A
        // sweep of 36 fills its slot exactly, and a larger one spills into the next.
        canvas.drawArc(rectf, 180, sweepAngleFirstChart, false, paintInnerArc1);
        canvas.drawArc(rectf, 216, sweepAngleSecondChart, false, paintInnerArc2);
        canvas.drawArc(rectf, 252, sweepAngleThirdChart, false, paintInnerArc3);
        canvas.drawArc(rectf, 288, sweepAngleFourChart, false, paintInnerArc4);
        canvas.drawArc(rectf, 324, sweepAngleFiveChart, false, paintInnerArc5);

        paintPointer.setAntiAlias(true);
        paintPointer.setColor(colorPointerLine);
        paintPointer.setStrokeWidth(radius);

        // Rotation is about the view center and applies to everything drawn after it. At 0 the
        // needle points to 3 o'clock, and -90 points it straight up. The discs share that center,
        // so they look the same at any angle.
        canvas.rotate(rotateDegree, x / 2, y / 2);

        if (isWidthHeight) {
            // initX is the right edge of the arc square (246 in the 400x200 example), so the
            // needle tip lands pointerLength beyond it, at 264.
            float initX = shader + (x - widthHeight) / 2 + widthHeight - shader * 2;
            float initY = y / 2;

            path.setFillType(Path.FillType.EVEN_ODD);
            // The base is a vertical segment 2*pointerLength long, just right of center.
            // pointerLength / 8 is integer division, so 18 gives an offset of 2. The paint keeps
            // its default fill style, so the triangle is filled.
            path.moveTo(x / 2 + pointerLength / 8, y / 2 - pointerLength);
            path.lineTo(x / 2 + pointerLength / 8, y / 2 + pointerLength);
            path.lineTo(initX + pointerLength, initY);
            path.close();
            canvas.drawPath(path, paintPointer);
        } else {
            // Here the square starts shader px from the left edge, so widthHeight - shader is
            // again its right edge.
            float initX = widthHeight - shader;
            float initY = y / 2;

            path.setFillType(Path.FillType.EVEN_ODD);
            path.moveTo(x / 2 + pointerLength / 8, y / 2 - pointerLength);
            path.lineTo(x / 2 + pointerLength / 8, y / 2 + pointerLength);
            path.lineTo(initX + pointerLength, initY);
            path.close();
            canvas.drawPath(path, paintPointer);
        }

        paintInnerCircle.setStyle(Paint.Style.FILL);
        paintInnerCircle.setColor(colorCenterCircle);
        paintInnerCircle.setAntiAlias(true);
        // The disc of radius pointerLength covers the needle base. The yellow disc drawn on top
        // uses pointerLength / 2 in integer math, for example 9 for 18.
        canvas.drawCircle(x / 2, y / 2, pointerLength, paintInnerCircle);

        paintCenterCircle.setStyle(Paint.Style.FILL);
        paintCenterCircle.setColor(Color.YELLOW);
        canvas.drawCircle(x / 2, y / 2, pointerLength / 2, paintCenterCircle);

    }

    /**
     * The angle is not clamped; any float becomes the canvas rotation on the next draw.
     */
    public void setRotateDegree(float rotateDegree) {
        this.rotateDegree = rotateDegree;
        invalidate();
    }

    /**
     * This is the sweep of the segment starting at 180 degrees; invalidate schedules the redraw
     * that picks it up.
     */
    public void setSweepAngleFirstChart(float sweepAngleFirstChart) {
        this.sweepAngleFirstChart = sweepAngleFirstChart;
        invalidate();
    }

    @Override
    public float getX() {
        return super.getX();
    }

    @Override
    public void setX(float x) {
        super.setX(x);
        invalidate();
    }

    @Override
    public float getY() {
        return super.getY();
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        invalidate();
    }

    /**
     * This is the sweep of the segment starting at 216 degrees.
     */
    public void setSweepAngleSecondChart(float sweepAngleSecondChart) {
        this.sweepAngleSecondChart = sweepAngleSecondChart;
        invalidate();
    }

    public void setSweepAngleThirdChart(float sweepAngleThirdChart) {
        this.sweepAngleThirdChart = sweepAngleThirdChart;
        invalidate();
    }

    public void setSweepAngleFourChart(float sweepAngleFourChart) {
        this.sweepAngleFourChart = sweepAngleFourChart;
        invalidate();
    }

    /**
     * This is the sweep of the last segment, which starts at 324 degrees; 36 brings it to 3
     * o'clock.
     */
    public void setSweepAngleFiveChart(float sweepAngleFiveChart) {
        this.sweepAngleFiveChart = sweepAngleFiveChart;
        invalidate();
    }
}
