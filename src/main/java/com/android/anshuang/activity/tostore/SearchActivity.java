/*
 * Lets the user search merchants by keyword, with past keywords kept in the SQLite table
 * search_history. onCreate wires the views, then creates historyKeys, then loadHistory fills it
 * newest first; initViews must come first because loadHistory shows or hides historyList and
 * emptyHint. historyKeys is the list shared by loadHistory, doSearch, the adapter and onItemClick.
 * While it holds history, its last entry is an empty sentinel that is drawn as the clear-history
 * row. A typed search or a tapped history row opens StoreListActivity with the keyword in the
 * "searchKey" extra.
 */
package com.android.anshuang.activity.tostore;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

// 商户搜索界面
public class SearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    protected static final String TAG = "SearchActivity";
	private LinearLayout normalTitleBar;
	private LinearLayout searchTitleBar;
	private ListView historyList;
	private EditText keywordInput;
	private ImageView backButton, mySearchIcon;
	ImageView clearButton;
	private TextView searchButton;
	private SearchHistoryAdapter historyAdapter;
	/**
	 * Keywords newest first, then the empty sentinel while history exists; the adapter and
	 * onItemClick use list positions directly as indexes into this list.
	 */
	private List<String> historyKeys;
	private LinearLayout emptyHint;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.found_store_search);
		initViews();
		historyKeys = new ArrayList<String>();
		loadHistory();
	}

	private void loadHistory(){
		DbOpenHelper dbOpenHelper = new DbOpenHelper(this);
		SQLiteDatabase database = dbOpenHelper.getReadableDatabase();
		// Sorting by _id descending puts the most recently inserted keyword at index 0, the same
		// order doSearch keeps by inserting at the front.
		Cursor cursor = database.query("search_history", new String[] { "", "keyword" }, null, null, null, null,
                "_id desc");
		String to;
		if ((cursor != null) && (cursor.getCount() > 0)) {
			while (cursor.moveToNext()) {
				// The column index is looked up by name, so the order of the projection does not
				// matter for this read.
				to = cursor.getString(cursor.getColumnIndex("keyword"));
				historyKeys.add(to);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		// An empty table leaves historyKeys empty, so the empty hint is shown and no sentinel or
		// adapter is created.
		if (historyKeys.size() == 0) {
			historyList.setVisibility(View.GONE);
			emptyHint.setVisibility(View.VISIBLE);
		} else {
			historyList.setVisibility(View.VISIBLE);
			emptyHint.setVisibility(View.GONE);
			// 列表末尾的空项作为“清除历史记录”行
			if (!"".equals(historyKeys.get(historyKeys.size() - 1))) {
				// Example: stored rows tea and coffee become ["tea", "coffee", ""], so the adapter
				// reports three rows and position 2 is the clear row.
				historyKeys.add(historyKeys.size(), "");
			}
			// The adapter is created lazily, here or in doSearch, by whichever first has history
			// to show; both paths check for null, so only one adapter is ever set.
			if (historyAdapter == null) {
				historyAdapter = new SearchHistoryAdapter();
				historyList.setAdapter(historyAdapter);
			}
		}
	}

	private void initViews() {
		normalTitleBar = (LinearLayout) findView(R.id.ll_other_title_normal);
		normalTitleBar.setVisibility(View.GONE);
		searchTitleBar = (LinearLayout) findView(R.id.ll_other_title_search);
		searchTitleBar.setVisibility(View.VISIBLE);
		emptyHint = (LinearLayout) findView(R.id.ll_not_have_search);
		historyList = (ListView) findView(R.id.lv_search_keys);
		mySearchIcon = (ImageView) findView(R.id.iv_search_my_key);
		clearButton = (ImageView) findView(R.id.iv_clear_key_word);
		keywordInput = (EditText) findView(R.id.et_search_key_word);
		backButton = (ImageView) findView(R.id.iv_search_back);
		searchButton = (TextView) findView(R.id.tv_go_search);
		searchButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		historyList.setOnItemClickListener(this);
		keywordInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable editable) {
				// The text is trimmed first, so input made only of spaces hides the clear button
				// just as empty input does.
				String key = keywordInput.getText().toString().trim();
				if (CommonUtil.isBlank(key)) {
					clearButton.setVisibility(View.GONE);
				} else {
					clearButton.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_search_back:
			back(SearchActivity.this);
			break;
		case R.id.tv_go_search:
			doSearch();
			break;
		case R.id.iv_clear_key_word:
			// Setting empty text fires afterTextChanged, which hides the clear button again.
			keywordInput.setText("");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The keyboard is raised on every resume, including a return from the result screen, and
		// hidden on pause when another activity covers this one.
		KeyboardUtil.showKeyboard(keywordInput, this);
	}

	@Override
	protected void onPause(){
		super.onPause();
		KeyboardUtil.hideKeyboard(keywordInput, this);
	}

	private void doSearch() {
		String keyword = keywordInput.getText().toString().trim();
		// A blank keyword only shows a toast; nothing is stored and no screen is opened.
		if (CommonUtil.isBlank(keyword)) {
			ToastUtil.show(this, "");
		} else {
			// A keyword already in history is not stored again and keeps its place, but the search
			// below still runs.
			if (!historyKeys.contains(keyword)) {
				DbOpenHelper dbOpenHelper = new DbOpenHelper(this);
				SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
				ContentValues contentValues = new ContentValues();
				contentValues.put("keyword", keyword);
				database.insert("search_history", null, contentValues);
				// Inserting at index 0 keeps the in-memory order the same as the _id descending
				// order that loadHistory reads.
				historyKeys.add(0, keyword);
				// A size of 1 after the insert means history was empty, so the sentinel is missing
				// and the list is still hidden. Example: after clearing history, searching tea
				// gives ["tea"], then ["tea", ""].
				if (historyKeys.size() == 1) {
					historyKeys.add(historyKeys.size(), "");
					emptyHint.setVisibility(View.GONE);
					historyList.setVisibility(View.VISIBLE);
				}
				if (historyAdapter == null) {
					historyAdapter = new SearchHistoryAdapter();
					historyList.setAdapter(historyAdapter);
				}
				historyAdapter.notifyDataSetChanged();
			}
			// The box is cleared before leaving, so it is empty when the user comes back.
			keywordInput.setText("");
            Intent intent = new Intent(this, StoreListActivity.class);
            intent.putExtra("searchKey", keyword);
            startActivity(intent);
		}
	}

	/**
	 * Reads historyKeys directly, so every change to that list must be followed by
	 * notifyDataSetChanged.
	 */
	class SearchHistoryAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return historyKeys.size();
		}

		@Override
		public Object getItem(int position) {
			return historyKeys.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View itemView, ViewGroup root) {
			SearchHistoryViewHolder viewHolder;
			// Each row is inflated once, and its child views are cached in a holder stored as the
			// tag, so recycled rows skip findViewById.
			if (itemView == null) {
				itemView = View.inflate(SearchActivity.this, R.layout.found_store_history_item, null);
				TextView keyText = (TextView) itemView.findViewById(R.id.tv_history_key);
				ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_icon_time);
                LinearLayout itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_history_item);
				viewHolder = new SearchHistoryViewHolder();
				viewHolder.iconView = iconView;
				viewHolder.keyText = keyText;
                viewHolder.itemLayout = itemLayout;
				itemView.setTag(viewHolder);
			} else {
				viewHolder = (SearchHistoryViewHolder) itemView.getTag();
			}
			viewHolder.keyText.setText((CharSequence) historyKeys.get(position));
			// Both branches set the icon and the gravity, because a recycled row may last have
			// shown either the clear row or a keyword.
			if (position == historyKeys.size() - 1) {
				viewHolder.iconView.setImageResource(R.drawable.clear_history);
                viewHolder.itemLayout.setGravity(Gravity.CENTER);
			} else {
				viewHolder.iconView.setImageResource(R.drawable.icon_search);
                viewHolder.itemLayout.setGravity(Gravity.CENTER_VERTICAL);
			}
			return itemView;
		}
	}

    class SearchHistoryViewHolder {
        TextView keyText;
        ImageView iconView;
        LinearLayout itemLayout;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The last position is the sentinel. Tapping it deletes every row of search_history,
		// empties historyKeys and returns the screen to the empty-hint state.
		if (position == historyKeys.size() - 1) {
			DbOpenHelper dbOpenHelper = new DbOpenHelper(SearchActivity.this);
			SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
			database.delete("search_history", null, null);
			historyKeys.clear();
			// historyAdapter is non-null here, because the list only becomes visible in branches
			// that also create the adapter.
			historyAdapter.notifyDataSetChanged();
			historyList.setVisibility(View.GONE);
			emptyHint.setVisibility(View.VISIBLE);
			ToastUtil.show(SearchActivity.this, "清除历史记录成功!");
		} else {
            // Any other row reruns that keyword's search without changing the stored history.
            Intent intent = new Intent(this, StoreListActivity.class);
            intent.putExtra("searchKey", historyKeys.get(position));
            startActivity(intent);
		}
	}
}
