/*
 * Models one app entry for JSON mapping. Gson fills the annotated fields from their wire keys, and
 * the Type annotation marks the class as the JSON:API resource appObject.
 */
package com.renbera.modules.appsearch

import com.github.jasminb.jsonapi.annotations.Type
import com.google.gson.annotations.SerializedName

@Type("appObject")
class AppObject {

    @SerializedName("icon")
    var appImage: String? = null

    /**
     * With no SerializedName, Gson matches this field by its own name, authToken.
     */
    var authToken: String? = null

    @SerializedName("title")
    var appName: String? = null

    @SerializedName("app_id")
    var appId: String? = null

    @SerializedName("api_key")
    var apiKey: String? = null

    var packageId: String? = null

    @SerializedName("subtitle")
    var appSubtitle: String? = null

    @SerializedName("standalone")
    var standalone: Standalone? = null

    @SerializedName("distance")
    var distance: String? = null

    @SerializedName("listing_only")
    var isListingOnly: Boolean = false

    /**
     * Filled from the object under the standalone key; holds the package name and bundle id.
     */
    class Standalone {
        @SerializedName("package_name")
        var packageName: String? = null

        @SerializedName("bundle_id")
        var bundleId: String? = null
    }
}
