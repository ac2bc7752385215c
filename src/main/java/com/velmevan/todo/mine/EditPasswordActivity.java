/*
 * Changes the current user's password. After local checks on the three fields, it sends the
 * member_id, the new password, its repeat and the old password as one JSON object through UserApi,
 * with EditPasswordCallback handling the reply.
 */
package com.velmevan.todo.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.common.lib.bind.BindView;
import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.net.UserApi;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(id = R.id.et_put_old)
    EditText et_put_old;
    @BindView(id = R.id.et_put_new)
    EditText et_put_new;
    @BindView(id = R.id.et_put_new_tr)
    EditText et_put_new_tr;
    @BindView(id = R.id.btn_post, click = true)
    Button btn_post;
    private UserApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = new UserApi(this);
        setContentView(R.layout.activity_changepassword);
        getTopBar().setTitle("修改密码");
    }

    private void submitPasswordChange() {
        if (TextUtils.isEmpty(et_put_old.getText().toString().trim())) {
            showToast("请输入旧密码");
        } else if (TextUtils.isEmpty(et_put_new.getText().toString().trim())) {
            showToast("请输入新密码");
        } else if (!et_put_new.getText().toString().trim().equals(et_put_new_tr.getText().toString().trim())) {
            showToast("两次输入的密码不一致，请重新输入");
        } else {
            JSONObject user = new JSONObject();
            try {
                user.put("member_id", TodoTimesApplication.getInstance().getCurrentUser().getMember_id());
                user.put("password", et_put_new.getText().toString().trim());
                user.put("really_password", et_put_new_tr.getText().toString().trim());
                user.put("old_password", et_put_old.getText().toString().trim());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            api.updatePassword(user, new EditPasswordCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_post:
                submitPasswordChange();
                break;
            default:
                break;
        }
    }
}
