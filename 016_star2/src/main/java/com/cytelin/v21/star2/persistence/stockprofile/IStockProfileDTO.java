/*
 * Describes a persistable stock profile record. It holds the key of an owning organisational unit,
 * a code and name, a start and end date, and a live flag. It also holds four default quantities:
 * minimum stock, maximum stock, days cover and reorder level, all as BigDecimal. Implementations
 * also carry whatever IPersistenceEntity requires.
 */
package com.cytelin.v21.star2.persistence.stockprofile;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.math.BigDecimal;

/**
 * STOCK_PROFILE.
 */
public interface IStockProfileDTO extends IPersistenceEntity
{
  PrimaryKey getOwningOrguId();

  void setOwningOrguId(PrimaryKey owningOrguId);

  String getCode();

  void setCode(String code);

  String getName();

  void setName(String name);

  DateOnly getStartDate();

  void setStartDate(DateOnly startDate);

  DateOnly getEndDate();

  void setEndDate(DateOnly endDate);

  /**
   * The live flag is a primitive, so unlike the other fields it can never be null and reads false
   * until set.
   */
  boolean isLive();

  void setLive(boolean live);

  BigDecimal getDefaultMinimumStock();

  void setDefaultMinimumStock(BigDecimal defaultMinimumStock);

  BigDecimal getDefaultMaximumStock();

  void setDefaultMaximumStock(BigDecimal defaultMaximumStock);

  BigDecimal getDefaultDaysCover();

  void setDefaultDaysCover(BigDecimal defaultDaysCover);

  BigDecimal getDefaultReorderLevel();

  void setDefaultReorderLevel(BigDecimal defaultReorderLevel);
}
