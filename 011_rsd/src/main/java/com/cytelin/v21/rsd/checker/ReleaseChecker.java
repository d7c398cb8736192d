/*
 * Contract for reading local and remote release info and comparing them into an UpdateInfoList;
 * every method may throw any Exception.
 */
package com.cytelin.v21.rsd.checker;

import com.cytelin.v21.rsd.release.ReleaseInfo;
import com.cytelin.v21.rsd.updateinfo.UpdateInfoList;

public interface ReleaseChecker {
   public abstract ReleaseInfo      getRemoteReleaseInfo() throws Exception;
   public abstract ReleaseInfo      getLocalReleaseInfo() throws Exception;

   public abstract UpdateInfoList   doReleaseCheck() throws Exception;
}
