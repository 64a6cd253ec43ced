/*
 * Shows a map with zoom controls and lays a return-button overlay on top of it, so the user can
 * pick a place and send it back to the calling screen. Map and marker taps go to
 * MapSelectClickListener and MapMarkerClickListener, which are given this activity. addMarker and
 * showInfoWindow put a marker icon or a tappable info-window button on the map. Tapping such a
 * button returns its LatLng tag as selectLat and selectLon with RESULT_OK. The map view's resume,
 * pause and destroy are forwarded from the activity lifecycle.
 */
package com.android.anshuang.activity.tostore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

public class MapSelectActivity extends BaseActivity implements View.OnClickListener{

	private static final String TAG = "MapSelectActivity";
	private ImageButton returnButton;
	BaiduMap baiduMap = null;
	private MapView mapView = null;
	private Button infoButton;

	private String selectedName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaiduMapOptions options = new BaiduMapOptions();
		options.zoomControlsEnabled(true);
		mapView = new MapView(this,options);
		setContentView(mapView);
		// -1 is MATCH_PARENT, so the overlay layout covers the whole map.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
		addContentView(View.inflate(this, R.layout.activity_map_select, null),lp);
		// Must follow addContentView, because ib_return lives in the overlay layout.
		initViews();
		baiduMap = mapView.getMap();
		baiduMap.setOnMapClickListener(new MapSelectClickListener(this));
		baiduMap.setOnMarkerClickListener(new MapMarkerClickListener(this));
	}

	private void initViews(){
		returnButton = (ImageButton)findViewById(R.id.ib_return);
		bindListeners();
	}
	
	private void bindListeners(){
		returnButton.setOnClickListener(this);
	}
	
	int markerIndex = 0;
	/**
	 * Created with the activity and recycled in onDestroy.
	 */
	BitmapDescriptor indicatorIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_maps_indicator_search_position);
	/**
	 * The parameter hides the field of the same name, so callers choose the icon.
	 */
	void addMarker(LatLng latlng,
			BitmapDescriptor indicatorIcon) {
		MarkerOptions options = new MarkerOptions().position(latlng).icon(
				indicatorIcon);
		Marker marker = (Marker) baiduMap.addOverlay(options);
	}
	
	void showInfoWindow(String title, LatLng position,
			int resId) {
		// The info window is a plain button tagged with its position, so onClick's default branch
		// can read the location back.
		Button button = new Button(getApplicationContext());
		button.setBackgroundResource(resId);
		button.setTextColor(getResources().getColor(R.color.black));
		button.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	    button.setTextSize(14);
		button.setText(title);
		button.setOnClickListener(this);
		button.setTag(position);
		
		
		// With a null position no window is shown.
		if (position != null)
			baiduMap.showInfoWindow(new InfoWindow(button, position, 0));
	}
	
	@Override
	public void onResume() {
		if (mapView != null) {
			mapView.onResume();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		if (mapView != null) {
			mapView.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (mapView != null) {
			mapView.onDestroy();
		}
		super.onDestroy();
		// Recycled only after the map view is destroyed, so the map no longer draws the icon.
		indicatorIcon.recycle();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ib_return:
			finish();
			break;
		default:
			// info window buttons carry the selected position as their tag
			if(v.getTag() != null && v.getTag() instanceof LatLng){
				LatLng latLng = (LatLng)v.getTag();
				Intent  intent= getIntent();
				intent.putExtra("selectLat", latLng.latitude);
				intent.putExtra("selectLon", latLng.longitude);
				setResult(Activity.RESULT_OK,intent);
				finish();
			}
			break;
		}
	}

}
