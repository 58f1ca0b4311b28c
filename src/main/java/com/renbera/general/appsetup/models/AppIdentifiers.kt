/*
 * JSON:API resource of type "app-identifiers" that carries only its id.
 */
package com.renbera.general.appsetup.models

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

@Type("app-identifiers")
class AppIdentifiers {
    @Id
    var id: String? = null
}
