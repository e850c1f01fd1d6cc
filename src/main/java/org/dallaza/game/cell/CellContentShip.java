package org.dallaza.game.cell;

/**
 * The content of one cell is free (was not requested yet) and contains part of a ship (got selected while setup)
 * a sign is used as user defined key that points to the ship that the cell content belongs to
 * cell wih this content CANNOT store a shot
 */
public class CellContentShip extends ACellContent<CellContentShip> {

    public CellContentShip() {
            // Without a sign the value is the plain "ship".
            super("ship");
        }

    public CellContentShip(String shipSign) {
        // The sign follows a hyphen, so sign "A" gives "ship-A".
        super("ship-" + shipSign);
    }
}
