/*
 * Shows the settings screen with its title from resources; tapping the reset_pw entry opens
 * EditPasswordActivity.
 */
package com.velmevan.todo.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.common.lib.bind.BindView;
import com.velmevan.todo.R;
import com.velmevan.todo.base.BaseActivity;

public class SetingActivity extends BaseActivity implements View.OnClickListener {
	@BindView(id=R.id.reset_pw , click=true)
	private View resetPw;
    @Override
    public void onClick(View view) {
        // Only reset_pw is handled; any other id falls to default and does nothing.
        switch (view.getId()) {
            case R.id.reset_pw: {
                // This screen is not finished, so going back from the password screen returns
                // here.
                startActivity(new Intent(this, EditPasswordActivity.class));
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
        setContentView(R.layout.activity_setting);
        getTopBar().setTitle(R.string.title_settings);
    }
}
