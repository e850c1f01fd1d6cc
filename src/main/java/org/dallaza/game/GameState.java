/*
 * Holds one game's shared state: each player's PlayerAsset keyed by UserToken, the turn order,
 * whose turn it is, a turn counter and a status object, and converts all of it except the status
 * object to and from JSON and BSON. Turn handling treats usersOrder as a ring, where
 * getNextTurnUserToken wraps from the last player to the first. The advance, set-after and
 * upcoming-AI methods build on that ring. createNewForUsers builds a fresh game in which the first
 * user moves first, and both decoders call init first, so decoded collections replace the old ones
 * instead of merging with them.
 */
package org.dallaza.game;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.bson.Document;
import org.dallaza.db.json.AJsonBson;
import org.dallaza.game.player.PlayerAsset;
import org.dallaza.game.status.AGameStatus;
import org.dallaza.game.status.GameStatusNew;
import org.dallaza.user.AUser;
import org.dallaza.user.UserToken;

public class GameState extends AJsonBson<GameState>{
    /**
     * Keyed by each asset's own user token; a later asset with an equal token replaces the earlier
     * one.
     */
    HashMap<UserToken, PlayerAsset> playerAssets;
    /**
     * Turn order: a token's position here decides who follows it.
     */
    ArrayList<UserToken> usersOrder;
    UserToken currentTurnUserToken;
    /**
     * Starts at 0 and changes only in advanceTurnNumber and the two decoders.
     */
    int turnNumber;
    AGameStatus gameStatusObject;
    /**
     * Creates empty collections; the constructors that take assets call it before filling them.
     */
    public void init() {
        playerAssets = new HashMap<>();
        usersOrder = new ArrayList<>();
    }

    /**
     * Sets only the status; playerAssets and usersOrder stay null until init or a decoder runs.
     */
    public GameState(AGameStatus gameStatusObject) {
        this.gameStatusObject = gameStatusObject;
    }

    public GameState(AGameStatus gameStatusObject, Collection<PlayerAsset> assets, List<UserToken> order, UserToken currentTurnUserToken) {
        this(gameStatusObject);
        init();
        // Turn order comes from the given list, not from the order of assets.
        usersOrder.addAll(order);
        assets.stream().forEach(asset -> playerAssets.put(asset.getUserToken(), asset));
        this.currentTurnUserToken = currentTurnUserToken;
    }

    /**
     * Turn order here follows the iteration order of assets.
     */
    public GameState(Collection<PlayerAsset> assets, UserToken currentTurnUserToken) {
        init();
        assets.stream().forEach(asset -> {
            playerAssets.put(asset.getUserToken(), asset);
            usersOrder.add(asset.getUserToken());
        });
        this.currentTurnUserToken = currentTurnUserToken;
    }

    public UserToken getCurrentTurnUserToken() {
        return currentTurnUserToken;
    }

    public PlayerAsset getAssets(UserToken user) {
        return playerAssets.get(user);
    }

    @Override
    public JsonObject toJson() {
        JsonObject enc = new JsonObject();
        JsonObject encAssets = new JsonObject();
        // Asset keys are token strings. HashMap iteration order is unspecified, so key order in
        // the output may vary; usersOrder carries the real turn order.
        playerAssets.values().stream().forEach(asset -> {
            JsonObject jsonAsset = asset.toJson();
            encAssets.add(asset.getUserToken().toString(), jsonAsset);
        });
        enc.add("assets", encAssets);
        JsonArray encUsersOrder = new JsonArray();
        usersOrder.stream().forEach(user -> encUsersOrder.add(user.toString()));
        enc.add("usersOrder", encUsersOrder);
        // currentTurnUserToken must be set, since toString is called on it directly.
        enc.addProperty("currentTurnUserToken", currentTurnUserToken.toString());
        enc.addProperty("turnNumber", turnNumber);
        return enc;
    }

    @Override
    public Document toBson() {
        Document enc = new Document();
        Document encAssets = new Document();
        playerAssets.values().stream().forEach(asset -> {
            Document encAsset = asset.toBson();
            encAssets.put(asset.getUserToken().toString(), encAsset);
        });
        enc.put("assets", encAssets);
        LinkedList<String> encUsersOrder = new LinkedList<>();
        usersOrder.stream().forEach(user -> encUsersOrder.add(user.toString()));
        enc.put("usersOrder", encUsersOrder);
        enc.put("currentTurnUserToken", currentTurnUserToken.toString());
        enc.put("turnNumber", turnNumber);
        return enc;
    }

