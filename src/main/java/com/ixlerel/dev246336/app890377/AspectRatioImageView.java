/*
 * ImageView that sizes itself to keep its drawable's aspect ratio. The constructor reads
 * attributes that choose whether the width, the height or both follow the ratio. They can also
 * name an ancestor whose size, multiplied by widthRatio and heightRatio, caps the available space.
 * onMeasure first shrinks the available box to that cap, then scales the drawable's intrinsic size
 * to fit and passes exact specs to ImageView. Whenever a needed size is unknown, it falls back to
 * normal measuring.
 */
package com.ixlerel.dev246336.app890377;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {

    private final boolean useWidthRatio;
    private final boolean useHeightRatio;
    private final int ratioTargetId;
    private final double widthRatio;
    private final double heightRatio;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.AspectRatioImageView, defStyle, 0);
        // aspectRatioMode is a bit set. Bit 0x1 makes the height follow the width, bit 0x2 makes
        // the width follow the height, and value 3 fits the drawable inside both.
        useWidthRatio = ((typedArray.getInt(R.styleable.AspectRatioImageView_aspectRatioMode, 0) & 0x1) == 1);
        useHeightRatio = ((typedArray.getInt(R.styleable.AspectRatioImageView_aspectRatioMode, 0) & 0x2) == 2);
        // -1 means no ancestor target, and the cap in onMeasure is then skipped.
        ratioTargetId = typedArray.getResourceId(R.styleable.AspectRatioImageView_ratioTarget, -1);
        widthRatio = typedArray.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1.0F);
        heightRatio = typedArray.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1.0F);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        final int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        // An unspecified side (size 0, as for a wrap-content item in a list) sets no limit; only the
        // ancestor cap can bound it.
        double availableWidth = (widthMode == View.MeasureSpec.UNSPECIFIED) ? Double.POSITIVE_INFINITY
                : widthSize - horizontalPadding;
        double availableHeight = (heightMode == View.MeasureSpec.UNSPECIFIED) ? Double.POSITIVE_INFINITY
                : heightSize - verticalPadding;

        // The ancestor cap applies only when a target is set and at least one ratio differs from
        // 1.0. With both ratios at 1.0 the walk is skipped even if a target is named.
        if ((ratioTargetId != -1) && ((widthRatio != 1.0) || (heightRatio != 1.0))) {
            // Walks up the parent chain to the first ancestor with the target id. If none matches,
            // the box is left unchanged.
            View v = (View) this.getParent();
            while (v != null) {
                if (v.getId() == ratioTargetId) {
                    ViewGroup.LayoutParams params = v.getLayoutParams();
                    if (params != null) {
                        // A fixed layout size takes precedence over the measured one. Example:
                        // params.width 400, widthRatio 0.5 and padding 20 give a cap of 180.
                        double ratioWidth = (params.width > 0) ? params.width : v.getMeasuredWidth();
                        ratioWidth = (ratioWidth * widthRatio) - horizontalPadding;
                        double ratioHeight = (params.height > 0) ? (params.height * heightRatio) - verticalPadding
                                : (v.getMeasuredHeight() * heightRatio) - verticalPadding;
                        // The cap can only shrink the box, and it is ignored when not positive, as
                        // when the ancestor has not been measured yet and reports 0.
                        if (ratioWidth > 0.0 && availableWidth > ratioWidth) {
                            availableWidth = ratioWidth;
                        }
                        if (ratioHeight > 0.0 && availableHeight > ratioHeight) {
                            availableHeight = ratioHeight;
                        }
                    }
                    break;
                }
                v = (View) v.getParent();
            }
        }
        Drawable d = this.getDrawable();
        if (d != null) {
            if (useWidthRatio && useHeightRatio) {
                final double iw = d.getIntrinsicWidth();
                final double ih = d.getIntrinsicHeight();
                // Drawables without an intrinsic size (color drawables report -1), and a box with
                // no limit on either side, fall back to normal measuring.
                if (iw > 0.0 && ih > 0.0 && !Double.isInfinite(Math.min(availableWidth, availableHeight))) {
                    // The smaller of the two scales keeps the drawable inside both limits.
                    // Example: a 200x100 drawable in a 300x300 box gives fw 1.5 and fh 3, so f is
                    // 1.5 and the result is 300x150 plus padding.
                    final double fw = Math.abs(availableWidth / iw);
                    final double fh = Math.abs(availableHeight / ih);
                    final double f = Math.min(fw, fh);
                    // Adding 0.5 before the int cast rounds to the nearest pixel instead of
                    // truncating.
                    final int finalWidth = (int) (iw * f + 0.5) + horizontalPadding;
                    final int finalHeight = (int) (ih * f + 0.5) + verticalPadding;
                    super.onMeasure(
                            View.MeasureSpec.makeMeasureSpec(finalWidth, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(finalHeight, View.MeasureSpec.EXACTLY));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else if (useWidthRatio) {
                final double iw = d.getIntrinsicWidth();
                if (iw > 0 && !Double.isInfinite(availableWidth)) {
                    final double ih = d.getIntrinsicHeight();
                    // The height follows the width. Example: a 300-wide box and a 200x100 drawable
                    // give a height of 150.
                    double nh = availableWidth * ih / iw;
                    final int finalHeight = (int) (nh + 0.5) + verticalPadding;
                    // The parent's width spec passes through unchanged; only the height is forced
                    // to an exact size.
                    super.onMeasure(
                            widthMeasureSpec,
                            View.MeasureSpec.makeMeasureSpec(finalHeight, View.MeasureSpec.EXACTLY));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else if (useHeightRatio) {
                final double ih = d.getIntrinsicHeight();
                if (ih > 0 && !Double.isInfinite(availableHeight)) {
                    final double iw = d.getIntrinsicWidth();
                    // The width follows the height, mirroring the width-ratio case, and the
                    // parent's height spec is kept.
                    double nw = availableHeight * iw / ih;
                    final int finalWidth = (int) (nw + 0.5) + horizontalPadding;
                    super.onMeasure(
                            View.MeasureSpec.makeMeasureSpec(finalWidth, View.MeasureSpec.EXACTLY),
                            heightMeasureSpec);
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            // With no drawable there is no ratio to keep.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
