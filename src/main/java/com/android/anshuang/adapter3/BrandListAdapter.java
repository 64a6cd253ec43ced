/*
 * Turns a map of brand groups into list rows, each showing a group title above a non-scrolling
 * grid of that group's brands. fillGroups flattens the map once, at construction, into two
 * index-aligned lists, and every row builds its own BrandGridAdapter that shares this adapter's
 * popup.
 */
package com.android.anshuang.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.bean.Brand;
import com.android.anshuang.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BrandListAdapter extends BaseAdapter {

    private static final String TAG = "BrandListViewAdapter";
    /**
     * groupNames.get(i) is the title for groups.get(i); both stay null when the map is null, which
     * makes getCount return 0.
     */
    private List<String> groupNames;
    private List<List<Brand>> groups;
    private Context context;
    private PopupWindow popupWindow;

    public BrandListAdapter(Map<String, List<Brand>> brands, Context context,PopupWindow popupWindow){
        super();
        fillGroups(brands);
        this.context = context;
        this.popupWindow = popupWindow;
    }

    /**
     * Starts with an all-brands group holding one synthetic Brand, then appends each map entry in
     * the map's iteration order, except that the key "Hot" is inserted at the front under its own
     * title. For example entries A, Hot, B yield titles [热门, 全部品牌, A, B].
     */
    private void fillGroups(Map<String, List<Brand>> brands){
        if(brands != null) {
            groupNames = new ArrayList<String>();
            groups = new ArrayList<List<Brand>>();
            groupNames.add("全部品牌");
            List<Brand> all = new ArrayList<Brand>();
            Brand allBrand = new Brand();
            // The "local" url makes BrandGridAdapter skip image loading for this entry.
            allBrand.setImgUrl("local");
            allBrand.setBrandName("全部品牌");
            allBrand.setJltStoreBrandId("");
            all.add(allBrand);
            groups.add(all);
            for (Map.Entry<String,List<Brand>> entry : brands.entrySet()) {
                if("Hot".equals(entry.getKey())){
                    // Both lists insert at index 0 together so titles and brand lists stay
                    // aligned.
                    groupNames.add(0,"热门");
                    groups.add(0, entry.getValue());
                }else {
                    groupNames.add(entry.getKey());
                    groups.add(entry.getValue());
                }
            }
        }
    }
    @Override
    public int getCount() {
        return groupNames == null ? 0 : groupNames.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandListHolder holder;
        if(convertView == null){
          convertView = View.inflate(context, R.layout.brand_listview_item, null);
          holder = new BrandListHolder();
            holder.cityName = (TextView) convertView.findViewById(R.id.tv_city_name);
            holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.listview_item_gridview);
            convertView.setTag(holder);
        }else{
            holder = (BrandListHolder) convertView.getTag();
        }
        holder.cityName.setText(groupNames.get(position));
        // A fresh grid adapter is built on every bind, so a recycled row always shows the group at
        // its new position.
        holder.gridView.setAdapter(new BrandGridAdapter(context, groups.get(position), popupWindow));
        return convertView;
    }

    private class BrandListHolder {
        TextView cityName;
        NoScrollGridView gridView;
    }
}
