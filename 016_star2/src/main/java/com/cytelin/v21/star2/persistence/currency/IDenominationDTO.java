/*
 * Read-write view of a denomination entity: name, face value, image URL, validity dates,
 * acceptable and coin flags, and a type. The currency is exposed only in its domain ICurrency
 * form.
 */
package com.cytelin.v21.star2.persistence.currency;

import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.math.BigDecimal;

public interface IDenominationDTO extends IPersistenceEntity
{
    String getName();
    
    void setName(String name);
    
    BigDecimal getValue();
    
    void setValue(BigDecimal value);
    
    String getImageURL();

    void setImageURL(String imageURL);

    DateOnly getFromDate();

    void setFromDate(DateOnly fromDate);

    DateOnly getToDate();

    void setToDate(DateOnly toDate);

    boolean isAcceptable();

    void setAcceptable(boolean acceptable);

    boolean isCoin();

    void setCoin(boolean coin);
    
    /**
     * DenominationDTO returns -1 here, never null, when no type is set.
     */
    BigDecimal getDenominationType();

    void setDenominationType(BigDecimal denominationType);

    ICurrency getCurrency();
}
