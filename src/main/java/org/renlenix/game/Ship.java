/*
 * Collects a ship's cells as [x, y] pairs in the order they are added, and can print them between
 * dashed separator lines.
 */
package org.renlenix.game;

import java.util.LinkedList;
import java.util.List;

public class Ship {
  /**
   * Each entry is a two-element array, with x at index 0 and y at index 1.
   */
  public List<int[]> ship = new LinkedList<>();

  public void addCell(int x, int y) {
    ship.add(new int[]{x, y});
  }

  public int countCells() {
    return ship.size();
  }
 public void printShip(){
    System.out.println("\n- - - - - - - - - - - - - - - - - - -");
   ship.forEach(cord -> System.out.println("x = "+cord[0] + " y = "+cord[1]));
   System.out.println("\n- - - - - - - - - - - - - - - - - - -");
 }

}
