/*
 * Builds the relative shoot URL once, in the constructor, from the game id and the target
 * coordinates.
 */
package org.renlenix.commands.game;

import org.dallaza.user.UserToken;

public class ShootCommand extends AGameCommand {
  private final int x, y;
  private final String urlShoot;

  public ShootCommand(UserToken token, String gameId, int x, int y) {
    super(token, gameId);
    this.x = x;
    this.y = y;
    // Example: game g1 and target (3,7) give /game/move/g1/shoot/3/7.
    urlShoot = "/game/move/" + gameId + "/shoot/" + x + "/" + y;
  }

  public String getUrlShoot() {
    return urlShoot;
  }
}
