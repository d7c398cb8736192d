package com.cytelin.v21.star2.persistence.price;

import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.Collection;

/**
 * DAO for PriceBand. Talks to Level 1.
 * 
 * 
 */
public interface IPriceBandDao {

    /**
     * Get all price bands.
     * 
     * @return The full list of price bands.
     */
    public Collection getAllPriceBands();

    /**
     * Get Price bands for this store.
     * 
     * @param store The store to get them for.
     * @return The list of price bands for this store.
     */
    public Collection getPriceBandsForStore(IOrganisationalUnitPI store);
}
