/*
 * Exposes three views of the interactive content layout, a chip row inside a horizontal scroller
 * above a paging view, which subclasses pass to this constructor after finding them by id.
 */
package com.renbera.general.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.ChipGroup;

public abstract class FragmentInteractiveContentBinding extends ViewDataBinding {
    /**
     * Chip container shown inside chipScroll, so chips beyond the screen width can be scrolled
     * into view.
     */
    public final ChipGroup chipGroup;

    public final HorizontalScrollView chipScroll;

    /**
     * Paging view holding the content that the chips sit above.
     */
    public final ViewPager2 interactiveContentPager;

    protected FragmentInteractiveContentBinding(Object bindingComponent, View root, int localFieldCount,
            ChipGroup chipGroup, HorizontalScrollView chipScroll, ViewPager2 interactiveContentPager) {
        super(bindingComponent, root, localFieldCount);
        this.chipGroup = chipGroup;
        this.chipScroll = chipScroll;
        this.interactiveContentPager = interactiveContentPager;
    }
}
