/*
 * Shows Repeat options with a check icon on the checked one, for picking a single option. The
 * checked flag lives on each Repeat. selectedPosition is learned while rows are bound, and it lets
 * selectRepeat clear the previous choice before marking the new one. The list then redraws.
 */
package com.velmevan.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevan.todo.R;
import com.velmevan.todo.bean.Repeat;

import java.util.List;

/**
 * 单选Adapter
 */
public class RepeatSingleChoiceAdapter extends BaseAdapter {

	private List<Repeat> repeats;
    private Context context;
    /**
     * -1 means no checked row has been bound yet; only getView sets it to a real index.
     */
    private int selectedPosition = -1;

    public RepeatSingleChoiceAdapter(Context context ,List<Repeat> list){
        this.context = context;
        this.repeats = list;
    }
    
    /**
     * Example: rows 0 to 3, with row 1 checked and drawn, give selectedPosition 1. selectRepeat(3)
     * then unchecks row 1 and checks row 3, and the redraw moves selectedPosition to 3.
     */
    public void selectRepeat(int position) {
    	if (selectedPosition >= 0) {
    		repeats.get(selectedPosition).setChecked(false);
    	}
    	repeats.get(position).setChecked(true);
    	notifyDataSetChanged();
    }

    public void setRepeats(List<Repeat> list){
        this.repeats = list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return repeats == null ? 0 : repeats.size();
    }

    @Override
    public Object getItem(int i) {
        return repeats == null ? null : repeats.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        RepeatSingleViewHolder viewHolder = null;
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.listitem_single_choice, parent, false);
            viewHolder = new RepeatSingleViewHolder(this);
            viewHolder.checkIcon = (ImageView) view.findViewById(R.id.img_single_choice_checked);
            viewHolder.label = (TextView) view.findViewById(R.id.txt_single_choice_label);
            view.setTag(viewHolder);
        }else{
            viewHolder = (RepeatSingleViewHolder)view.getTag();
        }
        viewHolder.label.setText(repeats.get(i).getRepeatType());
        if(repeats.get(i).isChecked()){
        	// Binding a checked row records it as the current choice for the next selectRepeat
        	// call.
        	selectedPosition = i;
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        }else{
        	// INVISIBLE hides the icon but keeps its space in the layout.
        	viewHolder.checkIcon.setVisibility(View.INVISIBLE);
        }
        
		return view;
    }
}
