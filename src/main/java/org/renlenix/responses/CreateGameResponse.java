/*
 * Holds the status and data strings of a create-game reply. Its package-private constructor limits
 * construction to this package.
 */
package org.renlenix.responses;

public class CreateGameResponse {
  public String status;
  public String data;

  CreateGameResponse() {

  }
}
