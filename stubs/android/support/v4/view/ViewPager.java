package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stands in for the support library's ViewPager: a plain frame that shows the adapter's current
 * page, turns to the next or previous page on a horizontal swipe or on setCurrentItem, and reports
 * page changes and scroll states to its listener.
 */
public class ViewPager extends FrameLayout {

	public static final int SCROLL_STATE_IDLE = 0;
	public static final int SCROLL_STATE_DRAGGING = 1;
	public static final int SCROLL_STATE_SETTLING = 2;

	public interface OnPageChangeListener {

		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	private PagerAdapter adapter;
	private int currentItem;
	private Object currentPage;
	private OnPageChangeListener listener;
	private int scrollState = SCROLL_STATE_IDLE;

	private final int touchSlop;
	private float downX;
	private float downY;
	private boolean dragging;

	public ViewPager(Context context) {
		this(context, null);
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(PagerAdapter adapter) {
		if (this.adapter != null && currentPage != null) {
			this.adapter.destroyItem(this, currentItem, currentPage);
		}
		this.adapter = adapter;
		currentItem = 0;
		currentPage = null;
		if (adapter != null && adapter.getCount() > 0) {
			currentPage = adapter.instantiateItem(this, 0);
		}
	}

	public PagerAdapter getAdapter() {
		return adapter;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int item) {
		setCurrentItem(item, isLaidOut());
	}

	public void setCurrentItem(int item, boolean smoothScroll) {
		if (adapter == null || adapter.getCount() <= 0) {
			return;
		}
		item = Math.max(0, Math.min(item, adapter.getCount() - 1));
		if (item == currentItem && currentPage != null) {
			return;
		}
		showPage(item);
		if (smoothScroll) {
			setScrollState(SCROLL_STATE_SETTLING);
		}
		dispatchScrolled(item, 0f, 0);
		if (smoothScroll) {
			setScrollState(SCROLL_STATE_IDLE);
		}
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
	}

	/** Swaps the shown page for the page at item and reports it selected. */
	private void showPage(int item) {
		if (currentPage != null) {
			adapter.destroyItem(this, currentItem, currentPage);
		}
		currentItem = item;
		currentPage = adapter.instantiateItem(this, item);
		if (listener != null) {
			listener.onPageSelected(item);
		}
	}

	private void dispatchScrolled(int position, float offset, int offsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, offset, offsetPixels);
		}
	}

	private void setScrollState(int state) {
		if (scrollState == state) {
			return;
		}
		scrollState = state;
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}

	/** Pages fill the pager, as in the library. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				startDrag();
			}
			break;
		default:
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (adapter == null || adapter.getCount() <= 0) {
			return false;
		}
		float dx = ev.getX() - downX;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(dx) > touchSlop) {
				startDrag();
			}
			if (dragging) {
				dragTo(dx);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				endDrag(dx);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				endDrag(0f);
			}
			break;
		default:
			break;
		}
		return true;
	}

	private void startDrag() {
		dragging = true;
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		setScrollState(SCROLL_STATE_DRAGGING);
	}

	/** Reports the scroll a drag of dx pixels makes: left shows the next page, right the previous. */
	private void dragTo(float dx) {
		int width = getWidth();
		if (width <= 0) {
			return;
		}
		float fraction = Math.min(1f, Math.abs(dx) / width);
		if (dx < 0 && currentItem < adapter.getCount() - 1) {
			dispatchScrolled(currentItem, fraction, (int) (fraction * width));
		} else if (dx > 0 && currentItem > 0) {
			dispatchScrolled(currentItem - 1, 1f - fraction, (int) ((1f - fraction) * width));
		} else {
			dispatchScrolled(currentItem, 0f, 0);
		}
	}

	/**
	 * A drag past a third of the width turns the page. A drag where no page lies ends without
	 * settling; any other drag settles on the current or the new page.
	 */
	private void endDrag(float dx) {
		dragging = false;
		int target = currentItem;
		boolean canMove = (dx < 0 && currentItem < adapter.getCount() - 1) || (dx > 0 && currentItem > 0);
		if (canMove && Math.abs(dx) > getWidth() / 3f) {
			target = dx < 0 ? currentItem + 1 : currentItem - 1;
		}
		if (target != currentItem) {
			showPage(target);
		}
		if (canMove) {
			setScrollState(SCROLL_STATE_SETTLING);
			dispatchScrolled(target, 0f, 0);
		}
		setScrollState(SCROLL_STATE_IDLE);
	}
}
