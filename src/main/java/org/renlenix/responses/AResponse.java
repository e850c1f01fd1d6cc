/*
 * Declares an empty response class with no fields or methods.
 */
package org.renlenix.responses;

public class AResponse {
}
