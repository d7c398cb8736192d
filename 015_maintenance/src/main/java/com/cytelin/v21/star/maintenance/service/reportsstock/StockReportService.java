/*
 * Business object for stock report searches: searchByProductSkuOrName ignores its arguments and
 * returns the shared empty record block, and the protected constructor leaves creation to
 * StockReportServiceHome.
 */
package com.cytelin.v21.star.maintenance.service.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

public class StockReportService extends BusinessObject implements IStockReportService {

	protected StockReportService() throws BOException, RemoteException {
	
	}

	public RecordBlock searchByProductSkuOrName(String productSku, String productName, int searchType, int start, int blockSize) throws BOException, RemoteException {
		RecordBlock block = null;
		
		block = RecordBlock.EMPTY_BLOCK;

		return block;
	}


}
