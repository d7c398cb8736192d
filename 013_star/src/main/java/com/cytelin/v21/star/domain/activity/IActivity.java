package com.cytelin.v21.star.domain.activity;

import com.cytelin.v21.star.persistence.activity.IActivityDTO;

/**
 * This an interface to a base Activity business object
 */
public interface IActivity extends IActivityDTO
{
  /** Top Up Activity Type**/
  public final static int ETOP_ACTIVITY_TYPE = 2;
  
  /**
   * Retrieves the value of an activity paramater. 
   */
  public String getActivityParamValue(String paramKey);

}
