/*
 * JMX bean whose reload makes ConfigManager drop and reload its properties, and whose print lists
 * them to standard output.
 */
package com.cytelin.v21.dataDistribution.server.common;

import uk.co.calvanex.system.iface2.IJMXManager;

public class DataConfigManager implements DataConfigManagerMBean, IJMXManager.NamedObject {

  public String getName() {
    return "DataConfigManager";
  }

  public void reload() {
    ConfigManager.invalidate();
    ConfigManager.init();
  }

  public void print() {
    ConfigManager.displayProperties();
  }

}
