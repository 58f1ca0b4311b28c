/*
 * setModules swaps in a new list and tells the pager that every page may have changed; the pager
 * then asks for the count and builds the fragment for each position on demand.
 */
package com.renbera.modules.interactivevideo.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.renbera.general.MyModule
import com.renbera.modules.interactivevideo.fragment.WebviewContentFragment

/**
 * One page per submodule, each showing the submodule's URL in a [WebviewContentFragment].
 */
class InteractiveContentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var modules = ArrayList<MyModule>()

    fun setModules(modules: ArrayList<MyModule>) {
        this.modules = modules
        notifyDataSetChanged()
    }

    override fun getItemCount() = modules.size

    /**
     * Runs whenever the pager needs a fragment for a position, reading the module at that index of
     * the current list.
     */
    override fun createFragment(position: Int): Fragment =
        WebviewContentFragment().apply { setURI(modules[position].moduleURL) }
}
