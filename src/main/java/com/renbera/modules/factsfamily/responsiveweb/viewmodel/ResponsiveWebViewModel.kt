/*
 * A view model with no state, built by constructor injection with no arguments.
 */
package com.renbera.modules.factsfamily.responsiveweb.viewmodel

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class ResponsiveWebViewModel @Inject constructor() : ViewModel()
