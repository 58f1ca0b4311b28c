package com.renbera.modules.interactivevideo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.renbera.general.MyModule
import com.renbera.modules.interactivevideo.api.model.InteractiveVideo

import javax.inject.Inject

/**
 * State of the interactive content screen: its accent colour, whether the keyboard shows, the
 * submodules it pages through and the last interactive video page fetched.
 */
class InteractiveVideoViewModel @Inject constructor() : ViewModel() {

    val darkAccentColor = MutableLiveData<Int>()
    val keyboardShowing = MutableLiveData<Boolean>()
    val submodules = MutableLiveData<List<MyModule>>()
    /**
     * Posted from a network thread; an observer that misses rapid posts sees only the latest
     * value.
     */
    val interactiveVideo = MutableLiveData<InteractiveVideo>()
}
