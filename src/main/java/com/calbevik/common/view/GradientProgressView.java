/*
 * Draws a horizontal rounded bar. A light grey track fills the whole view, and a rounded segment
 * is drawn over it from the left edge, filled with a left-to-right gradient. A level string from
 * "1" to "5" sets the segment's length and colour stops. onMeasure and onSizeChanged set the size,
 * setAirType builds the segment from the width at the time it is called, and onDraw paints the
 * track and then the segment. The segment keeps that width until setAirType is called again.
 */
package com.calbevik.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.calbevik.common.R;
import com.calbevik.common.util.DensityUtil;

import java.util.List;

public class GradientProgressView extends View {

    private int mWidth;
    private int mHeight;
    /**
     * Corner radius for both rectangles, set in onMeasure.
     */
    private int mRadius;
    private Paint mGradientPaint;
    private Paint mPaint;
    private int colorStart;
    private int colorStart2;
    private int colorCenter;
    private int colorEnd0;
    private int colorEnd;
    private List<Integer> colorList;
    private List<Float> colorSize;
    /**
     * Shader for the segment; it is assigned together with mGradientRect and stays null until a
     * known level is set.
     */
    private LinearGradient backGradient;
    private RectF mBackGroundRect;
    private RectF mGradientRect;

    public GradientProgressView(Context context) {
        super(context);
        init(context, null);
    }

    public GradientProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GradientProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        mGradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        colorStart = Color.parseColor("#63DC80");
        colorStart2 = Color.parseColor("#A8DB5B");
        colorCenter = Color.parseColor("#FFCE48");
        colorEnd0 = Color.parseColor("#FE7B39");
        colorEnd = Color.parseColor("#E8402B");
        mPaint.setColor(Color.parseColor("#EDEDED"));
        mGradientPaint.setAntiAlias(true);
        mGradientPaint.setDither(true);
        mGradientPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);
        mBackGroundRect = new RectF();
        // Default width is the screen width in pixels minus the base_dp_56 dimension. It is kept
        // when the width spec is UNSPECIFIED and acts as a cap under AT_MOST.
        mWidth = (int) (Resources.getSystem().getDisplayMetrics().widthPixels - context.getResources().getDimension(R.dimen.base_dp_56));
        mHeight = (int) context.getResources().getDimension(R.dimen.base_dp_8);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY takes the parent's size, AT_MOST takes the smaller of the default and the limit,
        // and UNSPECIFIED keeps the default.
        if (modeWidth == MeasureSpec.EXACTLY) {
            mWidth = sizeWidth;
        } else if (modeWidth == MeasureSpec.AT_MOST) {
            mWidth = Math.min(mWidth, sizeWidth);
        }
        if (modeHeight == MeasureSpec.EXACTLY) {
            mHeight = sizeHeight;
        } else if (modeHeight == MeasureSpec.AT_MOST) {
            mHeight = Math.min(mHeight, sizeHeight);
        }
        // Keep the bar at least 2.5 times as wide as it is high
        if ((float) mWidth / mHeight < 2.5) {
            // Example: 40 by 20 px gives a ratio of 2.0, so the height rises to 60dp (180 px at
            // density 3) and the width becomes 450. The result can exceed the parent's size.
            if (mHeight < DensityUtil.dip2px(getContext(), 60f)) {
                mHeight = DensityUtil.dip2px(getContext(), 60f);
            }
            mWidth = (int) (mHeight * 2.5);
        }
        // The radius is a fixed dimension and does not scale with the height.
        mRadius = (int) getContext().getResources().getDimension(R.dimen.base_dp_20);
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size from layout replaces the measured values, so later drawing and setAirType use
        // it.
        mWidth = w;
        mHeight = h;
    }

    public void setAirType(String type) {
        // Integer fifth of the width. At a width of 1003, parts is 200, so "4" ends at 800 while
        // "5" uses the full 1003.
        int parts = mWidth / 5;
        // A null type throws NullPointerException. An unknown string leaves the previous segment
        // as it was but still redraws.
        switch (type) {
            case "1":
                mGradientRect = new RectF(0, 0, parts, mHeight);
                // Two equal stops give a solid fill. Each higher level adds one stop, spread
                // evenly across that level's length because positions is null.
                backGradient = new LinearGradient(0, 0, parts, 0, new int[]{colorStart, colorStart}, null, Shader.TileMode.CLAMP);
                break;
            case "2":
                mGradientRect = new RectF(0, 0, 2 * parts, mHeight);
                backGradient = new LinearGradient(0, 0, 2 * parts, 0, new int[]{colorStart, colorStart2}, null, Shader.TileMode.CLAMP);
                break;
            case "3":
                mGradientRect = new RectF(0, 0, 3 * parts, mHeight);
                backGradient = new LinearGradient(0, 0, 3 * parts, 0, new int[]{colorStart, colorStart2, colorCenter}, null, Shader.TileMode.CLAMP);
                break;
            case "4":
                mGradientRect = new RectF(0, 0, 4 * parts, mHeight);
                backGradient = new LinearGradient(0, 0, 4 * parts, 0, new int[]{colorStart, colorStart2, colorCenter, colorEnd0}, null, Shader.TileMode.CLAMP);
                break;
            case "5":
                mGradientRect = new RectF(0, 0, mWidth, mHeight);
                backGradient = new LinearGradient(0, 0, mWidth, 0, new int[]{colorStart, colorStart2, colorCenter, colorEnd0, colorEnd}, null, Shader.TileMode.CLAMP);
                break;
            default:
                break;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRoundRect(canvas);
    }

    private void drawRoundRect(Canvas canvas) {
        // The track is rebuilt from the current size on every draw.
        mBackGroundRect.left = 0;
        mBackGroundRect.top = 0;
        mBackGroundRect.bottom = mHeight;
        mBackGroundRect.right = mWidth;
        canvas.drawRoundRect(mBackGroundRect, mRadius, mRadius, mPaint);
        // The segment is drawn only after a known level has set both the rectangle and the shader.
        mGradientPaint.setShader(backGradient);
        if (mGradientRect != null) {
            canvas.drawRoundRect(mGradientRect, mRadius, mRadius, mGradientPaint);
        }
    }

}
