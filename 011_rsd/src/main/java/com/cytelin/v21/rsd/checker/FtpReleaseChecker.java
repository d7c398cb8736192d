/*
 * Downloads the server's release info file over FTP into the local temp directory, then parses
 * that downloaded copy as the remote release info.
 */
package com.cytelin.v21.rsd.checker;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.rsd.release.ReleaseInfo;
import com.cytelin.v21.rsd.release.ReleaseInfoFactory;
import com.cytelin.v21.rsd.util.FtpUtils;

public class FtpReleaseChecker extends AbstractReleaseChecker {
   public FtpReleaseChecker() {
   }

   public ReleaseInfo     getRemoteReleaseInfo() throws Exception {
   
      final FtpUtils      ftpUtils = new FtpUtils();
      final String        localFileDir = HHTProperties.getProperty("local.tempdir") + "\\";
      final String        releaseFile = HHTProperties.getProperty("server.releaseinfo");
      final String        serverReleaseDir = HHTProperties.getProperty("remote.server.basedir");

      // Local paths are joined with a backslash and remote paths with a slash, e.g. tempdir C:\tmp
      // and file rel.xml fetch basedir/rel.xml into C:\tmp\rel.xml.
      ftpUtils.getFile(localFileDir + releaseFile, serverReleaseDir + "/" + releaseFile);
      
      return ReleaseInfoFactory.instance().createRemoteReleaseInfo(localFileDir + releaseFile);
   }
}
