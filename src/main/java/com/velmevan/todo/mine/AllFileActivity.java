/*
 * Shows the all-files screen, a list that displays a separate empty view when it has nothing to
 * show.
 */
package com.velmevan.todo.mine;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.velmevan.todo.R;
import com.velmevan.todo.base.BaseActivity;

public class AllFileActivity extends BaseActivity {

	@BindView(id = R.id.listview)
	private ListView listView;
	@BindView(id = R.id.empty_view)
	private TextView emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_file);
		getTopBar().setTitle(getResources().getString(R.string.all_file));

		// With no adapter, or an empty one, the ListView shows emptyView in its place.
		listView.setEmptyView(emptyView);

	}

}
