/*
 * A view model with no state, built by constructor injection with no arguments.
 */
package com.renbera.general.viewmodels

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class FeatureViewModel @Inject constructor() : ViewModel()
