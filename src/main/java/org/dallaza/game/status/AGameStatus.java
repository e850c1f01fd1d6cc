/*
 * Holds the game id and game state that every status kind shares and returns them through the
 * IGameStatus getters; only the state has a public setter, and subclasses supply encoding.
 */
package org.dallaza.game.status;

import org.dallaza.db.json.AJsonBson;
import org.dallaza.game.GameID;
import org.dallaza.game.GameState;

public abstract class AGameStatus <GS extends AGameStatus> extends AJsonBson<GS> implements IGameStatus {

    GameID id;
    GameState state;

    public AGameStatus(GameID id, GameState state) {
        this.id = id;
        this.state = state;
    }

    public AGameStatus() {
    }

    @Override
    public GameID getGameId() {
        return id;
    }

    @Override
    public GameState getState() {
        return state;
    }
    public void setState(GameState state) {
        this.state = state;
    }

}
