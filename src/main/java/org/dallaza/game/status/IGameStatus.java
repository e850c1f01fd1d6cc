/*
 * Common read access to a game's id and state for every status kind.
 */
package org.dallaza.game.status;

import org.dallaza.game.GameID;
import org.dallaza.game.GameState;
import org.dallaza.view.IHasView;

public interface IGameStatus extends IHasView {

    GameID getGameId();

    GameState getState();

}
