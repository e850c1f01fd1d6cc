/*
 * Holds the game id that game commands share, on top of the user token that is passed to the
 * parent command.
 */
package org.renlenix.commands.game;

import org.dallaza.user.UserToken;
import org.renlenix.commands.ACommand;

public class AGameCommand extends ACommand {
  String gameId;

  public AGameCommand(UserToken token, String gameId) {
    super(token);
    this.gameId = gameId;
  }

  public String getGameId() {
    return gameId;
  }
}
