/*
 * Checks that a newly created game shows up in the client's game list. The test creates a game,
 * reads its id from data.game_id and then requests the list for the same client token. It collects
 * data.game_ids as strings and passes only if the new id is among them. Any exception along the
 * way prints its stack trace and makes the test return false.
 */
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

public class Test_000 {
    /**
     * Set after the list is read; an exception is printed and fails the test.
     */
    boolean testIsPassed = true;

    public static void main(String[] args) {
        UserToken clientToken = new UserToken("00000000-0000-0000-0000-000000000002");
        UserToken serverToken = new UserToken("ai-default");
        String baseUrl = "http://localhost:8765";
        Test_000 test = new Test_000();
        test.test(clientToken, serverToken, baseUrl);
    }

    public boolean test(UserToken clientToken, UserToken serverToken, String baseUrl) {
        try {
            CreateGameCommand createGameCommand = new CreateGameCommand(clientToken, serverToken);
            GameConnector gameConnector = new GameConnector();
            String responseCreateGame = gameConnector.sendGet(baseUrl + createGameCommand.getUrlCreateGame(), clientToken);
            String gameId = new JsonParser().parse(responseCreateGame)
                    .getAsJsonObject().get("data").getAsJsonObject().get("game_id").getAsString();

            ListGamesCommand listGamesCommand = new ListGamesCommand(clientToken);
            String responseListGames = gameConnector.sendGet(baseUrl + listGamesCommand.getUrl(), clientToken);
            // Throws if data or game_ids is missing or has the wrong type, and the catch below
            // then fails the test.
            JsonArray listGames = new JsonParser().parse(responseListGames)
                    .getAsJsonObject().get("data").getAsJsonObject().get("game_ids").getAsJsonArray();
            List<String> ids = new LinkedList<>();
            for (JsonElement je : listGames) {
                ids.add(je.getAsString());
            }
            // The check uses string equality, so the id must match exactly as the server returns
            // it in both responses.
            this.testIsPassed = ids.contains(gameId);
            System.out.println("The tests result is " + testIsPassed);
        } catch (Exception e) {
            e.printStackTrace();
            this.testIsPassed = false;
        }

        return this.testIsPassed;
    }
}
