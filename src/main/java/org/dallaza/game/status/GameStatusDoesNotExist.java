/*
 * Marks a game id with no stored game: the state is null, both encoders return null instead of an
 * object, and both decoders do nothing.
 */
package org.dallaza.game.status;

import com.google.gson.JsonObject;

import org.bson.Document;
import org.dallaza.game.GameID;

public class GameStatusDoesNotExist extends AGameStatus<GameStatusDoesNotExist> {

    public GameStatusDoesNotExist(GameID id){
        super(id, null);
    }

    @Override
    public Document toBson() {
        return null;
    }

    @Override
    public JsonObject toJson() {
        return null;
    }

    @Override
    public void doFromJson(JsonObject dec) {

    }

    @Override
    public void doFromBson(Document dec) {

    }
}
