/*
 * Extends ListView with a footer row that the user pulls up past the end of the list to ask for
 * more items. The list registers itself as its own scroll listener and forwards each callback to
 * an outside one. While the user drags, onScroll tracks how far the footer is revealed.
 * onTouchEvent stretches the footer's bottom padding on move and decides on release whether to
 * load, and only such a release calls the Refreshable. footerState, set by the owner, gates all of
 * this, and the owner must call finishLoading after each load.
 */
package cn.k8.k8club.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	/* 定义滚动事件监听接口对象 */
	private AbsListView.OnScrollListener scrollListener;
	/* 定义当用户滚动到底部时的事件监听接口对象 */
	private Refreshable loadMoreListener;
	/* 页脚布局 */
	private RelativeLayout footerView;
	/* 页脚布局高度 */
	private int footerHeight;

	private PullToRefreshListView pullToRefreshView;

	private ProgressBar footerProgress;
	private TextView footerText;

	/**
	 * 1 is idle with the "更多" text, 2 is footer partly shown while dragging, 3 is footer fully
	 * shown while dragging, and 4 is loading, which blocks other changes until resetFooter.
	 */
	private int footerMode;
	/**
	 * Y of the last ACTION_DOWN taken while the footer row was on screen; the drag padding is
	 * measured from it.
	 */
	private int downY;
	/**
	 * Footer's bottom padding as inflated; drags overwrite the padding, and restoreFooterPadding
	 * puts this value back.
	 */
	private int footerPaddingBottom;

	/**
	 * Cleared in onScroll once every row fits on screen; nothing in this class sets it back to
	 * true.
	 */
	private boolean loadEnabled = true;
	/**
	 * Last AbsListView scroll state, where 1 is a touch scroll and 2 a fling.
	 */
	private int scrollState;
	/**
	 * 0 or 1 hide the footer and block loading, while 2 or 3 show it and allow loading; starts at
	 * 3.
	 */
	private int footerState = 3;

	private LayoutInflater inflater;

	private Context context;

	/**
	 * 构造
	 */
	public LoadMoreListView(PullToRefreshListView pulltoRefreshListView,
			Context context) {
		super(context);
		this.pullToRefreshView = pulltoRefreshListView;
		this.context = context;

		// Registers with the superclass directly, because this class's setOnScrollListener only
		// stores the outside listener.
		super.setOnScrollListener(this);

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		footerView = (RelativeLayout) this.inflater.inflate(
				R.layout.moreitemsview, this, false);

		footerText = (TextView) footerView.findViewById(R.id.tvItemContent);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.more_progressBar);
		footerPaddingBottom = footerView.getPaddingBottom();

		footerText.setText("更多");

		footerMode = 1;

		/* 获取footerView布局高度 */
		ViewGroup.LayoutParams params = this.footerView.getLayoutParams();
		// Footer height is measured once here, before layout, with an exact spec when the layout
		// gives a positive height and an unspecified one otherwise; footerHeight is the threshold
		// for every pull check.
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int width = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int height = params.height;
		int currentheight;
		if (height > 0) {
			currentheight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
		} else {
			currentheight = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
		}
		footerView.measure(width, currentheight);
		footerHeight = footerView.getMeasuredHeight();
		// Added before any adapter, so getAdapter() wraps the data and counts the footer, making
		// getAdapter().getCount() - 1 the footer row's index; null data and false make the row
		// unselectable.
		this.addFooterView(footerView, null, false);
	}

	/**
	 * 显示footerView布局
	 */
	private void showLoading() {
		restoreFooterPadding();
		footerProgress.setVisibility(View.VISIBLE);
	}

	private void restoreFooterPadding() {
		footerView
				.setPadding(
						this.footerView.getPaddingLeft(),
						this.footerView.getPaddingTop(),
						this.footerView.getPaddingRight(),
						this.footerPaddingBottom);
	}

	private void resetFooter() {
		// Text and spinner are touched only when leaving another mode, but the padding is restored
		// every time.
		if (footerMode != 1) {
			footerMode = 1;
			footerText.setText("更多");
			footerProgress.setVisibility(View.GONE);
		}
		restoreFooterPadding();
	}

	public final void finishLoading() {
		// Only when the footer is laid out below the top edge is the last visible row pushed
		// toward the bottom edge, moving the footer out of view.
		if (this.footerView.getTop() > 0) {
			invalidateViews();
			setSelectionFromTop(getLastVisiblePosition(),
					 getMeasuredHeight());
		}
		resetFooter();
	}

	public final void setFooterState(int state) {
		this.footerState = state;
		// A state outside 0 to 3 is stored but leaves the visibility as it was.
		if ((footerState != 0) && (footerState != 1)) {
			if (footerState != 2) {
				if (footerState != 3)
					return;
			}
			this.footerView.setVisibility(View.VISIBLE);
		} else {
			this.footerView.setVisibility(View.INVISIBLE);
		}
	}

	public final void setOnLoadMoreListener(Refreshable refreshable) {
		this.loadMoreListener = refreshable;
	}

	protected final void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	public final void onScroll(AbsListView absList, int firstVisible,
			int visibleCount, int totalCount) {
		// When visibleCount equals getCount(), every row including the footer fits, so the footer
		// is hidden and loading stays off from then on.
		if (visibleCount == getCount()) {
			if (getFooterViewsCount() > 0) {
				this.footerView.setVisibility(View.INVISIBLE);
				this.loadEnabled = false;
			}
		}

		// With loading off, or with footerState 0 or 1, nothing here changes the footer, but the
		// outside listener still gets the call.
		if ((!loadEnabled) || ((this.footerState != 2)
				&& (this.footerState != 3))) {
		} else if ((this.scrollState == 1)
				&& (this.footerMode != 4)) {
			// Example: with a measured height of 800 and footerHeight 60, a footer top of 740 or
			// less sets mode 3, and a top of 741 sets mode 2.
			if (firstVisible + visibleCount == totalCount) {
				if ((this.footerView.getTop() <= getMeasuredHeight()
						- this.footerHeight)
						&& (this.footerMode != 3)) {
					this.footerMode = 3;
				} else if ((footerView.getTop() > getMeasuredHeight()
						- this.footerHeight)
						&& (this.footerMode != 2)) {
					this.footerMode = 2;
				}
			} else {
				// Scrolling away from the end during a touch drops a half-pulled footer back to
				// mode 1.
				this.footerProgress.setVisibility(View.GONE);
				resetFooter();
			}
		}

		else if ((this.scrollState == 2)
				&& (getLastVisiblePosition() == getAdapter().getCount() - 1)
				&& (this.footerMode != 4)
				&& (getFooterViewsCount() > 0)) {
			// A fling that reaches the footer row puts that row's top at the bottom edge, so a
			// fling alone does not reveal the footer.
			setSelectionFromTop(getAdapter().getCount() - 1,
					 getMeasuredHeight());
		}

		if (this.scrollListener != null) {
			this.scrollListener.onScroll(absList, firstVisible, visibleCount,
					totalCount);
		}
	}

	public final void onScrollStateChanged(AbsListView view, int state) {
		this.scrollState = state;

		if (this.scrollListener != null) {
			this.scrollListener.onScrollStateChanged(view, state);
		}
	}

	public final boolean onTouchEvent(MotionEvent event) {
		// Pull handling runs only while the footer row is the last visible one; every event still
		// reaches super.onTouchEvent at the end.
		if (getLastVisiblePosition() == getAdapter().getCount() - 1) {
			int y = (int) event.getY();

			switch (event.getAction()) {
			// Actions 0, 1, 3 and 2 are ACTION_DOWN, ACTION_UP, ACTION_CANCEL and ACTION_MOVE.
			case 0:
				downY = y;
				break;
			case 1:
			case 3:
				if (!isVerticalScrollBarEnabled())
					setVerticalScrollBarEnabled(true);
				if ((!loadEnabled) || ((footerState != 2)
						&& (footerState != 3))) {
					// When footerState 0 or 1 blocks loading, the footer is reset and pushed below
					// the bottom edge; when loading is off entirely, the list jumps back to the
					// first row.
					if ((loadEnabled) && ((footerState == 1) || (footerState == 0))) {
						if (getLastVisiblePosition() == getCount() - 1) {
							resetFooter();
							if (getFooterViewsCount() > 0) {
								setSelectionFromTop(getAdapter().getCount() - 1,
										 getMeasuredHeight());
							}
						}
					} else if (!loadEnabled) {
						resetFooter();
						setSelection(0);
					}
				} else if ((getLastVisiblePosition() == getAdapter().getCount() - 1)
						&& (footerMode != 4)) {
					// A release with the footer fully shown in mode 3 enters mode 4 and calls
					// refresh once, since mode 4 blocks further calls until finishLoading; a
					// release with the footer only partly shown snaps it back.
					if ((this.footerView.getTop() <= getMeasuredHeight()
							- this.footerHeight)
							&& (footerMode == 3)) {
						this.footerMode = 4;
						showLoading();
						if (this.loadMoreListener != null) {
							this.loadMoreListener.refresh();
						}
					} else if (this.footerView.getTop() > getMeasuredHeight()
							- this.footerHeight) {
						resetFooter();
						if (getFooterViewsCount() > 0) {
							setSelectionFromTop(getAdapter().getCount() - 1,
									 getMeasuredHeight());
						}
					}
				} else if ((getLastVisiblePosition() == getAdapter().getCount() - 1)
						&& (footerMode == 4)) {
					showLoading();
				}

				break;
			case 2:
				event.addBatch(1000L, event.getX(), event.getY(), event.getPressure(),
						event.getSize(), event.getMetaState());

				int historySize = event.getHistorySize();
				int pointerCount = 1;
				try {
					// getPointerCount is looked up by reflection, and when it is absent the count
					// stays 1.
					Method method = MotionEvent.class.getMethod("getPointerCount");
					pointerCount = ((Integer) method.invoke(event)).intValue();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
				} catch (IllegalArgumentException e) {
					throw e;
				} catch (IllegalAccessException e) {
					System.err.println("unexpected " + e);
				} catch (InvocationTargetException e) {
					System.err.println("unexpected " + e);
				}

				for (int i = 0; i < historySize; i++) {
					for (int j = 0; j < pointerCount; j++) {
						if (getLastVisiblePosition() != getAdapter().getCount() - 1)
						{
							continue;
						}

						if (isVerticalFadingEdgeEnabled()) {
							setVerticalFadingEdgeEnabled(false);
						}

						int historicalY = 0;
						try {
							// getHistoricalY(pointer, pos) is looked up by reflection, and when it
							// is absent the single-pointer getHistoricalY(pos) is used.
							Method method = MotionEvent.class.getMethod("getHistoricalY",
									new Class[] { Integer.TYPE, Integer.TYPE });
							Float result = (Float) method.invoke(event, new Object[] {
									Integer.valueOf(j), Integer.valueOf(i) });
							historicalY = result.intValue();
						} catch (NoSuchMethodException e) {
							historicalY = (int) event.getHistoricalY(i);
						} catch (IllegalArgumentException e) {
							throw e;
						} catch (IllegalAccessException e) {
							System.err.println("unexpected " + e);
						} catch (InvocationTargetException e) {
							System.err.println("unexpected " + e);
						}
						// Each sample overwrites the padding, so the last one wins. Example:
						// historicalY 300, downY 400 and footerHeight 60 give 40 / 1.7 = 23.
						int bottomPadding = (int) ((this.downY - historicalY - this.footerHeight) / 1.7D);

						this.footerView
								.setPadding(
										this.footerView.getPaddingLeft(),
										this.footerView.getPaddingTop(),
										this.footerView.getPaddingRight(),
										bottomPadding);
					}
				}
			}
		}

		return super.onTouchEvent(event);
	}

	public final void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
	}

	/**
	 * The listener is stored, not registered; onScroll and onScrollStateChanged forward to it
	 * after their own work.
	 */
	public final void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

}
