/*
 * Draws one or more hourly series of 24 int values as white dots joined by lines, with -1 marking
 * a missing hour. The plot sits over a two-tone background with an hour axis, an optional shaded
 * safety band and a draggable round marker under the axis. Each onDraw sizes 24 columns from the
 * current width. On the first draw after setL it finds the first and last valid hours of row 0 and
 * selects the last. A drag that starts on the marker moves the selection one column at a time
 * within that range, and each change goes to the CheckListener, if one is set, with every series'
 * value at the selected hour.
 */
package com.ixmelio.everydaytaichi.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixmelio.everydaytaichi.util.Util;

public class LineChart extends View {

    /**
     * 左右边距
     */
    private float marginX = 17;

    /**
     * Pixel distance between adjacent hours, recomputed in each onDraw as a 24th of the width
     * inside both margins; hour i is drawn at marginX + i * columnWidth, so hour 23 sits one
     * column short of the right margin.
     */
    private float columnWidth = 0;

    /**
     * Pixel distance from the view's bottom up to the hour axis; the background split, the divider
     * and the marker are all placed from that axis line.
     */
    private float bottomMargin = 77;

    /**
     * First and last hours of row 0 that hold a value; they bound where the marker can be dragged
     * and stay -1 until onDraw finds them.
     */
    private int minIndex = -1;
    private int maxIndex = -1;

    private Paint bPointPaint;
    /**
     * 坐标轴的刻度值字体
     */
    private float aaTextSize = 10;

    /**
     * 趋势线的刻度值字体
     */
    private float lineTextSize = 10;

    /**
     * 选中的小时索引，-1表示未选中
     */
    private int checkIndex = -1;

    /**
     * Horizontal pixel centre of the marker, set together with checkIndex in onDraw and
     * onTouchEvent as marginX + columnWidth * checkIndex.
     */
    private float checkX = -1;

    /**
     * Vertical centre of the marker, recomputed in each onDraw as 47 dp below the hour axis.
     */
    private float checkY = 0;

    /**
     * Marker radius in pixels, also the radius of the touch area that starts a drag.
     */
    private int cirR = 25;

    private Paint checkPaint;

    private Paint whitePaint;

    /**
     * 虚线的画笔
     */
    private Paint dashedPaint;

    private Paint spliterPaint;

    private Paint checkBgPaint;

    private Paint tbPaint;

    /**
     * 网格默认自适应，给一个大概的放大系数
     */
    private float power = 2;

    /**
     * 预留边距
     */
    private float safetyOffset = 83;

    /**
     * 安全值上限
     */
    private float safetyTop = 0;

    /**
     * 安全值下限
     */
    private float safetyBottom = 0;

    /**
     * 是否显示安全值
     */
    private boolean isShow = false;

    /**
     * 单位
     */
    private String safetyUnit = "";

    /**
     * 是否已选择，用来标记获取焦点，如果获取到焦点则可以左右滑动
     */
    private boolean isScroll = false;

    /**
     * One row per series, read at hours 0 to 23. onDraw reads data[0][i + 1] and drawLines reads
     * every row, so row 0 must exist and each row needs at least 24 entries.
     */
    private int[][] data;

    private int bPointColor = 0xFF0075A6;

    private int safetyColor = 0xFF43A2B5;

    private int spliterColor = 0xFFD8D8D8;

    private int tbColor = 0xFF07639F;

    private int bgColor = 0xFF66BBCB;

    /**
     * 屏幕密度
     */
    private float density = 0;

