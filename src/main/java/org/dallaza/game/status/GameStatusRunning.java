/*
 * Status of a running game, encoded with "status" set to "running" and decoded through the shared
 * id and state reading.
 */
package org.dallaza.game.status;

import com.google.gson.JsonObject;

import org.bson.Document;
import org.dallaza.game.GameID;
import org.dallaza.game.GameState;

public class GameStatusRunning extends AGameStatusExists<GameStatusRunning> {



    public GameStatusRunning(GameID id, GameState state) {
        super(id, state);
    }

    public GameStatusRunning() {
    }

    /**
     * Takes over the id and the very same GameState object from a new game, without calling
     * setGameStatusObject, and returns this so it can be chained after the no-argument
     * constructor.
     */
    public GameStatusRunning deriveFrom(GameStatusNew statusNew) {
        this.id = statusNew.getGameId();
        this.state = statusNew.getState();

        return this;
    }

    @Override
    public Document toBson() {
        Document enc = super.toBson();
        enc.put("status", "running");
        return enc;
    }

    @Override
    public JsonObject toJson() {
        JsonObject enc = super.toJson();
        enc.addProperty("status", "running");
        return enc;
    }

    @Override
    public void doFromJson(JsonObject dec) {
        super.doFromJson(dec);
    }

    @Override
    public void doFromBson(Document dec) {
        super.doFromBson(dec);
    }
}
