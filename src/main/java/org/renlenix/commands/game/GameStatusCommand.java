/*
 * Builds the relative status URL for one game: /game/status/, then the game id, then a trailing
 * slash.
 */
package org.renlenix.commands.game;

import org.dallaza.user.UserToken;

public class GameStatusCommand extends AGameCommand {

  public GameStatusCommand(UserToken token, String gameId) {
    super(token, gameId);
  }

  public String getUrlStatusGame() {
    return "/game/status/" + gameId + "/";
  }
}
