/*
 * Finds the launch layout's poweredByVersion view by id and hands it to the base binding; the
 * layout has no variables, so the overrides do nothing.
 */
package com.renbera.general.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.renbera.general.R;

public class ActivityLaunchBindingImpl extends ActivityLaunchBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Puts the view's id at index 1 of the array that mapBindings fills, the same index the
        // private constructor casts to TextView.
        sViewsWithIds.put(R.id.poweredByVersion, 1);
    }

    public ActivityLaunchBindingImpl(DataBindingComponent component, View root) {
        // The array length 2 keeps index 1 in range; any index that mapBindings does not fill
        // stays null.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private ActivityLaunchBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TextView) bindings[1]);
        // Tags the root view so the binding can be looked up again from that view.
        setRootTag(root);
    }

    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() {}
}
