package com.cytelin.v21.star.hhtclient.service.priceaudit;

import com.cytelin.v21.star.hhtclient.persistence.priceaudit.PriceAuditDTO;

/**
 * Interface for abstracting price audit (price look up) requests from server
 * 
 *  
 */
public interface IPriceAuditService {
    /**
     * Looks up the price audit data for a PLU.
     * 
     * @param plu
     *            the PLU to look up.
     * @return a data object containing the price audit data, or null if it was not found.
     * @throws Exception
     *             if the request fails.
     */
    public PriceAuditDTO fetchByPlu(String plu) throws Exception;
}
