/*
 * JSON:API resource of type "color-configs" that carries only its id.
 */
package com.renbera.general.appsetup.models

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

@Type("color-configs")
class ColorConfig {
    @Id
    var id: String? = null
}
