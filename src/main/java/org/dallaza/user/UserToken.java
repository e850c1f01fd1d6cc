/*
 * Wraps a token string and compares, hashes and prints by that string alone.
 */
package org.dallaza.user;

/**
 * useable as user token
 * WARNING: token.startWith("ai") is interpreted as ai
 */
public class UserToken {

    String token;

    public UserToken(String token) {
        this.token = token;
    }

    public static UserToken parse(String string) {
        return new UserToken(string);
    }

    @Override
    public String toString() {
        return token;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UserToken))
            return false;
        return token.equals(((UserToken) o).token);
    }

    @Override
    public int hashCode() {
        return token.hashCode();
    }

    public boolean isAi() {
        // Any token beginning with "ai", such as "ai1", counts as an AI player; the test is
        // case-sensitive.
        return token.startsWith("ai");
    }

}
