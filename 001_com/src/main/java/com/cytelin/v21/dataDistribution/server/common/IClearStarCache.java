package com.cytelin.v21.dataDistribution.server.common;

import java.io.IOException;

/**
 * The service "ClearStarCache": asks the STAR back office to clear its caches when imported data changes them.
 */
public interface IClearStarCache {
  void setCacheNames(String caches);
  String getCacheNames();
  void setMethod(String method);
  String getMethod();
  void setServer(String server);
  String getServer();
  void setBean(String bean);
  String getBean();
  void setPort(String port);
  String getPort();
  void clearCaches();
  void clearCache(String cache);
  void clearXML1Cache(String xml1);
  void clear(String cache) throws IOException;
}
