/*
 * Chooses a ReleaseChecker implementation from the rsd.protocol property, passing "ftp" as the
 * default value.
 */
package com.cytelin.v21.rsd.checker;

import com.cytelin.v21.hht.HHTProperties;

import org.apache.log4j.Logger;

public class ReleaseCheckerFactory {
   private static final Logger log = Logger.getLogger(ReleaseCheckerFactory.class);
   
   public ReleaseCheckerFactory() {
   }
    
   public static ReleaseChecker  createChecker() { 
      String     protocol;

      // Matching is exact and case-sensitive, so values such as "FTP" or "https" reach the null
      // branch and callers must handle a null checker.
      protocol = HHTProperties.getProperty("rsd.protocol", "ftp");
      
      if (protocol.equals("ftp")) {
         log.debug("returning new FtpReleaseChecker");
         return createFTPChecker();
      }
      else if (protocol.equals("http")) {
         log.debug("returning new HttpReleaseChecker");
         return createHTTPChecker();
      }
      else {
         return null;
      }
   }   

   /**
    * Each creator returns a new instance on every call; nothing is cached.
    */
   protected static  ReleaseChecker    createFTPChecker() {
      return new FtpReleaseChecker();
   }

   protected static   ReleaseChecker    createHTTPChecker() {
      return new HttpReleaseChecker();
   }
   
   
}
