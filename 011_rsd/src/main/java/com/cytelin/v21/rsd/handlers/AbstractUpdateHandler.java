/*
 * Base for update handlers: holds the UpdateInfo for one module and an FtpUtils that subclasses
 * use for downloads. The shown subclasses read info in doUpdate, so setUpdateInfo must be called
 * first.
 */
package com.cytelin.v21.rsd.handlers;

import com.cytelin.v21.rsd.error.ModuleUpdateException;
import com.cytelin.v21.rsd.updateinfo.UpdateInfo;
import com.cytelin.v21.rsd.util.FtpUtils;

public abstract class AbstractUpdateHandler implements UpdateHandler {
   protected FtpUtils      ftpUtils = new FtpUtils();
   protected UpdateInfo    info;
   
   public AbstractUpdateHandler() {
   }

   public AbstractUpdateHandler(UpdateInfo ui) {
      setUpdateInfo(ui);
   }
   
   public void          setUpdateInfo(UpdateInfo ui) {
      this.info = ui;
   }

   public UpdateInfo    getUpdateInfo() {
      return this.info;
   }

   public abstract void doUpdate() throws ModuleUpdateException;
}
