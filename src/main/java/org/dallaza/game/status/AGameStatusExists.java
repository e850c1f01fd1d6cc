/*
 * Encodes and decodes the id and state of a game that exists: the id as its string under "game_id"
 * and the state as a nested object under "state".
 */
package org.dallaza.game.status;

import com.google.gson.JsonObject;

import org.bson.Document;
import org.dallaza.game.GameID;
import org.dallaza.game.GameState;

public abstract class AGameStatusExists<GSE extends AGameStatusExists> extends AGameStatus<GSE> {

    public AGameStatusExists(GameID id, GameState state) {
        super(id, state);
    }

    public AGameStatusExists() {
    }

    @Override
    public Document toBson() {
        Document enc = new Document();
        enc.put("game_id", id.toString());
        enc.put("state", state.toBson());
        return enc;
    }

    @Override
    public JsonObject toJson() {
        JsonObject enc = new JsonObject();
        enc.addProperty("game_id", id.toString());
        enc.add("state", state.toJson());
        return enc;
    }

    /**
     * The "status" key written by subclasses is not read here, so the concrete class chosen by the
     * caller decides the status.
     */
    @Override
    public void doFromJson(JsonObject dec) {
        this.id = GameID.fromString(dec.get("game_id").getAsString());
        // GameState is built with this status object as its argument before its own fields are
        // decoded from the nested object.
        this.state = new GameState(this).fromJson(dec.get("state").getAsJsonObject());
    }


    @Override
    public void doFromBson(Document dec) {
        this.id = GameID.fromString(dec.getString("game_id"));
        this.state = new GameState(this).fromBson((Document) dec.get("state"));
    }

}
