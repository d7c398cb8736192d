/*
 * Fetches the remote release info with an HTTP GET to a URL built from two properties, and parses
 * the response stream into a ReleaseInfo.
 */
package com.cytelin.v21.rsd.checker;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.rsd.release.ReleaseInfo;
import com.cytelin.v21.rsd.release.ReleaseInfoFactory;
import com.cytelin.v21.rsd.util.HttpUtils;

import java.io.InputStream;

import org.apache.log4j.Logger;

public class HttpReleaseChecker extends AbstractReleaseChecker {
   private static final Logger log = Logger.getLogger(HttpReleaseChecker.class);

   public HttpReleaseChecker() {
   }

   public ReleaseInfo     getRemoteReleaseInfo() throws Exception {
      InputStream       is;
      ReleaseInfo       ri = null;
      String            serviceUrl;

      // The two values are concatenated with no separator, so any slash between base URL and
      // service name must already be in one of them.
      serviceUrl = HHTProperties.getProperty("serverBaseUrl") +
                   HHTProperties.getProperty("rsd.serverinfo.serviceName");

      log.info("fetching remote release info file");
      is = HttpUtils.getInstance().sendGetRequest(serviceUrl);
      // The finally closes the stream even when parsing throws, and that exception then propagates
      // to the caller.
      try {
         ri = ReleaseInfoFactory.instance().createRemoteReleaseInfo(is);
      } finally {
         is.close();
      }
      
      return ri;
   }
}
