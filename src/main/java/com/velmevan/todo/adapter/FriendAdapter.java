/*
 * ListView adapter that shows each friend only as an avatar image from list_item_friend.
 * setFriends swaps in a whole new list and redraws. getView reuses rows and looks up the avatar
 * through FriendViewFinder.
 */
package com.velmevan.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.common.lib.image.ImageLoader;
import com.velmevan.todo.R;
import com.velmevan.todo.bean.Friend;

import java.util.List;

public class FriendAdapter extends BaseAdapter
{
    private List<Friend> friends;

    private Context context;
    private LayoutInflater inflater;

    public FriendAdapter(Context context, List<Friend> friends)
    {
        this.context = context;
        this.friends = friends;
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public Friend getFriend(int position)
    {
        // The position must be within 0..getCount()-1, or List.get throws.
        return this.friends == null? null : this.friends.get(position);
    }

    public void setFriends(List<Friend> friends)
    {
        // Replaces the reference rather than copying; passing null leaves the list empty on
        // screen.
        this.friends = friends;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return this.friends == null? 0 : this.friends.size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.getFriend(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if(convertView == null)
        {
            // Inflated only when there is no recycled row.
            convertView = inflater.inflate(R.layout.list_item_friend, parent, false);
        }
        Friend friend = this.friends.get(position);
        ImageView avatarView = FriendViewFinder.findView(convertView, R.id.list_item_friend_add_friend_avatar);
        // The avatar is set on every bind, replacing whatever image a recycled row showed.
        ImageLoader.displayImage(friend.getHeader_pic(), avatarView);

        return convertView;
    }
}
