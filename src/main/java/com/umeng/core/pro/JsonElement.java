/*
 * Base type of a JSON tree whose kind is found by instanceof checks against the object, array,
 * primitive and null subclasses. The getAs methods cast after such a check and throw
 * IllegalStateException on a mismatch. toString serializes the element through JsonStreams.
 */
package com.umeng.core.pro;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonElement {
    public JsonPrimitive getAsJsonPrimitive() {
        if (isJsonPrimitive()) {
            return (JsonPrimitive) this;
        }
        throw new IllegalStateException("Not a JSON Primitive: " + this);
    }

    public JsonArray getAsJsonArray() {
        if (isJsonArray()) {
            return (JsonArray) this;
        }
        throw new IllegalStateException("Not a JSON Array: " + this);
    }

    public JsonObject getAsJsonObject() {
        if (isJsonObject()) {
            return (JsonObject) this;
        }
        throw new IllegalStateException("Not a JSON Object: " + this);
    }

    public boolean isJsonObject() {
        return this instanceof JsonObject;
    }

    public boolean isJsonPrimitive() {
        return this instanceof JsonPrimitive;
    }

    public boolean isJsonArray() {
        return this instanceof JsonArray;
    }

    public boolean isJsonNull() {
        return this instanceof JsonNull;
    }

    @Override
    public String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            // Lenient writing lets toString print values a strict writer would refuse, such as NaN
            // or infinite numbers.
            jsonWriter.setLenient(true);
            JsonStreams.write(this, jsonWriter);
            return stringWriter.toString();
        } catch (IOException iOException) {
            // A StringWriter does no real I/O, so an IOException here is treated as impossible.
            throw new AssertionError(iOException);
        }
    }
}
