/*
 * Base for client commands, whose constructors set either the client token or the game id.
 */
package org.renlenix.commands;

import org.dallaza.user.UserToken;

public abstract class ACommand {

   UserToken clientToken;
   String gameId;

   public ACommand(UserToken clientToken){
      this.clientToken = clientToken;
   }

   public ACommand(){

   }

   ACommand(String gameId){
      this.gameId = gameId;
   }

}
