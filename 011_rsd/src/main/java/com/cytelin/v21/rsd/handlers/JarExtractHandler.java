/*
 * Installs a module delivered as a jar archive: it announces the download, fetches the remote file
 * into the local temp directory over FTP or HTTP, unpacks it into the module's local path with
 * JarUtils, then deletes the downloaded archive. Any failure has its stack trace printed and is
 * rethrown as a ModuleUpdateException naming the module.
 */
package com.cytelin.v21.rsd.handlers;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.rsd.ReleaseManager;
import com.cytelin.v21.rsd.error.ModuleUpdateException;
import com.cytelin.v21.rsd.updateinfo.UpdateInfo;
import com.cytelin.v21.rsd.util.HttpUtils;
import com.cytelin.v21.rsd.util.JarUtils;

import java.io.File;

public class JarExtractHandler extends AbstractUpdateHandler {
   public JarExtractHandler() {
   }

   public JarExtractHandler(UpdateInfo ui) {
      setUpdateInfo(ui);
   }

   public void doUpdate() throws ModuleUpdateException {
   
      String         remoteReleaseDir;
      String         remoteModuleName;
      String         localModuleName;
      String         tempDir;

      remoteReleaseDir  = HHTProperties.getProperty("remote.server.basedir");
      remoteModuleName  = this.info.getRemoteName();
      localModuleName   = this.info.getModuleName();
      tempDir           = HHTProperties.getProperty("local.tempdir");
      
      try {
         ReleaseManager.instance().fireProgressMessageEvent("Receiving Release: \n" +
                                                            remoteModuleName + 
                                                            " version: " + info.getVersion());
         ReleaseManager.instance().fireAuditMessageEvent("Receiving Release: module: " + remoteModuleName + " version: " + info.getVersion());

         // Only the exact value "ftp" selects FTP; any other value, or an unset property, goes to
         // HTTP. The extraction below reads tempDir\moduleName, so the HTTP download must leave
         // the file at that same place.
         if ("ftp".equals(HHTProperties.getProperty("rsd.protocol"))) {
            ftpUtils.getFile(tempDir + "\\" + localModuleName, remoteReleaseDir + "/" + remoteModuleName);
         }
         else {
            HttpUtils.getInstance().getFile(this.info);
         }
         JarUtils.extractJar(tempDir + "\\" + localModuleName, 
                             this.info.getLocalPath()); 
                
         File myFile = new File(tempDir + "\\" + localModuleName); 
         // The result of delete is ignored, so an archive left in the temp directory does not fail
         // the update.
         myFile.delete();
      } 
      catch (Exception e) {
         e.printStackTrace();
         throw new ModuleUpdateException("Extract failed: module: " + this.info.getModuleName() + " : " + e.getMessage(), 
                                         this.info);
      }
   }
}
