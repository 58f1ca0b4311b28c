/*
 * Binds a layout without variables or id-held views, so nothing is observed and executeBindings
 * has no work.
 */
package com.renbera.general.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentGroupDetailBindingImpl extends ViewDataBinding {
    public FragmentGroupDetailBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    /**
     * False for every id, signalling that this layout has no such variable.
     */
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() {}
}
