/*
 * Read view of a currency entity; only the symbol is settable here, and the other setters belong
 * to ICurrencyPI.
 */
package com.cytelin.v21.star2.persistence.currency;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

public interface ICurrencyDTO extends IPersistenceEntity
{
    String getCode();
    
    String getName();
    
    String getSymbol();

    void setSymbol(String symbol);
    
    int getDecimalPlaces();
}
