/*
 * Checks that the server player answers each client shot by changing the client's own field. The
 * test creates a game, places a random field for the client and starts the game. It then shoots at
 * each cell while the status still reports a running game. After every shot one status response is
 * parsed twice, once per token, to rebuild both players' fields. The client-side field is compared
 * with the one from the previous shot, and an unchanged field fails the test. testIsPassed starts
 * true, can only be cleared, and any exception fails the whole run.
 */
package org.renlenix.tests;

import com.google.gson.JsonParser;

import org.dallaza.game.Field;
import org.dallaza.user.UserToken;
import org.renlenix.commands.CreateGameCommand;
import org.renlenix.commands.game.GameStatusCommand;
import org.renlenix.commands.game.PlaceShipsCommand;
import org.renlenix.commands.game.ShootCommand;
import org.renlenix.commands.game.StartCommand;
import org.renlenix.game.GameConnector;
import org.renlenix.game.ServerResponseHandler;

/**
 * Проверка, что сервер делает ответный ход:
 * 1. Создать игру
 * 2. Отправить на сервер поле с 10-ю одноклеточными кораблями и начать игру
 * 3. Стрелять в клетки по порядку (x от 0 до 9, y от 0 до 9), пока игра не закончена
 * 4. После каждого выстрела сравнить поле пользователя с предыдущим:
 *    если оно не изменилось, сервер не сделал ход
 */
public class Test_003 {
    /**
     * Only cleared, never reset; an exception here ends the whole loop through the outer catch and
     * fails the test.
     */
    boolean testIsPassed = true;

    public static void main(String[] args) {
        UserToken clientToken = new UserToken("00000000-0000-0000-0000-000000000002");
        UserToken serverToken = new UserToken("ai-default");
        String baseUrl = "http://localhost:8765";
        Test_003 test = new Test_003();
        test.test(clientToken, serverToken, baseUrl);
    }


    /**
     * Returns the final value of testIsPassed; there is no early return, so every check runs until
     * the game ends or an exception is thrown.
     */
    public boolean test(UserToken clientToken, UserToken serverToken, String baseUrl) {
        try {
            /**create Game */
            CreateGameCommand createGameCommand = new CreateGameCommand(clientToken, serverToken);
            GameConnector gameConnector = new GameConnector();
            String responseCreateGame = gameConnector.sendGet(baseUrl + createGameCommand.getUrlCreateGame(), clientToken);
            String gameId = new JsonParser().parse(responseCreateGame)
                    .getAsJsonObject().get("data").getAsJsonObject().get("game_id").getAsString();
            //rand filling the field by ships
            Field field = new Field();
            field.randFillTenCells();
            System.out.println("\n*** User field was created ***\n");
            field.printField();


            /**sending the field to the server*/
            PlaceShipsCommand placeShipsCommand = new PlaceShipsCommand(clientToken, gameId, field);
            System.out.println("placeShipsCommand:  " + placeShipsCommand.getUrlPlaceShips());
            gameConnector.sendGet(baseUrl + placeShipsCommand.getUrlPlaceShips(), clientToken);

            /** start the game */
            StartCommand startCommand = new StartCommand(clientToken, gameId);
            gameConnector.sendGet(baseUrl + startCommand.getUrlStart(), clientToken);


            ServerResponseHandler serverResponseHandler = new ServerResponseHandler();
            String responseGameStatus;

            // A fresh Field serves as the "no previous field" marker: checkThatFieldIsEmpty is
            // true for it, so the first shot is never compared.
            Field oldFieldFromUser = new Field();
            Field oldFieldFromServer = new Field();

            Field fieldFromUser = null;
            boolean gameIsNotFinished = true;

            // Shots run row by row, with x inner and y outer: (0,0), (1,0) … (9,0), (0,1) and so
            // on, up to 100 shots.
            for (int y = 0; y < 10; y++) {
                for (int x = 0; x < 10; x++) {
                    /** Check that the game is still running */
                    String finalyResponseGameStatus;

                    // The running check is made before every shot, so a game that has finished
                    // gets no further shots.
                    responseGameStatus = getGameStatus(gameId, gameConnector, clientToken, baseUrl);
                    gameIsNotFinished = serverResponseHandler.getStatusRunFinished(responseGameStatus, gameId);
                    if (!gameIsNotFinished) {
                        // This exits only the inner loop. The outer loop moves to the next y,
                        // polls the status again and breaks again, so a finished game still costs
                        // one status request per remaining row.
                        break;
                    }

                    /** Sending the shot to the server */
                    ShootCommand shootCommand = new ShootCommand(clientToken, gameId, x, y);
                    String responseShoot = gameConnector.sendGet(baseUrl + shootCommand.getUrlShoot(), clientToken);
                    System.out.println("responseShoot:   " + responseShoot);

                    /** Creating a field from response */
                    finalyResponseGameStatus = getGameStatus(gameId, gameConnector, clientToken, baseUrl);
                    // Both fields come from the same status response, so they describe the same
                    // moment right after this shot.
                    fieldFromUser =
                            serverResponseHandler.createFieldFromResponse(finalyResponseGameStatus, clientToken, gameId);
                    Field fieldFromServer =
                            serverResponseHandler.createFieldFromResponse(finalyResponseGameStatus, serverToken, gameId);

                    /** Comparing of two fields */
                    if (!oldFieldFromUser.checkThatFieldIsEmpty()) {
                        // The test fails when compareField reports the client field unchanged
                        // since the previous shot, meaning the server made no reply move.
                        boolean status = oldFieldFromUser.compareField(oldFieldFromUser, fieldFromUser);
                        if (status) {
                            // The flag is only cleared and never set back to true, so a single
                            // unchanged field fails the whole test.
                            this.testIsPassed = false;
                            System.out.println("============================= FAIL: The server don't made move! =============================");
                        } else System.out.println(
                                "============================= OK: The server made move! =============================");
                    }

                    System.out.println("\n*** " + "new field from user" + " ***\n");
                    fieldFromUser.printField();
                    System.out.println("\n*** " + "old field from user" + " ***\n");
                    oldFieldFromUser.printField();
                    System.out.println("\n*** " + "new field from server" + " ***\n");
                    fieldFromServer.printField();
                    System.out.println("\n*** " + "old field from server" + " ***\n");
                    oldFieldFromServer.printField();

                    /** Переброс поля во внешнюю переменную */
                    oldFieldFromUser = fieldFromUser;
                    // The server-side field is printed but not compared; it is carried forward
                    // only for the "old field from server" printout.
                    oldFieldFromServer = fieldFromServer;

                }

            }

        } catch (Exception e) {
            // Any exception inside the loop also lands here, which ends all remaining shots.
            e.printStackTrace();
            this.testIsPassed = false;
        }
        System.out.println("Test result is " + this.testIsPassed);
        return this.testIsPassed;
    }

    /**
     * The same token both builds the command and authenticates the request; callers here pass the
     * client token.
     */
    private static String getGameStatus(String gameId, GameConnector gameConnector, UserToken token, String baseUrl) throws Exception {
        GameStatusCommand gameStatusCommand = new GameStatusCommand(token, gameId);
        return gameConnector.sendGet(baseUrl + gameStatusCommand.getUrlStatusGame(), token);
    }
}
