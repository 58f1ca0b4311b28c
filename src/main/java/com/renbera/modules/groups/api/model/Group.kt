/*
 * A JSON:API resource of type groups whose only mapped member is its id.
 */
package com.renbera.modules.groups.api.model

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

@Type("groups")
class Group {
    @Id
    var id: String? = null
}
