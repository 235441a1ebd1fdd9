/*
 * An ImageView that sizes itself to keep its drawable's proportions, and can first cap the space
 * it may use to a fraction of a chosen ancestor's size. The constructor reads the adjust flags,
 * ratios and ancestor id from styled attributes. onMeasure takes the limits from the measure
 * specs, narrows them by the ancestor, then works out an exact size from the drawable's intrinsic
 * dimensions. It hands that size to the normal ImageView measuring.
 */
package com.Telsalor.dragon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {

	/** Scale the height to fit the available width. */
	private final boolean adjustHeightToWidth;
	/** Scale the width to fit the available height. */
	private final boolean adjustWidthToHeight;
	/** Fraction of the ancestor's width available to this view. */
	private final double widthRatio;
	/** Fraction of the ancestor's height available to this view. */
	private final double heightRatio;
	/** Id of the ancestor whose size limits this view. */
	private final int parentViewId;

	public AspectRatioImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyleAttr, 0);
		// adjustWhat is a bit set: 0x01 turns on height-from-width and 0x02 turns on
		// width-from-height, so a value of 3 turns on both and fits the image inside a box.
		adjustHeightToWidth = (ta.getInt(R.styleable.AspectRatioImageView_adjustWhat, 0) & 0x01) == 0x01;
		adjustWidthToHeight = (ta.getInt(R.styleable.AspectRatioImageView_adjustWhat, 0) & 0x02) == 0x02;
		parentViewId = ta.getResourceId(R.styleable.AspectRatioImageView_parentViewId, View.NO_ID);
		widthRatio  = ta.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1.0f);
		heightRatio = ta.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1.0f);
		// The TypedArray is recycled only after every attribute has been read from it.
		ta.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int hPadding = getPaddingLeft() + getPaddingRight();
		int vPadding = getPaddingTop() + getPaddingBottom();
		// The limits exclude padding, and padding is added back when the exact specs are built.
		double  maxWidth = MeasureSpec.getSize(widthMeasureSpec) - hPadding;
		double maxHeight = MeasureSpec.getSize(heightMeasureSpec) - vPadding;
		// The ancestor search runs only when an id is set and at least one ratio differs from 1.
		if (parentViewId != View.NO_ID && (widthRatio != 1.0 || heightRatio != 1.0)) {
			View parentView = (View) getParent();
			while (parentView != null) {
				if (parentView.getId() == parentViewId) {
					ViewGroup.LayoutParams parentLp = parentView.getLayoutParams();
					if (parentLp != null) {
						// A positive layout width is a fixed pixel size; MATCH_PARENT and
						// WRAP_CONTENT are negative, so the ancestor's measured width is used for
						// those.
						double parentWidth = parentLp.width > 0 ? parentLp.width : parentView.getMeasuredWidth();
						final double  maxWidth2 = parentWidth * widthRatio - hPadding;
						final double maxHeight2;
						if (parentLp.height > 0)
							maxHeight2 = parentLp.height * heightRatio - vPadding;
						else {
							final double parentHeight = parentView.getMeasuredHeight();
							maxHeight2 = parentHeight * heightRatio - vPadding;
						}
						// An ancestor limit can only shrink a limit, and only when it is positive;
						// for example, ancestor width 1000, ratio 0.5 and padding 20 give 480,
						// which replaces a spec width of 700.
						if (maxWidth2 > 0 && maxWidth >  maxWidth2) maxWidth  =  maxWidth2;
						if (maxHeight2> 0 && maxHeight > maxHeight2) maxHeight = maxHeight2;
					}
					// The search stops at the first ancestor with the matching id, even if that
					// ancestor has no layout params.
					break;
				}
				parentView = (View) parentView.getParent();
			}
		}

		Drawable d = getDrawable();
		if (d != null) {
			if (adjustHeightToWidth && adjustWidthToHeight) {
				double  width = d.getIntrinsicWidth();
				double height = d.getIntrinsicHeight();
				if (width > 0 && height > 0) {
					// The smaller zoom wins so both sides fit; for example, a 200x100 drawable in
					// a 480x300 box gets factors 2.4 and 3, so it is scaled by 2.4 to 480x240.
					double  zoomFactor = Math.min( Math.abs(maxWidth / width), Math.abs(maxHeight / height) );
					width *= zoomFactor;
					height *= zoomFactor;
					// Adding 0.5 before the int cast rounds to the nearest pixel, and EXACTLY
					// forces that size.
					super.onMeasure(MeasureSpec.makeMeasureSpec((int)(width + 0.5) + hPadding, MeasureSpec.EXACTLY),
							MeasureSpec.makeMeasureSpec((int)(height + 0.5) + vPadding, MeasureSpec.EXACTLY));
				} else {
					// Drawables without an intrinsic size report -1, so the specs given by the
					// parent are used unchanged.
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				}
			}
			else if (adjustHeightToWidth) {
				double width = d.getIntrinsicWidth();
				if (width > 0) {
					// A 200x100 drawable with a maxWidth of 480 gets a height of 480*100/200 =
					// 240, and the width spec passes through unchanged.
					double height = maxWidth * d.getIntrinsicHeight() / width;
					super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int)(height + 0.5) + vPadding, MeasureSpec.EXACTLY));
				} else {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				}
			}
			else if (adjustWidthToHeight) {
				double height = d.getIntrinsicHeight();
				if (height > 0) {
					double width = maxHeight * d.getIntrinsicWidth() / height;
					super.onMeasure(MeasureSpec.makeMeasureSpec((int)(width + 0.5) + hPadding, MeasureSpec.EXACTLY), heightMeasureSpec);
				} else {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				}
			}
			else
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

}
