/*
 * Fragment base that passes itself and its freshly created view to ViewBinder.bind, and reaches
 * the host activity's TopBar; the host must be a BindingActivity, or the cast in getTopBar fails.
 */
package com.common.lib.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.common.lib.bind.ViewBinder;

public abstract class BindingFragment extends Fragment {
	protected final TopBar getTopBar() {
		return ((BindingActivity) getActivity()).getTopBar();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewBinder.bind(this, view, this);
	}
}
