/*
 * Thin domain facade over the denomination DAO. Each method forwards to the DAO set through
 * setDenominationDAO and casts results to domain types where needed. Only the device check adds
 * logic of its own.
 */
package com.cytelin.v21.star2.domain.denominations;

import com.cytelin.v21.star2.domain.currency.IDenomination;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.currency.IDenominationDAO;

import java.util.Collection;
import java.util.List;

public class DenominationManager implements IDenominationManager {

    private IDenominationDAO denominationDAO;

    public IDenominationDAO getDenominationDAO() {
        return denominationDAO;
    }

    public void setDenominationDAO(IDenominationDAO denominationDAO) {
        this.denominationDAO = denominationDAO;
    }

    /**
     * This is a wrapper to the denomination DAO lookup for a particular media type.
     * @param paymentMediaKey
     * @return the denominations returned by the DAO
     */
    public Collection getDenominations(PrimaryKey paymentMediaKey){
        return getDenominationDAO().getDenominations(paymentMediaKey);
    }

    public List<IDenomination> getSafeDenominations(PrimaryKey paymentMediaKey, PrimaryKey safeID) {
        // The raw List cast is an unchecked conversion. Element types are not checked here, so a
        // wrong element type surfaces only when an element is read.
        return (List) getDenominationDAO().getSafeDenominations(paymentMediaKey, safeID);
    }

    public IDenomination findByPrimaryKey(SimplePrimaryKey primaryKey) {
        // Casts the DAO result to IDenomination; a null result passes through as null.
        return (IDenomination) getDenominationDAO().findByPrimaryKey(primaryKey);
    }

    public Collection<IDenomination> getAll(IOrganisationalUnit orgUnit) {
        return getDenominationDAO().getAll(orgUnit);
    }

    public boolean isDenominationsByDevice(PrimaryKey legtid, PrimaryKey safeID) {
        Collection denoms = getDenominationDAO().getSafeDenominationsByDevice(legtid, safeID);
        // A null result and an empty result both give false. A single denomination returned gives
        // true.
        return denoms != null && denoms.size() > 0;
    }


}
