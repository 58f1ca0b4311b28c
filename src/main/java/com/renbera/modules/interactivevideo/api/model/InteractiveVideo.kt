package com.renbera.modules.interactivevideo.api.model

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

/**
 * An interactive video feature: the server sends the URL of its page; the HTML is filled in once
 * that page has been fetched.
 */
@Type("interactive-videos")
class InteractiveVideo {
    @Id
    var id: String? = null

    /**
     * First the URL sent by the server, then replaced by the fetched page's final URL.
     */
    var url: String? = null

    var html: String? = null
}
