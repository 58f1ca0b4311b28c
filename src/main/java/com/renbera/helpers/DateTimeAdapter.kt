package com.renbera.helpers

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import org.joda.time.DateTime

/**
 * Reads and writes a [DateTime] as ISO-8601 text, keeping the offset it was sent with.
 */
class DateTimeAdapter : TypeAdapter<DateTime?>() {

    override fun read(reader: JsonReader): DateTime? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // Text that is not ISO-8601 makes DateTime.parse throw, failing the whole read.
        return DateTime.parse(reader.nextString())
    }

    override fun write(writer: JsonWriter, value: DateTime?) {
        // toString writes ISO-8601 with the offset, so a written value reads back unchanged.
        if (value == null) writer.nullValue() else writer.value(value.toString())
    }
}
