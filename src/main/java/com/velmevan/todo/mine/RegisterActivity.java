/*
 * Runs phone registration. A send tap validates the number, starts the countdown on the send
 * button and asks UserApi for an SMS code. A submit tap compares the typed code with verifyCode
 * and, if InputValidator accepts the password, sends the registration request. The back, phone and
 * WeChat entries only close the screen. The timer is built in initView during onCreate, so
 * onDestroy can reset it without a null check.
 */
package com.velmevan.todo.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.util.KeyboardUtils;
import com.velmevan.todo.R;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.bean.User;
import com.velmevan.todo.bean.VerifyCode;
import com.velmevan.todo.net.UserApi;
import com.velmevan.todo.session.CountdownButton;
import com.velmevan.todo.session.InputValidator;
import com.velmevan.todo.session.TrackPage;

@TrackPage
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(click = true, id = R.id.login_byWX)
    private View registerByWx;
    @BindView(click = true, id = R.id.back)
    private View back;
    @BindView(click = true, id = R.id.register_by_phone)
    private View registerByPhone;
    @BindView(id = R.id.register_phone)
    private EditText mPhoneView;
    @BindView(id = R.id.register_password)
    private EditText mPasswordView;
    @BindView(id = R.id.register_verifycode)
    private EditText mVerifyCodeView;
    @BindView(click = true, id = R.id.sendcode)
    private TextView mSendcodeView;
    @BindView(id = R.id.next_login)
    private View viewAgree;
    @BindView(click = true, id = R.id.submit)
    private TextView mSubmitView;
    private UserApi netClient;
    CountdownButton sendCodeTimer;
    /**
     * The code to check input against. Nothing in this class assigns it, so until it is set, a
     * submit with a non-empty code stops at the re-fetch toast.
     */
    VerifyCode verifyCode;
    User user;
    
    private void initNetClient() {
        if (netClient == null) {
            netClient = new UserApi(this);
        }
    }
    
    private void sendVerifyCode(final String phone) {
        if (!InputValidator.validatePhone(this, phone)) {
            return;
        }
        
        if (sendCodeTimer == null) {
            sendCodeTimer = new CountdownButton(mSendcodeView, 60);
        }
        sendCodeTimer.start();//60秒倒计时
        netClient.sendVerifyCode(phone, new RegisterVerifyCallback(this));//发送验证码
    }
    
    private void initView() {
        setContentView(R.layout.activity_register);
        sendCodeTimer = new CountdownButton(mSendcodeView, 60);
        KeyboardUtils.hideKeyboard(this);
    }
    
    /**
     * Checks run in order: empty input, then a missing stored code, then a mismatch, and each of
     * these shows a toast and returns. Only then does validatePassword decide whether any request
     * is made.
     */
    private void register() {
        final String password = mPasswordView.getText().toString().trim();
        final String vcode = mVerifyCodeView.getText().toString().trim();
        
        if (TextUtils.isEmpty(vcode)) {
            showToast(R.string.sms_verification_code_hint);
            return;
        }
        
        if (verifyCode == null) {
            showToast("获取验证码异常，请重新获取");
            return;
        }
        if(!verifyCode.getCode().equals(vcode)){
        	showToast("验证码不正确，请重新输入");
        	return;
        }
        if (InputValidator.validatePassword(this, password)) {//检验成功
            // The phone number is read again from the field at submit time, so it may differ from
            // the number the code was sent to.
            netClient.register(mPhoneView.getText().toString().trim(), password, vcode, new RegisterUserCallback(this));//进行注册
        }
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
            	finish();
            	return;
            // These entries close the screen rather than opening one, which drops the user back on
            // the screen that started this one, such as LoginActivity.
            case R.id.register_by_phone: {
                finish();
                return;
            }
            
            case R.id.login_byWX: {
                finish();
                return;
            }
            case R.id.sendcode: {
                sendVerifyCode(mPhoneView.getText().toString().trim());
                break;
            }
            
            case R.id.submit: {
                register();
                break;
            }
            default:
            	break;
        }
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs first so the layout and timer exist, and initNetClient follows before any
        // click can reach sendVerifyCode or register.
        initView();
        initNetClient();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        sendCodeTimer.reset();
    }
}
