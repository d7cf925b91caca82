/*
 * An ImageView the user drags with one finger and resizes with two, by moving its frame directly
 * within bounds given to the constructor. onTouchEvent keeps a touch mode: 1 for dragging after
 * the first finger goes down, 2 for pinching after a second finger lands more than 10 px away, and
 * 0 once a finger lifts. On release the view is snapped back inside maxWidth and maxHeight and
 * animated from its old spot.
 */
package cn.k8.k8club.ui;

import android.content.Context;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public final class ZoomableImageView extends ImageView {
	private int lastRawX;
	private int lastRawY;
	private int downOffsetX;
	private int downOffsetY;
	private int maxWidth;
	private int maxHeight;
	private float lastSpan;
	private float currentSpan;
	// 触摸模式
	private int touchMode = 0;
	// 缩放比例
	private float zoomStep = 0.04f;
	private TranslateAnimation slideAnimation;

	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param maxWidth
	 * @param maxHeight
	 */
	public ZoomableImageView(Context context, int maxWidth, int maxHeight) {
		super(context);
		this.setPadding(0, 0, 0, 0);
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
	}

	// 计算两个触点之间的距离
	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		// Distance between pointers 0 and 1; for example gaps of 30 and 40 give 50.
		return FloatMath.sqrt(x * x + y * y);
	}

	// 缩放事件处理，mode为3则为放大，mode为4则为缩小，scale为放缩的比例
	private void applyScale(float scale, int mode) {
		// Each step moves every edge by scale times the current size; with scale 0.04 a 500 px
		// wide view becomes 540 px when enlarged and 460 px when reduced.
		if (mode == 3) {
			this.setFrame(this.getLeft() - ((int) (this.getWidth() * scale)),
					this.getTop() - ((int) (this.getHeight() * scale)),
					this.getRight() + ((int) (this.getWidth() * scale)),
					this.getBottom() + ((int) (this.getHeight() * scale)));
		} else if (mode == 4) {
			this.setFrame(this.getLeft() + ((int) (this.getWidth() * scale)),
					this.getTop() + ((int) (this.getHeight() * scale)),
					this.getRight() - ((int) (this.getWidth() * scale)),
					this.getBottom() - ((int) (this.getHeight() * scale)));
		}
	}

	// 事件处理
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		int curRawX;
		int curRawY;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			touchMode = 1;
			this.lastRawX = (int) event.getRawX();
			this.lastRawY = (int) event.getRawY();
			this.downOffsetX = (int) event.getX();
			this.downOffsetY = this.lastRawY - this.getTop();
			// 如果是两点按住，那么设置按住之间的距离
			if (event.getPointerCount() == 2) {
				this.lastSpan = spacing(event);
			}
			break;
		case MotionEvent.ACTION_UP:
			int offsetX = 0;
			int offsetY = 0;
			// 在图片高度未超过屏幕或顶部被遮住的情况下，如果顶部被遮住了就向下移，
			// 如果底部被遮住了就向上移
			if (getHeight() <= maxHeight || getTop() < 0) {
				// offsetY records old top minus new top so the slide can start from the old place;
				// for example a top of -30 moved to 0 gives -30.
				if (getTop() < 0) {
					offsetY = getTop();
					this.layout(this.getLeft(), 0, this.getRight(),
							0 + this.getHeight());
					offsetY -= getTop();
				} else if (this.getBottom() > this.maxHeight) {
					offsetY = getTop();
					this.layout(this.getLeft(), this.maxHeight - this.getHeight(),
							this.getRight(), this.maxHeight);
					offsetY -= getTop();
				}
			}
			// 在图片宽度未超过屏幕的情况下，如果左边被遮住了就向右移
			// 如果右边被遮住了就向左移
			if (getWidth() <= maxWidth) {
				// Horizontal snapping applies only when the view is no wider than maxWidth, so a
				// wider image can stay partly off screen.
				if (this.getLeft() < 0) {
					offsetX = getLeft();
					this.layout(0, this.getTop(), 0 + this.getWidth(),
							this.getBottom());
					offsetX -= getLeft();
				} else if (this.getRight() > maxWidth) {
					offsetX = getLeft();
					this.layout(this.maxWidth - this.getWidth(),
							this.getTop(), this.maxWidth, this.getBottom());
					offsetX -= getLeft();
				}
			}
			// The slide runs from the recorded offset to 0 over 500 ms, so the jump shows as a
			// move back.
			if (offsetX != 0 || offsetY != 0) {
				// 设置并开启移动动画
				slideAnimation = new TranslateAnimation(offsetX, 0, offsetY, 0);
				slideAnimation.setDuration(500); // ms
				this.startAnimation(slideAnimation);
			}
			touchMode = 0;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = 0;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// 当屏幕上已经有一个点被按住，此时再按下其他点时执行
			// 如果有两个点按在屏幕上，计算两点之间的距离
			if (spacing(event) > 10f) {
				this.touchMode = 2;
				this.lastSpan = spacing(event);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == 1) {
				// 图片拖动事件
				if (Math.abs(this.lastRawX - this.downOffsetX - this.getLeft()) < 88
						&& Math.abs(this.lastRawY - this.downOffsetY - this.getTop()) < 85) {
					// The view is placed from the previous event's raw point minus the grab
					// offset, then the current raw point is stored for the next move.
					this.layout(this.lastRawX - this.downOffsetX, this.lastRawY
							- this.downOffsetY, this.lastRawX + this.getWidth()
							- this.downOffsetX, this.lastRawY - this.downOffsetY
							+ this.getHeight());
					curRawX = (int) event.getRawX();
					curRawY = (int) event.getRawY();
					this.lastRawX = curRawX;
					this.lastRawY = curRawY;
				}
			} else if (touchMode == 2 && spacing(event) > 10f) {
				// 两点按在屏幕上移动事件
				this.currentSpan = spacing(event);
				float gapLenght = this.currentSpan - this.lastSpan;
				// A zoom step fires only when the span changed by more than 5 px, and lastSpan
				// updates only then, so slow pinches still add up.
				if (gapLenght != 0 && Math.abs(gapLenght) > 5f) {
					if (gapLenght > 0) {
						this.applyScale(this.zoomStep, 3);
					} else {
						this.applyScale(this.zoomStep, 4);
					}
					this.lastSpan = this.currentSpan;
				}
			}
			break;
		}
		// Returning true consumes every event, so later events of the gesture keep arriving after
		// ACTION_DOWN.
		return true;
	}
}
