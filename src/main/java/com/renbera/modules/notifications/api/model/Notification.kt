package com.renbera.modules.notifications.api.model

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

/**
 * A push notification of the current app; read and deleted states are kept on the device by id.
 */
@Type("notifications")
class Notification {
    /**
     * The JSON:API resource id lands here, whatever the field is named.
     */
    @Id
    var notificationId: String? = null
}
