/*
 * Finds the chip scroller, the chip group and the pager by id and passes them to the base binding.
 * The layout has no variables, so every override is empty and no bindings ever run.
 */
package com.renbera.general.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.ChipGroup;
import com.renbera.general.R;

public class FragmentInteractiveContentBindingImpl extends FragmentInteractiveContentBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to an index of the array that mapBindings fills: chipScroll to 1, chipGroup
        // to 2, interactiveContentPager to 3.
        sViewsWithIds.put(R.id.chipScroll, 1);
        sViewsWithIds.put(R.id.chipGroup, 2);
        sViewsWithIds.put(R.id.interactiveContentPager, 3);
    }

    public FragmentInteractiveContentBindingImpl(DataBindingComponent component, View root) {
        // The array length of 4 covers the highest index, 3; an index that mapBindings leaves
        // unfilled stays null and reaches the field as null.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private FragmentInteractiveContentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The base constructor takes chipGroup first, so the indices are read out of order: index
        // 2 becomes chipGroup, index 1 chipScroll, and index 3 the pager. The casts must match the
        // view types at those ids, or construction throws a ClassCastException.
        super(component, root, 0, (ChipGroup) bindings[2], (HorizontalScrollView) bindings[1],
                (ViewPager2) bindings[3]);
        // Tags the root view so the binding can be looked up again from it.
        setRootTag(root);
    }

    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() {}
}
