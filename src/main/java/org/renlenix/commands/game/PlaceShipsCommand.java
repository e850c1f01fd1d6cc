/*
 * Turns a field into the relative URL that places ships. Each cell whose content value is "ship"
 * appends a /s_/row/column segment after direct_cells.
 */
package org.renlenix.commands.game;

import org.dallaza.game.Cell;
import org.dallaza.game.Field;
import org.dallaza.user.UserToken;

public class PlaceShipsCommand extends AGameCommand {
  Field field;

  public PlaceShipsCommand(UserToken token, String gameId, Field field) {
    super(token, gameId);
    this.field = field;
  }

  public String getUrlPlaceShips() {
    String coords = printField(field);
    return "/game/place_ships/" + gameId + "/direct_cells" + coords;
  }

  private String printField(Field field) {
    StringBuilder sb = new StringBuilder();
    // The bounds are fixed at 0 to 9 on both axes, so the field must answer getCell for that whole
    // range.
    for (int i = 0; i < 10; i++) {
      for (int j = 0; j < 10; j++) {
        Cell cell = field.getCell(i, j);
        String value = cell.getContent().getValue();
        if (value.equals("ship")) {
          // Example: ship cells at (0,1) and (2,3) give /s_/0/1/s_/2/3. A field with no ship cells
          // adds nothing after direct_cells.
          sb.append("/s_/").append(i).append("/").append(j);
        }
      }
    }
    System.out.print("RES URL: " + sb);
    return sb.toString();
  }
}
