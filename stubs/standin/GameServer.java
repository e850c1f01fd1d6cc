/*
 * Serves a battleship game over HTTP from memory: each request under /game/ is split into path
 * parts and answered with JSON holding a status of ok or error and the data. Games are kept by id
 * from create, through place_ships and start, to moves. After each move the server fires a random
 * shot for each AI player whose turn follows, and it marks the game finished when the current or
 * next player has no ship cell left. AI players get a random fleet at creation, with straight
 * ships that do not touch. Handling is synchronized, so requests run one at a time.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.dallaza.game.Cell;
import org.dallaza.game.Field;
import org.dallaza.game.GameID;
import org.dallaza.game.GameState;
import org.dallaza.game.cell.CellContentEmpty;
import org.dallaza.game.cell.CellContentHit;
import org.dallaza.game.cell.CellContentMiss;
import org.dallaza.game.cell.CellContentShip;
import org.dallaza.game.status.AGameStatusExists;
import org.dallaza.game.status.GameStatusFinished;
import org.dallaza.game.status.GameStatusNew;
import org.dallaza.game.status.GameStatusRunning;
import org.dallaza.user.AUser;
import org.dallaza.user.UserToken;
import org.renlenix.game.GameConnector;

/**
 * STAND-IN, not part of the product: a plain battleship game server for the client's jobs, built on
 * the project's own model and kept in memory. The real game server is not in this project.
 * Usage: GameServer [port], 8765 by default.
 */
public class GameServer {

    private static final int[] FLEET = {4, 3, 3, 2, 2, 2, 1, 1, 1, 1};

