/*
 * CircularProgressBar whose indeterminate drawable can be rebuilt for a new skin. The constructor
 * reads stroke, speed and sweep attributes, falling back to library defaults. It keeps the
 * drawable builder, the colour resource id and the first drawable's bounds. applySkin()
 * re-resolves the colour into that builder, builds a fresh drawable with the saved bounds, and
 * installs it. In edit mode a plain default drawable is used and applySkin does nothing.
 */
package com.pelvolio.kradio.skin.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.pelvolio.kradio.pelvolio.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinableCircularProgressBar extends CircularProgressBar implements SkinCompatSupportable {

    /**
     * Captured from the first built drawable and reused, so later drawables get the same bounds.
     */
    private Rect mBounds;

    private CircularProgressDrawable.Builder builder;

    /**
     * Holds a colour resource id, not a colour value, so it can be resolved again for each skin.
     */
    private int color;

    public SkinableCircularProgressBar(Context context) {
        this(context, null);
    }

    public SkinableCircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinableCircularProgressBar(Context context, AttributeSet attrs, int defAttr) {
        super(context, attrs, defAttr);

        Resources res = context.getResources();
        // This branch leaves builder and mBounds null; the isInEditMode check in applySkin keeps
        // them from being used.
        if (isInEditMode()) {
            super.setIndeterminateDrawable(new CircularProgressDrawable
                    .Builder(context, true)
                    .build());
        } else {
            final TypedArray a = context
                    .obtainStyledAttributes(attrs, R.styleable.CircularProgressBar, defAttr, 0);
            // Each value falls back to a default resource when its attribute is absent. The two
            // speed defaults are stored as strings and parsed with Float.parseFloat.
            final float strokeWidth = a.getDimension(R.styleable.CircularProgressBar_cpb_stroke_width, res
                    .getDimension(R.dimen.cpb_default_stroke_width));
            final float sweepSpeed = a.getFloat(R.styleable.CircularProgressBar_cpb_sweep_speed, Float
                    .parseFloat(res.getString(R.string.cpb_default_sweep_speed)));
            final float rotationSpeed = a.getFloat(R.styleable.CircularProgressBar_cpb_rotation_speed, Float
                    .parseFloat(res.getString(R.string.cpb_default_rotation_speed)));
            final int minSweepAngle = a.getInteger(R.styleable.CircularProgressBar_cpb_min_sweep_angle, res
                    .getInteger(R.integer.cpb_default_min_sweep_angle));
            final int maxSweepAngle = a.getInteger(R.styleable.CircularProgressBar_cpb_max_sweep_angle, res
                    .getInteger(R.integer.cpb_default_max_sweep_angle));
            // A non-empty cpb_colors array takes precedence in the constructor. Example: with
            // colorsId 0, colors stays null, and the single cpb_color is applied through
            // applyColor instead.
            int colorsId = a.getResourceId(R.styleable.CircularProgressBar_cpb_colors, 0);
            if (a.hasValue(R.styleable.CircularProgressBar_cpb_color)) {
                color = a.getResourceId(R.styleable.CircularProgressBar_cpb_color, 0);
            }
            a.recycle();

            builder = new CircularProgressDrawable
                    .Builder(context)
                    .sweepSpeed(sweepSpeed)
                    .rotationSpeed(rotationSpeed)
                    .strokeWidth(strokeWidth)
                    .minSweepAngle(minSweepAngle)
                    .maxSweepAngle(maxSweepAngle);
            int[] colors = null;
            if (colorsId != 0) {
                colors = res.getIntArray(colorsId);
            }
            if (colors != null && colors.length > 0) {
                builder.colors(colors);
            } else {
                applyColor();
            }
            Drawable indeterminateDrawable = builder.build();
            // The bounds are read from the drawable right after build(), before it is set on the
            // view.
            mBounds = indeterminateDrawable.getBounds();
            super.setIndeterminateDrawable(indeterminateDrawable);
        }

    }

    private void applyColor() {
        // The id is passed through SkinCompatHelper.checkResourceId and the result kept; 0 leaves the builder's colour
        // unchanged.
        color = SkinCompatHelper.checkResourceId(color);
        if (color != 0) {
            int mColor = skin.support.content.res.SkinCompatResources
                    .getColor(getContext(), color);
            builder.color(mColor);
        }
    }

    @Override
    public void applySkin() {

        // In edit mode builder is null, so returning here avoids dereferencing it.
        if (isInEditMode()) {
            return;
        }

        applyColor();
        // A new drawable is built on every skin change from the same builder, now carrying the
        // re-resolved colour; the saved bounds are applied before it is installed.
        Drawable indeterminateDrawable = builder.build();
        indeterminateDrawable.setBounds(mBounds);
        setIndeterminateDrawable(indeterminateDrawable);
        // Sets the indeterminate state again after the replacement drawable is installed.
        setIndeterminate(true);
    }
}
