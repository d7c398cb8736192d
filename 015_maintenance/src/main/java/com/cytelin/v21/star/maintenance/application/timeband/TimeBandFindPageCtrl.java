/*
 * Pages through time band search results. It behaves like TimeBandFindCtrl except that the start
 * record comes from the base class's paging implementation.
 */
package com.cytelin.v21.star.maintenance.application.timeband;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class TimeBandFindPageCtrl extends TimeBandFindCtrl {
  //----------------------------------------------------------------------------
  // BaseFindCtrl abstract class
  protected int getStartRecord(BaseFindView bfv, HttpServletRequest request) {
    return getStartRecordPageImpl(bfv, request);
  }
}
