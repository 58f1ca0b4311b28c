package com.renbera.modules.chat.model

import com.google.gson.annotations.SerializedName

/**
 * The chat channels the current user belongs to.
 */
class ChatChannelResponse {
    @SerializedName("channels")
    var channels: List<ChatChannel>? = null

    class ChatChannel {
        @SerializedName("channel_id")
        var channelId: String? = null

        @SerializedName("name")
        var name: String? = null
    }
}
