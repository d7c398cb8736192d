/*
 * Row callback for loading stock count sessions. When removeEmptyLines is set, each row object is
 * cast to IStockCountSessionPI. A session with no form receives the form given to the constructor,
 * and a session that already has one loses the lines whose primary key is null.
 */
package com.cytelin.v21.star2.persistence.stockcount;

import com.cytelin.v21.star2.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star2.inf.dao.ibatis.BaseIBatisRowHandler;

import java.util.ArrayList;
import java.util.List;

public class StockCountSessionRowHandler extends BaseIBatisRowHandler {
	private boolean removeEmptyLines;
	private IStockCountForm stockCountForm;

	public StockCountSessionRowHandler(boolean removeEmptyLines,IStockCountForm stockCountForm) {
		this.removeEmptyLines = removeEmptyLines;
		this.stockCountForm = stockCountForm;
	}

	@Override
	protected boolean processObject(Object object) {
		// Both branches return true, so the flag only decides whether the row is changed, not what
		// is returned.
		if (removeEmptyLines) {
			return processLine(object);
		} else {
			return true;
		}
	}

	/**
	 * This method is responsible for removing empty lines
	 * 
	 * @param object
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private boolean processLine(Object object) {
		IStockCountSessionPI stockCountSessionPI = (IStockCountSessionPI) object;
		List<IStockCountLinePI> objectsToRemove = new ArrayList<IStockCountLinePI>();
		// A form attached here is used as given, and its lines are not filtered.
		if(stockCountSessionPI.getStockCountFormPI() == null){
			stockCountSessionPI.setStockCountFormPI((IStockCountFormPI)stockCountForm);
		} else if (stockCountSessionPI.getStockCountFormPI() != null) {
			// Key-less lines are collected first and removed after the loop, because removing from
			// a standard collection during a for-each walk throws ConcurrentModificationException.
			for (Object o : stockCountSessionPI.getStockCountFormPI()
					.getStockCountLines()) {
				IStockCountLinePI stockCountLine = (IStockCountLinePI) o;
				if (stockCountLine.getPrimaryKey() == null) {
					objectsToRemove.add(stockCountLine);
				}
			}
			if (objectsToRemove.size() > 0) {
				for (IStockCountLinePI stockCountLine : objectsToRemove) {
					stockCountSessionPI.getStockCountFormPI()
							.getStockCountLines().remove(stockCountLine);
				}
			}
		}
		return true;
	}
}
