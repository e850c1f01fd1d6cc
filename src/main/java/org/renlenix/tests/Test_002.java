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
 * Корректность работы команды ShootCommand (getUrlShoot):
 * 1) Создать игровое поле с 10 одноклеточными кораблями
 * 2) Отправить его на сервер и начать игру
 * 3) Поочерёдно стрелять по всем клеткам поля, пока игра не закончена
 * 4) После каждого выстрела получить поле сервера
 * 5) Сравнить его с предыдущим: изменилась только клетка выстрела,
 *    и её статус "miss" или "hit"
 */


public class Test_002 {
    /**
     * Only ever cleared, so one failed shot or any exception fails the whole test.
     */
    boolean testIsPassed = true;

    public static void main(String[] args) {
        UserToken clientToken = new UserToken("00000000-0000-0000-0000-000000000002");
        UserToken serverToken = new UserToken("ai-default");
        String baseUrl = "http://localhost:8765";
        Test_002 test = new Test_002();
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
            //rand filling the field by ships
            Field field = new Field();
            field.randFillTenCells();

            //sending the field to the server
            PlaceShipsCommand placeShipsCommand = new PlaceShipsCommand(clientToken, gameId, field);
            System.out.println("placeShipsCommand:  " + placeShipsCommand.getUrlPlaceShips());
            gameConnector.sendGet(baseUrl + placeShipsCommand.getUrlPlaceShips(), clientToken);

            StartCommand startCommand = new StartCommand(clientToken, gameId);
            gameConnector.sendGet(baseUrl + startCommand.getUrlStart(), clientToken);

            ServerResponseHandler serverResponseHandler = new ServerResponseHandler();

            Field oldServerField = new Field();
            boolean gameIsNotFinished = true;
            boolean status = true;

            // Shots go row by row: (0,0), (1,0) … (9,0), then (0,1), up to (9,9).
            for (int y = 0; y < 10; y++) {
                for (int x = 0; x < 10; x++) {
                    Field finalyFieldFromServer = null;
                    // An exception here is printed, fails the test, and the loop moves on to the
                    // next cell.
                    try {
                        //check that the game is still running
                        String finalyResponseGameStatus;

                        String responseGameStatus = getGameStatus(gameId, gameConnector, clientToken, baseUrl);
                        gameIsNotFinished = serverResponseHandler.getStatusRunFinished(responseGameStatus, gameId);
                        if (!gameIsNotFinished) {
                            // Leaves only the x loop; the y loop goes on, so each remaining row
                            // makes one more status request and breaks again.
                            break;
                        }

                        //sending the shot to the server
                        ShootCommand shootCommand = new ShootCommand(clientToken, gameId, x, y);
                        String responseShoot = gameConnector.sendGet(baseUrl + shootCommand.getUrlShoot(), clientToken);
                        System.out.println("responseShoot:   " + responseShoot);

                        //Creating a field from response
                        finalyResponseGameStatus = getGameStatus(gameId, gameConnector, clientToken, baseUrl);
                        finalyFieldFromServer =
                                serverResponseHandler.createFieldFromResponse(finalyResponseGameStatus, serverToken, gameId);

                        //Status of the shot cell on the server field
                        String cellStatus = finalyFieldFromServer.getCell(x, y).getContent().getValue();

                        //Comparing of these two fields
                        if (!oldServerField.checkThatFieldIsEmpty()) {
                            status = oldServerField.compareFieldExcludeOneCell(oldServerField, finalyFieldFromServer, x, y);
                            // Passes only if every other cell is unchanged and the shot cell now
                            // reads "miss" or "hit".
                            if (status & (cellStatus.equals("miss") | cellStatus.equals("hit"))) {
                                System.out.println("!!! \u041e\u041a" + " =============================");
                            } else {
                                this.testIsPassed = false;
                                System.out.println("x = " + x + " y = " + y);
                            }
                        }

                        System.out.println("\n*** " + "old Field from server" + " ***\n");
                        oldServerField.printField();
                        System.out.println("\n*** " + "new Field from server" + " ***\n");
                        finalyFieldFromServer.printField();
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.testIsPassed = false;
                    }
                    //Переброс поля во внешнюю переменную
                    oldServerField = finalyFieldFromServer;

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            this.testIsPassed = false;
        }
        System.out.println("Test result is " + this.testIsPassed);
        return this.testIsPassed;
    }

    /**
     * Builds a fresh status command on every call.
     */
    private static String getGameStatus(String gameId, GameConnector gameConnector, UserToken clientToken, String baseUrl) throws Exception {
        GameStatusCommand gameStatusCommand = new GameStatusCommand(clientToken, gameId);
        return gameConnector.sendGet(baseUrl + gameStatusCommand.getUrlStatusGame(), clientToken);

    }
}
