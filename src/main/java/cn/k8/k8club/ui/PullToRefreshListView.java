/*
 * Wraps a LoadMoreListView under a pull-down header to give pull-to-refresh. init puts the header
 * at child index 0, laid out above the top edge, and the list at index 1; pulling scrolls this
 * container to a negative scrollY, which reveals the header. dispatchTouchEvent claims downward
 * moves while the list sits at its top and hands them to onPullMove, which moves the view and
 * steps state between 1 (done), 2 (pulling) and 3 (release to refresh). On release, onTouchEvent
 * either pins the header and calls refreshListener.refresh(), staying REFRESHING until
 * onRefreshComplete, or animates back with scroller through computeScroll.
 */
package cn.k8.k8club.ui;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新
 */

public class PullToRefreshListView extends FrameLayout {

	/**
	 * Takes DONE, 2 while the header is partly pulled, RELEASE_TO_REFRESH or REFRESHING. While it
	 * is REFRESHING, dispatchTouchEvent swallows every event.
	 */
	private int state;
	private static final int RELEASE_TO_REFRESH = 3;
	private static final int REFRESHING = 4;
	private static final int DONE = 1;
	/**
	 * Measured in init. It is the pull distance that arms a refresh and the offset at which the
	 * header is held while refreshing.
	 */
	private int headerHeight;
	private ImageView arrowImageView;
	private TextView lastUpdatedTextView;
	private LoadMoreListView listView;
	private RotateAnimation flipAnimation;
	private RotateAnimation reverseFlipAnimation;

	private TextView tipsTextView;

	private String lastUpdatedText;

	private LinearLayout headerView;
	private PointF lastTouchPoint = new PointF();
	private AdapterView contentView;
	private ProgressBar headerProgressBar;
	private Scroller scroller;
	private Refreshable refreshListener;

