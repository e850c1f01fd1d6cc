/*
 * Round-trips a running game status through JSON and through BSON, checks turn order and the list
 * of upcoming AI players for a four-user game and an AI-only game, and decodes shot cells both
 * ways. Both round trips use runningGame, which marks three cells and advances the turn once
 * before deriving the running status. The decoded copies can then be checked against a known cell
 * and a known current player.
 */
package org.dallaza.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;
import java.util.List;

import org.bson.Document;
import org.dallaza.game.cell.CellContentHit;
import org.dallaza.game.cell.CellContentMiss;
import org.dallaza.game.cell.CellContentShip;
import org.dallaza.game.cell.CellContentShot;
import org.dallaza.game.status.GameStatusNew;
import org.dallaza.game.status.GameStatusRunning;
import org.dallaza.user.AUser;
import org.dallaza.user.UserToken;
import org.junit.jupiter.api.Test;

class GameModelTest {

    private static final UserToken PLAYER = new UserToken("player");
    /**
     * Both ai tokens are expected to count as AI players and "player" and "other" as people, as
     * the turn-order test shows.
     */
    private static final UserToken AI = new UserToken("ai-default");

    @Test
    void runningStatusComesBackTheSameThroughJson() {
        GameStatusRunning running = runningGame();
        String json = running.toJsonString();

        GameStatusRunning decoded = new GameStatusRunning().fromJsonString(json);

        // Equal re-encoded text checks every encoded field at once; the next line confirms that
        // the ship set at (5, 2) was restored into the decoded field.
        assertEquals(json, decoded.toJsonString());
        assertEquals("ship", decoded.getState().getAssets(PLAYER).getField().getCell(5, 2).getContent().getValue());
    }

    @Test
    void runningStatusComesBackTheSameThroughBson() {
        GameStatusRunning running = runningGame();
        // Going through BSON text and Document.parse gives a freshly parsed document, as read back
        // from storage, rather than the object toBson built.
        Document stored = Document.parse(running.toBson().toJson());

        GameStatusRunning decoded = new GameStatusRunning().fromBson(stored);

        assertEquals(running.toJsonString(), decoded.toJsonString());
        // AI is expected to be current because runningGame advanced the turn once from PLAYER, the
        // first user.
        assertEquals(AI, decoded.getState().getCurrentTurnUserToken());
    }

    @Test
    void turnOrderWrapsAndUpcomingAiPlayersStopAtAPersonOrAfterOneRound() {
        UserToken ai2 = new UserToken("ai-2");
        UserToken other = new UserToken("other");
        GameState state = GameState.createNewForUsers(null, user(PLAYER), user(AI), user(ai2), user(other));

        // Turns wrap: after the last user, other, comes the first, PLAYER.
        assertEquals(PLAYER, state.getNextTurnUserToken(other));
        // With no argument the list is expected to start after the current user, PLAYER, and to
        // take AI and ai2, then stop at other, a person.
        assertEquals(List.of(AI, ai2), state.getUpcomingAiPlayers());
        // The user after other is PLAYER, a person, so no AI player comes up.
        assertEquals(List.of(), state.getUpcomingAiPlayers(other));

        GameState aiOnly = GameState.createNewForUsers(null, user(AI), user(ai2));
        // With only AI players the list must stop after one round, ai2 then AI; the preemptive
        // timeout fails the test if the call never returns.
        assertEquals(List.of(ai2, AI), assertTimeoutPreemptively(Duration.ofSeconds(5), () -> aiOnly.getUpcomingAiPlayers()));
    }

    @Test
    void shotCellDecodesAsAShot() {
        CellContentShot fromJson = new CellContentShot().fromJsonString(new CellContentShot("3").toJsonString());
        CellContentShot fromBson = new CellContentShot().fromBson(new CellContentShot("4").toBson());

        // The value is "shot-" followed by the text given to the constructor, through either
        // encoding.
        assertEquals("shot-3", fromJson.getValue());
        assertEquals("shot-4", fromBson.getValue());
    }

    private static GameStatusRunning runningGame() {
        GameStatusNew created = new GameStatusNew(GameID.getNext(), user(PLAYER), user(AI));
        GameState state = created.getState();
        // The round-trip tests read (5, 2) back as a ship.
        state.getAssets(PLAYER).getField().getCell(5, 2).setContent(new CellContentShip());
        state.getAssets(PLAYER).getField().getCell(0, 9).setContent(new CellContentHit());
        state.getAssets(AI).getField().getCell(9, 0).setContent(new CellContentMiss());
        // This single advance moves the turn from PLAYER to AI, which the BSON test reads back.
        state.advanceCurrentTurnUser();
        return new GameStatusRunning().deriveFrom(created);
    }

    private static AUser user(UserToken token) {
        // The token text doubles as the user's name.
        return new AUser(token, token.toString());
    }
}
