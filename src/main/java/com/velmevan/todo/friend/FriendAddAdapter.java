/*
 * Shows a list of Friend entries as rows with a nickname, a header picture and an add button. It
 * hides the radio button and group label that the row layout also has. The list passed in is kept
 * by reference, so the owner can change it and call notifyDataSetChanged, as SmsFirendsActivity
 * does. Each add button gets an AddButtonClickListener carrying that row's Friend.
 */
package com.velmevan.todo.friend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.common.lib.image.ImageLoader;
import com.velmevan.todo.R;
import com.velmevan.todo.bean.Friend;

import java.util.List;

public class FriendAddAdapter extends BaseAdapter {

    /**
     * AddButtonClickListener casts this to SmsFirendsActivity, so the adapter must be built with
     * that activity as its context.
     */
    Context context;
    private List<Friend> friends;
    private LayoutInflater inflater;

    public FriendAddAdapter(Context context, List<Friend> friends) {
        this.context = context;
        this.friends = friends;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public Friend getFriend(int position) {
        return friends.get(position);
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Object getItem(int position) {
        return getFriend(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when no recycled view is given; otherwise the recycled
            // row is refilled below.
            convertView = inflater.inflate(
                    R.layout.item_friend_list, parent, false);
        }
        Friend friend = friends.get(position);

        TextView nickname = ViewHolderUtil.findView(convertView, R.id.nickname);
        TextView group = ViewHolderUtil.findView(convertView, R.id.group);
        ImageView headerPic = ViewHolderUtil.findView(convertView, R.id.member_header_image_view);
        Button addButton = ViewHolderUtil.findView(convertView, R.id.button_add);
        RadioButton radioButton = ViewHolderUtil.findView(convertView, R.id.item_add_radio_btn);
        radioButton.setVisibility(View.GONE);
        group.setVisibility(View.GONE);
        nickname.setText(friend.getNickname());
        addButton.setText("添加");
        headerPic.setVisibility(View.VISIBLE);
        ImageLoader.displayImage(friend.getHeader_pic(), headerPic);
        // A fresh listener is set on every bind, so a recycled row's button adds the friend it
        // shows now, not the one it showed before.
        addButton.setOnClickListener(new AddButtonClickListener(this, friend));
        return convertView;
    }
}
