/*
 * Status of a newly created game for the given users, encoded with "status" set to "new".
 */
package org.dallaza.game.status;

import com.google.gson.JsonObject;

import org.bson.Document;
import org.dallaza.game.GameID;
import org.dallaza.game.GameState;
import org.dallaza.user.AUser;

public class GameStatusNew extends AGameStatusExists<GameStatusNew>{

    public GameStatusNew() {
    }

    public GameStatusNew(GameID gameID, AUser... users) {
        // The state is created with null as its first argument and linked to this object through
        // setGameStatusObject after super() returns, because this cannot be referenced inside the
        // super() call.
        super(gameID, GameState.createNewForUsers(null, users));
        getState().setGameStatusObject(this);
    }

    @Override
    public Document toBson() {
        Document enc = super.toBson();
        enc.put("status", "new");
        return enc;
    }

    @Override
    public JsonObject toJson() {
        JsonObject enc = super.toJson();
        enc.addProperty("status", "new");
        return enc;
    }

}
