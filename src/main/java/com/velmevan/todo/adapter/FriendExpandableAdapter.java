/*
 * Shows friends in an expandable list, grouped under their friend groups, each friend with a name,
 * avatar and checkbox. setGroups supplies the groups, and child rows read each group's getList.
 * Checking a box stores the choice on the Friend itself through FriendCheckedListener, so callers
 * read the selection back by walking getGroups. Group rows and child rows each keep their own
 * holder as the view tag.
 */
package com.velmevan.todo.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.common.lib.image.ImageLoader;
import com.velmevan.todo.R;
import com.velmevan.todo.bean.Friend;
import com.velmevan.todo.bean.FriendGroup;

import java.util.List;

public class FriendExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;

    private List<FriendGroup> groups;

    public FriendExpandableAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the list passed to setGroups, whose Friend objects carry the checked flags set by
     * the checkboxes.
     */
    public List<FriendGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<FriendGroup> groups) {
        this.groups = groups;

        this.notifyDataSetChanged();
    }

    @Override
    public Object getChild(
            int groupPosition,
            int childPosition) {
        // A null group list or a null group yields null. Otherwise both positions must be in
        // range.
        return groups == null || groups.get(groupPosition) == null ? null : groups.get(groupPosition).getList()
                .get(childPosition);
    }

    @Override
    public long getChildId(
            int groupPosition,
            int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(
            int groupPosition,
            int childPosition,
            boolean isLastChild,
            View convertView,
            ViewGroup parent) {

        FriendChildViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(
                    R.layout.item_friend, parent, false);
            holder = new FriendChildViewHolder(this, convertView);

            convertView.setTag(holder);
        } else {
            holder = (FriendChildViewHolder) convertView.getTag();
        }

        // Read straight from the group's list, so groups must already be set and both positions
        // must be valid.
        Friend friend = groups.get(groupPosition).getList().get(childPosition);

        holder.nameView.setText(friend.getMember_name());

        // A friend with is_request "1" has the checkbox disabled; any other friend has it enabled
        // again, so a recycled view does not stay disabled.
        if (friend.getIs_request().equals("1")) {
            holder.checkBox.setEnabled(false);
        } else {
            holder.checkBox.setEnabled(true);
        }

        ImageLoader.displayImage(friend.getHeader_pic(),
                holder.avatarView);

        // The listener is replaced before the friend's checked flag is shown, so the previous
        // friend's listener does not receive it.
        holder.checkBox.setOnCheckedChangeListener(new FriendCheckedListener(this, friend));
        holder.checkBox.setChecked(friend.isChecked());

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Uses the same null rules as getChild and returns zero children in those cases.
        return groups == null || groups.get(groupPosition) == null ? 0 : groups.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups == null ? null : groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(
            int groupPosition,
            boolean isExpanded,
            View convertView,
            ViewGroup parent) {

        FriendGroupViewHolder groupViewHolder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(
                    R.layout.item_friend_group, parent, false);
            groupViewHolder = new FriendGroupViewHolder(this, convertView);

            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (FriendGroupViewHolder) convertView.getTag();
        }

        groupViewHolder.groupNameView.setText(groups.get(groupPosition).getFriend_group_name());
        // Every group row shows the same fixed hint text.
        groupViewHolder.hintView.setText("选择部分好友");

        return convertView;
    }

    @Override
    public void registerDataSetObserver(
            DataSetObserver observer) {
        // Only delegates to the base class, so observers are registered as usual.
        super.registerDataSetObserver(observer);
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift whenever setGroups changes the lists, so they are
        // not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report as not selectable; the checkbox inside each row handles its own taps.
        return false;
    }
}
