/*
 * Builds a fragment's view model and its data-bound view together when the view is created. The
 * view model factory comes from the application's component, and the provider is scoped to the
 * activity or to this fragment, depending on the constructor flag. Subclasses supply the layout
 * and view model class through the abstract getters.
 */
package com.renbera.general.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.renbera.general.Aware3Application

/**
 * Fragment whose view comes from data binding; made with [shareActivityViewModel] true it uses
 * its activity's view model instead of one of its own.
 */
abstract class BaseFragment<VM : ViewModel, B : ViewDataBinding>(private val shareActivityViewModel: Boolean) : Fragment() {

    /**
     * Assigned on every onCreateView call; reading any of these lateinit fields before the first
     * view creation throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: VM
    lateinit var dataBinding: B

    @LayoutRes
    abstract fun getLayoutRes(): Int

    abstract fun getViewModelType(): Class<out VM>

    /**
     * onCreateView reads the view model class only through getViewModelType, so a subclass must
     * make the getter return whatever this setter stores.
     */
    abstract fun setViewModelType(viewModelType: Class<out VM>)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The double-bang throws a NullPointerException if the application context is not
        // available yet.
        viewModelFactory = Aware3Application.getAppContext()!!.component.viewModelFactory()
        // With the activity as owner, every fragment of that activity asking for the same class
        // gets one shared instance; requireActivity throws if the fragment is not attached.
        val provider = if (shareActivityViewModel) ViewModelProviders.of(requireActivity(), viewModelFactory)
            else ViewModelProviders.of(this, viewModelFactory)
        viewModel = provider.get(getViewModelType())
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        dataBinding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false)
        return dataBinding.root
    }
}
