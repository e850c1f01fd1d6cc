/*
 * Fires random shots at a 10 by 10 board until all 100 cells have been targeted once, handing each
 * new target to a function the caller supplies. One overload threads a field returned by that
 * function into the next call. The other passes only the coordinates.
 */
package org.renlenix.game;

import java.util.function.BiConsumer;

import org.dallaza.game.Field;
import org.dallaza.game.cell.CellContentShot;
import org.renlenix.languageadditions.ThreeFunction;

public class Actions {

  public void shooter(ThreeFunction<Integer, Integer, Field, Field> gameConnectorFunction) {
    Field myShotsField = new Field();
    int shotsinMyField = 0;
    Field serverField = new Field();

    while (true) {
      int x = (int) (Math.random() * 10);
      int y = (int) (Math.random() * 10);

      // A cell already marked shot is skipped, so repeated random picks make no call. The counter
      // lets the loop stop right after the hundredth distinct call, before that cell is marked.
      if (!myShotsField.getCell(x, y).getContent().getValue().equals("shot")) {
        // The returned field replaces serverField and is passed back on the next call, so the
        // function can carry state from shot to shot.
        serverField = gameConnectorFunction.apply(x, y, serverField);
        shotsinMyField++;
      }

      if (shotsinMyField == 100) {
        break;
      }

      myShotsField.getCell(x, y).setContent(new CellContentShot());
    }
  }

  public  void shooter(BiConsumer biConsumer) {
    Field myShotsField = new Field();
    int shotsinMyField = 0;
    Field serverField = new Field();

    while (true) {
      int x = (int) (Math.random() * 10);
      int y = (int) (Math.random() * 10);

      // Same skip rule as the other overload, but the BiConsumer is raw, so x and y arrive as
      // boxed Integer objects.
      if (!myShotsField.getCell(x, y).getContent().getValue().equals("shot")) {
        biConsumer.accept(x, y);
        shotsinMyField++;
      }

      if (shotsinMyField == 100) {
        break;
      }

      myShotsField.getCell(x, y).setContent(new CellContentShot());
    }
  }
}
