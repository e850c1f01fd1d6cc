/*
 * Base for the contents of one game cell, which hold a single string, written under the key
 * "value" by both the JSON and BSON encoders and read back by the matching decoders; subclasses
 * only choose the starting string in their constructor.
 */
package org.dallaza.game.cell;

import com.google.gson.JsonObject;

import org.bson.Document;
import org.dallaza.db.json.AJsonBson;

/**
 * One AcellContent has subtypes and includes the content of each cell in the fields
 * $CellContentShip
 * $CellContentShot
 * $CellContentHit
 * $CellContentMiss
 * $CellContentUnknown
 * $CellContentEmpty
 *
 */
public abstract class ACellContent <T extends ACellContent> extends AJsonBson<T> {
    String value;

    public ACellContent(String value) {
        setValue(value);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public Document toBson() {
        Document enc = new Document();
        enc.put("value", getValue());
        return enc;
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("value", getValue());
        return json;
    }

    @Override
    public void doFromJson(JsonObject dec) {
        // Decoding replaces whatever string the constructor set, and the stored text is not
        // checked against the subclass.
        setValue(dec.get("value").getAsString());
    }

    @Override
    public void doFromBson(Document dec) {
        setValue(dec.getString("value"));
    }

}
