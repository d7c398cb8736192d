/*
 * Read contract for denominations. They can be listed by tender type, optionally narrowed to a
 * safe, listed through the device statement, or listed all at once for an organisational unit; a
 * single one can be looked up by key.
 */
package com.cytelin.v21.star2.persistence.currency;

import com.cytelin.v21.star2.domain.currency.IDenomination;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;

import java.util.Collection;

import org.springframework.dao.DataAccessException;

public interface IDenominationDAO
{
    Collection getDenominations(PrimaryKey tenderType) throws DataAccessException;
    
    Collection getSafeDenominations(PrimaryKey tenderType, PrimaryKey safeID) throws DataAccessException;    
        
    IDenominationPI findByPrimaryKey(SimplePrimaryKey primaryKey) throws DataAccessException;
    
    Collection<IDenomination> getAll(IOrganisationalUnit orgUnit) throws DataAccessException;
    
    /**
     * Unlike the other methods it declares no DataAccessException, but since Spring's type is
     * unchecked, callers may still receive it.
     */
    Collection getSafeDenominationsByDevice(PrimaryKey tenderType, PrimaryKey safeID);
}
