/*
 * Installs a module as a plain file: after announcing the download, it prepares the local path and
 * fetches the remote file straight into it. FTP is used when rsd.protocol is exactly "ftp", and
 * HTTP otherwise. Failures become a ModuleUpdateException that keeps the original exception as its
 * cause.
 */
package com.cytelin.v21.rsd.handlers;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.rsd.ReleaseManager;
import com.cytelin.v21.rsd.error.ModuleUpdateException;
import com.cytelin.v21.rsd.updateinfo.UpdateInfo;
import com.cytelin.v21.rsd.util.HttpUtils;
import com.cytelin.v21.rsd.util.JarUtils;

public class JarUpdateHandler extends AbstractUpdateHandler {
   public JarUpdateHandler() {
   }
   
   public JarUpdateHandler(UpdateInfo ui) {
      setUpdateInfo(ui);
   }


   public void doUpdate() throws ModuleUpdateException {
      String         remoteReleaseDir;
      String         remoteModuleName;
      String         localModuleName;
      String         localFilePath;
      
      remoteReleaseDir = HHTProperties.getProperty("remote.server.basedir");
      remoteModuleName = this.info.getRemoteName();
      localModuleName  = this.info.getModuleName();
      localFilePath    = this.info.getLocalPath();
      
      try {
         ReleaseManager.instance().fireProgressMessageEvent("Receiving Release: \n" +
                                                            localModuleName + 
                                                            " version: " + info.getVersion());
         ReleaseManager.instance().fireAuditMessageEvent("Receiving Release: module: " + localModuleName + " version: " + info.getVersion());

         // The local path is prepared before the fetch, which writes to localPath\moduleName
         // inside it.
         JarUtils.makedirs(localFilePath);

         if ("ftp".equals(HHTProperties.getProperty("rsd.protocol"))) {
            // Names differ between the two ends, e.g. base /rel, remote name a-2.jar, module a.jar
            // and path C:\app copy /rel/a-2.jar to C:\app\a.jar.
            ftpUtils.getFile(localFilePath + "\\" + localModuleName, 
                             remoteReleaseDir + "/" + remoteModuleName);
         }
         else {
            HttpUtils.getInstance().getFile(this.info);
         }
      }
      catch(Exception e) {

         throw new ModuleUpdateException("Update failed: module: " + this.info.getModuleName() + " : " + e.getMessage(), 
                                         this.info, 
                                         e);
      }
   }
}
