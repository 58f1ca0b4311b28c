package com.renbera.general.appsetup.models

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * The app's setup: status, application type ("standalone", "container" or "listingOnly"), the
 * PEM public key the app encrypts with and the enabled products as attributes; the layout and the
 * features as related resources.
 */
@Type("app-setups")
class AppSetup {
    @Id
    var id: String? = null

    var appStatus: String? = null

    var applicationType: String? = null

    /**
     * PEM text; null when the setup sends none.
     */
    var encryption: String? = null

    /**
     * Each product flag may itself be null as well as true or false.
     */
    var products: Map<String, Boolean?>? = null

    @Relationship("layout")
    var layout: Layout? = null

    @Relationship("features")
    var features: List<AppFeature>? = null
}