    @Override
    public void doFromJson(JsonObject dec) {
        init();
        JsonObject encAssets = dec.getAsJsonObject("assets");
        // Each map key comes from parsing the JSON key with UserToken.parse, not from the decoded
        // asset.
        encAssets.entrySet().stream().forEach(entry -> {
            UserToken userToken = UserToken.parse(entry.getKey());
            JsonObject decAsset = entry.getValue().getAsJsonObject();
            playerAssets.put(userToken, new PlayerAsset().fromJson(decAsset));
        });
        JsonArray encUsersOrder = dec.getAsJsonArray("usersOrder");
        encUsersOrder.forEach(user -> usersOrder.add(UserToken.parse(user.getAsString())));
        currentTurnUserToken = UserToken.parse(dec.get("currentTurnUserToken").getAsString());
        turnNumber = dec.get("turnNumber").getAsInt();
    }

    @Override
    public void doFromBson(Document dec) {
        init();
        Document encAssets = (Document) dec.get("assets");
        encAssets.entrySet().stream().forEach(entry -> {
            UserToken userToken = UserToken.parse(entry.getKey());
            Document decAsset = (Document) entry.getValue();
            playerAssets.put(userToken, new PlayerAsset().fromBson(decAsset));
        });
        List<String> encUsersOrder = (List<String>) dec.get("usersOrder");
        encUsersOrder.forEach(user -> usersOrder.add(UserToken.parse(user)));
        // The stored token is read through toString. getInteger returns an Integer, so a missing
        // "turnNumber" unboxes null and throws NullPointerException.
        currentTurnUserToken = UserToken.parse(dec.get("currentTurnUserToken").toString());
        turnNumber = dec.getInteger("turnNumber");
    }

    /**
     * Needs at least one user, since users[0] takes the first turn; with users A and B the order
     * is [A, B] and A starts.
     */
    public static GameState createNewForUsers(AGameStatus status, AUser... users) {
        LinkedList<PlayerAsset> assets = new LinkedList<>();
        LinkedList<UserToken> order = new LinkedList<>();
        Arrays.stream(users).forEach(user -> {
            assets.add(new PlayerAsset(user));
            order.add(user.getUserToken());
        });
        return new GameState(status,assets, order, users[0].getUserToken());
    }

    public UserToken getNextTurnUserToken(UserToken fromToken) {
        // indexOf gives -1 for an unknown token, so such a token is followed by the first player.
        // With order [A, B, C], from B: 1+1=2 gives C; from C: 2+1=3 reaches the size and wraps to
        // 0, giving A. An empty order throws on get(0).
        int nextTurnUserTokenIdx = usersOrder.indexOf(fromToken) + 1;
        if (nextTurnUserTokenIdx >= usersOrder.size()) {
            nextTurnUserTokenIdx = 0;
        }
        return usersOrder.get(nextTurnUserTokenIdx);
    }

    /**
     * Returns -1 if the current token is not in usersOrder.
     */
    public int getCurrentTurnUserOrderIndex() {
        return usersOrder.indexOf(getCurrentTurnUserToken());
    }

    public UserToken getNextTurnUserToken() {
        return getNextTurnUserToken(getCurrentTurnUserToken());
    }


    /**
     * Moves the turn one step round the ring; turnNumber is not changed here.
     */
    public UserToken advanceCurrentTurnUser() {
        currentTurnUserToken = getNextTurnUserToken();
        return currentTurnUserToken;
    }

    /**
     * Jumps to the player after token, whoever holds the turn now.
     */
    public UserToken setCurrentTurnUserNextAfter(UserToken token) {
        currentTurnUserToken = getNextTurnUserToken(token);
        return currentTurnUserToken;
    }

    /**
     * Example with order [A, X1, X2, B] where only X1 and X2 are AI: from X1 the result is [X1,
     * X2], stopping at B; if every player is AI, each appears once.
     */
    public List<UserToken> getUpcomingAiPlayers(UserToken fromToken) {
        List<UserToken> upcomingAiPlayers = new LinkedList<>();
        // Collects consecutive AI players starting at fromToken itself and stops at the first
        // non-AI player, or when the order comes round to one already listed. If fromToken is not
        // AI, the list is empty.
        for (UserToken temp = fromToken; temp.isAi() && !upcomingAiPlayers.contains(temp); temp = getNextTurnUserToken(temp)) {
            upcomingAiPlayers.add(temp);
        }
        return upcomingAiPlayers;
    }
    /**
     * Starts from the player after the current one, so the current player appears only if every
     * player from there round to it is AI.
     */
    public List<UserToken> getUpcomingAiPlayers() {
        return getUpcomingAiPlayers(getNextTurnUserToken());
    }

    /**
     * Increments the counter and prints a banner with the game id, the new turn number and the
     * current player; gameStatusObject must be set for this line.
     */
    public void advanceTurnNumber() {
        turnNumber ++;
        System.out.println("=================================================================================GAME STATE " + gameStatusObject.getGameId() + ", turn " + turnNumber + "\n"
                          +"now user "+ getCurrentTurnUserToken() + "\n" +
                "=================================================================================");
    }

    /**
     * Takes only a GameStatusNew, although the field holds any AGameStatus.
     */
    public void setGameStatusObject(GameStatusNew gameStatusObject) {
        this.gameStatusObject = gameStatusObject;
    }
}
