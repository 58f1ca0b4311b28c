package com.renbera.general.appsetup.models

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

/**
 * One feature of the app; FACTS (SIS) feature types contain "sis-".
 */
@Type("app-features")
class AppFeature {
    /**
     * JSON:API resource id; null until parsed.
     */
    @Id
    var id: String? = null

    var featureType: String? = null
}
