/*
 * Extends the allocation record with persistence info, a start and an end TimeOnly, and seven
 * boolean flags, day1 to day7, all as getter/setter pairs.
 */
package com.cytelin.v21.star2.persistence.promotion;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.util.TimeOnly;

public interface IPromotionAllocationPI extends IPromotionAllocationDTO,
    IPersistenceInfo
{

  /**
   * These date accessors repeat the signatures inherited from IPromotionAllocationDTO exactly, so
   * one implementing method satisfies both interfaces.
   */
  public java.util.Date getStartDate();

  public void setStartDate(java.util.Date startDate);

  public java.util.Date getEndDate();

  public void setEndDate(java.util.Date endDate);

  public TimeOnly getStartTime();

  public void setStartTime(TimeOnly startTime);

  public TimeOnly getEndTime();

  public void setEndTime(TimeOnly endTime);

  public boolean isDay1();

  public void setDay1(boolean day1);

  public boolean isDay2();

  public void setDay2(boolean day2);

  public boolean isDay3();

  public void setDay3(boolean day3);

  public boolean isDay4();

  public void setDay4(boolean day4);

  public boolean isDay5();

  public void setDay5(boolean day5);

  public boolean isDay6();

  public void setDay6(boolean day6);

  public boolean isDay7();

  public void setDay7(boolean day7);

}
