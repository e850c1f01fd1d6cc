/*
 * Runs one interactive game against a second player over HTTP. It creates the game, places a
 * randomly filled field for the client token, prints both players' fields, starts the game and
 * then hands a shooting callback to Actions. The static gameId is written once, before anything
 * uses it. The shooter lambda and showField read it when they run, not when they are created.
 * getGameStatus caches its GameStatusCommand on the first call, so every later status request
 * targets that first gameId. Each status response is stored in responseGameStatus and is then
 * rendered by showField.
 */
package org.renlenix.tests;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.function.BiConsumer;

import org.dallaza.game.Field;
import org.dallaza.game.GameID;
import org.dallaza.game.status.AGameStatus;
import org.dallaza.game.status.GameStatusDoesNotExist;
import org.dallaza.game.status.GameStatusFinished;
import org.dallaza.game.status.GameStatusNew;
import org.dallaza.game.status.GameStatusRunning;
import org.dallaza.user.UserToken;
import org.renlenix.commands.CreateGameCommand;
import org.renlenix.commands.game.GameStatusCommand;
import org.renlenix.commands.game.PlaceShipsCommand;
import org.renlenix.commands.game.ShootCommand;
import org.renlenix.commands.game.StartCommand;
import org.renlenix.game.Actions;
import org.renlenix.game.GameConnector;

public class Main {
    /**
     * Created lazily on the first getGameStatus call and never rebuilt, so its token and game id
     * stay fixed from that call.
     */
    private static GameStatusCommand gameStatusCommand = null;
    private static String responseGameStatus;
    private static String gameId;
    private static String baseUrl = "http://localhost:8765";


    public static void main(String[] args) throws Exception {
        UserToken clientToken = new UserToken("00000000-0000-0000-0000-000000000001");
        UserToken serverToken = new UserToken("ai-default");
        CreateGameCommand createGameCommand = new CreateGameCommand(clientToken, serverToken);
        GameConnector gameConnector = new GameConnector();
        String responseCreateGame = gameConnector.sendGet(baseUrl + createGameCommand.getUrlCreateGame(), clientToken);

        // Each call sends one shot at (shotX, shotY), then fetches the status and prints both
        // fields. Exceptions are printed and swallowed, so the caller can keep calling after a
        // failed shot.
        BiConsumer<Integer, Integer> shooter = (shotX, shotY) -> {
            try {
                ShootCommand sc = new ShootCommand(clientToken, gameId, shotX, shotY);
                String responseShoot = gameConnector.sendGet(baseUrl + sc.getUrlShoot(), clientToken);
                System.out.println("responseShoot:   " + responseShoot);
                responseGameStatus = getGameStatus(gameId, gameConnector, clientToken);
                showField(responseGameStatus, clientToken, serverToken);
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        // Reads data.game_id from the create response; this must run before showField or the
        // shooter, because both read gameId.
        gameId = new JsonParser().parse(responseCreateGame)
                .getAsJsonObject().get("data").getAsJsonObject().get("game_id").getAsString();

        Field field = new Field();
        field.randFillTenCells();

        PlaceShipsCommand placeShipsCommand = new PlaceShipsCommand(clientToken, gameId, field);
        // The response to placing ships is discarded; only the status fetched next is inspected.
        gameConnector.sendGet(baseUrl + placeShipsCommand.getUrlPlaceShips(), clientToken);
        responseGameStatus = getGameStatus(gameId, gameConnector, clientToken);

        showField(responseGameStatus, clientToken, serverToken);

        StartCommand startCommand = new StartCommand(clientToken, gameId);
        String responseStart = gameConnector.sendGet(baseUrl + startCommand.getUrlStart(), clientToken);
        System.out.println("Starting game: " + responseStart);
        Actions actions = new Actions();
        // How many times the shooter runs, and with which coordinates, is up to Actions.
        actions.shooter(shooter);

    }

    /**
     * Picks the status class from data.status and prints the field of each of the two tokens'
     * assets.
     */
    private static void showField(String responseGameStatus, UserToken clientToken, UserToken serverToken) {
        JsonObject jsonGameState = new JsonParser().parse(responseGameStatus)
                                                .getAsJsonObject().get("data").getAsJsonObject();

        String status = jsonGameState.get("status").getAsString();
        // This value is used only when the status is not "running", "new" or "finished"; the
        // default branch leaves it unchanged.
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
            default:
                break;
        }

        System.out.println("\n*** " + "userClientField" + " ***\n");
        Field userClientField =
                gameStatus.getState().getAssets(clientToken).getField();
        printField(userClientField);

        System.out.println("\n*** " + "userServerField" + " ***\n");
        Field userServerField =
                gameStatus.getState().getAssets(serverToken).getField();
        printField(userServerField);
    }


    /**
     * The gameId argument is used only on the first call; later calls reuse the cached command
     * built from it.
     */
    private static String getGameStatus(String gameId, GameConnector gameConnector, UserToken clientToken) throws Exception {
        if (gameStatusCommand == null) {
            gameStatusCommand = new GameStatusCommand(clientToken, gameId);
        }
        return gameConnector.sendGet(baseUrl + gameStatusCommand.getUrlStatusGame(), clientToken);
    }


    /**
     * Prints a 10x10 grid, with i as the first cell coordinate and one row per line. It overwrites
     * each cell's value with its display symbol, so the field is changed in place, and a value
     * outside the four cases prints unchanged. On a second call with the same field the symbols
     * are already there, so none of the cases match and they print as they are.
     */
    private static void printField(Field field) {

        for (int i = 0; i < 10; ++i) {
            for (int j = 0; j < 10; ++j) {
                String st = field.getCell(i, j).getContent().getValue();
                //replace cell values with their display symbols
                switch (st) {
                    case "empty" -> field.getCell(i, j).getContent().setValue("*");
                    case "ship" -> field.getCell(i, j).getContent().setValue("s");
                    case "hit" -> field.getCell(i, j).getContent().setValue("X");
                    case "miss" -> field.getCell(i, j).getContent().setValue("o");
                }
                System.out.print(" " + field.getCell(i, j).getContent().getValue());
            }

            System.out.println("");
        }

    }


}
