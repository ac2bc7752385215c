package com.velmevan.todo.baidu.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.common.lib.bind.BindView;
import com.velmevan.todo.R;
import com.velmevan.todo.base.BaseActivity;

import java.util.Locale;

/**
 * Picks the place of a schedule: the position comes from the location client, the user names the
 * place (the fix's address to start with); returns "lat", "lng" and "result_address".
 */
public class LocationActivity extends BaseActivity implements BDLocationListener, View.OnClickListener {

	@BindView(id = R.id.location_address)
	private EditText addressInput;
	@BindView(id = R.id.location_position)
	private TextView positionText;
	@BindView(id = R.id.location_confirm, click = true)
	private View confirm;

	private LocationClient locationClient;
	private double latitude;
	private double longitude;

	/**
	 * The result arrives in the caller's onActivityResult under requestCode. A back press gives
	 * RESULT_CANCELED with no extras.
	 */
	public static void startForResult(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(activity, LocationActivity.class), requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
		getTopBar().setTitle("选择地点");
		locationClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		// lat and lng in the result are in bd09ll coordinates, not WGS84.
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(this);
		locationClient.start();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix leaves the last coordinates and texts as they were.
		if (location == null) {
			return;
		}
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		positionText.setText(String.format(Locale.US, "%.6f, %.6f", latitude, longitude));
		// the address of the fix is offered as the place's name
		if (addressInput.getText().length() == 0 && !TextUtils.isEmpty(location.getAddrStr())) {
			// This only fills an empty field, so later fixes never overwrite what the user typed.
			addressInput.setText(location.getAddrStr());
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.location_confirm) {
			String address = addressInput.getText().toString().trim();
			// Only the name is checked. Confirming before the first fix returns lat and lng of
			// 0.0.
			if (TextUtils.isEmpty(address)) {
				showToast("请输入地点");
				return;
			}
			Intent data = new Intent();
			data.putExtra("lat", latitude);
			data.putExtra("lng", longitude);
			data.putExtra("result_address", address);
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistered before stop, so no callback reaches the views while the activity is torn
		// down.
		locationClient.unRegisterLocationListener(this);
		locationClient.stop();
		super.onDestroy();
	}
}
