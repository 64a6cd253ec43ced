/*
 * Flattens groups into one list in which each group takes a title row followed by its child rows.
 * Subclasses supply the counts and the views for groups and children. The flat-position methods
 * walk the groups from the start on every call to convert a list position into a group index and a
 * child index, and getView, getItem and getItemId dispatch on the result. PinnedHeaderListView
 * uses these methods to find the title to pin.
 */
package com.android.anshuang.view.pinnerheadListview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 分组列表的适配器：每组先是一行组标题(group)，后面是该组的条目(child)
 */
public abstract class PinnedHeaderAdapter extends BaseAdapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CHILD = 1;

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract Object getChild(int groupPosition, int childPosition);

    public abstract long getChildId(int groupPosition, int childPosition);

    public abstract View getChildView(int groupPosition, int childPosition, View convertView,
                                      ViewGroup parent);

    public abstract View getGroupView(int groupPosition, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            // Each group adds its children plus one title row; for example, groups of 2, 0 and 3
            // children give 3 + 1 + 4 = 8 rows.
            count += getChildrenCount(i) + 1;
        }
        return count;
    }

    /**
     * 列表中第position行所在的组
     */
    public int getCategoryAt(int position) {
        int start = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            int end = start + getChildrenCount(i) + 1;
            // With group sizes 2, 0 and 3, position 5 passes the ends 3 and 4 and falls below 8,
            // so it belongs to group 2. A group with no children still owns its title row.
            if (position < end) {
                return i;
            }
            start = end;
        }
        // Positions past the end map to the last group, or to 0 when there are no groups.
        return Math.max(getGroupCount() - 1, 0);
    }

    /**
     * 一个组里的条目数，不含组标题
     */
    public int getCategoryItemCount(int category) {
        return getChildrenCount(category);
    }

    /**
     * 第position行是不是组标题
     */
    public boolean isSectionHeader(int position) {
        int start = 0;
        // The loop stops once start has passed position, since later titles can only be further
        // down. With group sizes 2, 0 and 3, the titles sit at positions 0, 3 and 4.
        for (int i = 0; i < getGroupCount() && start <= position; i++) {
            if (position == start) {
                return true;
            }
            start += getChildrenCount(i) + 1;
        }
        return false;
    }

    /**
     * 第position行在所在组里的下标，组标题为-1
     */
    public int getPositionInSection(int position) {
        int start = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            int end = start + getChildrenCount(i) + 1;
            if (position < end) {
                // Child rows count from 0 after the title. For example, position 5 in group 2,
                // whose title is at 4, gives 0. Positions past the end give -1.
                return position - start - 1;
            }
            start = end;
        }
        return -1;
    }

    @Override
    public Object getItem(int position) {
        if (isSectionHeader(position)) {
            return null;
        }
        return getChild(getCategoryAt(position), getPositionInSection(position));
    }

    @Override
    public long getItemId(int position) {
        if (isSectionHeader(position)) {
            // Title rows have no child id, so their position is used instead.
            return position;
        }
        return getChildId(getCategoryAt(position), getPositionInSection(position));
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let ListView recycle title rows and child rows separately, so a
        // convertView passed to getGroupView or getChildView comes from a row of the same kind.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? TYPE_HEADER : TYPE_CHILD;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isSectionHeader(position)) {
            return getGroupView(getCategoryAt(position), convertView, parent);
        }
        return getChildView(getCategoryAt(position), getPositionInSection(position), convertView,
                parent);
    }
}
