/*
 * Compares the installed release with the one offered remotely: doReleaseCheck reads local release
 * info from the file named by the local.releaseinfo property, asks the subclass for the remote
 * release info, and passes both to UpdateInfoListFactory to build the list of updates. Subclasses
 * supply only the remote transport.
 */
package com.cytelin.v21.rsd.checker;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.rsd.release.ReleaseInfo;
import com.cytelin.v21.rsd.release.ReleaseInfoFactory;
import com.cytelin.v21.rsd.updateinfo.UpdateInfoList;
import com.cytelin.v21.rsd.updateinfo.UpdateInfoListFactory;

import org.apache.log4j.Logger;

public abstract class AbstractReleaseChecker implements ReleaseChecker {
   private static final Logger log = Logger.getLogger(AbstractReleaseChecker.class);
   
   public AbstractReleaseChecker() {
   }
   
   public abstract ReleaseInfo     getRemoteReleaseInfo() throws Exception;

   public ReleaseInfo getLocalReleaseInfo() throws Exception {

      String     releaseFile = HHTProperties.getProperty("local.releaseinfo");

      return ReleaseInfoFactory.instance().createLocalReleaseInfo(releaseFile);
   }

   public UpdateInfoList     doReleaseCheck() throws Exception {
      ReleaseInfo          localRelease;
      ReleaseInfo          remoteRelease;

      // Local info is read first, so a missing local file fails before any remote transfer starts.
      localRelease  = getLocalReleaseInfo();
      remoteRelease = getRemoteReleaseInfo();
        
      return UpdateInfoListFactory.createUpdateInfo(localRelease, remoteRelease);
   }
}
