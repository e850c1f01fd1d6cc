/*
 * Command whose request path is the fixed "/game/list_all"; the client token is only stored.
 */
package org.renlenix.commands;

import org.dallaza.user.UserToken;

public class ListGamesCommand extends ACommand {

    String url = "/game/list_all";

    public ListGamesCommand(UserToken clientToken) {
        super(clientToken);
    }

    public String getUrl() {
        return url;
    }
}
