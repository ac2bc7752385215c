/*
 * Binds a new mobile number to the current user in two steps. Tapping send validates the number,
 * starts a countdown on the send button and requests a code, with BandMobleVerifyCallback as the
 * callback. Tapping commit checks the inputs against verifyCode and sends the binding request,
 * with BandMobleCallback as the callback. verifyCode is null until something sets it, and every
 * submit is rejected while it is null.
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
import com.velmevan.todo.session.CountdownButton;
import com.velmevan.todo.session.InputValidator;
import com.velmevan.todo.net.UserApi;

public class BandMobleActivity extends BaseActivity implements View.OnClickListener {
    @BindView(id = R.id.phone_num)
    EditText phoneNum;
    @BindView(id = R.id.number_code)
    private EditText numberCode;
    @BindView(id = R.id.code_trouble, click = true)
    private View codeTrouble;

    @BindView(id = R.id.send_code, click = true)
    private TextView sendCode;
    @BindView(id = R.id.commit, click = true)
    private TextView commit;
    /**
     * Created on the first send and reused for later sends.
     */
    CountdownButton countdownTimer;
    private UserApi api;
    /**
     * Holds the code response; submitBinding compares the typed code with its getCode value.
     */
    VerifyCode verifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_moble);
        setupViews();
    }

    private void setupViews() {
        getTopBar().setTitle("绑定手机");
        commit.setText("提交");
        // Created lazily, and only once, for this screen.
        if (api == null)
            api = new UserApi(this);
    }

    private void sendVerifyCode(String phone) {
        if (InputValidator.validatePhone(this, phone)) {
            // The countdown starts before the request is sent, whatever the outcome of the
            // request.
            if (countdownTimer == null)
                countdownTimer = new CountdownButton(sendCode, 60);
            countdownTimer.start();
            api.sendVerifyCode(phone, new BandMobleVerifyCallback(this));
        }
    }

    private void submitBinding() {
        // The checks run in order, and only the first one that fails shows a toast.
        if (TextUtils.isEmpty(phoneNum.getText().toString())) {
            showToast("请输入新手机号码");
        } else if (TextUtils.isEmpty(numberCode.getText().toString().trim())) {
            showToast("请输入验证码");
        } else if (verifyCode == null || !numberCode.getText().toString().trim().equals(verifyCode.getCode())) {
            showToast("请输入正确的验证码");
        } else {
            api.bindBrandMedia(TodoTimesApplication.getInstance().getCurrentUser().getMember_id(), phoneNum.getText().toString().trim(), numberCode.getText().toString().trim(), new BandMobleCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_code:
                sendVerifyCode(phoneNum.getText().toString().trim());
                break;
            case R.id.commit:
                submitBinding();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The timer exists only if a code was sent, because it is created on the first send.
        if (countdownTimer != null)
            countdownTimer.reset();
        super.onDestroy();
    }
}
