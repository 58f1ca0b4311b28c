/*
 * JSON:API resource of type "tag-configs" that carries only its id.
 */
package com.renbera.general.appsetup.models

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

@Type("tag-configs")
class TagConfig {
    @Id
    var id: String? = null
}
