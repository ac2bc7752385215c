/*
 * Shows the signed-in user's name, phone and avatar, and opens one screen for each tapped row. The
 * user is read from the application on every resume and every time the fragment is unhidden, so
 * changes made on the opened screens appear on return. All clicks go through one switch that maps
 * a view id to an activity class.
 */
package com.velmevan.todo.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.base.BaseFragment;
import com.velmevan.todo.bean.User;
import com.velmevan.todo.friend.FriendsListNewActivity;
import com.velmevan.todo.mine.AboutActivity;
import com.velmevan.todo.mine.AllFileActivity;
import com.velmevan.todo.mine.BandMobleActivity;
import com.velmevan.todo.mine.SetingActivity;
import com.velmevan.todo.mine.UpdateMobleActivity;
import com.velmevan.todo.mine.UserInfoEditActivity;
import com.velmevan.todo.mine.ZxingActivity;

/**
 * “我的”标签页：当前用户，以及资料、二维码、手机、文件、设置、关于各页的入口。
 */
public class ProfileFragment extends BaseFragment implements View.OnClickListener {
    @BindView(id = R.id.profile_avatar)
    private ImageView avatar;
    @BindView(id = R.id.profile_name)
    private TextView name;
    @BindView(id = R.id.profile_phone)
    private TextView phone;
    /**
     * The views bound with click = true are the ones onClick maps to screens; the three display
     * views above are only written by showUser.
     */
    @BindView(id = R.id.profile_edit, click = true)
    private View edit;
    @BindView(id = R.id.profile_friends, click = true)
    private View friends;
    @BindView(id = R.id.profile_qrcode, click = true)
    private View qrcode;
    @BindView(id = R.id.profile_bind_mobile, click = true)
    private View bindMobile;
    @BindView(id = R.id.profile_change_mobile, click = true)
    private View changeMobile;
    @BindView(id = R.id.profile_files, click = true)
    private View files;
    @BindView(id = R.id.profile_settings, click = true)
    private View settings;
    @BindView(id = R.id.profile_about, click = true)
    private View about;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_userinfo, container, false);
    }

    /**
     * Refreshes on every return to the foreground, not only on first creation.
     */
    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    /**
     * A fragment switched with hide/show gets no onResume, so becoming visible again also
     * refreshes the user here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showUser();
        }
    }

    private void showUser() {
        User user = TodoTimesApplication.getInstance().getCurrentUser();
        // With no current user the views keep whatever they showed before.
        if (user == null) {
            return;
        }
        // Falls back to member_name when the nickname is null or empty; for example, a nickname of
        // "" shows the member name.
        name.setText(user.getNickname() != null && user.getNickname().length() > 0
                ? user.getNickname() : user.getMember_name());
        phone.setText(user.getCellphone());
        // The avatar address goes to the shared image loader, which fills the ImageView.
        ImageLoader.displayImage(user.getHeader_pic(), avatar);
    }

    @Override
    public void onClick(View v) {
        // Stays null for any id not in the switch, so such a click starts nothing.
        Class<?> screen = null;
        switch (v.getId()) {
            case R.id.profile_edit:
                screen = UserInfoEditActivity.class;
                break;
            case R.id.profile_friends:
                screen = FriendsListNewActivity.class;
                break;
            case R.id.profile_qrcode:
                screen = ZxingActivity.class;
                break;
            case R.id.profile_bind_mobile:
                screen = BandMobleActivity.class;
                break;
            case R.id.profile_change_mobile:
                screen = UpdateMobleActivity.class;
                break;
            case R.id.profile_files:
                screen = AllFileActivity.class;
                break;
            case R.id.profile_settings:
                screen = SetingActivity.class;
                break;
            case R.id.profile_about:
                screen = AboutActivity.class;
                break;
        }
        if (screen != null) {
            startActivity(new Intent(getActivity(), screen));
        }
    }
}
