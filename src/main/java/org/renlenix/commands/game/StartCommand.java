/*
 * Builds the relative URL that starts a game: /game/start/ followed by the game id, with no
 * trailing slash.
 */
package org.renlenix.commands.game;

import org.dallaza.user.UserToken;

public class StartCommand extends AGameCommand {

  public StartCommand(UserToken token, String gameId) {
    super(token, gameId);
  }

  public String getUrlStart() {
    return "/game/start/" + gameId;
  }
}
