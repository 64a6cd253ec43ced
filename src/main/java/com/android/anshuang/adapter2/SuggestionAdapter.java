/*
 * Lists Baidu map search suggestions, one row per SuggestionInfo, showing the place key as the
 * detail text and city plus district as the location text. Rows are recycled through a holder
 * stored in each view's tag.
 */
package com.android.anshuang.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.anshuang.R;
import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.List;

public class SuggestionAdapter extends BaseAdapter {
    
    private List<SuggestionResult.SuggestionInfo> suggestions;
    private Context context;

    /**
     * The list is kept by reference, so a caller that changes it must call notifyDataSetChanged
     * for the rows to update.
     */
    public SuggestionAdapter(Context context, List<SuggestionResult.SuggestionInfo> suggestions) {
        super();
        this.context = context;
        this.suggestions = suggestions;
    }

    @Override
    public int getCount() {
        // A null list shows no rows, so getItem and getView are not asked for any position.
        return suggestions == null ? 0 : suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuggestionHolder holder = null;
        // A holder is created only together with a newly inflated row. A recycled view already
        // carries one as its tag.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.village_name_item, null);
            holder = new SuggestionHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SuggestionHolder) convertView.getTag();
        }
        
        SuggestionResult.SuggestionInfo info = suggestions.get(position);
        if (info != null) {
            // A missing city or district is shown as empty. No separator is added: "Hangzhou"
            // and "Xihu" show as "HangzhouXihu".
            holder.cityView.setText((info.city == null ? "" : info.city)
                    + (info.district == null ? "" : info.district));
            // info.key is set as given, and TextView shows a null text as empty.
            holder.detailView.setText(info.key);
        }
        
        return convertView;
    }

    /**
     * Holds the two text views of a village_name_item row, found once per inflated row.
     */
    class SuggestionHolder {
        
        TextView detailView;
        TextView cityView;
        
        public SuggestionHolder(View view) {
            detailView = (TextView) view.findViewById(R.id.tv_address_detail);
            cityView = (TextView) view.findViewById(R.id.tv_city_village);
        }
    }

}
