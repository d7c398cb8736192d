/*
 * Removes an installed module file: it announces the deletion through ReleaseManager progress and
 * audit events, then deletes the file named by the module name inside the local path.
 */
package com.cytelin.v21.rsd.handlers;

import com.cytelin.v21.rsd.ReleaseManager;
import com.cytelin.v21.rsd.error.ModuleUpdateException;
import com.cytelin.v21.rsd.updateinfo.UpdateInfo;

import java.io.File;

public class JarDeletionHandler extends AbstractUpdateHandler {
   public JarDeletionHandler() {
   }
   
   public JarDeletionHandler(UpdateInfo ui) {
      setUpdateInfo(ui);
   }

   public void doUpdate() throws ModuleUpdateException {
      String         localModuleName;
      String         localFilePath;

      localModuleName  = this.info.getModuleName();
      localFilePath    = this.info.getLocalPath();

      try {
         ReleaseManager.instance().fireProgressMessageEvent("Release deleting: \n" +
                                                            localModuleName + 
                                                            " version: " + info.getVersion());
         ReleaseManager.instance().fireAuditMessageEvent("Release deleting: module: " + localModuleName + " version: " + info.getVersion());

         // The path is joined with a backslash, e.g. local path C:\app and module a.jar give
         // C:\app\a.jar.
         File myFile = new File(localFilePath + "\\" + localModuleName);

         // A file that is already absent counts as success, so repeating a deletion does not fail.
         if (myFile.exists()) {
            boolean success = myFile.delete();

            if (!success) {
               throw new ModuleUpdateException("Failed to delete file: " + localFilePath + "\\" + localModuleName, this.info);
            }
         }
      } 
      catch(Exception e) {
         // This also catches the exception thrown just above, so the caller gets a new one with
         // only the message and info, and no cause.
         throw new ModuleUpdateException(e.getMessage(), this.info);
      }
   }
}
