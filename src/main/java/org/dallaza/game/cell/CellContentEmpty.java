package org.dallaza.game.cell;

/**
 * A cell that was not requested yet (it was not shot) and does contain no ship and is no neigbour to a ship
 *
 */
public class CellContentEmpty extends ACellContent<CellContentEmpty>{
    public CellContentEmpty() {
        // The state is stored and sent as the plain value "empty".
        super("empty");
    }
}
