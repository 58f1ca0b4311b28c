/*
 * A JSON:API resource of type group-requests whose only mapped member is its id.
 */
package com.renbera.modules.groups.api.model

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

@Type("group-requests")
class GroupRequest {
    @Id
    var id: String? = null
}
