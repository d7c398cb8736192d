/*
 * Contract for looking up price codes by integer constant, by code string, or as a batch from a
 * list of ids.
 */
package com.cytelin.v21.star2.persistence.price;

import com.cytelin.v21.star2.domain.price.IPriceCode;
import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;

import java.util.Collection;
import java.util.List;

public interface IPriceCodeDAO {
    /**
     * Returns the persistence form IPriceCodePI and declares PersistenceException, while getByCode
     * returns the domain IPriceCode.
     */
    public IPriceCodePI getByConstant(int constant) throws PersistenceException;
    public IPriceCode getByCode(String code);
    /**
     * get collection of codes
     * 
     * @param ids
     * @return IPriceCode (not IPriceCodePI)
     */
    public Collection<IPriceCode> getCodes(List<String> ids);
}
