/*
 * Declares a predicate type that tests three arguments and returns a boolean.
 */
package org.renlenix.languageadditions;

@FunctionalInterface
public interface ThreePredicate<T, U, D> {
  boolean test(T x, U y, D z);
}
