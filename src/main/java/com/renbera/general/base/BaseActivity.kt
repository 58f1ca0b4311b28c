/*
 * Base activity that, in onCreate, takes the view model factory from the application's component
 * and sets the subclass's layout as content through data binding. The view model is created
 * lazily, on first access, from that factory and the subclass's viewModelType.
 */
package com.renbera.general.base

import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.renbera.general.Aware3Application

/**
 * Activity whose content view comes from data binding and whose view model comes from the
 * application's view model factory.
 */
abstract class BaseActivity<VM : ViewModel, B : ViewDataBinding> : AppCompatActivity() {

    abstract var viewModelType: Class<out VM>

    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var dataBinding: B

    /**
     * Reading viewModel before onCreate has run throws UninitializedPropertyAccessException,
     * because viewModelFactory is still unset.
     */
    val viewModel: VM by lazy { ViewModelProviders.of(this, viewModelFactory).get(viewModelType) }

    @LayoutRes
    abstract fun getLayoutRes(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws NullPointerException if the application's onCreate has not yet set its instance.
        viewModelFactory = Aware3Application.getAppContext()!!.component.viewModelFactory()
        dataBinding = DataBindingUtil.setContentView(this, getLayoutRes())
    }

    /**
     * onDismiss runs on every dismissal, including a tap on OK, because that button has no
     * listener of its own.
     */
    fun showError(message: String, title: String, onDismiss: () -> Unit) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onDismiss() }
            .show()
    }
}
