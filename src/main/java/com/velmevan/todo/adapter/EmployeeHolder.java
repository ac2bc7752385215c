/*
 * RecyclerView holder for an employee card. It finds the avatar, name, experience, job type and
 * contact views once at creation, so EmployeeCardAdapter.bindHolder only sets their content.
 */
package com.velmevan.todo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevan.todo.R;

class EmployeeHolder extends RecyclerView.ViewHolder
{
    ImageView avatar;
    TextView experienceView;
    TextView nameView;
    TextView jobTypeView;
    View contactButton;

    public EmployeeHolder(View itemView)
    {
        super(itemView);
        this.avatar = (ImageView)itemView.findViewById(R.id.list_item_employer_card_avatar);
        this.nameView = (TextView)itemView.findViewById(R.id.list_item_employer_card_name);
        this.experienceView = (TextView)itemView.findViewById(R.id.list_item_employer_card_experience);
        this.jobTypeView = (TextView)itemView.findViewById(R.id.list_item_employer_card_job_type);
        // Kept as a plain View because it only receives a click listener.
        this.contactButton = itemView.findViewById(R.id.list_item_employer_card_contact);
    }
}
