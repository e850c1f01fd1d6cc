/*
 * Pairs a player's user token with that player's field so both can be written to and read from
 * JSON or BSON as one object. The token is stored as its string form under "user" and the field as
 * a nested object under "field"; decoding rebuilds each from those keys.
 */
package org.dallaza.game.player;

import com.google.gson.JsonObject;

import org.bson.Document;
import org.dallaza.db.json.AJsonBson;
import org.dallaza.game.Field;
import org.dallaza.user.AUser;
import org.dallaza.user.UserToken;

/**
 * The Asset of the player, not the state
 *
 */
public class PlayerAsset extends AJsonBson<PlayerAsset> {
    UserToken user;
    Field field;

    /**
     * Leaves user and field null, so decode before encoding, since toJson and toBson call
     * user.toString() and field's encoder.
     */
    public PlayerAsset() {
    }

    public PlayerAsset(AUser user) {
        this.user = user.getUserToken();
        this.field = new Field();

    }

    public UserToken getUserToken() {
        return user;
    }

    public Field getField() {
        return field;
    }

    @Override
    public void doFromJson(JsonObject dec) {
        user = UserToken.parse(dec.get("user").getAsString());
        JsonObject decField = dec.getAsJsonObject("field");
        this.field = new Field().fromJson(decField);
    }

    @Override
    public void doFromBson(Document dec) {
        this.user = UserToken.parse(dec.getString("user"));
        Document decField = (Document)dec.get("field");
        this.field = new Field().fromBson(decField);
    }

    @Override
    public JsonObject toJson() {
        JsonObject enc = new JsonObject();
        enc.addProperty("user", user.toString());
        enc.add("field", field.toJson());
        return enc;
    }

    @Override
    public Document toBson() {
        Document enc = new Document();
        enc.put("user", user.toString());
        enc.put("field", field.toBson());
        return enc;
    }


}
