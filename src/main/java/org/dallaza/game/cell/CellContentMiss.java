package org.dallaza.game.cell;

/**
 * A cell that was requested and does no contain a part of a ship or is a neigbour of a ship (placed, not a move)
 * cell wih this content CANNOT store a ship
 *
 */
public class CellContentMiss extends ACellContent<CellContentMiss>{
    public CellContentMiss() {
        // The state is stored and sent as the plain value "miss".
        super("miss");
    }
}
