package com.renbera.helpers

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads a boolean sent as true/false, as a number (non-zero is true) or as a string ("true" or
 * "1" are true); writes a JSON boolean.
 */
class BooleanTypeAdapter : TypeAdapter<Boolean?>() {

    override fun read(reader: JsonReader): Boolean? {
        return when (reader.peek()) {
            JsonToken.BOOLEAN -> reader.nextBoolean()
            // Any non-zero number, 0.5 or -1 included, reads as true.
            JsonToken.NUMBER -> reader.nextDouble() != 0.0
            // Spaces are trimmed and case ignored: " True " is true; "yes" and "0" are false.
            JsonToken.STRING -> reader.nextString().trim().let { it.equals("true", true) || it == "1" }
            else -> {
                // Skipping consumes the null, array or object, so the reader moves on to the next
                // value.
                reader.skipValue()
                null
            }
        }
    }

    override fun write(writer: JsonWriter, value: Boolean?) {
        if (value == null) writer.nullValue() else writer.value(value)
    }
}
