package com.renbera.general.api

/**
 * State of a [Resource].
 */
enum class Status {
    SUCCESS,
    ERROR,
    /**
     * No Resource factory produces LOADING; use the constructor for it.
     */
    LOADING
}
