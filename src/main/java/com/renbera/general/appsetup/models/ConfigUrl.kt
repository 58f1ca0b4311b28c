/*
 * JSON:API resource of type "config-urls" that carries only its id.
 */
package com.renbera.general.appsetup.models

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

@Type("config-urls")
class ConfigUrl {
    @Id
    var id: String? = null
}
