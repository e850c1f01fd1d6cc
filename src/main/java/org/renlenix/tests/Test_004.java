/*
 * Validates the field that the server holds for the server player, before the game is started. The
 * test creates a game and places a random field for the client, which the server must accept
 * before the status is read. It then fetches the status with the client token and rebuilds the
 * field belonging to the server token from that response. FieldChecker decides the result, and the
 * field is printed between "---" markers. Any exception prints a stack trace and fails the test.
 */
package org.renlenix.tests;

import com.google.gson.JsonParser;

import org.dallaza.game.Field;
import org.dallaza.user.UserToken;
import org.renlenix.commands.CreateGameCommand;
import org.renlenix.commands.game.GameStatusCommand;
import org.renlenix.commands.game.PlaceShipsCommand;
import org.renlenix.game.GameConnector;
import org.renlenix.game.ServerResponseHandler;

/**
 * Проверка корректности поля, размещённого на сервере для игрока-сервера,
 * с помощью FieldChecker.
 */


public class Test_004 {
    /**
     * Set by the check; an exception before it is printed and fails the test.
     */
    boolean testIsPassed = true;


    public static void main(String[] args) {
        UserToken clientToken = new UserToken("00000000-0000-0000-0000-000000000002");
        UserToken serverToken = new UserToken("ai-default");
        String baseUrl = "http://localhost:8765";
        Test_004 test = new Test_004();
        test.test(clientToken, serverToken, baseUrl);
    }

    public boolean test(UserToken clientToken, UserToken serverToken, String baseUrl) {
        try {
            //create Game
            CreateGameCommand createGameCommand = new CreateGameCommand(clientToken, serverToken);
            GameConnector gameConnector = new GameConnector();
            String responseCreateGame = gameConnector.sendGet(baseUrl + createGameCommand.getUrlCreateGame(), clientToken);
            String gameId = new JsonParser().parse(responseCreateGame)
                    .getAsJsonObject().get("data").getAsJsonObject().get("game_id").getAsString();

            Field field = new Field();
            field.randFillTenCells();
            //sending the field to the server
            PlaceShipsCommand placeShipsCommand = new PlaceShipsCommand(clientToken, gameId, field);
            System.out.println("placeShipsCommand:  " + placeShipsCommand.getUrlPlaceShips());
            // The response is discarded; success of the placement shows up only through the status
            // read next.
            gameConnector.sendGet(baseUrl + placeShipsCommand.getUrlPlaceShips(), clientToken);
            // validate the field which is currently on the server
            String responseGameStatus = getGameStatus(gameId, gameConnector, clientToken, baseUrl);
            ServerResponseHandler serverResponseHandler = new ServerResponseHandler();
            // Uses serverToken, so the field checked is the server player's, not the one placed at
            // 622.
            Field fieldFromServer = serverResponseHandler.createFieldFromResponse(responseGameStatus, serverToken, gameId);
            FieldChecker fieldChecker = new FieldChecker();
            // The test result is exactly FieldChecker's verdict on that field.
            this.testIsPassed = fieldChecker.checkField(fieldFromServer);

            System.out.println("---");
            fieldFromServer.printField();
            System.out.println("---");

            System.out.println("the tests is " + testIsPassed);
        } catch (Exception e) {
            e.printStackTrace();
            this.testIsPassed = false;
        }
        return this.testIsPassed;
    }


    private static String getGameStatus(String gameId, GameConnector gameConnector, UserToken clientToken, String baseUrl) throws Exception {
        GameStatusCommand gameStatusCommand = new GameStatusCommand(clientToken, gameId);
        return gameConnector.sendGet(baseUrl + gameStatusCommand.getUrlStatusGame(), clientToken);

    }

}
