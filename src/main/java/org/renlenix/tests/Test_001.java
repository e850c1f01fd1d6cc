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
 * Отправка клиентом на сервер корректно созданного поля и проверка его
 * через GameStatusCommand после placeShips:
 * - создание экземпляра поля в классе Field
 * - заполнение 10 одноклеточными кораблями
 * - отправка поля на сервер
 * - получение статуса игры
 * - сравнение переданного поля пользователя с тем, что на сервере
 */


public class Test_001 {
    /**
     * Defaults to false, so an exception before the comparison makes the test report false, unlike
     * the other tests, which start at true.
     */
    boolean testIsPassed;



    public static void main(String[] args) {
        UserToken clientToken = new UserToken("00000000-0000-0000-0000-000000000002");
        UserToken serverToken = new UserToken("ai-default");
        String baseUrl = "http://localhost:8765";
        Test_001 test = new Test_001();
        test.test(clientToken, serverToken, baseUrl);
    }

    /**
     * Only places ships; no start command is sent before the status is read back.
     */
    public boolean test(UserToken clientToken, UserToken serverToken, String baseUrl) {
        try {
            //create Game
            CreateGameCommand createGameCommand = new CreateGameCommand(clientToken, serverToken);
            GameConnector gameConnector = new GameConnector();
            String responseCreateGame = gameConnector.sendGet(baseUrl + createGameCommand.getUrlCreateGame(), clientToken);
            String gameId = new JsonParser().parse(responseCreateGame)
                    .getAsJsonObject().get("data").getAsJsonObject().get("game_id").getAsString();

            //rand filling the field by ships
            Field field = new Field();
            field.randFillTenCells();
            System.out.println("\n*** Field before sending to server ***\n");
            field.printField();

            //sending the field to the server
            PlaceShipsCommand placeShipsCommand = new PlaceShipsCommand(clientToken, gameId, field);
            System.out.println("placeShipsCommand:  " + placeShipsCommand.getUrlPlaceShips());
            gameConnector.sendGet(baseUrl + placeShipsCommand.getUrlPlaceShips(), clientToken);

            //Creating a field from response
            String responseGameStatus = getGameStatus(gameId, gameConnector, clientToken, baseUrl);
            ServerResponseHandler serverResponseHandler = new ServerResponseHandler();
            // Read back with the client token, the player that placed the field, so both fields
            // describe the same board.
            Field fieldFromServer = serverResponseHandler.createFieldFromResponse(responseGameStatus, clientToken, gameId);
            fieldFromServer.printField();

            //Comparing of these two fields
            this.testIsPassed = field.compareField(field, fieldFromServer);

            System.out.println("the tests is " + testIsPassed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.testIsPassed;
    }

    /**
     * Builds a fresh status command on every call with the given id and token.
     */
    private static String getGameStatus(String gameId, GameConnector gameConnector, UserToken clientToken, String baseUrl) throws Exception {
        GameStatusCommand gameStatusCommand = new GameStatusCommand(clientToken, gameId);
        return gameConnector.sendGet(baseUrl + gameStatusCommand.getUrlStatusGame(), clientToken);

    }




}
