/*
 * Status of a finished game, encoded like any existing game plus the key "status" set to
 * "finished"; decoding uses the shared id and state reading unchanged.
 */
package org.dallaza.game.status;

import com.google.gson.JsonObject;

import org.bson.Document;
import org.dallaza.game.GameID;
import org.dallaza.game.GameState;

public class GameStatusFinished extends AGameStatusExists<GameStatusFinished> {


    public GameStatusFinished(GameID id, GameState state) {
        super(id, state);
    }

    public GameStatusFinished() {
    }

    @Override
    public Document toBson() {
        Document enc = super.toBson();
        enc.put("status", "finished");
        return enc;
    }

    @Override
    public JsonObject toJson() {
        JsonObject enc = super.toJson();
        enc.addProperty("status", "finished");
        return enc;
    }

    @Override
    public void doFromJson(JsonObject dec) {
        // These overrides only delegate to the parent, so the "status" value is not read back.
        super.doFromJson(dec);
    }

    @Override
    public void doFromBson(Document dec) {
        super.doFromBson(dec);
    }
}
