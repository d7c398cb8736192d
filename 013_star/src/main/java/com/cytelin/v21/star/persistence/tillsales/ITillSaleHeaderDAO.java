package com.cytelin.v21.star.persistence.tillsales;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

/**
 * Interface which represents the tillSaleHeaderDAO.
 * 
 * 
 */
public interface ITillSaleHeaderDAO
{

    /**
     * Method to search for ITillSaleHeaderDTO based on the passed Search criteria.
     * 
     * @param criteria
     *            define the search criteria to be used.
     * @return a RecordBlock of TillSaleHeaderDTO objects.
     * @throws PersistenceException
     *             The exception that is thrown by the retrieve operation.
     */
    RecordBlock searchTillHeaders(IFindSalesCriteriaDTO criteria) throws PersistenceException;
    
    /**
     * Method to search for ITillSaleHeaderDTO cashback based on the passed Search criteria.
     * 
     * @param criteria
     *            define the search criteria to be used.
     * @return a RecordBlock of TillSaleHeaderDTO objects.
     * @throws PersistenceException
     *             The exception that is thrown by the retrieve operation.
     */
    RecordBlock searchCashbackTillHeaders(IFindSalesCriteriaDTO criteria) throws PersistenceException;


}
