/*
 * Declares the queries behind a promotion detail report: detail rows by product or by site and
 * supplier, and a summary over a date and status window. It also declares two search lookups for
 * loyalty schemes and product groups. Unlike most report DAOs in this package, it takes no
 * ITransactionContext and does not extend IDbDAO.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

public interface INewPromotionDetailDAO {


	public RecordBlock findAllByProduct(
			String vFromDate, 
			String vToDate, 
			String vStatus,
            PrimaryKey vFromSiteId,
            PrimaryKey vFromProductId, 
            String vFromProductFactCode,
            String vFromProductName
            ) throws PersistenceException;

	public RecordBlock findAll(
			String vFromDate, 
			String vToDate, 
            String vFromStatus,
            PrimaryKey vFromSiteId,
            PrimaryKey vFromSiteIdHQ,
            String vFromSupplierCode,
            String vPromotionCode 
            ) throws PersistenceException;
	
    public RecordBlock getSummary(
            String vFromDate, 
            String vToDate, 
            String vFromStatus,
            PrimaryKey vFromSiteId,
            PrimaryKey vFromSiteIdHQ) throws PersistenceException;
	
    /**
     * Each lookup takes only a search text and a row cap. No start offset is passed, so a caller
     * cannot ask for rows beyond the first max.
     */
    public RecordBlock findLoyaltyScheme(String protocolLike, int max) throws PersistenceException;
    
    public RecordBlock findProductGroup(String productLike, int max) throws PersistenceException;


}
