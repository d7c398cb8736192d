package com.cytelin.v21.star2.persistence.stockcount;

import com.cytelin.v21.star2.inf.dao.ibatis.BaseIBatisRowHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Row handler for Stock Count Form.
 */
public class StockCountFormRowHandler extends BaseIBatisRowHandler {

  protected boolean processObject(Object object) {
    IStockCountFormPI stockCountFormPI = (IStockCountFormPI) object;
    // Lines are collected first and removed after the loop, because removing from the list while
    // iterating it would throw ConcurrentModificationException.
    List<IStockCountLinePI> objectsToRemove = new ArrayList<IStockCountLinePI>();
    // this so that uninitialised stock count form lines are removed.
    // this is useful to remove outer joins which are null.
    for (Object o : stockCountFormPI.getStockCountLines()) {
      IStockCountLinePI stockCountLine = (IStockCountLinePI) o;
      if (stockCountLine.getPrimaryKey() == null) {
        objectsToRemove.add(stockCountLine);
      }
    }
    if (objectsToRemove.size() > 0) {
      for (IStockCountLinePI stockCountLine : objectsToRemove) {
        stockCountFormPI.getStockCountLines().remove(stockCountLine);
      }
    }
    return true;
  }
}
