/*
 * Builds the create-game request path from the client and server tokens.
 */
package org.renlenix.commands;

import org.dallaza.user.UserToken;

public class CreateGameCommand extends ACommand {

    UserToken serverToken;

    public CreateGameCommand(UserToken clientToken, UserToken serverToken) {
        super(clientToken);
        this.serverToken = serverToken;
    }

    /**
     * For tokens "u1" and "u2" the path is "/game/create/u1/u2".
     */
    public String getUrlCreateGame() {
        return "/game/create/" + clientToken.toString() + "/" + serverToken.toString();
    }
}
