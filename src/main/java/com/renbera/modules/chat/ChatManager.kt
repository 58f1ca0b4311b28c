package com.renbera.modules.chat

/**
 * The one [ChatRepository] of the app.
 */
class ChatManager private constructor() : ChatRepository {

    companion object {
        /**
         * Created eagerly with the companion; getInstance always returns this same object.
         */
        private val sharedInstance = ChatManager()

        @JvmStatic
        fun getInstance(): ChatManager = sharedInstance
    }
}
