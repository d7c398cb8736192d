/*
 * Exception for a failed module update that carries the UpdateInfo of the module involved, so a
 * caller can tell which entry failed.
 */
package com.cytelin.v21.rsd.error;

import com.cytelin.v21.rsd.updateinfo.UpdateInfo;
import com.cytelin.v21.star.hhtclient.framework.exception.WrappedException;

public class ModuleUpdateException extends WrappedException {
   UpdateInfo     updateInfo;
   
   /**
    * The shorter constructors chain to the three-argument one, leaving the update info and cause
    * null.
    */
   public ModuleUpdateException(String message) {
      this(message, null);
   }

   public ModuleUpdateException(String message, UpdateInfo ui) {
      this(message, ui, null);
   }

   public ModuleUpdateException(String message, UpdateInfo ui, Throwable cause) {
      super(message,cause);
      this.updateInfo = ui;
   }
   
   public UpdateInfo     getUpdateInfo() {
      return updateInfo;
   }
}
