/*
 * Starts the in-memory game server on port 8765 once for all tests and runs the client's programs
 * against it, capturing what they print. A further test points the check programs at a server that
 * answers with a bare game id, and then at a closed port. Games made by one test stay on the
 * shared server, so the Main test finds its own game by comparing the game list before and after.
 */
package org.renlenix.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.dallaza.user.UserToken;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.renlenix.commands.ListGamesCommand;
import org.renlenix.commands.game.GameStatusCommand;
import org.renlenix.game.GameConnector;
import org.renlenix.game.ServerResponseHandler;
import standin.GameServer;

/**
 * Runs the client's programs against the stand-in game server on the address they name.
 */
class JobsTest {

    /**
     * Main, Demotest and TestManager get no address here, so this must be the address they use,
     * with the port passed at 296.
     */
    private static final String BASE_URL = "http://localhost:8765";
    private static final UserToken TOKEN = new UserToken("00000000-0000-0000-0000-000000000009");
    private static final UserToken AI = new UserToken("ai-default");
    private static HttpServer server;

    @BeforeAll
    static void startServer() throws Exception {
        server = GameServer.start(8765);
    }

    @AfterAll
    static void stopServer() {
        // A delay of 0 closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    void mainPlaysAGameToItsEnd() throws Throwable {
        // Other tests may have left games on the shared server, so only ids that are new after
        // Main runs count.
        List<String> before = gameIds();
        String printed = printed(() -> Main.main(new String[0]));
        List<String> created = gameIds();
        created.removeAll(before);

        assertEquals(1, created.size());
        // In the server's paths the game id follows "move", so this rules out moves sent with a
        // null id; the failure message shows the printed text.
        assertFalse(printed.contains("/move/null/"), printed);
        assertFalse(printed.contains("Exception"));
        // Asks for the game's status with the same command class the client uses, and hands the
        // answer to ServerResponseHandler.
        String status = new GameConnector().sendGet(BASE_URL + new GameStatusCommand(TOKEN, created.get(0)).getUrlStatusGame(), TOKEN);
        assertFalse(new ServerResponseHandler().getStatusRunFinished(status, created.get(0)), "the game is finished");
    }

    @Test
    void demotestFindsItsGameInTheList() throws Throwable {
        assertTrue(printed(() -> new Demotest().test()).contains("The tests result is true"));
    }

    @Test
    void testManagerPassesEachTest() throws Throwable {
        String printed = printed(() -> TestManager.main(new String[0]));
        // Tests 0 to 4, five in all, must each print a pass line.
        for (int test = 0; test <= 4; test++) {
            assertTrue(printed.contains("Test " + test + " is true"), "Test " + test);
        }
    }

    /**
     * First a server whose answers hold a game id and nothing else, then the same address with
     * nothing listening: no check program may report a pass.
     */
    @Test
    void checkProgramsFailWhenTheServerFailsThem() throws Throwable {
        // Port 0 lets the system pick a free port, which is read back at 345.
        HttpServer broken = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Every path gets this same answer, status ok with only a game id, so any check that needs
        // more from the server must fail.
        byte[] answer = "{\"status\":\"ok\",\"data\":{\"game_id\":\"1\"}}".getBytes(StandardCharsets.UTF_8);
        broken.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        broken.start();
        String url = "http://localhost:" + broken.getAddress().getPort();
        assertEachCheckFails(url);
        // Once stopped, the same url refuses connections, so the second round checks the programs
        // against connection failures.
        broken.stop(0);
        assertEachCheckFails(url);
    }

    private static void assertEachCheckFails(String url) throws Throwable {
        String printed = printed(() -> {
            assertFalse(new Test_000().test(TOKEN, AI, url), "Test_000");
            assertFalse(new Test_002().test(TOKEN, AI, url), "Test_002");
            assertFalse(new Test_003().test(TOKEN, AI, url), "Test_003");
            assertFalse(new Test_004().test(TOKEN, AI, url), "Test_004");
        });
        // Each round must print at least one exception; the failure message shows the printed
        // text.
        assertTrue(printed.contains("Exception"), printed);
    }

    private static List<String> gameIds() throws Exception {
        // The list answer holds its ids under data.game_ids.
        String response = new GameConnector().sendGet(BASE_URL + new ListGamesCommand(TOKEN).getUrl(), TOKEN);
        List<String> ids = new ArrayList<>();
        JsonParser.parseString(response).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("game_ids")
                .forEach(id -> ids.add(id.getAsString()));
        return ids;
    }

    /**
     * What the job wrote to standard output and standard error.
     */
    private static String printed(Executable job) throws Throwable {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // With auto-flush on, each println reaches the buffer at once.
        PrintStream capture = new PrintStream(buffer, true, StandardCharsets.UTF_8);
        // Standard output and standard error share one buffer, so their text is interleaved in the
        // order it was written.
        System.setOut(capture);
        System.setErr(capture);
        try {
            job.execute();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }
}
