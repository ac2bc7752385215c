/*
 * Shows Repeat options, with a check icon on each one whose own checked flag is set; any number
 * can be checked. The Repeat objects hold the selection. toggleRepeat flips one flag and redraws.
 * getRepeats hands back the same list, so the caller can read which options are checked.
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
 * 多选Adapter
 */
public class RepeatMultiChoiceAdapter extends BaseAdapter {

	/**
	 * Shared with the caller, not copied; a null list gives zero rows.
	 */
	private List<Repeat> repeats;
    private Context context;

    public RepeatMultiChoiceAdapter(Context context, List<Repeat> list){
        this.context = context;
        this.repeats = list;
    }
    
    public List<Repeat> getRepeats(){
    	return this.repeats;
    }
    
    /**
     * Example: if entry 1 is unchecked, toggleRepeat(1) checks it and the redraw shows its icon;
     * calling toggleRepeat(1) again clears it.
     */
    public void toggleRepeat(int position) {
    	boolean isChecked = repeats.get(position).isChecked();
    	repeats.get(position).setChecked(!isChecked);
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
    	RepeatMultiViewHolder viewHolder = null;
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.listitem_multi_choice, parent, false);
            viewHolder = new RepeatMultiViewHolder(this);
            viewHolder.label = (TextView) view.findViewById(R.id.txt_multi_choice_label);
            viewHolder.checkIcon = (ImageView) view.findViewById(R.id.img_multi_choice_checked);
            view.setTag(viewHolder);
        }else{
            viewHolder = (RepeatMultiViewHolder)view.getTag();
        }
        viewHolder.label.setText(repeats.get(i).getRepeatType());
        if(repeats.get(i).isChecked()){
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        }else{
        	// GONE removes the icon's space as well, unlike the single-choice adapter, which uses
        	// INVISIBLE.
        	viewHolder.checkIcon.setVisibility(View.GONE);
        }
        
		return view;
    }
}
