/*
 * Declares the org unit tree service: an org unit's type, code, description, parent and price
 * bands by id, walks down or up the tree filtered by org unit type, ancestor tests, and id lookups
 * by code.
 */
package com.cytelin.v21.dataDistribution.server.common;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * The service OrgUnitCache offers to the other components (getServiceObject("OrgUnitCache")).
 */
public interface IOrgUnitCache {
  void invalidateCache();
  void printTree(BigDecimal orguId);
  Integer getOrguType(BigDecimal orguId);
  Integer getOutletType(BigDecimal orguId);
  BigDecimal getParentSiteId(BigDecimal orguId);
  String getOrguCode(BigDecimal orguId);
  String getOrguDesc(BigDecimal orguId);
  Vector<BigDecimal> getOrguPriceBandId(BigDecimal orguId);
  BigDecimal getOrguParentId(BigDecimal orguId);
  Vector<BigDecimal> getDescendants(BigDecimal orguId, Integer orguType, boolean firstOnly);
  Vector<BigDecimal> getZoneDescendants(BigDecimal orguId, Integer orguType, boolean firstOnly);
  /**
   * Adds a filter on outlet types to the three-argument walk.
   */
  Vector<BigDecimal> getDescendants(BigDecimal orguId, Integer orguType, Vector outletTypes, boolean firstOnly);
  Vector<BigDecimal> getAncestors(BigDecimal orguId, Integer orguType, boolean firstOnly);
  boolean isAncestor(BigDecimal childOrguId, BigDecimal parentOrguId);
  BigDecimal getStore(BigDecimal orgId);
  BigDecimal getCacheLevelOrgUnit(String storeCode);
  BigDecimal getSystemClientOrguId();
  BigDecimal getOrguId(String orguCode);
  /**
   * Finds an id from a code qualified by type name and parent code; declares
   * IllegalArgumentException.
   */
  BigDecimal getOrguId(String orguCode, String orguTypeName, String parentOrguCode) throws IllegalArgumentException;
  /**
   * Same as the type-name form, with the type given as its constant.
   */
  BigDecimal getOrguId(String orguCode, Integer orguTypeConstant, String parentOrguCode) throws IllegalArgumentException;
}
