package org.renlenix.tests;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.LinkedList;
import java.util.List;

import org.dallaza.user.UserToken;
import org.renlenix.commands.CreateGameCommand;
import org.renlenix.commands.ListGamesCommand;
import org.renlenix.game.GameConnector;

public class Demotest {
  private boolean testIsPassed;

  public static void main(String[] args) {
    Demotest test = new Demotest();
    test.test();
  }

  public Demotest() {
    super();
    testIsPassed = true;
  }

  /**
   * Creates a game against the ai-default opponent, lists the games, and passes only if the new
   * game id is in that list.
   */
  public void test() {
    try {
      // Creating a game
      UserToken clientToken = new UserToken("00000000-0000-0000-0000-000000000000");
      UserToken serverToken = new UserToken("ai-default");//opponent's token
      String baseUrl = "http://localhost:8765";// base url of the game server
      CreateGameCommand createGameCommand = new CreateGameCommand(clientToken, serverToken);
      GameConnector gameConnector = new GameConnector();
      String responseCreateGame = gameConnector.sendGet(baseUrl + createGameCommand.getUrlCreateGame(), clientToken);
      // parse responseCreateGames to get a created game id
      String gameId = new JsonParser().parse(responseCreateGame).getAsJsonObject().get("data").getAsJsonObject().get("game_id").getAsString();

      // Getting the list of games
      ListGamesCommand listGamesCommand = new ListGamesCommand(clientToken);
      // The listing is requested with the client token as well.
      String responseListGames = gameConnector.sendGet(baseUrl + listGamesCommand.getUrl(), clientToken);

      // parse responseListGames to retrieve the list of games
      JsonArray listGames = new JsonParser().parse(responseListGames).getAsJsonObject().get("data").getAsJsonObject().get("game_ids").getAsJsonArray();
      List<String> ids = new LinkedList<String>();
      for (JsonElement je : listGames) {
        ids.add(je.getAsString());
      }
      //iterate the list of ids to see if the created game appears in the list
      testIsPassed = ids.contains(gameId);

      System.out.println("The tests result is " + testIsPassed);
    } catch (Exception e) {
      // Any failure ends up here: testIsPassed keeps its constructor value of true, and no result
      // line is printed.
      e.printStackTrace();
    }
  }
}
