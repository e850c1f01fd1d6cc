/*
 * Gives model classes shared JSON and BSON decoding: subclasses supply toJson, toBson and the
 * doFrom hooks, and each fromJson, fromBson or fromJsonString call fills this instance in place
 * and returns it cast to T, so decoding chains as new Cell().fromJson(obj).
 */
package org.dallaza.db.json;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.bson.Document;

public abstract class AJsonBson<T extends AJsonBson> implements IJson<T>, IBson<T> {

    @Override
    public String toJsonString() {
        return toJson().toString();
    }

    @Override
    public T fromJsonString(String jsonString) {
        // The text must be a JSON object; an array or bare value makes getAsJsonObject throw
        // IllegalStateException.
        JsonObject json = new JsonParser().parse(jsonString).getAsJsonObject();
        return fromJson(json);
    }

    public abstract void doFromJson(JsonObject json);

    @Override
    public T fromJson(JsonObject json) {
        doFromJson(json);
        return (T) this;
    }

    public abstract void doFromBson(Document json);

    @Override
    public T fromBson(Document json) {
        doFromBson(json);
        return (T) this;
    }

}
