/*
 * Supplies comment rows to a list view from a list of comment beans. Each row is inflated once
 * from the comment item layout, and its six views are looked up and kept in a holder in the row's
 * tag. Every call then rebinds the avatar, picture, nickname, date, text and praise count from the
 * comment at that position.
 */
package com.android.anshuang.adapter.found;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.bean.Comment;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 评论列表适配器
 */
public class CommentAdapter extends BaseAdapter implements View.OnClickListener {

    private static final String TAG = "CommentAdapter";
    private static final int ITEM_TYPE = 0;
    private Context context;
    private List<Comment> comments;

    public CommentAdapter(List<Comment> comments, Context context) {
        this.comments = comments;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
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
    public void onClick(View v) {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        // Looking views up only when a row is first inflated keeps recycled rows from repeating
        // the findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.found_comment_item, null);
            holder = new CommentViewHolder();
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.iv_comment_avatar);
            holder.nickname = (TextView) convertView.findViewById(R.id.tv_comment_nickname);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_comment_image);
            holder.date = (TextView) convertView.findViewById(R.id.tv_comment_date);
            holder.content = (TextView) convertView.findViewById(R.id.tv_comment_content);
            holder.praiseCount = (TextView) convertView.findViewById(R.id.tv_comment_praise);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        Comment comment = comments.get(position);
        // Both images load asynchronously through the shared Universal Image Loader, the avatar
        // with the header display options and the comment picture with the plain ones.
        ImageLoader.getInstance().displayImage(comment.getHeadImage(), holder.avatar, AppConfig.HEADER_IMAGE_OPTIONS);
        ImageLoader.getInstance().displayImage(comment.getListImageUrl(), holder.image, AppConfig.PLAIN_IMAGE_OPTIONS);
        // Text fields are overwritten on every call, so a recycled row shows only this comment's
        // values.
        holder.nickname.setText(comment.getCustomerName());
        holder.date.setText(comment.getCommentTime());
        holder.content.setText(comment.getCommentText());
        holder.praiseCount.setText(comment.getPraiseCount());
        return convertView;
    }

    /**
     * Plain holder, filled field by field in getView rather than in a constructor.
     */
    class CommentViewHolder {
        CircleImageView avatar;
        TextView nickname;
        ImageView image;
        TextView date;
        TextView content;
        TextView praiseCount;
    }
}