    private CheckListener checkListener;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Each dp-based size field is multiplied by density once, here at construction; the setters
     * for these fields store their argument as is, so callers pass pixels.
     */
    private void init() {
        density = getResources().getDisplayMetrics().density;
        marginX *= density;
        bottomMargin *= density;
        aaTextSize *= density;
        lineTextSize *= density;
        cirR *= density;
        safetyOffset *= density;

        // Software rendering lets checkPaint's shadow layer show on the marker circle, since
        // hardware-accelerated drawing on older Android versions ignores shadow layers on shapes.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        bPointPaint = new Paint();
        bPointPaint.setAntiAlias(true);
        bPointPaint.setStyle(Paint.Style.FILL);
        bPointPaint.setStrokeWidth(1f * density);
        bPointPaint.setTextSize(aaTextSize);

        spliterPaint = new Paint();
        spliterPaint.setAntiAlias(true);
        spliterPaint.setStyle(Paint.Style.STROKE);
        // With a 20 dp stroke and 1-on, 3-off dp dashes, the divider renders as a row of thin
        // vertical ticks 20 dp tall rather than a solid band.
        spliterPaint.setStrokeWidth(10 * 2 * density);
        spliterPaint.setPathEffect(new DashPathEffect(new float[]{1f * density, 3f * density}, 1f * density));

        whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setColor(0xFFFFFFFF);
        whitePaint.setTextSize(lineTextSize);

        checkPaint = new Paint();
        checkPaint.setStyle(Paint.Style.FILL);
        checkPaint.setAntiAlias(true);
        checkPaint.setColor(0xFFFFFFFF);
        checkPaint.setShadowLayer(3.3f * density, 0, 1.7f * density, 0xFFE87954);

        dashedPaint = new Paint();
        dashedPaint.setAntiAlias(true);
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setColor(0xffffffff);
        dashedPaint.setStrokeWidth(1f * density);
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{2f * density, 1.3f * density}, 1));

        tbPaint = new Paint();
        tbPaint.setAntiAlias(true);
        tbPaint.setStyle(Paint.Style.FILL);

        checkBgPaint = new Paint();
        checkBgPaint.setAntiAlias(true);
        checkBgPaint.setStyle(Paint.Style.FILL);
        checkBgPaint.setColor(0xFFE87954);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bPointPaint.setColor(bPointColor);
        spliterPaint.setColor(spliterColor);
        tbPaint.setColor(tbColor);
        // Example: width 1080 at density 3 gives marginX 51, an inner width of 978 and a
        // columnWidth of 40.75, so hour 23 lands at x 988.25.
        columnWidth = (getWidth() - marginX * 2) * 1f / 24;
        checkY = getHeight() - bottomMargin + 47 * density;

        // Indices are found on the first draw where row 0 has a value, then kept until setL. If row
        // 0 is all -1, both stay -1 and the scan repeats on every draw.
        if (data != null
                && (minIndex == -1
                || maxIndex == -1)) {
            // For row 0 starting [-1, 5, 7, -1, 9, -1, ...] with no later values, minIndex becomes
            // 1. maxIndex is overwritten at every value followed by -1 or at hour 23, so it ends
            // at 4, the last valid hour. The marker can still stop on missing hours inside that
            // range.
            for (int i = 0; i < 24; i++) {
                if (minIndex == -1
                        && data[0][i] != -1) {
                    minIndex = i;
                }

                if (data[0][i] != -1
                        && (i == 23
                        || data[0][i + 1] == -1)) {
                    maxIndex = i;
                }
            }
            // The selection starts at the latest valid hour and is reported with direction 1; with
            // no valid hour checkIndex stays -1 and drawCheckView draws nothing.
            checkIndex = maxIndex;
            checkX = marginX + columnWidth * checkIndex;
            if (checkIndex != -1
                    && checkListener != null) {
                checkListener.onCheckListener(1, checkIndex, getValuse(checkIndex));
            }
        }

        // drawSpliter must run first because it paints opaque backgrounds over the whole view,
        // which would cover anything drawn before it.
        drawSpliter(canvas);
        drawAbscissaAxis(canvas);
        drawSafety(canvas);
        drawLines(canvas);
        drawCheckView(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the spec mode is not EXACTLY, the width falls back to Util.getScreenWidth() and the
        // height to 337 dp, even past an AT_MOST limit.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = Util.getScreenWidth();
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = (int) (337 * density);
        }
        return result;
    }

    /**
     * 绘制横坐标
     */
    private void drawAbscissaAxis(Canvas canvas) {
        // Ticks sit every quarter of the inner width, six columns apart, and are labelled 0:00,
        // 6:00, 12:00, 18:00 and, since 24 % 24 is 0, 0:00 again at the right end. Each label is
        // centred on its tick, with its baseline one text size below the axis.
        float quarterWidth = (getWidth() - marginX * 2) * 1f / 4;
        float drawHeight = getHeight() - bottomMargin;

        for (int i = 0; i < 5; i++) {
            canvas.drawCircle(marginX + i * quarterWidth, drawHeight, 1.7f * density, bPointPaint);
            canvas.drawText((i * 6) % 24 + ":00", marginX + i * quarterWidth - bPointPaint.measureText((i * 6) % 24 + ":00") / 2, drawHeight + aaTextSize, bPointPaint);
        }

        canvas.drawLine(marginX, drawHeight, getWidth() - marginX, drawHeight, bPointPaint);
    }

    private void drawSpliter(Canvas canvas) {
        float offset = getWidth() / (3 * density);

        // The coloured upper background ends 33.3 dp below the hour axis; the divider and the
        // marker sit below that edge on white.
        float drawHeight = getHeight() - bottomMargin + 33.3f * density;

        // 绘制上部分的背景
        whitePaint.setColor(bgColor);
        canvas.drawRect(0, 0, getWidth(), drawHeight, whitePaint);

        // 绘制下部分的背景
        whitePaint.setColor(0xFFFFFFFF);
        canvas.drawRect(0, drawHeight, getWidth(), getHeight(), whitePaint);

        // 绘制分割线
        canvas.drawLine(0, drawHeight + 10 * density, getWidth(), drawHeight + 10 * density, spliterPaint);
    }

    /**
     * 绘制预留值
     */
    private void drawSafety(Canvas canvas) {
        if (isShow) {
            bPointPaint.setColor(safetyColor);
            // Band edges sit value * power * density / 3 px above the baseline, as drawLines places
            // values.
            canvas.drawRect(marginX, getHeight() - bottomMargin - safetyTop * power * density / 3 - safetyOffset, getWidth() - marginX, getHeight() - bottomMargin - safetyBottom * power * density / 3 - safetyOffset, bPointPaint);

            bPointPaint.setColor(bPointColor);
            canvas.drawText(safetyTop + safetyUnit, getWidth() - marginX - bPointPaint.measureText(safetyTop + safetyUnit) - 3.3f * density, getHeight() - bottomMargin - safetyTop * power * density / 3 - safetyOffset - 3.3f * density, bPointPaint);
            canvas.drawText(safetyBottom + safetyUnit, getWidth() - marginX - bPointPaint.measureText(safetyBottom + safetyUnit) - 3.3f * density, getHeight() - bottomMargin - safetyBottom * power * density / 3 - safetyOffset - 3.3f * density, bPointPaint);
        }
    }

    /**
     * 绘制曲线
     */
    private void drawLines(Canvas canvas) {
        if (data != null) {
            // Values rise from baseH, which is safetyOffset above the axis, by power * value *
            // density / 3 px; at density 3 and power 2, a value of 90 sits 180 px above baseH.
            float baseH = getHeight() - bottomMargin - safetyOffset;
            // 距上一个有效点的间隔
            int step = 0;

            // Each series is drawn with the same paint, in setL order, so later rows are drawn
            // over earlier ones.
            for (int j = 0; j < data.length; j++) {
                if (data[j][0] != -1) {
                    step = 1;
                    canvas.drawCircle(marginX, baseH - power * data[j][0] * density / 3, 1.7f * density, whitePaint);
                }

                // step counts the columns back to the last valid hour in the row. So a row [10,
                // -1, -1, 20] reaches i = 3 with step 3 and draws one straight line from hour 0 to
                // hour 3, bridging the gap.
                for (int i = 1; i < 24; i++) {
                    if (data[j][i] == -1) {
                        step++;
                    } else {
                        canvas.drawCircle(marginX + i * columnWidth, baseH - power * data[j][i] * density / 3, 1.7f * density, whitePaint);
                        if (data[j][i - step] != -1) {
                            canvas.drawLine(marginX + (i - step) * columnWidth, baseH - power * data[j][i - step] * density / 3,
                                    marginX + i * columnWidth, baseH - power * data[j][i] * density / 3,
                                    whitePaint);
                        }
                        step = 1;
                    }
                }
                // Without this reset, a row starting with -1 would inherit the previous row's
                // count, and i - step could drop below 0.
                step = 0;
            }
        }
    }

    private void drawCheckView(Canvas canvas) {
        if (checkIndex != -1) {
            canvas.drawCircle(checkX, checkY, cirR, checkPaint);
            canvas.drawLine(checkX, checkY + cirR, checkX, checkY - 250 * density, dashedPaint);
            // The tag spans checkX plus or minus half the label width plus 3.3 dp, since 2 *
            // checkX - (checkX - w / 2) equals checkX + w / 2. Its bottom meets the top of the
            // dashed line, 250 dp above the marker centre.
            canvas.drawRect(checkX - whitePaint.measureText(checkIndex + ":00") / 2 - 3.3f * density, checkY - 250 * density - lineTextSize - 3.3f * density, 2 * checkX - (checkX - whitePaint.measureText(checkIndex + ":00") / 2) + 3.3f * density, checkY - 250 * density, tbPaint);
            canvas.drawText(checkIndex + ":00", checkX - whitePaint.measureText(checkIndex + ":00") / 2, checkY - 250 * density - 3.3f * density, whitePaint);
            // Three thin rounded bars, one at the centre and one 6 dp to either side, drawn inside
            // the marker circle.
            canvas.drawRoundRect(new RectF(checkX - 1.3f * density, checkY - 8.3f * density, checkX + 1.3f * density, checkY + 8.3f * density), density, density, checkBgPaint);
            canvas.drawRoundRect(new RectF(checkX - 7.3f * density, checkY - 8.3f * density, checkX - 4.7f * density, checkY + 8.3f * density), density, density, checkBgPaint);
            canvas.drawRoundRect(new RectF(checkX + 4.7f * density, checkY - 8.3f * density, checkX + 7.3f * density, checkY + 8.3f * density), density, density, checkBgPaint);
        }
    }

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public float getAaTextSize() {
        return aaTextSize;
    }

    public void setAaTextSize(float aaTextSize) {
        this.aaTextSize = aaTextSize;
    }

    /**
     * Sets the band's upper and lower values, its unit text and its visibility in one call. The
     * labels print the float then the unit, e.g. 120.0 followed by the unit. No invalidate is made
     * here, so the change appears on the next redraw.
     */
    public void setSafety(float tops, float bom, String dw, boolean isShow) {
        setTops(tops);
        setBom(bom);
        setDw(dw);
        setIsShow(isShow);
    }

    public float getB() {
        return bottomMargin;
    }

    public void setB(int b) {
        this.bottomMargin = b;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public float getBom() {
        return safetyBottom;
    }

    public void setBom(float bom) {
        this.safetyBottom = bom;
    }

    public int getbPointColor() {
        return bPointColor;
    }

    public void setbPointColor(int bPointColor) {
        this.bPointColor = bPointColor;
    }

    public int getCirR() {
        return cirR;
    }

    public void setCirR(int cirR) {
        this.cirR = cirR;
    }

    public String getDw() {
        return safetyUnit;
    }

    public void setDw(String dw) {
        this.safetyUnit = dw;
    }

    public int[][] getL() {
        return data;
    }

    /**
     * Each argument is one series and all are drawn, but only row 0 bounds the selection.
     */
    public void setL(int[]... data) {
        this.data = data;
        // The next draw finds the indices and the selection again for this data.
        minIndex = maxIndex = -1;
    }

    public float getLineTextSize() {
        return lineTextSize;
    }

    public void setLineTextSize(float lineTextSize) {
        this.lineTextSize = lineTextSize;
    }

    public float getMb() {
        return safetyOffset;
    }

    public void setMb(float mb) {
        this.safetyOffset = mb;
    }

    public float getPower() {
        return power;
    }

    public void setPower(float power) {
        this.power = power;
    }

    public float getRl() {
        return marginX;
    }

    public void setRl(int rl) {
        this.marginX = rl;
    }

    public int getsColor() {
        return safetyColor;
    }

    public void setsColor(int sColor) {
        this.safetyColor = sColor;
    }

    public int getSpliterColor() {
        return spliterColor;
    }

    public void setSpliterColor(int spliterColor) {
        this.spliterColor = spliterColor;
    }

    public int getTbColor() {
        return tbColor;
    }

    public void setTbColor(int tbColor) {
        this.tbColor = tbColor;
    }

    public float getTops() {
        return safetyTop;
    }

    public void setTops(float tops) {
        this.safetyTop = tops;
    }

    public void setOnCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Collects the value at index from every series, in setL order, for the CheckListener; a
     * missing hour is passed as -1.
     */
    private int[] getValuse(int index) {
        int[] valuses = new int[data.length];
        for (int j = 0; j < data.length; j++) {
            valuses[j] = data[j][index];
        }
        return valuses;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!isScroll) {
                    // A drag starts only when the press lands within cirR of the marker centre;
                    // e.g. with cirR 75 (25 dp at density 3), a press 60 px right and 45 px below
                    // the centre is 75 px away and still counts.
                    if (Math.sqrt(Math.pow(Math.abs(event.getX() - checkX), 2) + Math.pow(Math.abs(event.getY() - checkY), 2)) <= cirR) {
                        isScroll = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isScroll = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isScroll) {
                    // The finger must get more than one full column past the marker before it
                    // moves. Each move event shifts it by at most one hour, so a fast swipe
                    // advances over the following events.
                    if (event.getX() - checkX > columnWidth
                            && checkIndex != maxIndex) {
                        checkIndex++;
                        checkX = marginX + columnWidth * checkIndex;
                        if (checkListener != null) {
                            checkListener.onCheckListener(1, checkIndex, getValuse(checkIndex));
                        }
                        invalidate();
                    } else if (checkX - event.getX() > columnWidth
                            && checkIndex != minIndex) {
                        checkIndex--;
                        checkX = marginX + columnWidth * checkIndex;
                        if (checkListener != null) {
                            checkListener.onCheckListener(-1, checkIndex, getValuse(checkIndex));
                        }
                        invalidate();
                    }
                }

                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view, so
        // later MOVE and UP events reach it.
        return true;
    }

    /**
     * direction is 1 for the initial selection and for steps right, -1 for steps left; index is
     * the selected hour, and values holds one entry per series.
     */
    public interface CheckListener {
        public void onCheckListener(int direction, int index, int[] values);
    }
}
