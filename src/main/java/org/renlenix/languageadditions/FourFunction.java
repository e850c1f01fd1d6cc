/*
 * Declares a function type that takes four arguments and returns a result.
 */
package org.renlenix.languageadditions;

@FunctionalInterface
public interface FourFunction<T, U, D, P, R> {
  R apply(T x, U y, D z, P q);
}
