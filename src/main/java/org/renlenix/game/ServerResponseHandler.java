/*
 * Parses the game server's JSON status reply, reading the string at data.status. One method picks
 * a status class from that string and returns the field found in the state's assets for a user
 * token. The other reduces the string to whether the game is still active.
 */
package org.renlenix.game;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.dallaza.game.Field;
import org.dallaza.game.GameID;
import org.dallaza.game.status.AGameStatus;
import org.dallaza.game.status.GameStatusDoesNotExist;
import org.dallaza.game.status.GameStatusFinished;
import org.dallaza.game.status.GameStatusNew;
import org.dallaza.game.status.GameStatusRunning;
import org.dallaza.user.UserToken;

public class ServerResponseHandler {

  public Field createFieldFromResponse(String responseGameStatus, UserToken token, String gameId) {
    JsonParser parser = new JsonParser();
    JsonObject rootObject = parser.parse(responseGameStatus).getAsJsonObject();
    JsonObject jsonGameState = rootObject.get("data").getAsJsonObject();
    String status = jsonGameState.get("status").getAsString();
    // A status string that matches none of the cases keeps this does-not-exist status built from
    // the game id, and the final line then reads the field from it.
    AGameStatus gameStatus = new GameStatusDoesNotExist(GameID.fromString(gameId));

    switch (status) {
      case "running":
        gameStatus = new GameStatusRunning().fromJson(jsonGameState);
        break;
      case "new":
        gameStatus = new GameStatusNew().fromJson(jsonGameState);
        break;
      case "finished":
        gameStatus = new GameStatusFinished().fromJson(jsonGameState);
        break;
    }
    // The assets are looked up by the given token, so the field returned depends on which user is
    // asking.
    return gameStatus.getState().getAssets(token).getField();
  }

  public boolean getStatusRunFinished(String responseGameStatus, String gameId) {
    // Because the default is true, any status other than finished, including an unrecognised one,
    // reports the game as not yet finished.
    boolean result = true;
    JsonParser parser = new JsonParser();
    JsonObject rootObject = parser.parse(responseGameStatus).getAsJsonObject();
    JsonObject jsonGameState = rootObject.get("data").getAsJsonObject();
    String status = jsonGameState.get("status").getAsString();
    GameStatusDoesNotExist gameStatusDoesNotExist = new GameStatusDoesNotExist(GameID.fromString(gameId));

    switch (status) {
      case "running":
        result = true;
        break;
      case "new":
        result = true;
        break;
      case "finished":
        result = false;
        break;
    }
    return result;
  }
}
