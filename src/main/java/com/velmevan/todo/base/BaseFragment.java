/*
 * Base for the app's fragments that adds a shared toast, a checked argument slot and page-view
 * tracking driven by both pause/resume and hide/show changes. A fragment counts as a visible page
 * only while neither it nor its parent is hidden. Hide and show changes are forwarded to visible
 * child fragments, so nested pages start and stop with their parent.
 */
package com.velmevan.todo.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.common.lib.ui.BindingFragment;
import com.velmevan.todo.session.PageTracker;

import java.util.List;

public abstract class BaseFragment extends BindingFragment {

    /**
     * 1. 显示Toast
     */
    private Toast toast;

    /**
     * 2. 设置参数。
     */
    private Object argument = null;

    /**
     * 1. 显示Toast
     */
    public void showToast(CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * 1. 显示Toast
     */
    public void showToast(CharSequence text, int length) {
        toast.setText(text);
        toast.setDuration(length);
        toast.show();
    }

    /**
     * 2. 设置参数，只接受Bundle或数组。
     */
    public void setArgument(Object object) {
        // Null is accepted and clears the argument; otherwise only a Bundle or an array passes, so
        // a String throws IllegalArgumentException while a String[] is stored.
        if (object != null) {
            if (!(object instanceof Bundle) && !object.getClass().isArray()) {
                throw new IllegalArgumentException();
            }
        }
        argument = object;
    }

    @SuppressLint("ShowToast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * 1. 显示Toast
         */
        toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // While the host activity is not resumed, hide and show changes are ignored and children
        // are not told either.
        if (getActivity() instanceof BaseActivity) {
            if (((BaseActivity) getActivity()).isActivityResumed() == false) {
                return;
            }
        }

        List<Fragment> fragments = getChildFragmentManager().getFragments();
        // When hiding, visible children end their pages before this one; when showing, this page
        // starts before them, so a parent's interval encloses its children's. Children that are
        // hidden themselves are skipped.
        if (hidden && fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && !fragment.isHidden()) {
                    fragment.onHiddenChanged(hidden);
                }
            }
        }

        //1. 统计信息
        if (hidden) {
            PageTracker.endPage(this);
        } else {
            PageTracker.startPage(this);
        }
        if (!hidden && fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && !fragment.isHidden()) {
                    fragment.onHiddenChanged(hidden);
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Same visibility test as onResume, so a fragment kept hidden by a hide transaction is not
        // tracked on pause or resume; onHiddenChanged covers it instead.
        if (!this.isHidden()
                && (getParentFragment() == null || !getParentFragment()
                .isHidden())) {

            PageTracker.endPage(this);
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.isHidden()
                && (getParentFragment() == null || !getParentFragment()
                .isHidden())) {

            PageTracker.startPage(this);
        }
    }
}
