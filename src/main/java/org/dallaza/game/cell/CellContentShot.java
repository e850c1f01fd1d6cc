package org.dallaza.game.cell;

/**
 * The content of one cell wants to be requested
 * a sign is used as user defined key that points to the shot that the cell will/does wants to request
 * cell wih this content CANNOT store a miss or a hit now
 *
 */
public class CellContentShot extends ACellContent<CellContentShot> {

        public CellContentShot() {
            // Without a sign the value is the plain "shot".
            super("shot");

        }

       public CellContentShot(String shotSign) {
            // The sign follows a hyphen, so sign "3" gives "shot-3".
            super("shot-" + shotSign);

        }
}
