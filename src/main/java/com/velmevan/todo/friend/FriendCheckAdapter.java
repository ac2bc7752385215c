/*
 * Shows friends as checkable rows and keeps each row's checkbox state in the Friend's checked
 * flag, which the group screens later read through getFriends. Rows are recycled with a
 * CheckViewHolder tag. Each bind installs a CheckChangeListener for its position, which writes
 * changes back and forwards them to the optional CheckListener.
 */
package com.velmevan.todo.friend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.image.ImageLoader;
import com.velmevan.todo.R;
import com.velmevan.todo.bean.Friend;

import java.util.List;

public class FriendCheckAdapter extends BaseAdapter {
    /**
     * Held by reference, so check changes land on the caller's Friend objects. It may be null
     * until setFriends is called, which getCount and getItem allow for.
     */
    List<Friend> friends;
    CheckListener checkListener;
    private Context context;

    public FriendCheckAdapter(Context context) {
        this.context = context;
    }

    public List<Friend> getFriends() {
        return friends;
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setFriends(List<Friend> friends) {
        this.friends = friends;
        // Redraws the rows at once, so the list may be swapped after the adapter is attached.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list means the list view asks for no rows, so getView is not
        // called before data is set.
        return friends == null ? 0 : friends.size();
    }

    @Override
    public Object getItem(int position) {
        return friends == null ? null : friends.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup group) {
        CheckViewHolder holder = null;
        if (view == null) {
            // First use of a row view: its children are looked up once and kept in a holder on the
            // tag.
            holder = new CheckViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.item_add_friend_group, group, false);
            holder.checkBox = (CheckBox) view.findViewById(R.id.item_radio_btn);
            holder.headerImage = (ImageView) view.findViewById(R.id.item_friend_header);
            holder.nicknameText = (TextView) view.findViewById(R.id.item_friend_name);
            view.setTag(holder);
        } else {
            holder = (CheckViewHolder) view.getTag();
        }

        holder.nicknameText.setText(friends.get(i).getNickname());
        ImageLoader.displayImage(friends.get(i).getHeader_pic(), holder.headerImage);
        // Detaches the old listener before setting the state, so a reused row does not fire it
        // with its old position; the new one is attached after.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(friends.get(i).isChecked());
        holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, i));
        return view;
    }
}
