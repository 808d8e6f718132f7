/*
 * Draws a full-screen barcode-scanner overlay: it dims everything outside a rectangle, marks that
 * rectangle with corner brackets, writes a hint line beside it and sweeps a horizontal line down
 * through it. The rectangle is held in one shared Rect. It is centered lazily on the first draw,
 * or placed earlier by setRect, setFrameWidth or setFrameTopMargin, and getFrame exposes it. Each
 * onDraw advances the line and posts a delayed redraw of the rectangle, so the animation keeps
 * itself going while showLaser is true. showLaserDelay turns the line on later through a Handler.
 */
package com.zbar.core.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.utils.AutoSizeUtils;

public class FrameRectView extends View {

    /**
     * Android colors are ARGB ints, so this is black with partial alpha, while the line color
     * below is opaque green.
     */
    public static final int VIEWFINDER_MASK = 0x60000000;
    public static final int VIEWFINDER_LASER = 0xFF00FF00;
    private Context mContext;
    private int maskColor = VIEWFINDER_MASK;
    private int frameStrokeColor = VIEWFINDER_LASER;
    private int frameStrokeWidth = 1;
    private int cornerColor = VIEWFINDER_LASER;
    private int cornerLength = 46;
    private int cornerWidth = 6;
    private int laserColor = VIEWFINDER_LASER;
    private int laserHeight = 5;
    private Paint maskPaint, framePaint, cornerPaint, laserPaint;
    /**
     * Vertical pixel position of the line's top edge. Zero means it has not been placed yet.
     */
    private int laserLineTop;
    //中心线每次刷新界面，移动的距离
    private int laserMoveSpeed = 1;
    /**
     * Zero means not yet computed. moveLaserSpeed fills it in once, from the first rectangle it
     * sees.
     */
    private int animationDelay = 0;
    private Rect frame;
    /**
     * Extra pixels added on each side of the rectangle when its area is scheduled for redraw.
     */
    private static final int POINT_SIZE = 6;

    private String drawText = "将二维码放入框内，即可自动扫描";
    private int drawTextSize = 15;
    private int drawTextColor = Color.WHITE;
    private boolean drawTextGravityBottom = true;
    private int drawTextMargin = 30;
    private Paint textPaint;
    private Handler handler;

    public FrameRectView(Context context) {
        this(context, null);
    }

    public FrameRectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private boolean showLaser = true;
    /**
     * Defaults only; init overwrites both with dp-converted sizes.
     */
    private int frameWidth = 600;
    private int frameHeight = 400;
    private void init() {

        // Gives the view full-size params up front, so a parent that adds it without params of its
        // own stretches it over the whole area.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        frameWidth = AutoSizeUtils.dp2px(mContext, 440);
        frameHeight = AutoSizeUtils.dp2px(mContext, 400);
        cornerLength = AutoSizeUtils.dp2px(mContext, 46);
        cornerWidth = AutoSizeUtils.dp2px(mContext, 6);
        laserHeight = AutoSizeUtils.dp2px(mContext, 2);
        laserMoveSpeed = AutoSizeUtils.dp2px(mContext, 5);
        drawTextSize = AutoSizeUtils.sp2px(mContext, 20);
        drawTextMargin = AutoSizeUtils.dp2px(mContext, 30);

        // Starts at the origin with top 0, which is the marker drawMask and setRect use to center
        // the rectangle once the real size is known.
        frame = new Rect(0, 0, frameWidth, frameHeight);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(maskColor);

        framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        framePaint.setStrokeWidth(frameStrokeWidth);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(frameStrokeColor);

        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setColor(cornerColor);

        laserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        laserPaint.setStyle(Paint.Style.FILL);
        laserPaint.setColor(laserColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(drawTextColor);
        textPaint.setTextSize(drawTextSize);
        // Created with no Looper argument, so it posts to the thread that built the view.
        // showLaserDelay relies on it.
        handler = new Handler();
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Must run first, because it centers the rectangle on the first draw and every later step
        // reads those coordinates.
        drawMask(canvas);
        drawFrameCorner(canvas);
        drawText(canvas);
        if (showLaser) {
            // Moving the line also schedules the next redraw. When showLaser is false, nothing is
            // scheduled and the line stops.
            moveLaserSpeed(frame);
            drawLaserLine(canvas, frame);
        }
    }

    /**
     * 绘制扫描框外面着色部分
     */
    private void drawMask(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // Centers a rectangle whose top is 0 or less, including one set there by
        // setFrameTopMargin(0). Example: a 1080x1920 canvas with an 880x800 rectangle gives top
        // 560, bottom 1360, left 100, right 980.
        if (frame.top <= 0) {
            frame.top = (height - frameHeight) / 2;
            frame.bottom = frame.top + frameHeight;
            frame.left = (width - frameWidth) / 2;
            frame.right = frame.left + frameWidth;
        }

        // Four bands cover the screen except the rectangle. Columns left through right and rows
        // top through bottom stay clear, because the right and bottom bands start one pixel past
        // the edge.
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, maskPaint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, maskPaint);
        canvas.drawRect(0, frame.bottom + 1, width, height, maskPaint);

    }

