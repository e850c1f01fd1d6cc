/*
 * Names the kinds of game command; the constants carry no data.
 */
package org.renlenix.game;

public enum Commands {
  CREATE, PLASE_SHIPS, DIRECT_CELLS, START, MOVE
}
