/*
 * Search page for to-door services. Keywords are stored in the SQLite table to_door_search_history
 * and mirrored, newest first, in searchHistory, which backs the history ListView. A search or a
 * tap on a history row opens TooDoorSearchResultActivity with the keyword. While the list has
 * entries, its last element is the clear-history label, and both the adapter and the click handler
 * treat the last position as the clear action.
 */
package com.android.anshuang.activity.todoor;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.db.DbOpenHelper;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.KeyboardUtil;
import com.android.anshuang.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ToDoorSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
	protected static final String TAG = "SearchActivity";
	private EditText searchEditText;
	private ImageView backButton;
	private TextView searchButton;
	/**
	 * Newest keyword at index 0. When the list is not empty, its last element is the clear-history
	 * label, so it holds size minus one real keywords.
	 */
	private List<String> searchHistory;
	private HistoryAdapter historyAdapter;
	
	private LinearLayout normalTitleLayout;
	private LinearLayout searchTitleLayout;
	private LinearLayout noHistoryLayout;
	private ListView historyListView;
	private ImageView myKeyIcon;
	ImageView clearKeyWordButton;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.found_store_search);
		initViews();
		
		// Created after initViews, because loadSearchHistory fills it and then toggles views that
		// initViews looks up.
		searchHistory = new ArrayList<String>();
		loadSearchHistory();
			
	}
	private void loadSearchHistory() {
		SQLiteDatabase db = new DbOpenHelper(this).getReadableDatabase();
		// Creates the table on first use, so the query below always has a table to read; _id is an
		// INTEGER PRIMARY KEY, so each new row gets a larger id.
		db.execSQL("CREATE TABLE IF NOT EXISTS to_door_search_history(_id INTEGER PRIMARY KEY,keyword TEXT)");
		// Descending _id gives newest first, the same order that add(0, ...) keeps in
		// submitSearch.
		Cursor cursor = db.query("to_door_search_history", new String[]{"_id","keyword"}, null, null, null, null, "_id desc");
		if(cursor != null && cursor.getCount() > 0) {
			while(cursor.moveToNext()) {
				String keyword = cursor.getString(cursor.getColumnIndex("keyword"));
				searchHistory.add(keyword);
			}
		}
		if(cursor != null) {
			cursor.close();
		}
		
		if(searchHistory.size() == 0) {
			historyListView.setVisibility(View.GONE);
			noHistoryLayout.setVisibility(View.VISIBLE);
		}else {
			historyListView.setVisibility(View.VISIBLE);
			noHistoryLayout.setVisibility(View.GONE);
			// Puts the clear-history label at the end, where onItemClick and getView look for it.
			if(!"清除历史记录".equals(searchHistory.get(searchHistory.size() - 1))) {
				searchHistory.add(searchHistory.size(),"清除历史记录");
			}
			// The adapter is only set when there is history; otherwise submitSearch creates it on
			// the first search.
			if(historyAdapter == null) {
				historyAdapter = new HistoryAdapter();
				historyListView.setAdapter(historyAdapter);
			}
		}
	}
	private void initViews() {
		normalTitleLayout = (LinearLayout) findView(R.id.ll_other_title_normal);
		normalTitleLayout.setVisibility(View.GONE);
		searchTitleLayout = (LinearLayout) findView(R.id.ll_other_title_search);
		searchTitleLayout.setVisibility(View.VISIBLE);
		
		noHistoryLayout = (LinearLayout) findView(R.id.ll_not_have_search);
		historyListView = (ListView) findView(R.id.lv_search_keys);
		myKeyIcon = (ImageView) findView(R.id.iv_search_my_key);
		clearKeyWordButton = (ImageView)findView(R.id.iv_clear_key_word);
		searchEditText = (EditText)findView(R.id.et_search_key_word);
		backButton = (ImageView)findView(R.id.iv_search_back);
		searchButton = (TextView) findView(R.id.tv_go_search);
		searchEditText.setHint("请输入推拿师姓名或服务项目...");
		
		
		searchButton.setOnClickListener(this);
		clearKeyWordButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		historyListView.setOnItemClickListener(this);
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
			switch(v.getId()) {
			case R.id.iv_clear_key_word:
				searchEditText.setText("");
				break;
			case R.id.iv_search_back:
				back(ToDoorSearchActivity.this);
				break;
			case R.id.tv_go_search:
				submitSearch();
				break;
			}

	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The keyboard opens each time the page comes to the front and is hidden when it leaves,
		// so it does not stay up over the result page.
		KeyboardUtil.showKeyboard(searchEditText, ToDoorSearchActivity.this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		KeyboardUtil.hideKeyboard(searchEditText, ToDoorSearchActivity.this);
	}
	private void submitSearch() {
		// Trimmed, so a keyword with leading or trailing spaces maps to the same history entry,
		// and input of only spaces counts as blank.
		String searchKeyWord = searchEditText.getText().toString().trim();
		if(CommonUtil.isBlank(searchKeyWord)) {
			ToastUtil.show(ToDoorSearchActivity.this, "请输入搜索的关键字!");
		}else {
			//保存搜索历史
			if(!searchHistory.contains(searchKeyWord)) {
				SQLiteDatabase db = new DbOpenHelper(this).getWritableDatabase();
				ContentValues cv = new ContentValues();
				cv.put("keyword", searchKeyWord);
				db.insert("to_door_search_history", null, cv);
				// Added at the front to keep newest-first order without reloading from the
				// database.
				searchHistory.add(0, searchKeyWord);
				// Size 1 means this is the first keyword and the list has no label yet, so the
				// label is added and the empty view is swapped for the list.
				if(searchHistory.size() == 1) {
					searchHistory.add(searchHistory.size(), "清除历史记录");
					noHistoryLayout.setVisibility(View.GONE);
					historyListView.setVisibility(View.VISIBLE);
				}
				if(historyAdapter == null) {
					historyAdapter = new HistoryAdapter();
					historyListView.setAdapter(historyAdapter);
				}
				historyAdapter.notifyDataSetChanged();
			}
			// The box is cleared before the result page opens; searchKeyWord already holds the
			// text to send.
			searchEditText.setText("");
			Intent iSearchResult = new Intent(ToDoorSearchActivity.this,TooDoorSearchResultActivity.class);
			iSearchResult.putExtra("search_key_word", searchKeyWord);
			startActivity(iSearchResult);
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The last position is the clear-history row. Clicking it deletes every stored keyword and
		// empties the list, which also removes the label.
		if(position == searchHistory.size() - 1) {
			//清除历史记录
			SQLiteDatabase db = new DbOpenHelper(this).getWritableDatabase();
			db.delete("to_door_search_history", null, null);
			// Because the label goes too, the next search adds it again through the size == 1
			// branch in submitSearch.
			searchHistory.clear();
			historyAdapter.notifyDataSetChanged();
			historyListView.setVisibility(View.GONE);
			noHistoryLayout.setVisibility(View.VISIBLE);
			ToastUtil.show(ToDoorSearchActivity.this, "清除历史记录成功!");
		}else {
			Intent iSearchResult = new Intent(ToDoorSearchActivity.this,TooDoorSearchResultActivity.class);
			iSearchResult.putExtra("search_key_word", searchHistory.get(position));
			startActivity(iSearchResult);
		}
		
	}
	/**
	 * Reads searchHistory directly, so every change to that list must be followed by
	 * notifyDataSetChanged.
	 */
	class HistoryAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return searchHistory.size();
		}
		@Override
		public Object getItem(int position) {
			return searchHistory.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HistoryViewHolder holder;
			// A row is inflated only when no recycled view is given, and its child views are
			// cached in a HistoryViewHolder tag for reuse.
			if(convertView == null) {
				convertView = View.inflate(ToDoorSearchActivity.this, R.layout.found_store_history_item, null);
				TextView keywordText = (TextView) convertView.findViewById(R.id.tv_history_key);
				ImageView timeIcon = (ImageView) convertView.findViewById(R.id.iv_icon_time);
				LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.ll_history_item);
				holder = new HistoryViewHolder();
				holder.keywordText = keywordText;
				holder.timeIcon = timeIcon;
				holder.itemLayout = ll;
				convertView.setTag(holder);
			}else {
				holder = (HistoryViewHolder) convertView.getTag();
			}
			holder.keywordText.setText(searchHistory.get(position));
			// Both branches set the icon and gravity because recycled rows keep the previous row's
			// settings. For example, a view reused from the centred label row would otherwise stay
			// centred.
			if(position == searchHistory.size() - 1) {
				holder.timeIcon.setImageResource(R.drawable.clear_history);
				holder.itemLayout.setGravity(Gravity.CENTER);
			}else {
				holder.timeIcon.setImageResource(R.drawable.icon_time);
				holder.itemLayout.setGravity(Gravity.CENTER_VERTICAL);
				
			}
			return convertView;
		}
		
	}
	/**
	 * Child views of one history row, kept as that row's tag.
	 */
	class HistoryViewHolder{
		TextView keywordText;
		ImageView timeIcon;
		LinearLayout itemLayout;
	}

}
