/*
 * Holds a price band's code, name and currency for the PRICE_BAND table. Each setter reports the
 * old and new value to the inherited setModified, then stores the new value.
 */
package com.cytelin.v21.star2.persistence.price;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.domain.currency.ICurrency;

/**
 * DTO of PriceBand, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class PriceBandDTO extends PersistenceEntity implements IPriceBandPI
{
    private String code;
    private String name;
    private ICurrency currency;

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        setModified(this.code, code);
        this.code = code;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        setModified(this.name, name);
        this.name = name;
    }

    public ICurrency getCurrency()
    {
        return currency;
    }

    public void setCurrency(ICurrency currency)
    {
        // Stores the passed ICurrency reference itself and accepts null; setModified receives the
        // previous reference first.
        setModified(this.currency, currency);
        this.currency = currency;
    }

    public String getTableName()
    {
        return "PRICE_BAND";
    }


}
