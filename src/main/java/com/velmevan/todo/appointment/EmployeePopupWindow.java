/*
 * Builds the profile popup for one employee of the seller shown on the detail screen, reading that
 * employee by position from the seller's employee list. It fills in the name, job type, order
 * count, work experience, click count, description and header image. The close button dismisses
 * the popup, and the submit button starts a booking for that employee.
 */
package com.velmevan.todo.appointment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.image.ImageLoader;
import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.R;
import com.velmevan.todo.bean.Employee;

class EmployeePopupWindow extends CustomPopup {
    final EmployeeItemClickListener owner;

    final int position;

    EmployeePopupWindow(EmployeeItemClickListener owner, Activity context, int width, int height, int position) {
        super(context, width, height);
        this.owner = owner;
        this.position = position;
    }

    @Override
    public View createContentView() {
        // Position indexes the employee list directly, with no offset, unlike the sale popup; a
        // position outside the list throws IndexOutOfBoundsException.
        Employee employee = owner.activity.seller.getEmployee().get(position);
        View contentView = LayoutInflater.from(owner.activity.context).inflate(R.layout.pop_seller_hair, null);
        ((TextView) contentView.findViewById(R.id.empClickCount)).setText(employee.getClick_number());
        contentView.findViewById(R.id.empClose).setOnClickListener(new EmployeePopupCloseListener(this));
        ImageView imageView = (ImageView) contentView.findViewById(R.id.empIcon);
        ImageLoader.displayImage(employee.getHeader_pic(), imageView);
        ((TextView) contentView.findViewById(R.id.empName)).setText(employee.getNickname());
        ((TextView) contentView.findViewById(R.id.empType)).setText(employee.getJob_type());
        ((TextView) contentView.findViewById(R.id.empOrderCount)).setText("预约总数: " + employee.getOrder_number());
        ((TextView) contentView.findViewById(R.id.empWorkExp)).setText("工作经验: " + employee.getJob_long());
        ((TextView) contentView.findViewById(R.id.empContent)).setText("    " + employee.getEmployee_about());
        contentView.findViewById(R.id.empSubmit).setOnClickListener(new EmployeePopupSubmitListener(this));
        return contentView;
    }
}
