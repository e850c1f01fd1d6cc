/*
 * Wraps a UUID as a game identifier, made fresh at random by getNext or parsed back from the text
 * toString produces.
 */
package org.dallaza.game;

import java.util.UUID;

public class GameID {

    UUID id;

    public GameID(String id) {
        // UUID.fromString throws IllegalArgumentException on text that is not a UUID.
        this.id = UUID.fromString(id);
    }

    public GameID(UUID id) {
        this.id = id;
    }

    public static GameID getNext() {
        return new GameID(UUID.randomUUID());
    }

    @Override
    public String toString() {
        return id.toString();
    }

    public static GameID fromString(String gameId) {
        return new GameID(gameId);
    }
}
