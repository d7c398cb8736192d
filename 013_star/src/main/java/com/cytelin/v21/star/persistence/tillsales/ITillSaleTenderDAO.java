/*
 * Declares one lookup that takes a till sale header and returns its tender details as a raw
 * Collection, or throws PersistenceException.
 */
package com.cytelin.v21.star.persistence.tillsales;

import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.util.Collection;

public interface ITillSaleTenderDAO {

    Collection getDetails(ITillSaleHeaderDTO tillSaleHeaderDTO) throws PersistenceException;


}
