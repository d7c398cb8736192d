package com.cytelin.v21.star.persistence.tillsales;

import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.util.Collection;

/**
 * Interface which represents the tillSaleDetailDAO.
 * 
 * 
 */
public interface ITillSaleDetailDAO
{
    /**
     * Fetch all the till sale details for the supplied sale header.
     * 
     * @param saleHeader
     *            that the details are to be found for.
     * @return list of all the ITillSaleDetailDTOs for the specified sale.
     * @throws PersistenceException
     *             Persistence exception.
     */
    Collection getDetails(ITillSaleHeaderDTO saleHeader) throws PersistenceException;

}
