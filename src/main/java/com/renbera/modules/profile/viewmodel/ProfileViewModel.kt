/*
 * An empty view model for the profile, injected with no dependencies.
 */
package com.renbera.modules.profile.viewmodel

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class ProfileViewModel @Inject constructor() : ViewModel()
