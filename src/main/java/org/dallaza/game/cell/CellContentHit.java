package org.dallaza.game.cell;

/**
 * A cell that was requested
 * (and the cell does now or did contain a part of a ship or is a neigbour of a ship (placed, not a move))
 *
 */
public class CellContentHit  extends ACellContent<CellContentHit>{

    public CellContentHit() {
        // The state is stored and sent as the plain value "hit".
        super("hit");
    }
}
