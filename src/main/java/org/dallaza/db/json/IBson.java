/*
 * Contract for types that write themselves to a BSON Document and refill themselves from one.
 */
package org.dallaza.db.json;

import org.bson.Document;

public interface IBson<T> {

    Document toBson();

    T fromBson(Document json);

}