    private final Map<String, AGameStatusExists> games = new LinkedHashMap<>();
    private final Random random = new Random();

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
    }

    public static HttpServer start(int port) throws IOException {
        // Without it, each small answer waits on a delayed acknowledgement, some 40 ms a request.
        System.setProperty("sun.net.httpserver.nodelay", "true");
        GameServer game = new GameServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/game/", game::handle);
        server.start();
        return server;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            String[] path = exchange.getRequestURI().getPath().split("/");
            UserToken requester = UserToken.parse(exchange.getRequestHeaders().getFirst(GameConnector.TOKEN_HEADER));
            JsonElement data = answer(path, requester);
            answer.addProperty("status", "ok");
            answer.add("data", data);
        } catch (RuntimeException e) {
            answer.addProperty("status", "error");
            answer.addProperty("data", String.valueOf(e.getMessage()));
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * path[0] is empty and path[1] is "game"; a refused request throws before it changes anything.
     */
    private JsonElement answer(String[] path, UserToken requester) {
        JsonObject data = new JsonObject();
        switch (path[2]) {
            case "create" -> data.addProperty("game_id", create(UserToken.parse(path[3]), UserToken.parse(path[4])));
            case "list_all" -> {
                JsonArray ids = new JsonArray();
                games.keySet().forEach(ids::add);
                data.add("game_ids", ids);
            }
            case "status" -> data = game(path[3]).toJson();
            case "place_ships" -> placeShips(path, requester);
            case "start" -> games.put(path[3], new GameStatusRunning().deriveFrom(newGame(path[3])));
            case "move" -> {
                return new JsonPrimitive(shoot(path[3], requester, Integer.parseInt(path[5]), Integer.parseInt(path[6])));
            }
            default -> throw new IllegalArgumentException("unknown request " + path[2]);
        }
        return data;
    }

    private String create(UserToken first, UserToken second) {
        GameStatusNew status = new GameStatusNew(GameID.getNext(), new AUser(first, null), new AUser(second, null));
        for (UserToken user : List.of(first, second)) {
            if (user.isAi()) {
                placeFleet(status.getState().getAssets(user).getField());
            }
        }
        games.put(status.getGameId().toString(), status);
        return status.getGameId().toString();
    }

    private AGameStatusExists game(String id) {
        AGameStatusExists status = games.get(id);
        if (status == null) {
            throw new IllegalArgumentException("unknown game " + id);
        }
        return status;
    }

    private GameStatusNew newGame(String id) {
        if (!(game(id) instanceof GameStatusNew status)) {
            throw new IllegalStateException("game " + id + " is not new");
        }
        return status;
    }

    /**
     * path: game, place_ships, id, direct_cells, then s_, x, y for each ship cell.
     */
    private void placeShips(String[] path, UserToken requester) {
        Field field = fieldOf(newGame(path[3]).getState(), requester);
        List<Cell> ships = new ArrayList<>();
        for (int i = 5; i + 2 < path.length; i += 3) {
            ships.add(field.getCell(Integer.parseInt(path[i + 1]), Integer.parseInt(path[i + 2])));
        }
        field.getCells().forEach(row -> row.forEach(cell -> cell.setContent(new CellContentEmpty())));
        ships.forEach(cell -> cell.setContent(new CellContentShip()));
    }

    private String shoot(String id, UserToken requester, int x, int y) {
        if (!(game(id) instanceof GameStatusRunning status)) {
            throw new IllegalStateException("game " + id + " is not running");
        }
        GameState state = status.getState();
        Field target = fieldOf(state, state.getNextTurnUserToken(requester));
        String result = fire(target.getCell(x, y));
        state.setCurrentTurnUserNextAfter(requester);
        state.advanceTurnNumber();
        for (UserToken ai : state.getUpcomingAiPlayers(state.getCurrentTurnUserToken())) {
            Field aiTarget = fieldOf(state, state.getNextTurnUserToken(ai));
            List<Cell> unshot = new ArrayList<>();
            aiTarget.getCells().forEach(row -> row.stream()
                    .filter(cell -> cell.getContent().getValue().matches("empty|ship"))
                    .forEach(unshot::add));
            if (!unshot.isEmpty()) {
                fire(unshot.get(random.nextInt(unshot.size())));
            }
            state.advanceCurrentTurnUser();
            state.advanceTurnNumber();
        }
        for (UserToken user : List.of(state.getCurrentTurnUserToken(), state.getNextTurnUserToken())) {
            if (fieldOf(state, user).countShipCells() == 0) {
                games.put(id, new GameStatusFinished(status.getGameId(), state));
            }
        }
        return result;
    }

    private Field fieldOf(GameState state, UserToken user) {
        if (state.getAssets(user) == null) {
            throw new IllegalArgumentException("user " + user + " does not play this game");
        }
        return state.getAssets(user).getField();
    }

    /**
     * A ship cell becomes hit and an empty cell a miss; a cell already shot stays as it is.
     */
    private static String fire(Cell cell) {
        switch (cell.getContent().getValue()) {
            case "ship" -> cell.setContent(new CellContentHit());
            case "empty" -> cell.setContent(new CellContentMiss());
        }
        return cell.getContent().getValue();
    }

    /**
     * Places the fleet at random, each ship straight and none touching another, not even at a
     * corner; starts over when a ship finds no room.
     */
    private void placeFleet(Field field) {
        boolean[][] ship = new boolean[10][10];
        int placed = 0;
        for (int tries = 0; placed < FLEET.length; tries++) {
            if (tries == 1000) {
                ship = new boolean[10][10];
                placed = 0;
                tries = 0;
            }
            int size = FLEET[placed];
            boolean across = random.nextBoolean();
            int x = random.nextInt(across ? 11 - size : 10);
            int y = random.nextInt(across ? 10 : 11 - size);
            if (hasRoom(ship, x, y, across ? size : 1, across ? 1 : size)) {
                for (int i = 0; i < size; i++) {
                    ship[across ? x + i : x][across ? y : y + i] = true;
                }
                placed++;
            }
        }
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 10; y++) {
                field.getCell(x, y).setContent(ship[x][y] ? new CellContentShip() : new CellContentEmpty());
            }
        }
    }

    /**
     * True when no ship cell lies in the rectangle or in the ring of cells around it.
     */
    private static boolean hasRoom(boolean[][] ship, int x, int y, int width, int height) {
        for (int i = Math.max(0, x - 1); i <= Math.min(9, x + width); i++) {
            for (int j = Math.max(0, y - 1); j <= Math.min(9, y + height); j++) {
                if (ship[i][j]) {
                    return false;
                }
            }
        }
        return true;
    }
}
