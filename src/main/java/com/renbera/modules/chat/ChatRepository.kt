package com.renbera.modules.chat

/**
 * The app's chat.
 */
interface ChatRepository
