/*
 * Declares the configuration service: setup, reset and state checks, typed reads of named
 * settings, and the id, code and description of the running org unit.
 */
package com.cytelin.v21.dataDistribution.server.common;

import java.math.BigDecimal;

/**
 * The service DDConfigManager offers to the other components (getServiceObject("DDConfigManager")).
 */
public interface IDDConfigManager {
  void initConfigManager();
  void displayProperties();
  void invalidate();
  boolean isEmpty();
  String getString(String name);
  BigDecimal getBigDecimal(String name);
  int getInt(String name);
  boolean getBoolean(String name);
  boolean isInitialised();
  BigDecimal getRunningOrgUnitId();
  String getRunningOrgUnitCode();
  String getRunningOrgUnitDesc();
}
