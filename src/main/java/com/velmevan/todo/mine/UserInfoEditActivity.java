package com.velmevan.todo.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.bean.User;
import com.velmevan.todo.net.UserApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改用户资料: shows the member's info from the server and submits the edited fields.
 */
public class UserInfoEditActivity extends BaseActivity implements View.OnClickListener {
    @BindView(id = R.id.tv_member_name)
    private TextView memberName;
    @BindView(id = R.id.et_nickname)
    private EditText nickname;
    @BindView(id = R.id.rg_sex)
    private RadioGroup sex;
    @BindView(id = R.id.et_email)
    private EditText email;
    @BindView(id = R.id.et_address)
    private EditText address;
    @BindView(id = R.id.et_sign)
    private EditText sign;
    @BindView(id = R.id.btn_save, click = true)
    private Button save;
    private UserApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edituserinfo);
        getTopBar().setTitle(R.string.mine_info);
        api = new UserApi(this);
        // Fields stay empty until the member info arrives; saving before then sends only what is
        // typed.
        api.getMemberInfo(new UserInfoLoadCallback(this));
    }

    /**
     * 显示用户资料
     */
    void showUser(User user) {
        memberName.setText(user.getMember_name());
        nickname.setText(user.getNickname());
        // "2" checks female and "1" male; any other value, null included, clears the group with
        // -1.
        sex.check("2".equals(user.getSex()) ? R.id.rb_female : "1".equals(user.getSex()) ? R.id.rb_male : -1);
        email.setText(user.getEmail());
        address.setText(user.getAddress());
        sign.setText(user.getDiy_sign());
    }

    private void submit() {
        // Only the nickname is required; the other fields may be sent empty.
        if (TextUtils.isEmpty(nickname.getText().toString().trim())) {
            showToast(R.string.mine_content_not_null);
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // member_id comes from the logged-in user, not from the loaded info.
            json.put("member_id", TodoTimesApplication.getInstance().getCurrentUser().getMember_id());
            json.put("nickname", nickname.getText().toString().trim());
            // These are the same codes showUser reads; with nothing checked an empty string is
            // sent.
            json.put("sex", sex.getCheckedRadioButtonId() == R.id.rb_female ? "2"
                    : sex.getCheckedRadioButtonId() == R.id.rb_male ? "1" : "");
            json.put("email", email.getText().toString().trim());
            json.put("address", address.getText().toString().trim());
            json.put("diy_sign", sign.getText().toString().trim());
        } catch (JSONException e) {
            // A put failure is only logged, and the request is still sent.
            e.printStackTrace();
        }
        api.updateMember(json, new UserInfoSubmitCallback(this));
    }

    /**
     * 提交成功: the dialog's confirm closes the screen, cancel stays to edit on.
     */
    void showSubmitted() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.mine_content_save_success)
                .setPositiveButton(R.string.account_ok, new UserInfoConfirmListener(this))
                .setNegativeButton(R.string.account_keep_editing, new UserInfoCancelListener(this))
                .show();
    }

    void onSubmitSuccess() {
        // RESULT_OK tells the caller the profile changed.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                submit();
                break;
            default:
                break;
        }
    }
}
