/*
 * First step of changing the phone number. The current user's number is shown in a disabled field.
 * A get_code tap sends an SMS code to that stored number and starts a countdown. A modle_tx tap
 * compares the typed code with verifyCode, and on a match opens UpdateMobleNextActivity and
 * finishes this screen, so going back from the next step skips this one.
 */
package com.velmevan.todo.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.bean.VerifyCode;
import com.velmevan.todo.net.UserApi;
import com.velmevan.todo.session.CountdownButton;

public class UpdateMobleActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * Read from the application's current user in onCreate before initView displays it. sendCode
     * uses it as the target number; the field text is never read back.
     */
    private String oldPhone;
    @BindView(id = R.id.old_phone)
    private EditText phoneNum;
    @BindView(id = R.id.number_code)
    private EditText numberCode;
    @BindView(id = R.id.get_code, click = true)
    private TextView sendCode;
    @BindView(id = R.id.modle_tx, click = true)
    private TextView commit;
    @BindView(id = R.id.trouble_code, click = true)
    private View codeTrouble;
    private UserApi netClient;
    CountdownButton sendCodeTimer;
    VerifyCode verifyCode;
    
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.modle_tx: {
                checkCodeAndNext();
                break;
            }
            
            case R.id.get_code: {
                sendCode();
            }
        }
    }
    
    private void initView() {
        getTopBar().setTitle("修改手机");
        commit.setText("下一步");
        phoneNum.setText(oldPhone);
        phoneNum.setEnabled(false);
        phoneNum.setHint("请输入旧手机号码");
    }
    
    private void checkCodeAndNext() {
        final String code = numberCode.getText().toString().trim();
        // With no stored code yet, the same wrong-code toast appears as for a mismatch.
        if (verifyCode == null) {
            showToast("请输入正确的验证码");
            return;
        }
        // Calling equals on the typed text means a null from verifyCode.getCode() gives false
        // rather than an exception.
        if (code.equals(verifyCode.getCode())) {
            startActivity(new Intent(this, UpdateMobleNextActivity.class));
            finish();
        } else {
            showToast("请输入正确的验证码");
            return;
        }
    }
    
    private void sendCode() {
        if (sendCodeTimer == null) {
            sendCodeTimer = new CountdownButton(sendCode, 60);
        }
        sendCodeTimer.start();
        // No format check is done here, since the number comes from the stored account rather than
        // from typing.
        netClient.sendVerifyCode(oldPhone, new UpdateMobleVerifyCallback(this));
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        netClient = new UserApi(this);
        setContentView(R.layout.activity_update_moble);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        oldPhone = TodoTimesApplication.getInstance().getCurrentUser().getCellphone();
        initView();
    }
    
    @Override
    protected void onDestroy() {
        if (sendCodeTimer != null) {
            sendCodeTimer.reset();
        }
        super.onDestroy();
    }
}
