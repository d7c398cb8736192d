/*
 * Declares cached reference lookups: validation codes within an org unit, price bands and price
 * codes, their links to org units, geographical regions, units of measure and sale, org unit types
 * and sub-system parameter values. Most lookups declare VException. Each invalidate method resets
 * one of these caches by name.
 */
package com.cytelin.v21.dataDistribution.server.common;

import com.cytelin.v21.iface.IDPriceBand;
import java.math.BigDecimal;
import java.util.List;
import java.util.Vector;
import uk.co.calvanex.system.error.VException;

/**
 * The service DataCache offers to the other components (getServiceObject("DataCache")).
 */
public interface IDataCache {
  BigDecimal getValidationCode(int validationTypeConstant, int validationCodeConstant, BigDecimal orguId) throws VException;
  BigDecimal getValidationCodeByCode(int validationTypeConstant, String validationCodeCode, BigDecimal orguId) throws VException;
  BigDecimal getPriceBandId(String priceBandCode) throws VException;
  String getPriceBandCode(BigDecimal priceBandId) throws VException;
  IDPriceBand getPriceBand(String priceBandCode) throws VException;
  /**
   * Same band as the code overload, reached by id.
   */
  IDPriceBand getPriceBand(BigDecimal priceBandId) throws VException;
  List<BigDecimal> getOrgUnitsForPriceBand(BigDecimal priceBandId) throws VException;
  List<BigDecimal> getPriceBands(BigDecimal orguId) throws VException;
  List<BigDecimal> getGeographicalRegions(BigDecimal storeId) throws VException;
  BigDecimal getParentGeoRegion(BigDecimal geogRegion) throws VException;
  BigDecimal getUnitOfMeasure(String code) throws VException;
  BigDecimal getPriceCode(int priceCodeConstant) throws VException;
  /**
   * Maps the opposite way from getPriceCode: an id back to its constant.
   */
  int getPriceCodeConstant(BigDecimal priceCodeId) throws VException;
  IDataCachePriceData getPriceData(BigDecimal priceBandId, BigDecimal priceCodeId) throws VException;
  Integer getOrguTypeConstant(String name) throws VException;
  BigDecimal getProdUnitOfSale(BigDecimal uomId, double uos, BigDecimal companyId) throws VException;
  String getAppSubSysParamValue(String parameterName, String typeCode) throws VException;
  Vector<BigDecimal> getOutletsInGeogRegion(BigDecimal geographicalRegionId) throws VException;
  void invalidateValidationCodeCache();
  void invalidateValidationByCodeCache();
  void invalidatePriceBandCodeCache();
  void invalidatePriceCodeCache();
  void invalidateUnitOfMeasureCodeCache();
  void invalidateOrguTypeCache();
  void invalidateProdUnitOfSaleCache();
  void invalidateOutletsInGeogRegionCache();
  /**
   * Takes the same two arguments as getAppSubSysParamValue, unlike the other invalidate methods,
   * which take none.
   */
  void invalidateAppSubSysParamValCache(String parameterName, String typeCode);
}
