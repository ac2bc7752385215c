/*
 * Binds employees into RecyclerView cards showing name, avatar, years of experience and job type.
 * Taps on each card's contact view are reported to an EmployeeListener by position.
 * onCreateViewHolder and onBindViewHolder pass straight to createHolder and bindHolder, which
 * build and fill EmployeeHolder rows.
 */
package com.velmevan.todo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.common.lib.image.ImageLoader;
import com.velmevan.todo.R;
import com.velmevan.todo.bean.Employee;

import java.util.List;

public class EmployeeCardAdapter extends RecyclerView.Adapter
{
    /**
     * Kept by reference; a null list makes getItemCount return 0.
     */
    private List<Employee> employees;

    private Context context;
    /**
     * Package-private so EmployeeContactClickListener can read it at click time. Setting it after
     * binding still takes effect.
     */
    EmployeeListener listener;

    public EmployeeCardAdapter(Context context, List<Employee> employees)
    {
        this.context = context;
        this.employees = employees;
    }

    public EmployeeHolder createHolder(ViewGroup parent, int viewType)
    {
        return new EmployeeHolder(LayoutInflater.from(this.context).inflate(R.layout.item_hair, parent, false));
    }

    public void setListener(EmployeeListener listener)
    {
        this.listener = listener;
    }

    public void bindHolder(EmployeeHolder holder, int position)
    {
        holder.nameView.setText(this.employees.get(position).getNickname());
        ImageLoader.displayImage(this.employees.get(position).getHeader_pic(), holder.avatar);
        // The years value is concatenated in front of a fixed suffix, so 3 yields "3" followed by
        // that text.
        holder.experienceView.setText(this.employees.get(position).getJob_long() + "年工作经验");
        holder.jobTypeView.setText(this.employees.get(position).getJob_type());
        // A new listener is created per bind, so it carries this card's current position.
        holder.contactButton.setOnClickListener(new EmployeeContactClickListener(this, position));
    }

    @Override
    public int getItemCount()
    {
        return this.employees == null? 0 : this.employees.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder gets every holder from createHolder, which
        // builds EmployeeHolder.
        this.bindHolder((EmployeeHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return createHolder(parent, viewType); }
}
