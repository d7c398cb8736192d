/*
 * Reads the order file path from the shared configuration once, at construction, using an empty
 * string as the default when the key is absent. The path can then be read or replaced through the
 * getter and setter. A configuration failure is logged as fatal and leaves the path null.
 */
package com.cytelin.v21.star.persistence.order;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

public class OrderRead {

  protected static ILog log = LogFactory.getLog(OrderRead.class);

  private String filePath = null;        // Order file path read from the configuration

  public OrderRead() {
    try {
      Configuration config = ConfigManager.getInstance().getConfiguration();
      filePath = config.getString("orderFile.filePath", "");
      if (log.isDebugEnabled()) {
        log.debug("Found Order file path from config: " + filePath);
      }
    } catch (ConfigException ce) {
      // The exception is not rethrown, so getFilePath can return null after this branch.
      log.fatal("Cannot find orderFile.filePath in jack-config.xml, so can't get config parameters", ce);
    }
  }

  public String getFilePath() {
    return filePath;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }


}
