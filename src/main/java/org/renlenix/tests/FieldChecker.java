package org.renlenix.tests;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.dallaza.game.Field;
import org.renlenix.game.Ship;

/**
 * Checks a 10 by 10 field against the fleet rules: one ship of 4 cells, two of 3, three of 2 and
 * four of 1, each a straight line, no two touching, not even at a corner.
 */
public class FieldChecker {

    private static final int[] FLEET = {1, 1, 1, 1, 2, 2, 2, 3, 3, 4};

    public boolean checkField(Field field) {
        if (field.countShipCells() != 20) {
            return false;
        }
        boolean[][] seen = new boolean[10][10];
        List<Integer> sizes = new ArrayList<>();
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 10; y++) {
                if (!field.checkCellContainShip(x, y) || seen[x][y]) {
                    continue;
                }
                Ship ship = new Ship();
                collectShip(field, x, y, seen, ship);
                if (touchesAtCorner(field, ship)) {
                    return false;
                }
                sizes.add(ship.countCells());
            }
        }
        int[] fleet = sizes.stream().mapToInt(Integer::intValue).sorted().toArray();
        return Arrays.equals(fleet, FLEET);
    }

    /**
     * Adds the cell and every ship cell joined to it side by side.
     */
    private void collectShip(Field field, int x, int y, boolean[][] seen, Ship ship) {
        if (x < 0 || y < 0 || x > 9 || y > 9 || seen[x][y] || !field.checkCellContainShip(x, y)) {
            return;
        }
        seen[x][y] = true;
        ship.addCell(x, y);
        collectShip(field, x + 1, y, seen, ship);
        collectShip(field, x - 1, y, seen, ship);
        collectShip(field, x, y + 1, seen, ship);
        collectShip(field, x, y - 1, seen, ship);
    }

    /**
     * A ship cell at a corner of one of the ship's cells is another ship's, or this ship bends: a
     * straight ship has no such cell.
     */
    private boolean touchesAtCorner(Field field, Ship ship) {
        for (int[] cell : ship.ship) {
            for (int dx = -1; dx <= 1; dx += 2) {
                for (int dy = -1; dy <= 1; dy += 2) {
                    int x = cell[0] + dx;
                    int y = cell[1] + dy;
                    if (x >= 0 && y >= 0 && x <= 9 && y <= 9 && field.checkCellContainShip(x, y)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
