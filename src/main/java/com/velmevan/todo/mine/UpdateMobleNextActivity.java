/*
 * Second step of changing the phone number: the user types a new number and get_code sends an SMS
 * code to it with a countdown. modle_tx first requires both fields to be non-empty. It then
 * compares the typed code with verifyCode and calls bindBrandMedia with the current member id, the
 * new number and the code.
 */
package com.velmevan.todo.mine;

import android.os.Bundle;
import android.text.TextUtils;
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

public class UpdateMobleNextActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Captured in sendCode when the code is requested. submitNewPhone therefore sends the number
     * the code went to, even if the field is edited afterwards.
     */
    String newPhone;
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
    private CountdownButton sendCodeTimer;
    VerifyCode verifyCode;
    
    private void initView() {
        getTopBar().setTitle("修改手机");
        phoneNum.setHint("请输入新手机号码");
        phoneNum.setEnabled(true);
        commit.setText("确定");
        phoneNum.setHint("请输入新手机号码");
    }
 
    private void submitNewPhone() {
        // The same toast covers both a missing stored code and a mismatch; in either case no
        // request is made.
        if (verifyCode == null) {
            showToast("请输入正确的验证码");
            return;
        }
        
        if(!numberCode.getText().toString().trim().equals(verifyCode.getCode())){
        	showToast("请输入正确的验证码");
        	return;
        }
        sendCodeTimer.reset();
        // The code is trimmed here, so an input with surrounding spaces is sent in the same form
        // that passed the comparison above.
        netClient.bindBrandMedia(TodoTimesApplication.getInstance().getCurrentUser().getMember_id(),newPhone, numberCode.getText().toString().trim(), new UpdateMobleNextCallback(this));
    }
    
    private void sendCode() {
        newPhone = phoneNum.getText().toString().trim();
        if (sendCodeTimer == null) {
            sendCodeTimer = new CountdownButton(sendCode, 60);
        }
        sendCodeTimer.start();
        netClient.sendVerifyCode(newPhone, new UpdateMobleNextVerifyCallback(this));
    }
    
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.get_code: {
                // This tap only requires a non-empty trimmed number; no phone-format validation
                // runs before the code is requested.
                if (TextUtils.isEmpty(phoneNum.getText().toString().trim())) {
                    showToast("请输入新手机号码");
                    return;
                }
                sendCode();
                break;
            }
            
            case R.id.modle_tx: {
                // Both fields must be non-empty before submitNewPhone runs the code comparison.
                if (TextUtils.isEmpty(phoneNum.getText().toString())) {
                    showToast("请输入新手机号码");
                    return;
                }
                if (TextUtils.isEmpty(numberCode.getText().toString())) {
                    showToast("请输入验证码");
                    return;
                }
                submitNewPhone();
            }
        }
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_moble);
        netClient = new UserApi(this);
        initView();
    }
}
