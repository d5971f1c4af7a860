/*
 * Base for fragments whose adapter can switch into an edit mode. When the view is created it
 * registers itself as the adapter's mode listener, and isEditMode and switchEditMode forward to
 * the adapter. A null adapter counts as never in edit mode, and onModeChanged does nothing unless
 * a subclass overrides it.
 */
package com.mj.merchant.ui.fragment;

import com.mj.merchant.adapter.EditableRecyclerAdapter;
import com.mj.merchant.base.BaseFragment;

public abstract class EditableFragment extends BaseFragment implements EditableRecyclerAdapter.OnAdapterModeChangeListener{
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // The subclass's adapter must exist by now, or mode changes never reach onModeChanged.
        if (getEditableAdapter() != null) {
            getEditableAdapter().setOnAdapterModeChangeListener(this);
        }
    }

    @Override
    public void onModeChanged(boolean editMode) {

    }

    public boolean isEditMode() {
        if (getEditableAdapter() == null) {
            return false;
        }
        return getEditableAdapter().isEditMode();
    }

    public void switchEditMode() {
        if (getEditableAdapter() != null) {
            getEditableAdapter().switchEditMode();
        }
    }
    protected abstract EditableRecyclerAdapter getEditableAdapter();
}
