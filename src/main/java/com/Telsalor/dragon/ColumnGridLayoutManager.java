/*
 * A grid layout manager that, while attached to a RecyclerView, can swap the span count for one
 * picked from the view's width. It aims for columns about as wide as a default-count column across
 * the whole screen. The view is held weakly between attach and detach. If the view has no width
 * yet, a one-shot global-layout listener repeats the computation after layout. The count callers
 * set is kept in spanCount and is the base of every computation.
 */
package com.Telsalor.dragon;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {

	protected int spanCount;
	protected WeakReference<RecyclerView> recyclerViewRef = new WeakReference<RecyclerView>(null);

	public ColumnGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}

	protected final int computeSpanCount(int defaultSpanCount) {
		RecyclerView recyclerView = recyclerViewRef.get();
		if (recyclerView == null)
			return defaultSpanCount;
		// A width of 0 means the view has not been laid out, so the adapted count is deferred to
		// the listener.
		if (recyclerView.getWidth() == 0) {
			recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountUpdater(recyclerView));
			return defaultSpanCount;
		}

		Context context = recyclerView.getContext();
		if (DisplayUtils.shouldAdaptColumns(context)) {
			int rvWidth = recyclerView.getWidth();
			int screenWidth = DisplayUtils.getScreenWidth(context);

			int spanCount = defaultSpanCount;
			int minDiff = Integer.MAX_VALUE;
			int pDiff = minDiff;

			// Try span counts upward from the default until the column width stops approaching the target.
			final int MAX_SPAN_RANGE = 10;
			for (int i = 0; i < MAX_SPAN_RANGE - 1; ++i) {
				int s = defaultSpanCount + i;
				int cWidth = rvWidth / s;
				// The target column width is screenWidth / defaultSpanCount; for example, screen
				// 1080, default 3 and view width 1440: s=3 gives 480 (diff 120), s=4 gives 360
				// (diff 0), s=5 gives 288 (diff 72 > 0), so the loop stops and returns 4.
				int diff = Math.abs(cWidth - screenWidth / defaultSpanCount);
				if (diff < minDiff) {
					minDiff = diff;
					spanCount = s;
				}
				else if (diff > pDiff) {
					break;
				}
				pDiff = diff;
			}
			return spanCount;
		}
		return defaultSpanCount;
	}

	@Override
	public void onAttachedToWindow(RecyclerView view) {
		super.onAttachedToWindow(view);
		recyclerViewRef = new WeakReference<RecyclerView>(view);
		// The computation is based on the caller's stored count, so repeated attaches never
		// compound an adapted value.
		super.setSpanCount(computeSpanCount(spanCount));
	}

	@Override
	public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
		super.onDetachedFromWindow(view, recycler);
		// After detach, computeSpanCount returns its default argument until the next attach.
		recyclerViewRef = new WeakReference<RecyclerView>(null);
	}

	@Override
	public void setSpanCount(int spanCount) {
		super.setSpanCount(spanCount);
		// Keeps a copy of the count that callers set, so computeSpanCount always starts from it;
		// the adapted counts go to super.setSpanCount and leave it as it is.
		this.spanCount = spanCount;
	}

	protected final class SpanCountUpdater implements ViewTreeObserver.OnGlobalLayoutListener {

		private RecyclerView recyclerView;

		public SpanCountUpdater(RecyclerView recyclerView) {
			this.recyclerView = recyclerView;
		}

		@SuppressWarnings("deprecation")
		@Override
		public final void onGlobalLayout() {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
				recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			else
				recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

			// The outer super.setSpanCount applies the adapted count without overwriting the
			// caller's stored spanCount.
			ColumnGridLayoutManager.super.setSpanCount(computeSpanCount(spanCount));
		}
	}

}
