/*
 * Builds a correct fleet from a text picture and checks that FieldChecker accepts it, then breaks
 * copies of it in three ways, one rule at a time, and checks that each is refused.
 */
package org.renlenix.tests;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.dallaza.game.Field;
import org.dallaza.game.cell.ACellContent;
import org.dallaza.game.cell.CellContentEmpty;
import org.dallaza.game.cell.CellContentShip;
import org.junit.jupiter.api.Test;

class FieldCheckerTest {

    /**
     * Rows are y and characters are x; the ships lie along rows 0, 2, 4 and 6, kept apart by empty
     * rows and columns, 20 ship cells in all.
     */
    private static final String[] FLEET = {
            "ssss.sss..",
            "..........",
            "sss..ss...",
            "..........",
            "ss..ss....",
            "..........",
            "s.s.s.s...",
            "..........",
            "..........",
            ".........."};

    private final FieldChecker checker = new FieldChecker();

    @Test
    void acceptsACorrectFleetAlongTheEdges() {
        assertTrue(checker.checkField(fleet()));
    }

    @Test
    void refusesFleetsThatBreakARule() {
        Field cornerTouch = fleet();
        set(cornerTouch, new CellContentEmpty(), 0, 6);
        set(cornerTouch, new CellContentShip(), 7, 7);
        assertFalse(checker.checkField(cornerTouch), "ships touching at a corner");

        Field bent = fleet();
        set(bent, new CellContentEmpty(), 5, 0, 6, 0, 7, 0);
        set(bent, new CellContentShip(), 8, 7, 9, 7, 9, 8);
        assertFalse(checker.checkField(bent), "a bent ship");

        Field missing = fleet();
        set(missing, new CellContentEmpty(), 0, 6);
        assertFalse(checker.checkField(missing), "a ship missing");
    }

    private static Field fleet() {
        Field field = new Field();
        for (int y = 0; y < 10; y++) {
            for (int x = 0; x < 10; x++) {
                if (FLEET[y].charAt(x) == 's') {
                    set(field, new CellContentShip(), x, y);
                }
            }
        }
        return field;
    }

    private static void set(Field field, ACellContent content, int... xy) {
        // xy holds x, y pairs, and every listed cell gets the same content object.
        for (int i = 0; i < xy.length; i += 2) {
            field.getCell(xy[i], xy[i + 1]).setContent(content);
        }
    }
}
