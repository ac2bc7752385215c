/*
 * Feeds an expandable list of friend groups. Each group row shows the group name, and its children
 * are the friends in that group with nickname and avatar. Data arrives through setGroupList as a
 * FriendGroupList: getJson_list holds the groups, and each group's getList holds its friends.
 * Until a list is set, getGroupCount returns 0. Group and child rows cache their views in a
 * GroupViewHolder or ChildViewHolder kept in the row's tag.
 */
package com.velmevan.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.image.ImageLoader;
import com.velmevan.todo.R;
import com.velmevan.todo.bean.Friend;
import com.velmevan.todo.bean.FriendGroup;
import com.velmevan.todo.bean.FriendGroupList;

import java.util.List;

public class FriendGroupAdapter extends BaseExpandableListAdapter
{
    /**
     * Null until setGroupList is called.
     */
    private FriendGroupList groupList;

    private Context context;

    public FriendGroupAdapter(Context context)
    {
        this.context = context;
    }

    public void setGroupList(FriendGroupList list)
    {
        this.groupList = list;
        // Redraws so the list reads the new groups.
        this.notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        List<FriendGroup> friendGroups = this.groupList.getJson_list();
        // Looks up the group by index, then the friend by index; for example (1, 2) is the third
        // friend of the second group.
        return this.groupList == null || friendGroups == null? null : friendGroups.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // BaseExpandableListAdapter combines this with the group id, so a child position only has
        // to be unique within its group.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        ChildViewHolder holder;
        // First use inflates the row and caches its two views in the tag; recycled rows reuse
        // them.
        if(convertView == null)
        {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_friends_group_item, parent, false);
            holder.avatar = (ImageView)convertView.findViewById(R.id.list_item_friend_group_member_avatar);
            holder.nicknameView = (TextView)convertView.findViewById(R.id.list_item_friend_group_member_nickname);
            convertView.setTag(holder);
        }
        else
            holder = (ChildViewHolder) convertView.getTag();

        // Same group-then-friend path as getChild.
        Friend friend = this.groupList.getJson_list().get(groupPosition).getList().get(childPosition);

        holder.nicknameView.setText(friend.getNickname());
        ImageLoader.displayImage(friend.getHeader_pic(), holder.avatar);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        List<FriendGroup> friendGroups = this.groupList.getJson_list();
        if(this.groupList == null || friendGroups == null)
            return 0;
        else if(friendGroups.get(groupPosition) == null || friendGroups.get(groupPosition).getList() == null)
            return 0;
        return friendGroups.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return this.groupList == null? null : this.groupList.getJson_list().get(groupPosition);
    }

    @Override
    public int getGroupCount()
    {
        // Returns 0 when either the FriendGroupList or its group list is null.
        return this.groupList == null || this.groupList.getJson_list() == null? 0 : this.groupList.getJson_list().size();
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        GroupViewHolder holder;
        if(convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_friends_group, parent, false);
            holder = new GroupViewHolder();
            holder.icon = (ImageView)convertView.findViewById(R.id.list_item_friend_group_item_popup);
            holder.nameView = (TextView)convertView.findViewById(R.id.list_item_friend_group_title);
            convertView.setTag(holder);
        }
        else
            holder = (GroupViewHolder) convertView.getTag();

        // Only the group name is bound here.
        holder.nameView.setText(this.groupList.getJson_list().get(groupPosition).getFriend_group_name());

        return convertView;
    }

    @Override
    public boolean hasStableIds()
    {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        // Every child row can be selected, so child taps reach the list's child click listener.
        return true;
    }
}
