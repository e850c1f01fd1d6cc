package org.dallaza.view;

/**
 * Marker interface for objects that have a view
 */
public interface IHasView {


}
