/*
 * Binds service items to reusable rows showing an image, effect, name, body part, duration,
 * special price and a struck-through rack rate. A "坐" or "卧" badge is chosen by the item's service
 * type. Views are looked up once per inflated row and cached in a `ServiceItemHolder` stored in
 * the view's tag.
 */
package com.android.anshuang.adapter3;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.bean.ServItemNew;
import com.android.anshuang.config.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ServiceItemAdapter extends BaseAdapter {

    private Context context;

    /**
     * May be null, in which case `getCount` reports zero rows.
     */
    private List<ServItemNew> items;


    public ServiceItemAdapter(Context context, List<ServItemNew> items) {

        this.context = context;
        this.items = items;

    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ServiceItemHolder holder;
        // A recycled view is assumed to carry the holder set when this adapter inflated it.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.new_service_item, null);
            holder = new ServiceItemHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_ser_img);
            holder.effectText = (TextView) convertView.findViewById(R.id.tv_ser_effect);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_ser_name);
            holder.typeText = (TextView) convertView.findViewById(R.id.tv_ser_type);
            holder.partText = (TextView) convertView.findViewById(R.id.tv_ser_part);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_ser_time);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_ser_price);
            holder.marketPriceText = (TextView) convertView.findViewById(R.id.tv_ser_market_price);
            convertView.setTag(holder);
        } else {
            holder = (ServiceItemHolder) convertView.getTag();
        }

        ServItemNew serv = items.get(position);

        ImageLoader.getInstance().displayImage(serv.getItemListImgUrl(), holder.imageView,
                AppConfig.DOCTOR_IMAGE_OPTIONS);
        holder.effectText.setText(serv.getEffect());
        holder.nameText.setText(serv.getItemName());
        holder.partText.setText(serv.getServicePart());
        holder.timeText.setText(serv.getItemTime());
        holder.priceText.setText(serv.getSpecialPrice());
        // `setFlags` replaces all paint flags with strike-through plus anti-aliasing; it runs on
        // every binding, so recycled rows keep the strike-through.
        holder.marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.marketPriceText.setText(serv.getRackRate());
        // item_service_type 1 ：坐，2：卧
        if ("1".equals(serv.getItemServiceType())) {
            holder.typeText.setBackgroundResource(R.color.sit_bg);
            holder.typeText.setText("坐");
        } else if ("2".equals(serv.getItemServiceType())) {
            holder.typeText.setBackgroundResource(R.color.lying_bg);
            holder.typeText.setText("卧");
        }

        return convertView;
    }

    /**
     * Caches the eight child views of one row; its fields are filled in `getView` rather than by a
     * constructor.
     */
    class ServiceItemHolder {
        ImageView imageView;
        TextView nameText;
        TextView typeText;
        TextView partText;
        TextView effectText;
        TextView timeText;
        TextView priceText;
        TextView marketPriceText;
    }

}
