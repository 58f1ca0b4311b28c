/*
 * A view model with no state, built by constructor injection with no arguments.
 */
package com.renbera.modules.factsfamily.announcements.viewmodel

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class AnnouncementsViewModel @Inject constructor() : ViewModel()
