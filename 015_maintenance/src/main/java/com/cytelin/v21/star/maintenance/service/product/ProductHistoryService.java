/*
 * Forwards product history saves to a domain object from ProductHistoryHome.create(), fetched on
 * each call because the class keeps no fields; both methods take the caller's ITransactionContext
 * and pass it on.
 */
package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IProductHistory;
import com.cytelin.v21.star.domain.product.ProductHistoryHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.product.ProductHistoryDTO;

import java.rmi.RemoteException;
import java.util.Collection;

public class ProductHistoryService  extends BusinessObject implements IProductHistoryService {

    protected ProductHistoryService() throws BOException, RemoteException {
    }
    
    /*
     *  (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.product.IProductHistoryService#save(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.persistence.product.ProductHistoryDTO)
     */
    public ProductHistoryDTO save(ITransactionContext tc, ProductHistoryDTO dto) throws BOException, RemoteException {
        // Returns the domain save result cast to ProductHistoryDTO, so the domain object must
        // yield that type or null.
        IProductHistory prodHistory = ProductHistoryHome.create();
        return (ProductHistoryDTO) prodHistory.save(tc, dto);
    }


	/**
	 * Hands the whole collection to one domain saveHistories call within the given context, rather
	 * than saving the entries one by one here.
	 */
	public void saveHistories(ITransactionContext tc, Collection historyCol) throws BOException, RemoteException {
		IProductHistory prodHistory = ProductHistoryHome.create();
		prodHistory.saveHistories(tc, historyCol);
	}
	
}