    /**
     * 绘制扫描边框
     */
    private void drawFrame(Canvas canvas) {

        canvas.drawRect(frame, framePaint);

    }

    /**
     * 绘制边框四个角落
     */
    private void drawFrameCorner(Canvas canvas) {

                // 左上角矫正
        canvas.drawRect(frame.left - cornerWidth/2, frame.top - cornerWidth/2, frame.left + cornerLength - cornerWidth/2, frame.top + cornerWidth/2, cornerPaint);
        // Each corner is a horizontal and a vertical bar, cornerWidth thick and centered on the
        // rectangle's edge, so half of each bar lies outside. The bars are cornerLength long,
        // measured from the outer corner. With left 100, top 560, width 12 and length 92, the
        // top-left horizontal bar spans x 94–186 and y 554–566. Integer halving drops a pixel when
        // the width is odd.
        canvas.drawRect(frame.left - cornerWidth/2, frame.top - cornerWidth/2, frame.left + cornerWidth/2, frame.top + cornerLength - cornerWidth/2, cornerPaint);
                // 右上角矫正
        canvas.drawRect(frame.right - cornerLength + cornerWidth/2, frame.top - cornerWidth/2, frame.right + cornerWidth/2, frame.top + cornerWidth/2, cornerPaint);
        canvas.drawRect(frame.right - cornerWidth/2, frame.top - cornerWidth/2, frame.right + cornerWidth/2, frame.top + cornerLength - cornerWidth/2, cornerPaint);
                // 左下角矫正
        canvas.drawRect(frame.left - cornerWidth/2, frame.bottom - cornerLength + cornerWidth/2, frame.left + cornerWidth/2, frame.bottom + cornerWidth/2, cornerPaint);
                canvas.drawRect(frame.left - cornerWidth/2, frame.bottom - cornerWidth/2, frame.left + cornerLength - cornerWidth/2, frame.bottom + cornerWidth/2, cornerPaint);
                // 右下角矫正
        canvas.drawRect(frame.right - cornerLength + cornerWidth/2, frame.bottom - cornerWidth/2, frame.right + cornerWidth/2, frame.bottom + cornerWidth/2, cornerPaint);
                canvas.drawRect(frame.right - cornerWidth/2, frame.bottom - cornerLength + cornerWidth/2, frame.right + cornerWidth/2, frame.bottom + cornerWidth/2, cornerPaint);

    }

    /**
     * 绘制移动扫描线
     */
    private void drawLaserLine(Canvas canvas, Rect frame) {

        // Spans the full rectangle width. Just before it wraps, it can reach up to laserHeight
        // below the bottom edge.
        canvas.drawRect(frame.left, laserLineTop, frame.right, laserLineTop + laserHeight, laserPaint);

    }


    private void moveLaserSpeed(Rect frame) {
        // On first use the line starts at the rectangle's top.
        if (laserLineTop == 0) {
            laserLineTop = frame.top;
        }
        laserLineTop += laserMoveSpeed;
        // Wraps to the top once the line reaches the bottom. With top 560, bottom 1360 and speed
        // 10, a sweep takes 80 steps.
        if (laserLineTop >= frame.bottom) {
            laserLineTop = frame.top;
        }
        if (animationDelay == 0) {
            // The delay is speed×2000/height in milliseconds, so one sweep takes about two seconds
            // whatever the size. Example: 10×2000/800 = 25 ms, and 80 steps × 25 ms = 2000 ms. It
            // truncates to an int and is never recomputed, so if speed×2000 is below the height
            // the delay is 0.
            animationDelay = (int) ((laserMoveSpeed * 2000f) / (frame.bottom - frame.top));
        }
        // Only the padded rectangle is redrawn. This call is what drives the next onDraw and keeps
        // the animation running.
        postInvalidateDelayed(animationDelay, frame.left - POINT_SIZE, frame.top - POINT_SIZE,
                frame.right + POINT_SIZE, frame.bottom + POINT_SIZE);
    }


    private void drawText(Canvas canvas) {
        // Centers on the screen width reported by AutoSizeConfig, not on this view's width. The y
        // value is the text baseline: drawTextMargin below the bottom edge, or above the top edge.
        final float textX = AutoSizeConfig.getInstance().getScreenWidth() / 2 - getTextWidth(textPaint, drawText) / 2;
        final float textY = drawTextGravityBottom ? frame.bottom + drawTextMargin : frame.top - drawTextMargin;
        canvas.drawText(drawText, textX, textY, textPaint);
    }

    /**
     * 根据当前文字的内容计算宽度
     */
    private int getTextWidth(Paint paint, String text) {
        // Adds up each character's width, rounded up, so the result is never less than the
        // fractional total. Null or empty text gives 0.
        int iRet = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }


