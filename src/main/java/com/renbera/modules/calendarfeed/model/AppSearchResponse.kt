/*
 * Models a search reply for Gson: status, duration, the echoed query input, and a list of
 * AppObject results.
 */
package com.renbera.modules.calendarfeed.model

import com.renbera.modules.appsearch.AppObject
import com.google.gson.annotations.SerializedName

class AppSearchResponse {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("duration")
    var duration: Float? = null

    @SerializedName("input")
    var inputParams: AppSearchParams? = null

    /**
     * Null, not an empty list, when the results key is absent.
     */
    @SerializedName("results")
    var results: List<AppObject>? = null

    class AppSearchParams {
        @SerializedName("query")
        var query: String? = null

        @SerializedName("location")
        var location: String? = null
    }
}
