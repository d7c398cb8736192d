/*
 * Persistence form of a denomination, adding read and write access to its currency as ICurrencyPI.
 */
package com.cytelin.v21.star2.persistence.currency;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IDenominationPI extends IPersistenceInfo, IDenominationDTO
{
    ICurrencyPI getCurrencyPI();

    void setCurrency(ICurrencyPI currency);
}
