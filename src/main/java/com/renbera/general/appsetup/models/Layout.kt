package com.renbera.general.appsetup.models

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

/**
 * The home screen layout; the launch sets its style to "tile" for apps that are not listing-only.
 */
@Type("layouts")
class Layout {
    @Id
    var id: String? = null

    /**
     * Nullable; the launch overwrites it with "tile" for apps that are not listing-only.
     */
    var style: String? = null
}
