/*
 * Vertical layout that stacks a refresh header, hidden above the top by a negative margin equal to
 * its height, over a list made by the subclass. Touch interception decides when a downward drag at
 * the top of the list begins a pull. onTouchEvent then scrolls the whole layout by half the
 * finger's travel and moves refreshState through its steps, ending in refreshing or idle on
 * release. ScrollRunnable animates scrollY to zero or to a half-revealed header. A wrapped scroll
 * listener also detects reaching the last item, calls onLoadMore and drives an optional footer
 * that shows loading, no-more or error text.
 */
package com.mivanix.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * Pull马上刷新列表
 * 
 */
public abstract class RefreshView<T extends AbsListView> extends LinearLayout {

	public RefreshView(Context context) {
		super(context);
		init(context, null);
	}

	public RefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	protected abstract T createListView(Context context, AttributeSet attrs);

	// 初始化
	private int headerHeight = 412;
	/**
	 * setHeightForScreenHeight overwrites these three values in init, so they are only defaults
	 * until construction finishes.
	 */
	private int pullDistance = headerHeight / 2;
	private int pullThreshold = 250; // 滑动到这个距离时执行刷新
	private boolean pulling = false;
	private Interpolator interpolator = new DecelerateInterpolator();
	/**
	 * movePull sets 1 or 2. On release 2 becomes 3 and anything else becomes 0. Only 3 makes the
	 * next ACTION_DOWN reset the header.
	 */
	private int refreshState = 0;// 0:初始状态 1:未达到刷新距离 2:达到刷新距离，松开将执行刷新 3:执行刷新
	private int lastVisibleItem = 0;
	private FrameLayout footerView;
	private RefreshLable refreshLable;
	private boolean footerInfoEnabled = false; // 是否使用底部信息

	/* 重新定义head大小 */
	private void init(Context context, AttributeSet attrs) {
		// Sizes must be set before the header's layout params below read headerHeight.
		setHeightForScreenHeight(context);

		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RefreshView);
		setOrientation(LinearLayout.VERTICAL);

