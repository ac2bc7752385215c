/*
 * Runs the password-recovery screen. A send_code tap validates the phone number, starts a
 * countdown on the send button and requests an SMS code through UserApi. A next tap checks the
 * typed code against verifyCode and then submits the new password. The network client is created
 * in onCreate before any click can use it, and the countdown is reset in onDestroy.
 */
package com.velmevan.todo.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.util.EncodeUtils;
import com.common.lib.util.KeyboardUtils;
import com.velmevan.todo.R;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.bean.VerifyCode;
import com.velmevan.todo.net.UserApi;
import com.velmevan.todo.session.CountdownButton;
import com.velmevan.todo.session.InputValidator;
import com.velmevan.todo.session.TrackPage;

@TrackPage
public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(click = true, id = R.id.send_code)
    private TextView mSendCodeView;
    @BindView(id = R.id.phone)
    private EditText mPhoneView;
    @BindView(id = R.id.verifycode)
    private EditText mVerifyCodeView;
    @BindView(id = R.id.newpw)
    private EditText mNewPasswordView;
    @BindView(click = true, id = R.id.next)
    private TextView mNextView;
    private CountdownButton sendCodeTimer;
    private UserApi netClient;
    /**
     * Holds the code that resetPassword compares with the user's input. Nothing in this class
     * assigns it, so while it is null the next button only shows the code hint.
     */
    VerifyCode verifyCode;
    
    
    private void initToolbar() {
        getTopBar().setTitle(R.string.title_findpw);
    }
    
    private void sendVerifyCode(final String phone) {
        if (!InputValidator.validatePhone(this, phone)) {
            return;
        }
        
        // The timer is created on the first valid send and reused afterwards, which is why
        // onDestroy has to allow it to still be null.
        if (sendCodeTimer == null) {
            sendCodeTimer = new CountdownButton(mSendCodeView, 60);
        }
        // The countdown starts before the request is made, and nothing here stops it if the
        // request later fails.
        sendCodeTimer.start();
        netClient.sendVerifyCode(phone, new FindPasswordVerifyCallback(this));
    }
    
    private void initView() {
        setContentView(R.layout.activity_find_password);
        mNextView.setText(R.string.next_step);
        KeyboardUtils.showKeyboardSoon(mPhoneView);
    }
    
    private void initNetClient() {
        if (netClient == null) {
            netClient = new UserApi(this);
        }
    }
    
    /**
     * Checks run in a fixed order: a missing stored code, then empty input, then a mismatch, then
     * an empty password. Each one shows one toast and returns. For example, input " 4821 " is
     * trimmed to "4821" and must equal verifyCode.getCode() exactly.
     */
    private void resetPassword() {
        if(verifyCode==null){
            showToast(R.string.sms_verification_code_hint);
            return;
        }
    	String vcode =  mVerifyCodeView.getText().toString().trim();
    	if(TextUtils.isEmpty(vcode)){
    		showToast(R.string.sms_verification_code_hint);
    		return;
    	}
    	if(!verifyCode.getCode().equals(vcode)){
    		showToast("请输入正确的验证码");
    		return;
    	}
        String psw = mNewPasswordView.getText().toString().trim();
        String mPhone = mPhoneView.getText().toString().trim();
        
        if (TextUtils.isEmpty(psw)) {
            showToast("请输入密码");
            return;
        }
        // Only the password goes through EncodeUtils.encode; the phone number and code are sent as
        // trimmed text.
        netClient.findPasswordByMobile(mPhone,EncodeUtils.encode(psw), vcode, new FindPasswordUserCallback(this));//修改密码
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_code: {
                sendVerifyCode(mPhoneView.getText().toString().trim());
                break;
            }
            
            case R.id.next: {
                resetPassword();
                break;
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNetClient();
        initToolbar();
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