	/**
	 * Modes 1 and 3 show the header and run the refresh prompts. Modes 0 and 2 hide it and only
	 * let the list be dragged; their branch in onPullMove never sets RELEASE_TO_REFRESH.
	 */
	private int mode = 3;
	private LayoutInflater inflater;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullToRefreshListView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {

		scroller = new Scroller(context);

		setFocusable(true);
		setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
		setWillNotDraw(false);

		setLongClickable(true);
		setVerticalScrollBarEnabled(true);

		flipAnimation = new RotateAnimation(0F, -180F, Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(250L);
		flipAnimation.setFillAfter(true);
		reverseFlipAnimation = new RotateAnimation(-180F, 0F, Animation.RELATIVE_TO_SELF,
				0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		reverseFlipAnimation.setInterpolator(new LinearInterpolator());
		reverseFlipAnimation.setDuration(250L);
		reverseFlipAnimation.setFillAfter(true);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.headerView = ((LinearLayout) inflater.inflate(
				R.layout.pull_to_refresh_header, null));
		tipsTextView = ((TextView) headerView
				.findViewById(R.id.pull_to_refresh_text));
		this.lastUpdatedTextView = ((TextView) this.headerView
				.findViewById(R.id.pull_to_refresh_updated_at));
		this.arrowImageView = ((ImageView) this.headerView
				.findViewById(R.id.pull_to_refresh_image));
		this.headerProgressBar = ((ProgressBar) this.headerView
				.findViewById(R.id.pull_to_refresh_progress));
		this.arrowImageView.setImageResource(R.drawable.ic_pulltorefresh_arrow);
		this.headerView.setMinimumHeight(50);
		this.state = DONE;
		this.lastUpdatedTextView.setVisibility(View.VISIBLE);
		// The text is copied into lastUpdatedTextView only during a pull in modes 1 and 3, so it
		// shows the time of the previous update.
		this.lastUpdatedText = "上次更新于:"
				+ new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss").format(new Date());
		// The header must be added first, because onLayout and contentView rely on it being child
		// 0 and the list being child 1.
		addView(this.headerView);
		View measuredView = this.headerView;
		ViewGroup.LayoutParams layoutParams = measuredView.getLayoutParams();
		if (layoutParams == null)
			layoutParams = new ViewGroup.LayoutParams(-1, -2);
		// The header is measured by hand so that headerHeight is known before any layout.
		// MATCH_PARENT (-1) and WRAP_CONTENT (-2) are used when it has no params.
		int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
		int heightSpec = layoutParams.height;
		// A fixed positive height is measured as MeasureSpec.EXACTLY (1073741824); otherwise the
		// header reports its natural height.
		if (heightSpec > 0)
			heightSpec = MeasureSpec.makeMeasureSpec(heightSpec, 1073741824);
		else
			heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		measuredView.measure(widthSpec, heightSpec);

		this.headerHeight = this.headerView.getMeasuredHeight();

		this.listView = new LoadMoreListView(this, context);
		this.listView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
		this.listView.setFastScrollEnabled(true);
		this.listView.setFooterDividersEnabled(false);
		this.listView.setFocusable(false);
		// 393216 is FOCUS_BLOCK_DESCENDANTS, so list rows never take focus.
		this.listView.setDescendantFocusability(393216);
		this.listView.setDivider(getResources().getDrawable(R.color.gray));
		this.listView.setDividerHeight(1);
		this.listView.setFadingEdgeLength(0);
		addView(this.listView);

		this.contentView = ((AdapterView) getChildAt(1));
	}

	/**
	 * Runs before every addView overload. init adds at child counts 0 and 1, so any third child,
	 * whether from code or from layout XML, throws.
	 */
	private void checkSingleChild() {
		if (getChildCount() > 1)
			throw new IllegalStateException(
					"PullScrollView can't host anyone direct child");
	}

	/**
	 * Values other than 0 to 3 only change mode and leave the header visibility and footer state
	 * as they were. INVISIBLE keeps the header's space above the top edge.
	 */
	public final void setMode(int mode) {
		this.mode = mode;
		if (this.mode == 0) {
			this.headerView.setVisibility(View.INVISIBLE);
			this.listView
					.setFooterState(0);
		} else if (this.mode == 1) {
			this.headerView.setVisibility(View.VISIBLE);
			this.listView
					.setFooterState(1);
		} else if (this.mode == 3) {
			this.headerView.setVisibility(View.VISIBLE);
			this.listView
					.setFooterState(3);
		} else if (this.mode == 2) {
			this.headerView.setVisibility(View.INVISIBLE);
			this.listView
					.setFooterState(2);
		}

	}

	/**
	 * The owner must call this after a refresh. It is the only path out of REFRESHING: it resets
	 * state to DONE, stamps a new update time, hides the spinner and scrolls the header away.
	 */
	public final void onRefreshComplete() {
		if (this.state != 1) {
			this.state = 1;
		}

		this.lastUpdatedText = ("上次更新于:" + new SimpleDateFormat(
				"yyyy-MM-dd  HH:mm:ss").format(new Date()));
		this.headerProgressBar.setVisibility(View.GONE);
		scrollTo(0, 0);
		listView.invalidateViews();
	}

	public final void setOnItemClickListener(
			AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	public final void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public final void setOnRefreshListener(Refreshable listener) {
		this.refreshListener = listener;
	}

	public void addView(View view) {
		checkSingleChild();
		super.addView(view);
	}

	public void addView(View view, int index) {
		checkSingleChild();
		super.addView(view, index);
	}

	public void addView(View view, int width, int height) {
		checkSingleChild();
		super.addView(view, width, height);
	}

	public void addView(View view, int index,
			ViewGroup.LayoutParams params) {
		checkSingleChild();
		super.addView(view, index, params);
	}

	public void addView(View view, ViewGroup.LayoutParams params) {
		checkSingleChild();
		super.addView(view, params);
	}

	public final void disableFadingEdge() {
		listView.setFadingEdgeLength(0);
	}

	public final void setOnListScrollListener(Refreshable listener) {
		listView.setOnLoadMoreListener(listener);
	}

	public final void notifyDataChanged() {

		listView.finishLoading();
	}

	/**
	 * Each frame advances the scroller animation started in onTouchEvent and requests another draw
	 * until it finishes.
	 */
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}


	/**
	 * deltaY is the previous y minus the current y, so it is negative when the finger moves down.
	 * scrollBy with it lowers the content and uncovers the header, and topY = -getScrollY() is how
	 * much of the header is showing.
	 */
	private void onPullMove(MotionEvent event)
	  {

	  int y = (int)event.getY();
	  int deltaY = (int)(lastTouchPoint.y - y);
	  this.lastTouchPoint.y = y;
	  // Modes 0 and 2 follow the finger without refresh prompts. They snap back to 0 once a push
	  // up would take topY to zero or below.
	  if ((this.mode == 0) || (this.mode == 2))
	  {
	  if (deltaY < 0)
	  {
	  if (-getScrollY() > 0)
	  this.state = 2;
	  else
	  this.state = 1;
	  scrollBy(0, deltaY);
	  return;
	  }
	  if (deltaY >= 0)
	  { int topY=-getScrollY();
	  if (topY > 0)
	  {
	  this.state = 2;
	  scrollBy(0, deltaY);
	  return;
	  }
	  this.state = 1;
	  scrollTo(0, 0);
	  }
	  return;
	  }
	  if ((this.mode == 3) || (this.mode == 1))
	  {
	  this.lastUpdatedTextView.setText(this.lastUpdatedText);
	  if (deltaY < 0)
	  {
		  int topY=-getScrollY();
	  // E.g. with headerHeight 80, topY 90 arms a refresh ("松开刷新") while topY 40 stays in state 2
	  // ("下拉刷新"). The arrow animation restarts only when the state changes, not on every move
	  // event.
	  if ((topY >= this.headerHeight) || (topY <= 0))
	  {
	  if (this.state != 3)
	  {
	  this.tipsTextView.setText("松开刷新...");
	  this.arrowImageView.setVisibility(View.VISIBLE);
	  this.arrowImageView.clearAnimation();
	  this.arrowImageView.startAnimation(this.flipAnimation);
	  }
	  this.state = 3;
	  }
	  else
	  {
	  if (this.state != 2)
	  {
	  this.tipsTextView.setText("下拉刷新...");
	  this.arrowImageView.setVisibility(View.VISIBLE);
	  this.arrowImageView.clearAnimation();
	  this.arrowImageView.startAnimation(this.reverseFlipAnimation);
	  }
	  this.state = 2;
	  }
	  scrollBy(0, deltaY);
	  return;
	  }
	  if (deltaY >= 0)
	  {
	  int topY = -getScrollY();
	  if ((topY < this.headerHeight) && (topY > 0))
	  {
	  if (this.state != 2)
	  {
	  this.tipsTextView.setText("下拉刷新...");
	  this.arrowImageView.setVisibility(View.VISIBLE);
	  this.arrowImageView.clearAnimation();
	  this.arrowImageView.startAnimation(this.reverseFlipAnimation);
	  }
	  this.state = 2;
	  scrollBy(0, deltaY);
	  return;
	  }
	  // Pushed back to or past the top edge: clamp to 0 so the header cannot go above the
	  // container, and drop to DONE.
	  if (topY <= 0)
	  {
	  this.state = 1;
	  scrollTo(0, 0);
	  return;
	  }
	  // Still at or past headerHeight while moving up, so it stays armed.
	  if (this.state != 3)
	  {
	  this.tipsTextView.setText("松开刷新...");
	  this.arrowImageView.setVisibility(View.VISIBLE);
	  this.arrowImageView.clearAnimation();
	  this.arrowImageView.startAnimation(this.flipAnimation);
	  }
	  this.state = 3;
	  scrollBy(0, deltaY);
	  }
	  }
	  }
	/**
	 * Cleared when a pull claims a move. onInterceptTouchEvent then takes the next ACTION_UP, so
	 * this view's onTouchEvent can choose between refresh and snap-back.
	 */
	private boolean allowIntercept = true;
	/**
	 * Set while a gesture is being handled as a pull, and reset on ACTION_UP.
	 */
	private boolean pullStarted = false;

	public boolean dispatchTouchEvent(MotionEvent event) {

		boolean resultTag = false;
		// Every touch is consumed during a refresh, so neither the list nor the header moves until
		// onRefreshComplete.
		if(state==REFRESHING){
			return true;
		}
		int deltaY;
		int action = event.getAction();
		int y = (int) event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastTouchPoint.y = y;

			break;
		case MotionEvent.ACTION_UP:
			if (pullStarted) {
				
				pullStarted = false;
				if (super.dispatchTouchEvent(event)) {
				
					return super.dispatchTouchEvent(event);
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			deltaY = (int) (lastTouchPoint.y - y);
			if (deltaY < 0) {// 手指下滑

				// The list is at its top when the first adapter position is visible with its top
				// row flush, or when there are no rows at all.
				if (contentView.getFirstVisiblePosition() == 0
						&& (contentView.getChildCount() == 0
								|| contentView.getChildAt(0).getTop() == 0)
						&& state != REFRESHING) {

					onPullMove(event);
					 this.pullStarted = true;
					this.allowIntercept = false;
					return true;
				
				} else {
					// Normal list scroll. Moving the baseline to the current y means a pull that
					// begins once the list reaches its top counts only from here, without a jump.
					allowIntercept = true;
					lastTouchPoint.y = y;
				}

			} else {
				// The finger is moving up while the header is still out (state not DONE), so moves
				// keep going to onPullMove and the header is pushed back before the list scrolls.
				if (contentView.getFirstVisiblePosition() == 0
						&& (contentView.getChildCount() == 0
								|| contentView.getChildAt(0).getTop() == 0)
						&& state != DONE) {
					 onPullMove(event);
					 this.pullStarted = true;
					this.allowIntercept = false;
					return true;
				}

			}
			// 正常滚动
			resultTag = super.dispatchTouchEvent(event);
			if (resultTag) {
				return true;
			}

			break;
		}

	
		resultTag = super.dispatchTouchEvent(event);
		return resultTag;
	}

	public boolean onInterceptTouchEvent(MotionEvent event)

	{
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_UP:
			if (!(this.allowIntercept)) {
				this.allowIntercept = true;
				return true;
			}
			break;

		default:
			break;
		}
		return super.onInterceptTouchEvent(event);
	}

	/**
	 * The header (child 0) is placed from minus its height to 0, just above the visible area,
	 * where a negative scrollY reveals it. Later children stack down from the top.
	 */
	protected void onLayout(boolean changed, int l, int t,
			int r, int b) {
		int count = getChildCount();
		int left = 0;
		for (int i = 0; i < count; ++i) {
			View child = getChildAt(i);
			if (i == 0) {
				int width = child.getMeasuredWidth();
				child.layout(0, -child.getMeasuredHeight(), width, 0);
			} else {
				int width = child.getMeasuredWidth();
				int height = left + child.getMeasuredHeight();
				child.layout(0, left, width, height);
				left += child.getMeasuredHeight();
			}
		}

	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public boolean onTouchEvent(MotionEvent event) {
		int height = getHeight();
		switch(event.getAction()){
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if(!isVerticalScrollBarEnabled()){
					setVerticalScrollBarEnabled(true);
				}
				// Rounds the scroll to the nearest multiple of height, clamped to 0 and the last
				// child index; duration is really the distance the scroller travels. E.g. height
				// 800, scrollY -100: newIndex (-100 + 400) / 800 = 0, distance 100, so the header
				// slides back to 0 over 300 ms.
				int newIndex = (getScrollY() + height / 2) / height;
				if(newIndex < 0){
					newIndex = 0;
				}
				int duration = height * (newIndex > getChildCount() - 1 ? getChildCount() - 1 : newIndex) - getScrollY();
				// On an armed release, hold the header fully open at -headerHeight, swap the arrow
				// for the spinner and notify refreshListener if one is set.
				if(state == RELEASE_TO_REFRESH){
					state = REFRESHING;
					scrollTo(0, -headerHeight);
					arrowImageView.clearAnimation();
					arrowImageView.setVisibility(View.GONE);
					headerProgressBar.setVisibility(View.VISIBLE);
					tipsTextView.setText("更新中...");
					if(refreshListener != null){
						refreshListener.refresh();
					}
				}else{
					scroller.startScroll(0, getScrollY(), 0, duration, Math.abs(duration) * 3);
				}
				break;
		}
		invalidate();
		return super.onTouchEvent(event);
	}

	public void setFadingEdgeLength(int length) {
		this.listView.setFadingEdgeLength(length);
	}

}
