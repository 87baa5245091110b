package com.midevio.android.MidevioCommon.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar with two thumbs that select a range (minimum and maximum) between two absolute values.
 * Integer ranges give whole numbers; other ranges give Double values.
 * 
 * @param <T> - the number type of the values
 */
public class RangeSeekBar<T extends Number> extends View {

	/**
	 * Told when the user has moved a thumb.
	 */
	public interface OnRangeSeekBarChangeListener<T> {
		void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
	}

	/**
	 * Highlight colour for the selected part of the track and for a thumb while it is pressed.
	 */
	private static final int SELECTED_COLOR = Color.rgb(51, 181, 229);

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float thumbRadius;
	private final float lineHeight;

	private T absoluteMinValue;
	private T absoluteMaxValue;
	// selected values as fractions (0..1) of the absolute range
	private double normalizedMinValue = 0d;
	private double normalizedMaxValue = 1d;
	private boolean notifyWhileDragging = false;
	private OnRangeSeekBarChangeListener<T> listener;
	// the thumb being dragged: null = none, TRUE = minimum, FALSE = maximum
	private Boolean draggingMinThumb = null;

	public RangeSeekBar(Context context) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		// Sizes are given in dp and scaled to pixels, so at density 2 the thumb radius is 24 px
		// and the line is 8 px high.
		thumbRadius = 12 * density;
		lineHeight = 4 * density;
		setFocusable(true);
	}

	/**
	 * Sets the absolute range; the selection becomes the whole range.
	 */
	public void setRangeValues(T minValue, T maxValue) {
		absoluteMinValue = minValue;
		absoluteMaxValue = maxValue;
		normalizedMinValue = 0d;
		normalizedMaxValue = 1d;
		invalidate();
	}

	/**
	 * @param flag - true: the listener is told on every move while dragging; false: only when the thumb is let go
	 */
	public void setNotifyWhileDragging(boolean flag) {
		notifyWhileDragging = flag;
	}

	/**
	 * Selects the minimum, kept within the absolute minimum and the selected maximum.
	 */
	public void setSelectedMinValue(T value) {
		// Clamped so the minimum never passes the selected maximum. A value below the absolute
		// minimum becomes 0.
		normalizedMinValue = Math.max(0d, Math.min(normalize(value), normalizedMaxValue));
		invalidate();
	}

	/**
	 * Selects the maximum, kept within the selected minimum and the absolute maximum.
	 */
	public void setSelectedMaxValue(T value) {
		normalizedMaxValue = Math.min(1d, Math.max(normalize(value), normalizedMinValue));
		invalidate();
	}

	public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
		this.listener = listener;
	}

	private double normalize(T value) {
		double range = absoluteMaxValue.doubleValue() - absoluteMinValue.doubleValue();
		// An empty range (minimum equals maximum) maps every value to 0 instead of dividing by
		// zero.
		return range == 0 ? 0d : (value.doubleValue() - absoluteMinValue.doubleValue()) / range;
	}

	@SuppressWarnings("unchecked")
	private T denormalize(double normalized) {
		double value = absoluteMinValue.doubleValue() + normalized * (absoluteMaxValue.doubleValue() - absoluteMinValue.doubleValue());
		if (absoluteMinValue instanceof Integer) {
			// Integer ranges round to the nearest whole number. On a 0..10 range, 0.46 gives 4.6,
			// which is returned as 5.
			return (T) Integer.valueOf((int) Math.round(value));
		}
		return (T) Double.valueOf(value);
	}

	private float normalizedToScreen(double normalized) {
		// The track is inset by the thumb radius so that a thumb at 0 or 1 stays inside the
		// padding. With width 300, no padding and radius 12, 0 lands at x=12, 1 at x=288 and 0.5
		// at x=150.
		return (float) (getPaddingLeft() + thumbRadius + normalized * (getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius));
	}

	private double screenToNormalized(float x) {
		float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius;
		// Before layout, or when the view is too narrow for two thumbs, the width is 0 or less; 0
		// is returned rather than dividing by it.
		if (width <= 0) {
			return 0d;
		}
		return Math.min(1d, Math.max(0d, (x - getPaddingLeft() - thumbRadius) / width));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With no width limit from the parent, the bar asks for 20 thumb radii (240 px at density
		// 1).
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? (int) (20 * thumbRadius) : MeasureSpec.getSize(widthMeasureSpec);
		int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerY = getHeight() / 2f;
		float minX = normalizedToScreen(normalizedMinValue);
		float maxX = normalizedToScreen(normalizedMaxValue);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.GRAY);
		canvas.drawRect(normalizedToScreen(0d), centerY - lineHeight / 2, normalizedToScreen(1d), centerY + lineHeight / 2, paint);
		paint.setColor(SELECTED_COLOR);
		canvas.drawRect(minX, centerY - lineHeight / 2, maxX, centerY + lineHeight / 2, paint);

		drawThumb(canvas, minX, centerY, Boolean.TRUE.equals(draggingMinThumb));
		drawThumb(canvas, maxX, centerY, Boolean.FALSE.equals(draggingMinThumb));
	}

	private void drawThumb(Canvas canvas, float x, float y, boolean pressed) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(pressed ? SELECTED_COLOR : Color.WHITE);
		// Drawn one pixel inside the radius so the outline stays within the 2 * thumbRadius height
		// measured in onMeasure.
		canvas.drawCircle(x, y, thumbRadius - 1, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.DKGRAY);
		canvas.drawCircle(x, y, thumbRadius - 1, paint);
	}

	/**
	 * Drags the thumb nearest to the touch; when both thumbs are at the same place, a touch on its left drags the minimum.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				float minDistance = Math.abs(event.getX() - normalizedToScreen(normalizedMinValue));
				float maxDistance = Math.abs(event.getX() - normalizedToScreen(normalizedMaxValue));
				// Ties go to the minimum only when the touch is left of it. With both thumbs
				// stacked at x=100, a touch at 90 drags the minimum and a touch at 110 drags the
				// maximum, so either thumb can be pulled out of the stack.
				draggingMinThumb = minDistance < maxDistance
						|| (minDistance == maxDistance && event.getX() < normalizedToScreen(normalizedMinValue));
				if (getParent() != null) {
					// Keeps a scrolling parent from taking over the gesture while a thumb is
					// dragged.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				trackTouchEvent(event);
				break;
			case MotionEvent.ACTION_MOVE:
				if (draggingMinThumb != null) {
					trackTouchEvent(event);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (draggingMinThumb != null) {
					trackTouchEvent(event);
					draggingMinThumb = null;
					notifyListener();
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				if (draggingMinThumb != null) {
					// Cancel keeps the last tracked position and reports it like a release.
					draggingMinThumb = null;
					notifyListener();
				}
				break;
		}
		// Every event redraws, so the pressed colour follows the drag state. Returning true keeps
		// the later events of the gesture coming.
		invalidate();
		return true;
	}

	private void trackTouchEvent(MotionEvent event) {
		double normalized = screenToNormalized(event.getX());
		// draggingMinThumb is non-null here because ACTION_DOWN sets it first and the other cases
		// check it; unboxing null would throw.
		if (draggingMinThumb) {
			normalizedMinValue = Math.min(normalized, normalizedMaxValue);
		} else {
			normalizedMaxValue = Math.max(normalized, normalizedMinValue);
		}
		// Only moves notify here. Release notifies after the drag state is cleared, so a release
		// is reported once even with notifyWhileDragging.
		if (notifyWhileDragging && event.getAction() == MotionEvent.ACTION_MOVE) {
			notifyListener();
		}
	}

	private void notifyListener() {
		if (listener != null) {
			listener.onRangeSeekBarValuesChanged(this, denormalize(normalizedMinValue), denormalize(normalizedMaxValue));
		}
	}
}
