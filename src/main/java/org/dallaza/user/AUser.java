package org.dallaza.user;

import com.google.gson.JsonObject;

import org.bson.Document;
import org.dallaza.db.json.AJsonBson;

public class AUser<T extends AUser> extends AJsonBson<T> {
    String name;
    UserToken token;

    public AUser() {
    }

    /**
     * Token and name are stored as given, without checks.
     */
    public AUser(UserToken token, String name) {
        this.name = name;
        this.token = token;
    }

    public UserToken getUserToken() {
        return this.token;
    }

    public String getName() {
        return name;
    }

    @Override
    public Document toBson() {
        Document enc = new Document();
        // Throws if no token is set, as for a no-arg user never decoded.
        enc.put("token", getUserToken().toString());
        enc.put("name", getName());
        return enc;
    }

    @Override
    public JsonObject toJson() {
        JsonObject enc = new JsonObject();
        enc.addProperty("token", getUserToken().toString());
        enc.addProperty("name", getName());
        return enc;
    }

    /**
     * default Implementation reading name and token
     * Should be overwritten in Subclasses that have further fields
     * @param dec the decoded json object
     */
    @Override
    public void doFromJson(JsonObject dec) {
        // JSON decoding throws if "name" or "token" is missing, since get returns null.
        this.name = dec.get("name").getAsString();
        this.token = UserToken.parse(dec.get("token").getAsString());
    }

    /**
     * default Implementation reading name and token
     * Should be overwritten in Subclasses that have further fields
     * @param dec the decoded bson document
     */
    @Override
    public void doFromBson(Document dec) {
        // BSON getString yields null for a missing key, so a missing name stays null here.
        this.name = dec.getString("name");
        this.token = UserToken.parse(dec.getString("token"));
    }


}
