/*
 * Contract for one module update step: set the UpdateInfo, then call doUpdate, which reports
 * failure as a ModuleUpdateException.
 */
package com.cytelin.v21.rsd.handlers;

import com.cytelin.v21.rsd.error.ModuleUpdateException;
import com.cytelin.v21.rsd.updateinfo.UpdateInfo;

public interface UpdateHandler {
   public void          setUpdateInfo(UpdateInfo ui);
   public UpdateInfo    getUpdateInfo();
   public void          doUpdate() throws ModuleUpdateException;
}
