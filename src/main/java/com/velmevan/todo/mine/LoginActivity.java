/*
 * Handles sign-in. The submit control is a RippleLayout whose completion callback, on release,
 * reads the phone number and password, encodes the password and hands a User to the application
 * singleton's login. Other taps open password recovery or phone registration, or send a WeChat
 * authorization request through the IWXAPI created in onCreate. Login itself never goes through
 * onClick.
 */
package com.velmevan.todo.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.util.EncodeUtils;
import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.bean.User;
import com.velmevan.todo.session.InputValidator;
import com.velmevan.todo.session.TrackPage;
import com.velmevan.todo.widget.OnRippleCompleteListener;
import com.velmevan.todo.widget.RippleLayout;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

@TrackPage
public class LoginActivity extends BaseActivity implements View.OnClickListener, OnRippleCompleteListener {
    @BindView(id = R.id.usename)
    private EditText username;
    @BindView(id = R.id.password)
    private EditText password;
    @BindView(click = true, id = R.id.login_submit)
    private RippleLayout rippleLayout;
    @BindView(click = true, id = R.id.forget_password)
    private TextView forgetPw;
    @BindView(click = true, id = R.id.login_byWX)
    private View loginWX;
    @BindView(click = true, id = R.id.register_by_phone)
    private View registerByPhone;
    @BindView(id = R.id.login)
    private TextView login;
    /**
     * Created and registered in initWechat during onCreate; loginWithWechat relies on it being
     * non-null by then.
     */
    private IWXAPI wxApi;
    
    private void initViews() {
        login.setText(R.string.bt_login);
        // Login is started from the ripple's completion rather than from onClick, which has no
        // case for login_submit.
        rippleLayout.setOnRippleCompleteListener(this);
    }
    
    private void initWechat() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
    
    /**
     * Only the account is validated here. The password is encoded whatever its content, and the
     * encoded form is what reaches the application's login.
     */
    private void doLogin() {
        String account = username.getText().toString().trim();
        String psw = password.getText().toString().trim();
        psw = EncodeUtils.encode(psw);
        // Validation happens after encoding, so an invalid phone number still costs one encode
        // call before returning.
        if (!InputValidator.validatePhone(this, account)) return;
        User user = new User();
        user.setCellphone(account);
        user.setPassword(psw);
        TodoTimesApplication.getInstance().login(this, user);
    }
    
    private void loginWithWechat() {
        SendAuth.Req req = new SendAuth.Req();
        // The request asks for the user-info scope and carries a fixed state string.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxApi.sendReq(req);
    }
    
    @Override
    public void onComplete(RippleLayout rippleLayout, boolean pressed) {
        // pressed is false once the ripple finishes on release, so a press alone never triggers
        // doLogin.
        if (!pressed) {
            switch (rippleLayout.getId()) {
                case R.id.login_submit:
                    doLogin();
                    break;
            }
        }
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_password: {
                // Recovery and registration are opened on top of this screen without finishing it,
                // so going back returns here.
                startActivity(new Intent(this, FindPasswordActivity.class));
                return;
            }
            
            case R.id.login_byWX: {
                loginWithWechat();
                return;
            }
            
            case R.id.register_by_phone: {
                startActivity(new Intent(this, RegisterActivity.class));
                return;
            }
            
            default: {
                return;
            }
        }
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initWechat();
        initViews();
    }
}
