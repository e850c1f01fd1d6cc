package org.dallaza.game.cell;

/**
 * A cell that was NOT REQUESTABLE because the ship would "touch" this cell to another ship
 * cell wih this content CANNOT be requested or has any other state than unknown
 */
public class CellContentUnknown extends ACellContent<CellContentUnknown>{
    public CellContentUnknown() {
        // The state is stored and sent as the plain value "unknown".
        super("unknown");
    }

}
