/*
 * Tests that the list's load-more callback fires once when its last row is selected and not again
 * until stopLoadMore is called. A listener counts the onLoadMore calls over a 50-row list inside
 * an activity with a fixed height. Setting the selection and idling the main looper moves the list
 * and lets the scroll handling run. When load more is disabled, reaching the end asks for nothing.
 */
package com.android.anshuang.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {
    private XListView listView;
    private ArrayAdapter<String> adapter;
    /**
     * Counts every onLoadMore call, so each check can see exactly how many requests reaching the
     * end produced.
     */
    private int loadMoreCalls;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new XListView(activity);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < 50; i++) {
            rows.add("row " + i);
        }
        adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadMoreCalls++;
            }
        });
        // A bounded height of 600 pixels makes selecting the last row a real scroll.
        activity.setContentView(listView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 600));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void asksForMoreOnceWhenItsEndIsReached() {
        // Enabling load more with the top of the list shown must not ask for anything.
        listView.setPullLoadEnable(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, loadMoreCalls);

        // getCount includes the list's own header and footer, so count - 1 is the very end.
        listView.setSelection(listView.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loadMoreCalls);

        // 加载中不重复请求
        listView.setSelection(listView.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loadMoreCalls);

        // 加载完成后又到达末尾时再请求
        listView.stopLoadMore();
        // After stopLoadMore, one new row makes count - 1 a new end, and reaching it asks again.
        adapter.add("row 50");
        listView.setSelection(listView.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, loadMoreCalls);
    }

    @Test
    public void asksForNothingWithLoadMoreDisabled() {
        listView.setPullLoadEnable(false);
        // Reaching the end with load more disabled leaves the count at 0.
        listView.setSelection(listView.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, loadMoreCalls);
    }
}
