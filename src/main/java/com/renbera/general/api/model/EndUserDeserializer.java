/*
 * Gson adapter that first unwraps a "data" object when one is present, then maps the remaining
 * object with a plain Gson. Both shapes therefore yield the same EndUser.
 */
package com.renbera.general.api.model;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Reads an end user sent bare or wrapped in a "data" object.
 */
public class EndUserDeserializer implements JsonDeserializer<EndUser> {

    private static final Gson GSON = new Gson();

    @Override
    public EndUser deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Input that is not a JSON object, such as an array or JSON null, makes getAsJsonObject
        // throw IllegalStateException.
        JsonObject user = json.getAsJsonObject();
        if (user.has("data") && user.get("data").isJsonObject()) {
            user = user.getAsJsonObject("data");
        }
        // A separate Gson without this adapter avoids calling deserialize again, and EndUser's
        // @SerializedName keys still apply.
        return GSON.fromJson(user, EndUser.class);
    }
}
