/*
 * A JSON:API resource of type join-group-requests whose only mapped member is its id.
 */
package com.renbera.modules.groups.api.model

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

@Type("join-group-requests")
class JoinGroupRequest {
    @Id
    var id: String? = null
}
