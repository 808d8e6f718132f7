/*
 * Draws a circular progress ring: a base circle, a coloured arc whose sweep follows the progress,
 * a dot at the arc's end, and up to two centred lines of text. Colours, ring width and bold text
 * come from layout attributes in init, with defaults. setProgress converts a 0–100 value into
 * degrees, and each setter feeds state that onDraw reads on the next redraw.
 */
package com.cylalix.eschoolbag.teacherlogin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.utils.ViewUtil;

/**
 * @ClassName CircularProgressView
 * @Description 进度条
 */
public class CircularProgressView extends View {

    /**
     * One Paint serves every drawing step, so each step sets the style, width and colour it needs;
     * the bold typeface, once set, stays on this Paint.
     */
    private Paint mPaint;
    private int mProgress = 0;
    /**
     * Arc sweep in degrees, kept in step with mProgress by setProgress.
     */
    private int mAngle;
    private String mText;
    private Context mContext;
    private static int MAX_PROGRESS = 100;
    private int inRoundColor;
    private int progressBarColor;
    private int style;
    private boolean isBold;
    private int textColor;
    private int roundWidth;
    private float   textSize;
    private String progressText;


    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init(attrs);
    }

    public void init(AttributeSet attrs) {
        mPaint = new Paint();
        // Attributes are read by index from the CircleProgressBar styleable, and each falls back
        // to the given default when absent; recycle releases the TypedArray afterwards.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        inRoundColor = typedArray.getColor(0, getResources().getColor(R.color.colorPrimaryDark));
        progressBarColor = typedArray.getColor(3, getResources().getColor(R.color.colorAccent));
        isBold = typedArray.getBoolean(4, false);
        textColor = typedArray.getColor(5, Color.BLACK);
        roundWidth = typedArray.getDimensionPixelOffset(1, 20);

        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The centre is computed from the width alone and used for both x and y.
        int centre = getWidth() / 2;
        // With a width of 200 and a roundWidth of 20, centre is 100 and radius is 100 - 10 - px_3;
        // both rings are then drawn at radius - roundWidth.
        int radius = centre - roundWidth / 2 - (int) ViewUtil.dimen(mContext, R.dimen.px_3);
        mPaint.setStrokeWidth(roundWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setColor(inRoundColor);
        canvas.drawCircle(centre, centre, radius - roundWidth, mPaint);
        mPaint.setColor(progressBarColor);
        // The sweep starts at angle 0 (the right-hand side) and runs clockwise by mAngle, so a
        // value of 0 draws no arc.
        canvas.drawArc(new RectF(centre - (radius - roundWidth), centre - (radius - roundWidth), centre
                + (radius - roundWidth), centre + (radius - roundWidth)), 0, mAngle, false, mPaint);


        //在进度末端画圆点
        canvas.save();
        // The outer dot still uses progressBarColor, which was set for the arc.
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setStrokeWidth(ViewUtil.dimen(mContext, R.dimen.px_3));
        int circleRadius = (radius - roundWidth);
        // Move to the centre, rotate by the sweep, then step out by the ring radius, so the dot
        // lands exactly where the arc ends.
        canvas.translate(centre, centre);
        int rotate = 0;
        canvas.rotate(rotate + mAngle);
        canvas.translate(radius - roundWidth, 0);    //注意：移动的是当前画布，后面画的才有效果
        canvas.drawCircle(0, 0, ViewUtil.dimen(mContext, R.dimen.px_8), mPaint);
        mPaint.setColor(Color.parseColor("#ffffff"));
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(0, 0, ViewUtil.dimen(mContext, R.dimen.px_5), mPaint);
        // Restoring undoes the rotation, so the text below is drawn upright.
        canvas.restore();

        // The origin moves to the centre, so the negative half-width used for each text line
        // centres it horizontally.
        canvas.translate(centre, centre);
        mPaint.setStrokeWidth(0);
        mPaint.setColor(textColor);
        if (isBold) {
            mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        }

        if (!TextUtils.isEmpty(progressText)) {
            textSize = ViewUtil.dimen(mContext, R.dimen.px_36);
            mPaint.setTextSize(textSize);
            //获取text长度
            float textWidth = mPaint.measureText(progressText);
            // The progress text baseline sits one text height above the label's baseline, stacking
            // it above the label.
            canvas.drawText(progressText, -textWidth / 2, circleRadius / 2 - textSize, mPaint);
        }

        if (!TextUtils.isEmpty(mText)) {
            textSize = ViewUtil.dimen(mContext, R.dimen.px_20);
            mPaint.setTextSize(textSize);
            float textWidth = mPaint.measureText(mText);
            canvas.drawText(mText, -textWidth / 2, circleRadius / 2, mPaint);
        }
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        // Values above 100 are clamped to a full circle. For example, 150 gives mProgress 100 and
        // mAngle 360.
        if (progress > MAX_PROGRESS) {
            mProgress = MAX_PROGRESS;
            mAngle = 360;
        } else {
            mProgress = progress;
            // Integer math: 45 gives 45*360/100 = 162 degrees, and 33 gives 11880/100 = 118.
            mAngle = progress * 360 / MAX_PROGRESS;
        }
        invalidate();
    }

    public String getText() {
        return mText;
    }

    /* *设置下面的文字
     *
     * @param text 下面文字
     */
    public void setText(String text) {
        mText = text;
        invalidate();
    }

    public String getProgressText() {
        return progressText;
    }

    public void setProgressText(String progressText) {
        // Only stores the value without calling invalidate, so it appears on the next redraw, such
        // as one triggered by setProgress or setText.
        this.progressText = progressText;
    }

    /* *设置字体颜色
     *
     * @param textColor 颜色
     */
    public void setTextColor(int textColor) {
        // Like setProgressText, this takes effect on the next redraw.
        this.textColor = textColor;
    }

}
