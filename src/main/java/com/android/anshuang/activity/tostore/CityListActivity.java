/*
 * Shows a sectioned city picker. onCreate binds the views and posts a request whose reply goes to
 * CityListResponseHandler. buildCityList then flattens cityListBean into one cityList, where each
 * section's header row (a City carrying only a name from letters) comes before that section's
 * cities. CityAdapter draws that list and disables the rows whose name is in sectionTitles.
 * Touching the letter bar jumps the list to a header and shows a floating overlay TextView, which
 * a delayed task hides again. Tapping a city returns its name and code with RESULT_OK and
 * finishes; the overlay is added to the window in initOverlay and removed in onStop.
 */
package com.android.anshuang.activity.tostore;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.activity.MainActivity;
import com.android.anshuang.bean.City;
import com.android.anshuang.bean.CityListBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.ToastUtil;
import com.android.anshuang.view.MyLetterListView;

import java.util.ArrayList;
import java.util.List;

public class CityListActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		MyLetterListView.OnTouchingLetterChangedListener
{

	public static final String TAG = "CityListActivity";
	private List<String> sectionTitles;
	/**
	 * Section labels in the order buildCityList visits them: index 0 is the location section,
	 * index 1 the hot section, and indexes 2 to 27 go with getA through getZ. Header rows take
	 * their name from here.
	 */
	private final String letters[] = { "#", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
			"", "", "" };
	private LinearLayout backLayout;
	private TextView headerTitleView;
	private MyLetterListView letterListView;
	private OverlayHideTask overlayHideTask;
	private ListAdapter adapter;
	private TextView overlayText;
	private ListView cityListView;
	/**
	 * Flat list behind the adapter and every position lookup; header rows and city rows are mixed
	 * in display order, so list index and adapter position are the same.
	 */
	private List<City> cityList;
	/**
	 * Index of the location header; the row after it, position 1, is the current-city entry that
	 * onItemClick treats specially.
	 */
	protected static final int DEFAULT_INDEX = 0;
	CityListBean cityListBean;
	/**
	 * Used only to post and cancel overlayHideTask.
	 */
	Handler handler = new CityListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_list_layout);
		initViews();
		loadCityData();
	}

	/**
	 * Rebuilds sectionTitles, cityList, the overlay and the adapter from cityListBean, so it needs
	 * cityListView from initViews. When cityListBean is null the list stays empty and the adapter
	 * shows nothing. Letter touches are ignored until this has run, because cityList is null
	 * before then.
	 */
	protected void buildCityList()
	{
		sectionTitles = new ArrayList<String>();
		overlayHideTask = new OverlayHideTask();
		initOverlay();
		cityList = new ArrayList<City>();
		if (cityListBean != null)
		{
			for (int i = 0; i < letters.length; i++)
			{
				switch (i)
				{
				// The location section is always added: its header, then a City whose code and
				// name are both AppConfig.city, which therefore sits at position 1.
				case 0:
					addSectionHeader(i);
					City city = new City();
					city.setCityCode(AppConfig.city);
					city.setCityName(AppConfig.city);
					cityList.add(city);
					sectionTitles.add(letters[i]);
					break;
				// From here each case adds its section only when the bean's list is non-null; a
				// null list gives no header and no title, while an empty non-null list still gives
				// a header. For example, with 2 hot cities, 3 A cities and every other list null,
				// cityList holds 9 rows: location header, current city, hot header, 2 cities, A
				// header, 3 cities.
				case 1:
					if (cityListBean.getHot() != null)
					{
						addSectionHeader(i);
						cityList.addAll(cityListBean.getHot());
						sectionTitles.add(letters[i]);
					}
					break;
				case 2:
					if (cityListBean.getA() != null)
					{
						addSectionHeader(i);
						cityList.addAll(cityListBean.getA());
						sectionTitles.add(letters[i]);
					}
					break;
				case 3:
					if (cityListBean.getB() != null)
					{
						addSectionHeader(i);
						cityList.addAll(cityListBean.getB());
						sectionTitles.add(letters[i]);
					}
					break;
				case 4:
					if (cityListBean.getC() != null)
					{
						addSectionHeader(i);
						cityList.addAll(cityListBean.getC());
						sectionTitles.add(letters[i]);
					}
					break;
				case 5:
					if (cityListBean.getD() != null)
					{
						addSectionHeader(i);
						cityList.addAll(cityListBean.getD());
						sectionTitles.add(letters[i]);
					}
					break;
				case 6:
					if (cityListBean.getE() != null)
					{
						addSectionHeader(i);
						cityList.addAll(cityListBean.getE());
						sectionTitles.add(letters[i]);
					}
					break;
				case 7:
					if (cityListBean.getF() != null)
					{
						addSectionHeader(i);
						cityList.addAll(cityListBean.getF());
						sectionTitles.add(letters[i]);
					}
					break;
				case 8:
					if (cityListBean.getG() != null)
					{
						addSectionHeader(i);
						cityList.addAll(cityListBean.getG());
						sectionTitles.add(letters[i]);
					}
					break;
				case 9:
					if (cityListBean.getH() != null)
					{
						addSectionHeader(i);
						cityList.addAll(cityListBean.getH());
						sectionTitles.add(letters[i]);
					}
					break;
				case 10:
					if (cityListBean.getI() != null)
					{
						addSectionHeader(i);
						cityList.addAll(cityListBean.getI());
						sectionTitles.add(letters[i]);
					}
					break;
				case 11:
					if (cityListBean.getJ() != null)
					{
						addSectionHeader(i);
						cityList.addAll(cityListBean.getJ());
						sectionTitles.add(letters[i]);
					}
					break;
				case 12:
					if (cityListBean.getK() != null)
					{
						addSectionHeader(i);
						cityList.addAll(cityListBean.getK());
						sectionTitles.add(letters[i]);
					}
					break;
				case 13:
					if (cityListBean.getL() != null)
					{
						addSectionHeader(i);
						cityList.addAll(cityListBean.getL());
						sectionTitles.add(letters[i]);
					}
					break;
				case 14:
					if (cityListBean.getM() != null)
					{
						addSectionHeader(i);
						cityList.addAll(cityListBean.getM());
						sectionTitles.add(letters[i]);
					}
					break;
				case 15:
					if (cityListBean.getN() != null)
					{
						addSectionHeader(i);
						cityList.addAll(cityListBean.getN());
						sectionTitles.add(letters[i]);
					}
					break;
				case 16:
					if (cityListBean.getO() != null)
					{
						addSectionHeader(i);
						cityList.addAll(cityListBean.getO());
						sectionTitles.add(letters[i]);
					}
					break;
				case 17:
					if (cityListBean.getP() != null)
					{
						addSectionHeader(i);
						cityList.addAll(cityListBean.getP());
						sectionTitles.add(letters[i]);
					}
					break;
				case 18:
					if (cityListBean.getQ() != null)
					{
						addSectionHeader(i);
						cityList.addAll(cityListBean.getQ());
						sectionTitles.add(letters[i]);
					}
					break;
				case 19:
					if (cityListBean.getR() != null)
					{
						addSectionHeader(i);
						cityList.addAll(cityListBean.getR());
						sectionTitles.add(letters[i]);
					}
					break;
				case 20:
					if (cityListBean.getS() != null)
					{
						addSectionHeader(i);
						cityList.addAll(cityListBean.getS());
						sectionTitles.add(letters[i]);
					}
					break;
				case 21:
					if (cityListBean.getT() != null)
					{
						addSectionHeader(i);
						cityList.addAll(cityListBean.getT());
						sectionTitles.add(letters[i]);
					}
					break;
				case 22:
					if (cityListBean.getU() != null)
					{
						addSectionHeader(i);
						cityList.addAll(cityListBean.getU());
						sectionTitles.add(letters[i]);
					}
					break;
				case 23:
					if (cityListBean.getV() != null)
					{
						addSectionHeader(i);
						cityList.addAll(cityListBean.getV());
						sectionTitles.add(letters[i]);
					}
					break;
				case 24:
					if (cityListBean.getW() != null)
					{
						addSectionHeader(i);
						cityList.addAll(cityListBean.getW());
						sectionTitles.add(letters[i]);
					}
					break;
				case 25:
					if (cityListBean.getX() != null)
					{
						addSectionHeader(i);
						cityList.addAll(cityListBean.getX());
						sectionTitles.add(letters[i]);
					}
					break;
				case 26:
					if (cityListBean.getY() != null)
					{
						addSectionHeader(i);
						cityList.addAll(cityListBean.getY());
						sectionTitles.add(letters[i]);
					}
					break;
				case 27:
					if (cityListBean.getZ() != null)
					{
						addSectionHeader(i);
						cityList.addAll(cityListBean.getZ());
						sectionTitles.add(letters[i]);
					}
					break;

				default:
					break;
				}
			}
		}
		// A new adapter is set on each call, so a second call replaces what the list shows.
		adapter = new CityAdapter();
		cityListView.setAdapter(adapter);
	}

	/**
	 * A header row is a City with only its name set from letters; its code stays unset, and the
	 * adapter and the letter lookup recognise it by that name alone.
	 */
	private void addSectionHeader(int i)
	{
		City city = new City();
		city.setCityName(letters[i]);
		cityList.add(city);
	}

	/**
	 * Sends the city list request and passes this activity to CityListResponseHandler; nothing is
	 * listed until buildCityList runs with a filled cityListBean.
	 */
	private void loadCityData()
	{
		String appSecret = "";
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", appSecret);
		LogUtil.info(TAG, url);
		HttpManager.getHttpClient().post(url, params,
				new CityListResponseHandler(this, this, true));
	}

	/**
	 * 初始化控件
	 */
	private void initViews()
	{
		backLayout = (LinearLayout) findView(R.id.ll_back);
		headerTitleView = (TextView) findView(R.id.tv_title_1);
		cityListView = (ListView) findView(R.id.city_list);
		letterListView = (MyLetterListView) findView(R.id.cityLetterListView);
		headerTitleView.setText("");
		backLayout.setOnClickListener(this);
		cityListView.setOnItemClickListener(this);
		letterListView.setOnTouchingLetterChangedListener(this);
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.ll_back:// 返回
			back(this);
			break;
		}
	}

	/**
	 * Finds the header by building a City named with the touched letter and calling indexOf, so
	 * whether it matches depends on City.equals. List.indexOf gives -1 when nothing matches, for
	 * example a section that was skipped because its data was null. Removing the pending hide task
	 * before posting it again restarts the 1500 ms timer, so the overlay stays up while the finger
	 * moves and goes 1.5 s after the last change.
	 */
	@Override
	public void onTouchingLetterChanged(String s)
	{
		if (s != null)
		{
			City city = new City();
			city.setCityName(s);
			if (cityList != null && !cityList.isEmpty())
			{
				int position = cityList.indexOf(city);
				cityListView.setSelection(position);
				overlayText.setText(s);
				overlayText.setVisibility(View.VISIBLE);
				handler.removeCallbacks(overlayHideTask);
				handler.postDelayed(overlayHideTask, 1500);
			}
		}
	}

	/**
	 * Hides the overlay once the delay set in onTouchingLetterChanged has passed.
	 */
	private class OverlayHideTask implements Runnable
	{
		@Override
		public void run()
		{
			overlayText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// Position 1 is the current-location entry built from AppConfig.city. It is accepted only
		// when that code also appears among the loaded cities; otherwise a toast is shown and the
		// picker stays open.
		if (position == DEFAULT_INDEX + 1)
		{
			if (isCitySupported(AppConfig.city))
			{
				Intent intent = new Intent(this, MainActivity.class);
				intent.putExtra("cityName", cityList.get(position).getCityName());
				intent.putExtra("cityCode", cityList.get(position).getCityCode());
				setResult(RESULT_OK, intent);
				finish();
			} else
			{
				ToastUtil.show(this, "暂不支持该城市!");
			}
		} else
		{
			// Any other position returns that row's name and code. ListView does not report clicks
			// on rows the adapter disables, so header rows do not reach here.
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("cityName", cityList.get(position).getCityName());
			intent.putExtra("cityCode", cityList.get(position).getCityCode());
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * Searches the city codes from index 2 on, which skips the location header and the
	 * current-city row, since that row would always match itself. Header rows have no code, and
	 * String.equals with null is false, so they never match. Returns false when CommonUtil.isEmpty
	 * reports city empty or when there are fewer than 3 rows, that is, when only the location
	 * section exists.
	 */
	private boolean isCitySupported(String city)
	{
		if (CommonUtil.isEmpty(city) || cityList == null || cityList.size() < 3)
		{
			return false;
		}
		// 跳过定位标题和当前城市
		for (int i = 2; i < cityList.size(); i++)
		{
			if (city.equals(cityList.get(i).getCityCode()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Inflates the letter overlay and adds it straight to the activity's window as a
	 * non-focusable, non-touchable layer, so it floats over the list without taking input; it
	 * starts invisible. addView is skipped while the activity is finishing.
	 */
	private void initOverlay()
	{
		overlayText = (TextView) View.inflate(getBaseContext(),
				R.layout.city_list_overlay, null);
		overlayText.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		if (!this.isFinishing())
		{
			getWindowManager().addView(overlayText, lp);
		}
	}

	/**
	 * Returns the index of the first entry in letters equal to letter, or -1; this is an index
	 * into letters, not a position in cityList.
	 */
	public int indexOfLetter(String letter)
	{
		for (int i = 0; i < letters.length; i++)
		{
			if (letters[i].equals(letter))
			{
				return i;
			}
		}
		return -1;
	}

	class CityAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			return cityList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return cityList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		/**
		 * Headers are told apart from cities by name alone: any row whose name is in sectionTitles
		 * is disabled, including a city whose name equals a section label.
		 */
		@Override
		public boolean isEnabled(int position)
		{
			// 索引不能被选中
			return sectionTitles
					.contains(cityList.get(position).getCityName()) ? false
					: super.isEnabled(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view;
			// Header rows use the alpha layout, and the location header '#' shows a fixed prompt
			// instead of its label.
			if (sectionTitles.contains(cityList.get(position).getCityName()))
			{

				view = View.inflate(CityListActivity.this,
						R.layout.found_store_citylist_item_alpha, null);
				TextView alphaView = (TextView) view
						.findViewById(R.id.tv_city_name);
				String cityName = cityList.get(position).getCityName();
				alphaView.setText("#".equals(cityName) ? "定位当前所在城市"
						: cityName);
			} else
			{
				view = View.inflate(CityListActivity.this,
						R.layout.found_store_citylist_item, null);
				((TextView) view.findViewById(R.id.tv_city_name))
						.setText(cityList.get(position).getCityName());
			}
			return view;
		}
	}

	/**
	 * Takes the overlay out of the window before stopping. WindowManager.removeView throws for a
	 * view that was never added, such as when initOverlay skipped addView because the activity was
	 * finishing; that exception is swallowed here.
	 */
	@Override
	protected void onStop()
	{
		if (overlayText != null)
		{
			try
			{
				getWindowManager().removeView(overlayText);
			} catch (Exception e)
			{

			}
		}
		super.onStop();
	}
}
