package com.cytelin.v21.star.hhtclient.service.stockcount;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

import java.util.List;

/**
 * The single record of a form selection reply: the list of stock count forms\n({@link StockCountFormSelectionDTO}).
 */
public class StockCountFormHeaderDTO implements IDTO {
	private List stockCountFormList;

	public List getStockCountFormList() {
		return stockCountFormList;
	}

	public void setStockCountFormList(List stockCountFormList) {
		this.stockCountFormList = stockCountFormList;
	}
}
