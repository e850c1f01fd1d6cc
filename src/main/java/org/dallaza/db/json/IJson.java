/*
 * Contract for types that convert to and from Gson JsonObject trees and their string form.
 */
package org.dallaza.db.json;

import com.google.gson.JsonObject;

public interface IJson<T> {

    JsonObject toJson();

    T fromJson(JsonObject json);

    String toJsonString();

    T fromJsonString(String jsonString);

}
