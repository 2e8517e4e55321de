/*
 * ImageView that clips its drawing to a rounded rectangle or a circle and can stroke a border on
 * top. The corner and border paths are built lazily on the first draw and cached. setIsCircle,
 * setRadius and a change in measured size clear them, so the next draw rebuilds them. cornerType
 * picks which corners get the radius, and optional width and height ratio attributes make
 * onMeasure derive the height from the measured width.
 */
package com.pelvolio.kradio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.pelvolio.kradio.k_pelvolio.R;

/**
 * <pre>
 *     desc  : 自定义圆角图片
 * </pre>
 */
public class OvalImageView extends AppCompatImageView {
    /**
     * Selects the corner pattern in setRadius: 0 all corners, 1 top-left, 2 bottom, 3 top, 4 left.
     * Other values leave cornerRadii unchanged.
     */
    private int cornerType = 0;
    /**
     * CACHED VALUE
     */
    private int cachedWidth;
    private int cachedHeight;
    private Path cornerPath;
    private float radius;

    private boolean isCircle;

    private int borderColor = 0xffe6e6e6;
    private float borderWidth = 2;
    private Paint borderPaint;
    private Path borderPath;

    private boolean hasBorder = true;

    /**
     * Eight values in Path.addRoundRect order: an x and a y radius for top-left, top-right,
     * bottom-right and bottom-left.
     */
    private float[] cornerRadii;

    public OvalImageView(Context context) {
        super(context);
        // The plain constructor keeps the field defaults: cornerType 0, radius 0, and the border
        // on with width 2 and the grey color.
        initPaint();
    }

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.OvalImageView);
        cornerType = array.getInt(R.styleable.OvalImageView_rid_type, 0);
        isCircle = array.getBoolean(R.styleable.OvalImageView_circle, false);
        // Views inflated from XML default to no border, unlike the plain constructor.
        hasBorder = array.getBoolean(R.styleable.OvalImageView_has_boder, false);
        radius = array.getDimension(R.styleable.OvalImageView_oval_radius,
                context.getResources().getDimension(R.dimen.default_radius_img));
        borderColor=array.getColor(R.styleable.OvalImageView_color_edge, 0xffe6e6e6);
        borderWidth=array.getDimension(R.styleable.OvalImageView_width_edge, 0);
        // Both ratio values default to -1, which turns ratio sizing in onMeasure off.
        ratioWidth=array.getColor(R.styleable.OvalImageView_wRatio,-1);
        ratioHeight=array.getColor(R.styleable.OvalImageView_hRatio,-1);
        array.recycle();
        // This must follow the attribute reads: its setRadius call builds cornerRadii from the
        // cornerType and radius just read, and the paint takes borderWidth and borderColor from
        // them.
        initPaint();

    }
    public void setIsCircle(boolean isCircle) {
        this.isCircle = isCircle;
        cornerPath = null;
        postInvalidate();
    }


    public void setBoderColor(int color){
        this.borderColor=color;
        borderPaint.setColor(borderColor);
        postInvalidate();
    }
    private void initPaint() {
        setScaleType(ScaleType.CENTER_CROP);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        setRadius(radius);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        cornerPath = null;
        borderPath = null;
        postInvalidate();
        // The radii array is rebuilt from the current cornerType on each call. For example, type 2
        // with radius 8 gives {0,0,0,0,8,8,8,8}, rounding only the bottom-right and bottom-left
        // corners.
        switch (cornerType) {
            case 0://全圆角
                cornerRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius,};
                break;
            case 1:// top-left corner only
                cornerRadii = new float[]{radius, radius, 0, 0, 0, 0, 0, 0};
                break;
            case 2:// bottom corners
                cornerRadii = new float[]{0, 0, 0, 0, radius, radius, radius, radius};
                break;
            case 3:// top corners
                cornerRadii = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
                break;
            case 4:// left corners
                cornerRadii = new float[]{radius, radius, 0, 0, 0, 0, radius, radius};
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip is applied before super.onDraw so the image itself is cut to the shape; the
        // border drawn afterwards also stays inside that clip.
        canvas.clipPath(getCornerPath());
        super.onDraw(canvas);
        if (hasBorder) {
            if (isCircle) {
                int rounderWidth = getWidth();
                int rounderHeight = getHeight();
                canvas.drawCircle(rounderWidth / 2, rounderHeight / 2, rounderWidth / 2, borderPaint);
            } else {
                Path path = getBorerPath();
                canvas.drawPath(path, borderPaint);
            }
        }
    }

    private Path getCornerPath(){
        if (cornerPath == null) {
            int tmpWidth = getWidth();
            int tmpHeight = getHeight();

            cornerPath = new Path();
            if (isCircle) {
                cornerPath.addCircle(tmpWidth / 2, tmpHeight / 2, tmpWidth / 2, Path.Direction.CW);
            } else {
                cornerPath.addRoundRect(new RectF(0, 0, tmpWidth, tmpHeight), cornerRadii, Path.Direction.CW);
            }
            // The size used is remembered so checkSizeChanged can tell when the cached path no
            // longer fits.
            cachedHeight = tmpHeight;
            cachedWidth = tmpWidth;
        }
        return cornerPath;
    }

    private Path getBorerPath() {
        if (borderPath == null) {
            int width = getWidth();
            int height = getHeight();
            borderPath = new Path();
            // Four quarter arcs of the same radius are joined and closed, clockwise from the
            // top-left corner. This border rounds all four corners whatever cornerType is.
            borderPath.arcTo(new RectF(0, 0, radius * 2, radius * 2), 180, 90); // 左上
            borderPath.arcTo(new RectF(width - radius * 2, 0, width, radius * 2), 270, 90); // 右上
            borderPath.arcTo(new RectF(width - radius * 2, height - radius * 2, width, height), 0, 90); // 右下
            borderPath.arcTo(new RectF(0, height - radius * 2, radius * 2, height), 90, 90); // 左下
            borderPath.close();
        }
        return borderPath;
    }

    private void checkSizeChanged() {
        int newWidth = getMeasuredWidth();
        int newHeight = getMeasuredHeight();
        // This only acts once a corner path exists. For example, a path built at 100x100 that is
        // then measured at 120x100 drops both cached paths.
        if (cornerPath != null
                && (newWidth != cachedWidth
                || cachedHeight != newHeight)) {
            cornerPath = null;
            borderPath = null;
            cachedWidth = newWidth;
            cachedHeight = newHeight;
        }
    }

    private int ratioWidth = -1, ratioHeight = -1;


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        checkSizeChanged();
        if (ratioWidth == -1 || ratioHeight == -1) {
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is ratioHeight*width/ratioWidth in integer arithmetic, truncated before
        // Math.round sees it. For example, width 300 with ratios 16 and 9 gives 2700/16 = 168. The
        // width is the spec size whatever its mode.
        setMeasuredDimension(width, Math.round(ratioHeight*width/ratioWidth));

    }
}
