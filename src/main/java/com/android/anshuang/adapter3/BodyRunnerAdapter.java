/*
 * Binds BodyRunnerBean records to list rows that each show a header image, a name, a level and a
 * description. A row is inflated only when no recycled view is offered. Its holder is stored as
 * the view's tag and read back on reuse, so findViewById runs once per row view. Images load
 * through the shared ImageLoader with the options from AppConfig.
 */
package com.android.anshuang.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.bean.BodyRunnerBean;
import com.android.anshuang.config.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BodyRunnerAdapter extends BaseAdapter {

	private Context context;
	private List<BodyRunnerBean> bodyRunners;
	private LayoutInflater inflater;

	/**
	 * Both constructors store the same fields and differ only in the order of their arguments.
	 */
	public BodyRunnerAdapter(Context context, List<BodyRunnerBean> bodyRunners) {
		this.bodyRunners = bodyRunners;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public BodyRunnerAdapter(List<BodyRunnerBean> bodyRunners, Context context) {
		this.bodyRunners = bodyRunners;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
		return bodyRunners == null ? 0 : bodyRunners.size();
	}

	@Override
	public Object getItem(int position) {
		return bodyRunners.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BodyRunnerHolder holder = null;
		if (convertView != null) {
			holder = (BodyRunnerHolder) convertView.getTag();
		}else{
			// Inflating with a null parent means the root's layout attributes are not applied
			// against the list.
			convertView = inflater.inflate(R.layout.item_store_body_runner, null);
			holder = new BodyRunnerHolder(convertView);
			convertView.setTag(holder);
		}
		BodyRunnerBean bodyRunnerBean = bodyRunners.get(position);
		// A null entry leaves a recycled row showing whatever it displayed before.
		if (bodyRunnerBean != null) {
			// String.valueOf turns a null value into the text "null" instead of throwing, and only
			// the name is trimmed.
			holder.nameText.setText(String.valueOf(bodyRunnerBean.getMasseurName()).trim());
			holder.descText.setText(String.valueOf(bodyRunnerBean.getMasseurListDesc()));
			holder.levelText.setText(String.valueOf(bodyRunnerBean.getLevelDesc()));
			ImageLoader.getInstance().displayImage(bodyRunnerBean.getListImageUrl(), holder.headerImage, AppConfig.DOCTOR_IMAGE_OPTIONS);
		}
		return convertView;
	}

	class BodyRunnerHolder {
		ImageView headerImage;
		TextView nameText;
		TextView levelText;
		TextView descText;
		public BodyRunnerHolder(View rootView) {
			headerImage = (ImageView) rootView.findViewById(R.id.iv_body_runner_header);
			nameText = (TextView) rootView.findViewById(R.id.tv_body_runner_name);
			levelText = (TextView) rootView.findViewById(R.id.tv_body_runner_level);
			descText = (TextView) rootView.findViewById(R.id.tv_masseur_desc);
		}

	}

}
