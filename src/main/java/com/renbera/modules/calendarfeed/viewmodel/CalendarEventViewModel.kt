/*
 * A view model with no state, built by constructor injection with no arguments.
 */
package com.renbera.modules.calendarfeed.viewmodel

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class CalendarEventViewModel @Inject constructor() : ViewModel()
