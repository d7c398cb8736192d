/*
 * Holds one denomination row as a mutable bean: name, value, validity dates, flags, an optional
 * type and the owning currency. The currency is stored in its persistence-info form. getCurrency
 * casts it to the domain ICurrency, while getCurrencyPI returns it as stored. getDenominationType
 * substitutes -1 for a missing type, and getTableName reports the table this entity maps to.
 */
package com.cytelin.v21.star2.persistence.currency;

import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.math.BigDecimal;

public class DenominationDTO extends PersistenceEntity implements IDenominationPI
{
	private static final String TABLE_NAME = "DENOMINATION";
	
    private String name;
    private BigDecimal value;
    private String imageURL;
    private DateOnly fromDate;
    private DateOnly toDate;
    private boolean acceptable;
    private boolean coin;
    private BigDecimal denominationType;
    private ICurrencyPI currency;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public BigDecimal getValue()
    {
        return value;
    }

    public void setValue(BigDecimal value)
    {
        this.value = value;
    }

    public String getImageURL()
    {
        return imageURL;
    }

    public void setImageURL(String imageURL)
    {
        this.imageURL = imageURL;
    }

    public DateOnly getFromDate()
    {
        return fromDate;
    }

    public void setFromDate(DateOnly fromDate)
    {
        this.fromDate = fromDate;
    }

    public DateOnly getToDate()
    {
        return toDate;
    }

    public void setToDate(DateOnly toDate)
    {
        this.toDate = toDate;
    }

    public boolean isAcceptable()
    {
        return acceptable;
    }

    public void setAcceptable(boolean acceptable)
    {
        this.acceptable = acceptable;
    }

    public boolean isCoin()
    {
        return coin;
    }

    public void setCoin(boolean coin)
    {
        this.coin = coin;
    }

    public ICurrency getCurrency()
    {
        // The cast succeeds only if the stored object also implements ICurrency; a null currency
        // comes back as null.
        return (ICurrency)currency;
    }

    public ICurrencyPI getCurrencyPI()
    {
        return currency;
    }

    public void setCurrency(ICurrencyPI currency)
    {
        this.currency = currency;
    }

    public BigDecimal getDenominationType()
    {
        // An unset type reads as -1 rather than null, so callers can compare it without a null
        // check; each such call builds a new BigDecimal.
        if(denominationType == null)
        {
            return new BigDecimal("-1");
        } else
        {
            return denominationType;
        }
    }

    public void setDenominationType(BigDecimal denominationType)
    {
        this.denominationType = denominationType;
    }

	public String getTableName() 
	{
		return TABLE_NAME;
	}

    @Override
    public String toString()
    {
        // For name "Ten" and value 10.00 this prints "Ten=10.00"; a null field prints as "null".
        return name + "=" + value;
    }

}
