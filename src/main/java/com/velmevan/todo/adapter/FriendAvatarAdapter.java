/*
 * RecyclerView of friend avatars built from list_item_add_friend_header. Each avatar tap reports
 * its position to a FriendListener through a FriendClickListener created at bind time. addFriends
 * appends to the list passed in the constructor and redraws every row.
 */
package com.velmevan.todo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.common.lib.image.ImageLoader;
import com.velmevan.todo.R;
import com.velmevan.todo.bean.Friend;

import java.util.List;

public class FriendAvatarAdapter extends RecyclerView.Adapter
{
    private List<Friend> friends;

    private Context context;
    /**
     * Package-private so FriendClickListener can read it at tap time.
     */
    FriendListener listener;

    public FriendAvatarAdapter(Context context, List<Friend> friends)
    {
        this.context = context;
        this.friends = friends;
    }

    public FriendHolder createHolder(ViewGroup parent, int viewType)
    {
        return new FriendHolder(LayoutInflater.from(this.context).inflate(R.layout.list_item_add_friend_header, parent, false));
    }

    public void setListener(FriendListener listener)
    {
        this.listener = listener;
    }

    public void bindHolder(FriendHolder holder, int position)
    {
        ImageLoader.displayImage(this.friends.get(position).getHeader_pic(), holder.avatar);
        holder.avatar.setOnClickListener(new FriendClickListener(this, position));
    }

    public void addFriends(List<Friend> friends)
    {
        // Mutates the constructor's list, which must be non-null and support addAll.
        this.friends.addAll(friends);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return this.friends == null? 0 : this.friends.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        this.bindHolder((FriendHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return createHolder(parent, viewType); }
}
