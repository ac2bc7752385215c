/*
 * Confirms a successful binding and shows the new number from the band_moble_number extra with its
 * middle digits masked.
 */
package com.velmevan.todo.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.velmevan.todo.R;
import com.velmevan.todo.base.BaseActivity;

public class BandMobleSuccussActivity extends BaseActivity {
    public static String EXTRA_NUMBER = "band_moble_number";
    @BindView(id = R.id.new_number)
    private TextView newNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_moble_succuss);
        // Up navigation is turned off on this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        showMaskedNumber();
    }

    private void showMaskedNumber() {
        getTopBar().setTitle("绑定成功");
        String number = getIntent().getStringExtra(EXTRA_NUMBER);
        if (!TextUtils.isEmpty(number)) {
            // Keeps characters 0 to 2 and everything from index 7, so 13812345678 becomes
            // 138****5678; a number shorter than 7 characters throws
            // StringIndexOutOfBoundsException.
            number = number.substring(0, 3) + "****" + number.substring(7);
            newNumber.setText(number);
        }
    }
}
