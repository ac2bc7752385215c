package com.velmevan.todo.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.common.lib.bind.BindView;
import com.velmevan.todo.R;
import com.velmevan.todo.base.BaseActivity;

/**
 * 二维码: the way to the QR code scanner.
 */
public class ZxingActivity extends BaseActivity {
    @BindView(id = R.id.btn_scan)
    private View scan;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field holds this activity as a Context; it is set in onCreate, so it is null before
        // then.
        context = this;
        setContentView(R.layout.activity_zxing);
        getTopBar().setTitle(R.string.qrcode);
        scan.setOnClickListener(new StartScanListener(this));
    }
}
