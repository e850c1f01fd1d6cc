/*
 * Holds a grid of Cells as a list of rows, 10 by 10 when built by the no-arg constructor, and
 * encodes it under "cells" as nested JSON arrays or nested lists of Documents for BSON. Decoding
 * replaces the whole grid with one freshly decoded Cell per element, so the grid takes the shape
 * of the input. The other methods fill, print, compare and count cells by their content value
 * strings. Some read through getCell(x, y), which picks row y; others index cells.get(x).get(y)
 * directly, which picks row x.
 */
package org.dallaza.game;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.bson.Document;
import org.dallaza.db.json.AJsonBson;
import org.dallaza.game.cell.CellContentShip;
import org.dallaza.view.IHasView;

public class Field extends AJsonBson<Field> implements IHasView {
    /**
     * Outer list is rows, inner list is the cells of one row; the constructor and getCells hand
     * the same list object in and out.
     */
    ArrayList<ArrayList<Cell>> cells;
    public Field(ArrayList<ArrayList<Cell>> cells) {
        this.cells = cells;
    }

    public Field() {
        cells = new ArrayList<>();
        // The outer loop builds rows, so cells.get(r) is row r, with ten cells.
        for (int x = 0; x < 10; x++){
            ArrayList<Cell> row = new ArrayList<>();
            for (int y = 0; y < 10; y++){
                row.add(new Cell());
            }
            cells.add(row);
        }
    }


    public ArrayList<ArrayList<Cell>> getCells() {
        return cells;
    }

    @Override
    public JsonObject toJson() {
        JsonObject enc = new JsonObject();
        JsonArray encRows = new JsonArray();

        for(ArrayList<Cell> row : cells) {
            JsonArray encRow = new JsonArray();
            for(Cell cell : row) {
                encRow.add(cell.toJson());
            }
            encRows.add(encRow);
        }
        enc.add("cells", encRows);
        return enc;
    }

    @Override
    public Document toBson() {
        Document enc = new Document();
        // Stored as an array of arrays, which doFromBson reads back as List<List<Document>>.
        LinkedList<LinkedList<Document>> encRows = new LinkedList<>();

        for(ArrayList<Cell> row : cells) {
            LinkedList<Document> encRow = new LinkedList<>();
            for(Cell cell : row) {
                encRow.add(cell.toBson());
            }
            encRows.add(encRow);
        }
        enc.put("cells", encRows);
        return enc;
    }

    @Override
    public void doFromJson(JsonObject dec) {
        // Drops the old grid before reading; a missing "cells" key makes getAsJsonArray return
        // null and the forEach throw.
        cells = new ArrayList<>();
        JsonArray decRows = dec.getAsJsonArray("cells");
        decRows.forEach(decRow -> {
            JsonArray row = decRow.getAsJsonArray();
            ArrayList<Cell> rowCells = new ArrayList<>();
            row.forEach(cell -> {
                rowCells.add(new Cell().fromJson(cell.getAsJsonObject()));
            });
            cells.add(rowCells);
        });
    }

    @Override
    public void doFromBson(Document dec) {
        cells = new ArrayList<>();
        List<List<Document>> decRows = (List<List<Document>>) dec.get("cells");
        decRows.forEach(decRow -> {
            ArrayList<Cell> rowCells = new ArrayList<>();
            decRow.forEach(cell -> {
                rowCells.add(new Cell().fromBson(cell));
            });
            cells.add(rowCells);
        });
    }

    /**
     * x is the column and y the row: getCell(3, 7) returns the fourth cell of the eighth row.
     */
    public Cell getCell(int x, int y) {
        return cells.get(y).get(x);
    }

    /**
     * Keeps drawing until ten cells that were "empty" become ships, and already-filled cells are
     * redrawn. Coordinates fall in 0..9, so at least ten empty cells must exist or the loop never
     * ends.
     */
    public void randFillTenCells(){
        int countNum = 0;
        do {
            int x = (int) (Math.random() * 10);
            int y = (int) (Math.random() * 10);
            if (cells.get(y).get(x).getContent().getValue().equals("empty")) {
                cells.get(y).get(x).setContent(new CellContentShip());
                countNum ++;
            }
        } while (countNum < 10);
    }

    /**
     * Prints one line per row, each symbol preceded by a space; an all-empty row prints " * * * *
     * * * * * * *", and a value outside the four cases prints only the space.
     */
    public void printField(){
        String st;
        String symbol;

        // Indexes cells.get(x).get(y), so x walks rows here.
        for (int x = 0;x < 10; x++){
            for (int y = 0; y < 10; y++){
                st = cells.get(x).get(y).getContent().getValue();
                symbol = "";

                switch (st){
                    case "empty": symbol = "*"; break;
                    case "ship": symbol = "s"; break;
                    case "hit": symbol = "X"; break;
                    case "miss": symbol = "o"; break;
                }

                System.out.print(" " + symbol);
            }
            System.out.println("");
        }

    }

    /**
     * Reads only its two arguments, not this field. Scans all 100 positions without stopping early
     * and returns false if any value string differs; both grids need at least ten rows of ten
     * cells or getCell throws IndexOutOfBoundsException.
     */
    public boolean compareField(Field field1, Field field2){
        boolean result = true;

        for (int x = 0; x < 10; x++){
            for (int y = 0; y < 10; y++){
                if (!field1.getCell(x, y).getContent().getValue().equals(field2.getCell(x, y).getContent().getValue())) {
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * Same as compareField but skips the cell at column i, row j in getCell terms.
     */
    public boolean compareFieldExcludeOneCell(Field field1, Field field2, int i, int j){
        boolean result = true;

        for (int y = 0; y < 10; y++){
            for (int x = 0; x < 10; x++){
                // At the skipped position the condition short-circuits before any cell is read, so
                // only the other 99 positions are compared.
                if ((x != i || y != j) && !field1.getCell(x, y).getContent().getValue().equals(field2.getCell(x, y).getContent().getValue())) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Compares the single position (x, y) in getCell's column-then-row order; true when both value
     * strings are equal.
     */
    public boolean compareFieldCell(Field field1, Field field2, int x, int y){
        boolean result = true;
        if (!field1.getCell(x, y).getContent().getValue().equals(field2.getCell(x, y).getContent().getValue())) {
            result = false;
        }
        return result;
    }

    /**
     * True only if every cell of the first ten rows, ten cells each, reports "empty"; scanning
     * continues past the first non-empty cell.
     */
    public boolean checkThatFieldIsEmpty(){
        boolean result = true;
        for (int x = 0;x < 10; x++){
            for (int y = 0; y < 10; y++) {
                if (!cells.get(x).get(y).getContent().getValue().equals("empty")){
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Indexes row x, column y, the reverse of getCell, and needs an exact "ship" match.
     */
    public boolean checkCellContainShip(int x, int y) {
        return cells.get(x).get(y).getContent().getValue().equals("ship");
    }

    /**
     * Counts over the first ten rows, ten cells each, using checkCellContainShip's row-then-column
     * order.
     */
    public int countShipCells(){
        int countShipCells = 0;
        for (int x = 0;x < 10; x++){
            for (int y = 0; y < 10; y++) {
                if (checkCellContainShip(x, y)) {
                    countShipCells++;
                }
            }
        }
        return countShipCells;
    }
}
