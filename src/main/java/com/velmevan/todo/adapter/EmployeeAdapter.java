/*
 * Shows a list of employee names and colors the selected one differently. The selection starts at
 * row 0 and moves only through setSelectedPosition. Taps go through EmployeeClickListener to the
 * listener field, and the caller decides what a tap does.
 */
package com.velmevan.todo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velmevan.todo.R;
import com.velmevan.todo.bean.Employee;

import java.util.List;

public class EmployeeAdapter extends RecyclerView.Adapter<EmployeeViewHolder> {

    private Context context;

    private List<Employee> employees;

    private int selectedPosition = 0;

    public EmployeeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public EmployeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_appointment_seller, parent, false);
        return new EmployeeViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(EmployeeViewHolder holder, final int position) {
        holder.nameView.setText(employees.get(position).getTruename());

        // Both branches set a color, so a recycled holder never keeps the highlight of the row it
        // showed before.
        if (position == this.selectedPosition) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.saffron));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_dark));
        }

        holder.clickView.setOnClickListener(new EmployeeClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return employees == null ? 0 : employees.size();
    }

    /**
     * Package-private with no setter in this class, so only code in this package can assign it.
     * While it is null, taps are ignored.
     */
    OnEmployeeClickListener listener;

    /**
     * Highlights the row at position and redraws.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        this.notifyDataSetChanged();
    }

    public void setEmployees(List<Employee> employees) {
        this.employees = employees;

        this.notifyDataSetChanged();
    }
}
