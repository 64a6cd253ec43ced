/*
 * Lists map search results (PoiInfo) in recycled rows, each showing an address line and a place
 * name. The address line has the city put in front when the address does not already include it.
 * The first row's name is drawn in red to mark it apart from the others.
 */
package com.android.anshuang.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.anshuang.R;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * 当前地址列表适配器
 *
 */
public class PoiAddressAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Search results; null gives an empty list.
	 */
	private List<PoiInfo> poiList;

	public PoiAddressAdapter(Context context, List<PoiInfo> poiList) {
		this.context = context;
		this.poiList = poiList;
	}

	@Override
	public int getCount() {
		return poiList == null ? 0 : poiList.size();
	}

	@Override
	public Object getItem(int position) {
		return poiList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VillageNameViewHolder holder = null;
		// New rows build a VillageNameViewHolder once; recycled rows reuse the one stored in their
		// tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.village_name_item,
					null);
			holder = new VillageNameViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (VillageNameViewHolder) convertView.getTag();
		}
		PoiInfo poiInfo = poiList.get(position);
		// Logs city, address, name and location separated by commas; String.valueOf keeps a null
		// city from throwing here.
		Log.i("TAG", new StringBuilder(String.valueOf(poiInfo.city)).
				append(",").append(poiInfo.address).append(",").append(poiInfo.name)
				.append(",").append(poiInfo.location).toString());
		if (poiInfo != null) {
			// A null address becomes empty, so the contains check below cannot fail on null.
			String address = poiInfo.address == null ? "" : poiInfo.address;
			// Example: city "Beijing" with address "Haidian Rd" becomes "BeijingHaidian Rd". An
			// address that already contains "Beijing" is left as is.
			if (poiInfo.city != null && !address.contains(poiInfo.city))
				address = new StringBuilder(String.valueOf(poiInfo.city)).append(address).toString();
			holder.cityView.setText(address);
			// Position 0 gets red name text, which marks the first result.
			if (position == 0) {
				// Appending "" turns a null name into the text "null".
				holder.detailView.setText(poiInfo.name + "");
				holder.detailView.setTextColor(Color.RED);
			} else {
				holder.detailView.setText(poiInfo.name);
				try {
					holder.detailView.setTextColor(Color.parseColor(""));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return convertView;
	}

	/**
	 * Holds the two text views found once per inflated row.
	 */
	class VillageNameViewHolder {
		TextView cityView;//所在城市
		TextView detailView;//街道

		public VillageNameViewHolder(View view) {
			detailView = (TextView) view.findViewById(R.id.tv_address_detail);
			cityView = (TextView) view.findViewById(R.id.tv_city_village);
		}
	}

}