    /**
     * 获取扫描框
     */
    public Rect getFrame() {
        // Returns the Rect object itself, so changes a caller makes to it move what is drawn.
        // setFrameWidth replaces it, which leaves earlier references pointing at the old object.
        return frame;
    }

    /**
     * Applies the same centering as drawMask, but only while top is 0 or less. Otherwise it does
     * nothing.
     */
    public void setRect(int width, int height) {
        if (frame.top <= 0) {
            frame.top = (height - frameHeight) / 2;
            frame.bottom = frame.top + frameHeight;
            frame.left = (width - frameWidth) / 2;
            frame.right = frame.left + frameWidth;
        }
    }

    /**
     *设置扫码框的边长，扫码框为正方形并在屏幕中居中
     */
    public void setFrameWidth(int frameWidth) {
        // The argument is in dp and sets both sides, centered on the AutoSizeConfig screen size.
        // The frameWidth and frameHeight fields are unchanged, so a later re-centering at top ≤ 0
        // goes back to the default size.
        int frameHeight = AutoSizeUtils.dp2px(mContext, frameWidth);
        int width = AutoSizeConfig.getInstance().getScreenWidth();
        int top = (AutoSizeConfig.getInstance().getScreenHeight() / 2) - (frameHeight / 2);
        int left = (width / 2) - (frameHeight / 2);
        frame = new Rect(left, top, left + frameHeight, top + frameHeight);
    }

    /**
     *设置扫码框距离屏幕顶部margin
     */
    public void setFrameTopMargin(int margin) {
        // Keeps the height and horizontal position and moves only the top. A margin of 0 makes top
        // 0, which drawMask then re-centers.
        int marginIn = AutoSizeUtils.dp2px(mContext, margin);
        int height = frame.bottom - frame.top;
        frame.top = marginIn;
        frame.bottom = marginIn + height;
    }

    /**
     *设置激光移动线的颜色值
     */
    public void setLaserColor(int color) {
        this.laserColor = color;
        laserPaint.setColor(color);
    }

    /**
     *设置移动线高度
     */
    public void setLaserLineHeight(int lineHeight) {
        // Read on every draw, so it takes effect on the next redraw.
        this.laserHeight = AutoSizeUtils.dp2px(getContext(), lineHeight);
    }
    /**
     *设置四边角线颜色
     */
    public void setCornerColor(int cornerColor) {
        this.cornerColor = cornerColor;
        cornerPaint.setColor(cornerColor);
    }
    /**
     *设置四边角长度
     */
    public void setCornerLength(int length) {
        // Read by drawFrameCorner on each draw. Nothing calls invalidate here.
        this.cornerLength = AutoSizeUtils.dp2px(getContext(), length);
    }

    /**
     *设置四边角线宽度
     */
    public void setCornerWidth(int width) {
        this.cornerWidth = AutoSizeUtils.dp2px(getContext(), width);
    }

    /**
     *设置底部文字信息
     * @param gravityBottom 是否在扫码框底部显示
     * @param margin 文字距离扫码框的距离
     */
    public void setDrawText(String text, int textSize, int textColor, boolean gravityBottom, int margin) {
        // An empty text, non-positive size or margin, or a color of 0 keeps the previous value.
        // Gravity is always applied. Size and margin are converted as dp.
        if (!TextUtils.isEmpty(text))
            this.drawText = text;
        if (textSize > 0)
            this.drawTextSize = AutoSizeUtils.dp2px(getContext(), textSize);
        if (textColor != 0)
            this.drawTextColor = textColor;
        this.drawTextGravityBottom = gravityBottom;
        if (margin > 0)
            this.drawTextMargin = AutoSizeUtils.dp2px(getContext(), margin);
        textPaint.setTextSize(drawTextSize);
        textPaint.setColor(drawTextColor);
    }

    public void setDrawTextColor(int textColor) {
        if (textColor != 0)
            this.drawTextColor = textColor;
        textPaint.setColor(drawTextColor);
    }

    public void setDrawTextSize(int textSize) {
        if (textSize > 0)
            this.drawTextSize = AutoSizeUtils.dp2px(getContext(), textSize);
        textPaint.setTextSize(drawTextSize);
    }

    /**
     *设置是否显示激光扫描线
     */
    public void setShowLaser(boolean showLaser) {
        // The redraw restarts the self-scheduling line when it is turned back on.
        this.showLaser = showLaser;
        invalidate();
    }

    /**
     * Kept as one instance so removeCallbacks can find and cancel a pending post.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            setShowLaser(true);
        }
    };
    /**
     *激光移动线显示延时
     */
    public void showLaserDelay(long delay) {
        // Cancelling first means repeated calls leave only the latest delay, in milliseconds. This
        // only turns the line on and never hides it.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, delay);
    }

}
