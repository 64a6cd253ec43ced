/*
 * Binds a list of store comments to rows showing the text, a star rating and, when the comment has
 * images, a grid of them. Rows are recycled through a CommentHolder kept in the view's tag, so
 * each bind sets every field again. A null list shows as empty.
 */
package com.android.anshuang.view.imageCheck;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.adapter.StoreImageAdapter;
import com.android.anshuang.bean.StoreCommentBean;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.view.NoScrollGridView;

import java.util.List;

/**
 * 门店/项目评价列表：评价内容、评分和评价图片
 */
public class StoreCommentAdapter extends BaseAdapter {
    private Context context;
    private List<StoreCommentBean> comments;

    public StoreCommentAdapter(Context context, List<StoreCommentBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    /**
     * tabIndex是评价分类页的下标，每一页的行显示方式相同
     */
    public StoreCommentAdapter(Context context, List<StoreCommentBean> comments, int tabIndex) {
        this(context, comments);
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentHolder holder;
        if (convertView == null) {
            // Inflated with a null parent. The holder looks up the three child views only once per
            // newly created row.
            convertView = View.inflate(context, R.layout.store_comment_item, null);
            holder = new CommentHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }
        StoreCommentBean comment = comments.get(position);
        holder.textView.setText(comment.getCommentText());
        // The score string goes through CommonUtil with 0 as the default value, and the rating bar
        // takes the resulting int.
        holder.ratingBar.setRating(CommonUtil.parseIntOrDefault(comment.getCommentScore(), 0));
        if (comment.getCommentImageList() != null && !comment.getCommentImageList().isEmpty()) {
            holder.imageGrid.setVisibility(View.VISIBLE);
            // A fresh StoreImageAdapter is set on every bind because a recycled row may still hold
            // another comment's images. NoScrollGridView lays out all the images at full height
            // inside the row.
            holder.imageGrid.setAdapter(new StoreImageAdapter(context, comment.getCommentImageList()));
        } else {
            // GONE also removes the grid's space, so rows without images stay compact and a
            // recycled row does not show old images.
            holder.imageGrid.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the three child views of one row so that getView skips findViewById when a row is
     * reused.
     */
    class CommentHolder {
        TextView textView;
        RatingBar ratingBar;
        NoScrollGridView imageGrid;

        CommentHolder(View v) {
            textView = (TextView) v.findViewById(R.id.tv_comment_text);
            ratingBar = (RatingBar) v.findViewById(R.id.rb_comment_score);
            imageGrid = (NoScrollGridView) v.findViewById(R.id.gv_comment_images);
        }
    }
}
