/*
 * A view model with no state, built by constructor injection with no arguments.
 */
package com.renbera.modules.groups.viewmodel

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class GroupsViewModel @Inject constructor() : ViewModel()
