package com.cytelin.v21.star.domain.stockposition;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Factory for creating ISPMoveSummary objects.
 */
public class SMoveSummaryHome {
  
  /**
   * Create ISPMoveSummary object.
   * 
   */
  public static ISPMoveSummary create() {
    // The factory's result is cast, so it must implement ISPMoveSummary or a ClassCastException
    // follows.
    return(ISPMoveSummary) ObjectFactory.getInstance().getInstance(ISPMoveSummary.class, SPMoveSummary.class);
  }
}
