/*
 * Lookup operations for denominations: by payment media, by media within a safe, by key, by
 * organisational unit, and a check whether any safe denominations exist for a legtid and safe.
 */
package com.cytelin.v21.star2.domain.denominations;

import com.cytelin.v21.star2.domain.currency.IDenomination;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;

import java.util.Collection;
import java.util.List;

public interface IDenominationManager {

    Collection getDenominations(PrimaryKey paymentMediaKey);
    List<IDenomination> getSafeDenominations(PrimaryKey paymentMediaKey, PrimaryKey safeID);
    IDenomination findByPrimaryKey(SimplePrimaryKey primaryKey);
    Collection<IDenomination> getAll(IOrganisationalUnit orgUnit);
    /**
     * DenominationManager returns true only when the DAO returns a non-null, non-empty collection.
     */
    boolean isDenominationsByDevice(PrimaryKey legtid, PrimaryKey safeID);

}
