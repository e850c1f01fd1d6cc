/*
 * One board square holding a single ACellContent, encoded under the key "content" in both JSON and
 * BSON. Decoding reads only that content's "value" string and from it builds a new content object
 * of the matching class.
 */
package org.dallaza.game;

import com.google.gson.JsonObject;

import org.bson.Document;
import org.dallaza.db.json.AJsonBson;
import org.dallaza.game.cell.ACellContent;
import org.dallaza.game.cell.CellContentEmpty;
import org.dallaza.game.cell.CellContentHit;
import org.dallaza.game.cell.CellContentMiss;
import org.dallaza.game.cell.CellContentShip;
import org.dallaza.view.IHasView;

public class Cell extends AJsonBson<Cell> implements IHasView {

    /**
     * Empty content when built with the no-arg constructor.
     */
    ACellContent content;

    public Cell() {
        content = new CellContentEmpty();
    }

    public Cell(ACellContent content) {
        this.content = content;
    }

    public void setContent(ACellContent content) {
        this.content = content;
    }

    @Override
    public Document toBson() {
        Document enc = new Document();
        enc.put("content", content.toBson());
        return enc;
    }

    @Override
    public JsonObject toJson() {
        JsonObject enc = new JsonObject();
        enc.add("content", content.toJson());
        return enc;
    }

    @Override
    public void doFromJson(JsonObject dec) {
        // Expects a "content" object with a string "value"; a missing key makes get return null
        // and the chained call throw NullPointerException.
        JsonObject decContent = dec.get("content").getAsJsonObject();
        String decContentValue = decContent.get("value").getAsString();
        // Values are tested in order, and "ship" is a prefix match, so "ship2" also yields a ship.
        // A value matching none of the four leaves the current content as it was, which for a new
        // Cell() is empty.
        if(decContentValue.equals("empty")) {
            content = new CellContentEmpty();
        } else if(decContentValue.equals("hit")){
            content = new CellContentHit();
        } else if(decContentValue.equals("miss")){
            content = new CellContentMiss();
        } else if(decContentValue.startsWith("ship")){
            content = new CellContentShip();
        }
    }

    @Override
    public void doFromBson(Document dec) {
        // Same decoding as doFromJson; the cast throws ClassCastException if "content" is not a
        // nested Document.
        Document decContent = (Document) dec.get("content");
        String decContentValue = (String) decContent.get("value");
        if(decContentValue.equals("empty")) {
            content = new CellContentEmpty();
        } else if(decContentValue.equals("hit")){
            content = new CellContentHit();
        } else if(decContentValue.equals("miss")){
            content = new CellContentMiss();
        } else if(decContentValue.startsWith("ship")){
            content = new CellContentShip();
        }
    }

    public ACellContent getContent() {
        return content;
    }
}
