/*
 * Holds one STOCK_PROFILE row as a mutable entity built on PersistenceEntity. Most setters first
 * hand the current and incoming values to the inherited setModified and only then store the new
 * value, so the base class sees both before the field changes. getTableName reports the row's
 * table, and getChangeXMLColumns supplies the column/value map used for change record XML. A new
 * instance starts with every reference field null and live false.
 */
package com.cytelin.v21.star2.persistence.stockprofile;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Stock profile data transfer object.
 */
public class StockProfileDTO extends PersistenceEntity implements IStockProfilePI
{
  /**
   * Returned unchanged by getTableName for every instance.
   */
  private static final String TABLE_NAME = "STOCK_PROFILE";

  private PrimaryKey owningOrguId;
  private String code;
  private String name;
  private DateOnly startDate;
  private DateOnly endDate;
  private boolean live;
  private BigDecimal defaultMinimumStock;
  private BigDecimal defaultMaximumStock;
  private BigDecimal defaultDaysCover;
  private BigDecimal defaultReorderLevel;

  public StockProfileDTO()
  {
  }

  public PrimaryKey getOwningOrguId()
  {
    return owningOrguId;
  }

  public void setOwningOrguId(PrimaryKey owningOrguId)
  {
    this.owningOrguId = owningOrguId;
  }

  public String getCode()
  {
    return code;
  }

  public void setCode(String code)
  {
    // setModified must run before the assignment: it is given the old field value and the new
    // argument, and afterwards both would be the same value.
    setModified(this.code, code);

    this.code = code;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    setModified(this.name, name);

    this.name = name;
  }

  public DateOnly getStartDate()
  {
    return startDate;
  }

  public void setStartDate(DateOnly startDate)
  {
    setModified(this.startDate, startDate);

    this.startDate = startDate;
  }

  public DateOnly getEndDate()
  {
    return endDate;
  }

  public void setEndDate(DateOnly endDate)
  {
    setModified(this.endDate, endDate);

    this.endDate = endDate;
  }

  public boolean isLive()
  {
    return live;
  }

  public void setLive(boolean live)
  {
    // The same old-then-new order applies to the primitive flag, so toggling false to true passes
    // false and then true.
    setModified(this.live, live);

    this.live = live;
  }

  public BigDecimal getDefaultMinimumStock()
  {
    return defaultMinimumStock;
  }

  public void setDefaultMinimumStock(BigDecimal defaultMinimumStock)
  {
    setModified(this.defaultMinimumStock, defaultMinimumStock);

    this.defaultMinimumStock = defaultMinimumStock;
  }

  public BigDecimal getDefaultMaximumStock()
  {
    return defaultMaximumStock;
  }

  public void setDefaultMaximumStock(BigDecimal defaultMaximumStock)
  {
    setModified(this.defaultMaximumStock, defaultMaximumStock);

    this.defaultMaximumStock = defaultMaximumStock;
  }

  public BigDecimal getDefaultDaysCover()
  {
    return defaultDaysCover;
  }

  public void setDefaultDaysCover(BigDecimal defaultDaysCover)
  {
    setModified(this.defaultDaysCover, defaultDaysCover);

    this.defaultDaysCover = defaultDaysCover;
  }

  public BigDecimal getDefaultReorderLevel()
  {
    return defaultReorderLevel;
  }

  public void setDefaultReorderLevel(BigDecimal defaultReorderLevel)
  {
    setModified(this.defaultReorderLevel, defaultReorderLevel);

    this.defaultReorderLevel = defaultReorderLevel;
  }

  /**
   * @return Map of trackable column/value pairs that get serialized to change record XML.
   */
  public HashMap getChangeXMLColumns()
  {
    // A fresh empty HashMap is built on each call, so no column/value pairs are put into change
    // record XML for this entity.
    return new HashMap();
  }

  public String getTableName()
  {
    // Every instance reports the same table name, whatever its field values.
    return TABLE_NAME;
  }
}