		refreshLable = new RefreshLable(context);
		refreshLable.setBackgroundColor(Color.parseColor("#F5F5F5"));
		LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, headerHeight);
		// A top margin of minus its own height places the header just above the visible area.
		// Scrolling this layout to a negative Y reveals it.
		lp.topMargin = -headerHeight;
		addView(refreshLable, lp);

		// This subclass hook runs during this constructor, while the subclass's own fields are
		// still unset.
		listView = createListView(context, attrs);
		listView.setOnScrollListener(internalScrollListener);
		footerInfoEnabled = array.getBoolean(R.styleable.RefreshView_footerInfoEnabled, false);
		array.recycle();
		if (footerInfoEnabled) {
			footerView = (FrameLayout) LayoutInflater.from(getContext())
					.inflate(R.layout.layout_refresh_footer, null);
			// The footer is added during construction, before any adapter can be set. hideFooter
			// below keeps it hidden until loading is shown.
			addFooterView(footerView);
			rotateAnimation = AnimationUtils.loadAnimation(getContext(),
					R.anim.rotate);
			LinearInterpolator lin = new LinearInterpolator();
			rotateAnimation.setInterpolator(lin);
			footerView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// A footer click retries only when a failure listener is registered. It shows
					// the spinner first and then asks the listener to reload.
					if (loadFailedClickListener != null) {
						showFooterLoading();
						loadFailedClickListener.onLoadFailedClick();
					}
				}
			});
			hideFooter();
		}

		LayoutParams lp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		this.addView(listView, lp2);
	}
	
	protected abstract void addFooterView(View footView);

	public void setRefreshLableBackgroundColor(int color) {
		refreshLable.setBackgroundColor(color);
	}

	private void setHeightForScreenHeight(Context context) {
		DisplayMetrics dm = ScreenUtils.getDisplayMetrics(context);
		int screenHeight = dm.heightPixels;
		// On a 1920-pixel-tall screen the threshold is 320, the header is 640 and pullDistance is
		// 320, so a completed pull settles with half the header visible.
		pullThreshold = screenHeight / 6; // 拖过1/3执行刷新
		headerHeight = screenHeight / 3;
		pullDistance = headerHeight / 2;
	}

	/**
	 * 设置item 选中
	 * 
	 * @param position
	 */
	public void setSelection(int position) {
		listView.setSelection(position);
	}

	/**
	 * 列表
	 */
	private T listView;

	public T getListView() {
		return listView;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	/**
	 * 重置刷新状态
	 */
	public void reset() {
		// Callers use this to end a refresh: state goes back to 0, the header animates out and the
		// loading animation stops.
		resetState();
	}

	private void resetState() {
		refreshState = 0;
		scrollBackTo(0);
		refreshLable.stopAnimation();
	}

	private float initialMotionY;
	private float lastMotionY;
	private float currentMotionY;
	private ScrollRunnable scrollRunnable;

	/**
	 * A pull is allowed only while the finger moves down (currentMotionY greater than lastMotionY)
	 * and either the adapter is null or empty, or position 0 or 1 is first visible and the first
	 * child's top is at or below zero. When no child is laid out, the result is false.
	 */
	private boolean canPull() {
		boolean flag = false;

		Adapter adapter = listView.getAdapter();
		if ((adapter == null || adapter.isEmpty())
				&& currentMotionY > lastMotionY) {
			flag = true;
		} else {
			if (listView.getFirstVisiblePosition() <= 1) {
				View firstVisibleChild = listView.getChildAt(0);
				if (firstVisibleChild != null) {
					if (firstVisibleChild.getTop() >= 0
							&& currentMotionY > lastMotionY) {
						flag = true;
					}
				}
			}
		}
		return flag;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean intercept = false;
		int action = event.getAction();

		// A new touch during a refresh hides the header and stops the animation. The refresh
		// listener is not told.
		if (action == MotionEvent.ACTION_DOWN && refreshState == 3) {
			resetState();
		} else {
			if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
				pulling = false;
			} else {
				// Once pulling is true, every move is intercepted without rechecking. Before that,
				// a move is intercepted only when canPull passes, and lastMotionY then follows the
				// finger.
				if ((action == MotionEvent.ACTION_DOWN) || !pulling) {
					float y = event.getY();
					switch(action) {
					case MotionEvent.ACTION_DOWN:
						initialMotionY = event.getY();
						lastMotionY = initialMotionY;
						if (canPull())
							pulling = false;
						break;
					case MotionEvent.ACTION_MOVE:
						currentMotionY = y;
						if (canPull()) {
							lastMotionY = y;
							pulling = true;
						}
						break;
					}
					intercept = pulling;
				} else {
					intercept = true;
				}
			}
		}
		return intercept;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean callMethod = false;
		// Down events carrying edge flags are refused, so this view receives nothing more from
		// that gesture.
		if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
			return false;
		}

		switch(event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			if (canPull()) {
				initialMotionY = event.getY();
				lastMotionY = initialMotionY;
				callMethod = true;
			}
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (pulling) {
				pulling = false;

				// A release past the threshold stops at -pullDistance, keeping part of the header
				// shown, and fires onRefresh. A shorter release scrolls fully back.
				if (refreshState == 2) {
					refreshState = 3;
					smoothScrollTo(-pullDistance, 300);
					refreshLable.startAnimation();
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
				} else {
					refreshState = 0;
					smoothScrollTo(0, 300);
					refreshLable.stopAnimation();
				}
				callMethod = true;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (pulling) {
				lastMotionY = event.getY();
				movePull();
				callMethod = true;
			}
			break;
		}

		return callMethod;
	}

	private void movePull() {
		// Only downward travel counts, and it is halved. A finger 600 px below initialMotionY
		// gives -300, which against a threshold of 320 keeps state 1. Upward travel clamps to 0.
		int newScrollValue = Math.round(Math.min(initialMotionY - lastMotionY, 0) / 2);
		if (-newScrollValue < pullThreshold) { // 未达到可刷新距离
			refreshState = 1;
		} else {
			refreshState = 2;
			refreshLable.setIndicatorText(R.string.pull_to_refresh_release_label);
		}
		scrollTo(0, newScrollValue);
	}

	private void scrollBackTo(int scrollValue) {
		smoothScrollTo(scrollValue, 300);
	}

	private final void smoothScrollTo(int newScrollValue, long duration) {
		// Cancelling the running animation first means two runnables never compete over scrollY.
		if (null != scrollRunnable) {
			scrollRunnable.cancel();
		}

		int oldScrollValue = this.getScrollY();
		// When scrollY is already at the target, nothing is posted.
		if (oldScrollValue != newScrollValue) {
			if (null == interpolator) {
				interpolator = new DecelerateInterpolator();
			}

			scrollRunnable = new ScrollRunnable(oldScrollValue, newScrollValue,
					duration);
			post(scrollRunnable);
		}
	}

	/*
	 * 刷新接口定义
	 */
	public static interface RefreshListener {

		/**
		 * 下拉刷新时回调
		 */
		public void onRefresh();

		/**
		 * 滚动到底部时加载更多
		 */
		public void onLoadMore();
	}

	private RefreshListener refreshListener;

	public void setOnRefreshListener(RefreshListener onRefreshListener) {
		refreshListener = onRefreshListener;
	}

	/**
	 * 加载失败点击监听器
	 * 
	 */
	public static interface LoadFailedClickListener {

		/**
		 * 加载失败后，点击界面重新加载数据
		 */
		public void onLoadFailedClick();
	}

	private LoadFailedClickListener loadFailedClickListener;

	public void setOnLoadFailedClickListener(
			LoadFailedClickListener onLoadFailedClickListener) {
		loadFailedClickListener = onLoadFailedClickListener;
	}

	private Animation rotateAnimation;

	/**
	 * 显示下面的提示
	 */
	private void showFooterLoading() {
		if (footerInfoEnabled) {
			footerView.setVisibility(VISIBLE);
			footerView.findViewById(R.id.pull_to_refresh_image).setVisibility(
					VISIBLE);
			footerView.findViewById(R.id.pull_to_refresh_image).startAnimation(
					rotateAnimation);

			((TextView) (footerView.findViewById(R.id.pull_to_refresh_text)))
					.setText(R.string.pull_to_refresh_refreshing_label);
		}
	}

	private void hideFooterLoading() {
		if (footerInfoEnabled) {
			footerView.findViewById(R.id.pull_to_refresh_image).clearAnimation();
			footerView.findViewById(R.id.pull_to_refresh_image).setVisibility(
					INVISIBLE);
		}
	}

	/**
	 * 显示"没有更多"
	 */
	public void showNoMoreFooter() {
		if (footerInfoEnabled) {
			((TextView) (footerView.findViewById(R.id.pull_to_refresh_text)))
					.setText(R.string.load_more_no_more);
			hideFooterLoading();
		}
	}

	/**
	 * 设置提示信息
	 * 
	 * @param info
	 */
	public void setFooterInfoNoMore(String info) {
		if (footerInfoEnabled) {
			((TextView) (footerView.findViewById(R.id.pull_to_refresh_text)))
					.setText(info);
			hideFooterLoading();
		}
	}

	/**
	 * 设置加载失败提示信息
	 * 
	 * @param info
	 */
	public void setFooterInfoError(String info) {
		if (footerInfoEnabled) {
			((TextView) (footerView.findViewById(R.id.pull_to_refresh_text)))
					.setText(info);
			hideFooterLoading();
		}
	}

	/**
	 * 隐藏下面的提示
	 */
	public void hideFooter() {
		if (footerInfoEnabled) {
			footerView.setVisibility(GONE);
		}
	}

	private AbsListView.OnScrollListener scrollListener;

	public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	/**
	 * 滚动到底部时加载更多的内部监听器
	 */
	AbsListView.OnScrollListener internalScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Load-more fires on scroll idle when the last visible index is the adapter's last.
			// With 20 entries and entries 12 to 19 on screen, 19 + 1 equals 20 and triggers it.
			// Every idle at the bottom fires it again.
			if (listView != null && listView.getAdapter() != null) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// 加载更多
					if (lastVisibleItem + 1 == listView.getAdapter().getCount()
							&& refreshListener != null) {
						showFooterLoading();
						refreshListener.onLoadMore();

					}
				}

				if (scrollListener != null) {
					scrollListener.onScrollStateChanged(view, scrollState);
				}
			}

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// This is recorded on every scroll callback for the idle check above.
			lastVisibleItem = firstVisibleItem + visibleItemCount - 1;

			if (scrollListener != null) {
				scrollListener.onScroll(view, firstVisibleItem,
						visibleItemCount, totalItemCount);
			}
		}
	};

	public abstract ListAdapter getAdapter();

	public abstract void setAdapter(ListAdapter adapter);

	/**
	 * 获取头部View的数量
	 * 
	 * @return
	 */
	public abstract int getHeaderViewsCount();

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The saved state is discarded: null is passed up, so nothing is restored for this layout.
		super.onRestoreInstanceState(null);
	}

	/**
	 * Animates this layout's scrollY from fromY to toY over duration milliseconds, posting itself
	 * again about every 16 ms.
	 */
	final class ScrollRunnable implements Runnable {
		private boolean running = true;
		private long startTime = -1;
		private int currentY = -1;
		private final int fromY;
		private final int toY;
		private final Interpolator interpolator;
		private final long duration;

		public ScrollRunnable(int fromY, int toY, long duration) {
			this.fromY = fromY;
			this.toY = toY;
			// The interpolator is captured at creation, so later changes to the outer field do not
			// affect a running scroll.
			this.interpolator = RefreshView.this.interpolator;
			this.duration = duration;
		}

		@Override
		public void run() {
			// The first run only records the start time; movement starts on the next frame.
			if (this.startTime == -1) {
				this.startTime = System.currentTimeMillis();
			} else {
				long oneSecond = 1000;
				// Progress is scaled to 0 to 1000 and clamped. Halfway through a 300 ms scroll
				// from 0 to -320 gives 500, the decelerate curve maps 0.5 to 0.75, deltaY is 240
				// and scrollY becomes -240.
				long normalizedTime = oneSecond * (System.currentTimeMillis() - startTime)
						/ duration;
				normalizedTime = Math.max(Math.min(normalizedTime, oneSecond), 0);
				int deltaY = Math.round((fromY - toY) * interpolator
						.getInterpolation(normalizedTime / (float)oneSecond));
				this.currentY = fromY - deltaY;
				scrollTo(0, currentY);
			}

			// The loop stops after cancel, or once progress is clamped to 1000, because the
			// interpolation then gives exactly toY.
			if (running && toY != currentY) {
				RefreshView.this.postDelayed(this, 16L);
			}
		}

		public void cancel() {
			running = false;
			// removeCallbacks drops a pending post, and the cleared flag stops a run already in
			// progress from posting again.
			removeCallbacks(this);
		}
	}
}
