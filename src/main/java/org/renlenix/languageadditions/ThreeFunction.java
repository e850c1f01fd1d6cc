/*
 * Declares a three-argument function type. Actions uses it to pass x, y and a field and to get a
 * field back.
 */
package org.renlenix.languageadditions;

@FunctionalInterface
public interface ThreeFunction<T, U, D, R> {
  R apply(T x, U y, D z);
}
