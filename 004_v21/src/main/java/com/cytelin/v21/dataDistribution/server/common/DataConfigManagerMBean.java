/*
 * Standard MBean interface exposing reload and print as JMX operations.
 */
package com.cytelin.v21.dataDistribution.server.common;

public interface DataConfigManagerMBean {

  public void reload();

  public void print();

}
