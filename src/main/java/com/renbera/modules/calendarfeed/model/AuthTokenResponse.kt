/*
 * Gson reads the JSON auth_token field into authToken, leaving it null when absent.
 */
package com.renbera.modules.calendarfeed.model

import com.google.gson.annotations.SerializedName

class AuthTokenResponse {
    @SerializedName("auth_token")
    var authToken: String? = null
}
