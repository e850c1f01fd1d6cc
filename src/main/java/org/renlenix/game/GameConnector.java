package org.renlenix.game;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.dallaza.user.UserToken;

/**
 * Sends the client's requests to the game server; the user's token goes in a request header, since
 * most request paths carry none.
 */
public class GameConnector {

  public static final String TOKEN_HEADER = "User-Token";

  private final HttpClient client = HttpClient.newHttpClient();

  public String sendGet(String url, UserToken token) throws Exception {
    HttpRequest request = HttpRequest.newBuilder(URI.create(url))
        .header(TOKEN_HEADER, token.toString())
        .GET()
        .build();
    return client.send(request, HttpResponse.BodyHandlers.ofString()).body();
  }
}
