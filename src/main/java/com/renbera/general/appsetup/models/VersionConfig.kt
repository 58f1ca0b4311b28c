/*
 * JSON:API resource of type "version-configs" that carries only its id.
 */
package com.renbera.general.appsetup.models

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

@Type("version-configs")
class VersionConfig {
    @Id
    var id: String? = null
}
