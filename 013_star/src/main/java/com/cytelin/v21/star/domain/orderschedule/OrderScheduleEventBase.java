/*
 * Plain persistence entity for one ORSH_EVENT row. orshKey links it to a schedule, and the row
 * holds the order day, generation and confirmation times, days cover, lead time and the next and
 * last run dates. Every field is stored and returned as given, with no validation, parsing or lazy
 * loading.
 */
package com.cytelin.v21.star.domain.orderschedule;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.orderschedule.IOrderScheduleEventDTO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

public class OrderScheduleEventBase extends BasePersistenceEntity implements IOrderScheduleEventDTO {

  private static final String TABLE_NAME = "ORSH_EVENT";

  private PrimaryKey orshKey;
  private PrimaryKey pstrKey;
  private int orderDay;
  /**
   * Times are kept as strings; nothing here checks or parses their format.
   */
  private String generatedTime;
  private String confirmedTime;
  /**
   * BigDecimal values are stored as given; null is allowed, and scale is not normalised.
   */
  private BigDecimal daysCover;
  private BigDecimal leadTime;
  private Date nextRun;
  private Date lastRun;

  public OrderScheduleEventBase() {
  }

  /**
   * Gives a new empty map each call, so callers see no entries.
   */
  public HashMap getChangeXMLColumns() {
    return new HashMap();
  }

  public String getTableName() {
    return TABLE_NAME;
  }

  public PrimaryKey getOrshKey() {
    return orshKey;
  }

  public void setOrshKey(PrimaryKey orshKey) {
    this.orshKey = orshKey;
  }

  public PrimaryKey getPstrKey() {
    return pstrKey;
  }

  public void setPstrKey(PrimaryKey pstrKey) {
    this.pstrKey = pstrKey;
  }

  public int getOrderDay() {
    return orderDay;
  }

  public void setOrderDay(int orderDay) {
    this.orderDay = orderDay;
  }

  public String getGeneratedTime() {
    return generatedTime;
  }

  public void setGeneratedTime(String generatedTime) {
    this.generatedTime = generatedTime;
  }

  public String getConfirmedTime() {
    return confirmedTime;
  }

  public void setConfirmedTime(String confirmedTime) {
    this.confirmedTime = confirmedTime;
  }

  public BigDecimal getDaysCover() {
    return daysCover;
  }

  public void setDaysCover(BigDecimal daysCover) {
    this.daysCover = daysCover;
  }

  public BigDecimal getLeadTime() {
    return leadTime;
  }

  public void setLeadTime(BigDecimal leadTime) {
    this.leadTime = leadTime;
  }

  public Date getNextRun() {
    return nextRun;
  }

  public void setNextRun(Date nextRun) {
    this.nextRun = nextRun;
  }

  public Date getLastRun() {
    return lastRun;
  }

  public void setLastRun(Date lastRun) {
    this.lastRun = lastRun;
  }
}
