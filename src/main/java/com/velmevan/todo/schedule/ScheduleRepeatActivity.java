/*
 * Shows five fixed repeat options and a custom entry. The incoming param_repeat rule is read first
 * and is then used to check the matching option or show the custom marker. Choosing custom clears
 * the list checks and opens CustomRepeatActivity, whose result replaces selectedRepeat.
 * saveAndFinish returns selectedRepeat to the caller.
 */
package com.velmevan.todo.schedule;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.ui.TopBar;
import com.velmevan.todo.R;
import com.velmevan.todo.adapter.RepeatSingleChoiceAdapter;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.bean.Repeat;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a repeat rule for a schedule and returns it as the "repeat_custom_repeat"
 * extra; rule types 0 to 4 come from the list and 5 to 8 are custom rules (CustomRepeatActivity).
 */
public class ScheduleRepeatActivity extends BaseActivity implements View.OnClickListener{

	@BindView(id = R.id.custom, click = true)
	private TextView custom;
	@BindView(id = R.id.repeat_desc)
	private TextView repeatDesc;
	@BindView(id = R.id.repeat_listview)
	private ListView repeatLV;
	/**
	 * This marker is shown when the incoming rule is a custom one (types 5 to 8). It is hidden
	 * again once a custom rule comes back or the custom row is tapped.
	 */
	@BindView(id = R.id.custom_left_bg)
	View customLeft;
	
	RepeatSingleChoiceAdapter repeatAdapter;
	List<Repeat> repeatList;
	/**
	 * The rule handed back to the caller; it starts as the param_repeat extra and is replaced by a
	 * custom result.
	 */
	Repeat selectedRepeat;
	/**
	 * Request code for CustomRepeatActivity; onActivityResult checks the literal 0x1001, so the
	 * two must stay equal.
	 */
	private final int requestCode=0x1001;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schedule_repeat);
		initTitleBar();
		initRepeatView();
	}
	
	private void initTitleBar(){
		TopBar topBar=getTopBar();
		topBar.setTitle("重复");
		TextView rightView=topBar.createTitleView();
		rightView.setText("新建日程");
		Drawable img=this.getResources().getDrawable(R.drawable.check_action);
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
		rightView.setCompoundDrawables(img, null, null, null);
		rightView.setOnClickListener(new ScheduleRepeatClickListener(this));
		topBar.setRightView(rightView);
	}
	
	/**
	 * Writes a text for the given option's position onto selectedRepeat, not onto the argument;
	 * for example, position 2 gives "每周". Positions outside 0 to 4 leave an empty description.
	 */
	void setRepeatDescription(Repeat repeat){
		selectedRepeat.setRepeat_desc("");
		switch(repeat.getPosition()){
			case 0:
				selectedRepeat.setRepeat_desc("永不");
				break;
			case 1:
				selectedRepeat.setRepeat_desc("每天");
				break;
			case 2:
				selectedRepeat.setRepeat_desc("每周");
				break;
			case 3:
				selectedRepeat.setRepeat_desc("每月");
				break;
			case 4:
				selectedRepeat.setRepeat_desc("每年");
				break;
		}
	}
	
	/**
	 * The result carries selectedRepeat under repeat_custom_repeat, the same key the custom
	 * editor's result is read with.
	 */
	final void saveAndFinish(){
		Intent resultIntent=new Intent();
		resultIntent.putExtra("repeat_custom_repeat", selectedRepeat);
		setResult(RESULT_OK, resultIntent);
		finish();
	}
	
	// 更新所选重复项的描述
	static void applyRepeatDescription(ScheduleRepeatActivity activity, Repeat repeat){
		activity.setRepeatDescription(repeat);
	}
	
	private void initRepeatView(){
		// This is read before initRepeatOptions, which uses it to preselect an option.
		selectedRepeat=(Repeat)getIntent().getSerializableExtra("param_repeat");
		initRepeatOptions();
		repeatAdapter=new RepeatSingleChoiceAdapter(this,repeatList);
		repeatLV.setAdapter(repeatAdapter);
		repeatLV.setOnItemClickListener(new ScheduleRepeatItemClickListener(this));
	}
	
	private void resetChecked(){
		for(Repeat r:repeatList){
			r.setChecked(false);
		}
		// The adapter gets the same list again so that it redraws with no item checked.
		repeatAdapter.setRepeats(repeatList);
	}
	
	private void initRepeatOptions(){
		repeatList=new ArrayList<Repeat>();
		
		// Each option's position equals its index in repeatList, which both the type switch below
		// and setRepeatDescription rely on.
		Repeat notRepeat=new Repeat();
		notRepeat.setRepeatType("永不");
		notRepeat.setChecked(true);
		notRepeat.setPosition(0);
		repeatList.add(notRepeat);
		
		Repeat everyDay=new Repeat();
		everyDay.setRepeatType("每天");
		everyDay.setChecked(false);
		everyDay.setPosition(1);
		repeatList.add(everyDay);
		
		Repeat everyWeek=new Repeat();
		everyWeek.setRepeatType("每周");
		everyWeek.setChecked(false);
		everyWeek.setPosition(2);
		repeatList.add(everyWeek);
		
		Repeat everyMonth=new Repeat();
		everyMonth.setRepeatType("每月");
		everyMonth.setChecked(false);
		everyMonth.setPosition(3);
		repeatList.add(everyMonth);
		
		Repeat everyYear=new Repeat();
		everyYear.setRepeatType("每年");
		everyYear.setChecked(false);
		everyYear.setPosition(4);
		repeatList.add(everyYear);
		
		// Without an incoming rule only the default "永不" stays checked.
		if(selectedRepeat!=null){
			// repeat_type is parsed as an integer, so it must be numeric. Types 0 to 4 check the
			// option of the same index, and unknown types fall back to option 0.
			switch(Integer.valueOf(selectedRepeat.getRepeat_type())){
				case 0:
					repeatList.get(0).setChecked(true);
					break;
				case 1:
					repeatList.get(1).setChecked(true);
					break;
				case 2:
					repeatList.get(2).setChecked(true);
					break;
				case 3:
					repeatList.get(3).setChecked(true);
					break;
				case 4:
					repeatList.get(4).setChecked(true);
					break;
				case 5:
				case 6:
				case 7:
				case 8:
					// Types 5 to 8 are the custom rules, so no list item is checked and only the custom
					// marker is shown.
					repeatList.get(0).setChecked(false);
					customLeft.setVisibility(View.VISIBLE);
					break;
				default:
					repeatList.get(0).setChecked(true);
					break;
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an accepted result from the custom editor is used; a cancelled one keeps the
		// previous rule.
		if(resultCode==RESULT_OK){
			switch(requestCode){
				case 0x1001:
					selectedRepeat=(Repeat)data.getSerializableExtra("repeat_custom_repeat");
					repeatDesc.setText(selectedRepeat.getRepeat_desc());
					customLeft.setVisibility(View.GONE);
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch(v.getId()){
			case R.id.custom:
				this.resetChecked();
				// INVISIBLE hides the marker but keeps its space in the layout.
				customLeft.setVisibility(View.INVISIBLE);
				intent=new Intent(ScheduleRepeatActivity.this,CustomRepeatActivity.class);
				// This reuses requestCode so that the result lands in the 0x1001 case above.
				startActivityForResult(intent, requestCode);
				break;
		}
	}
}
