/*
 * Contract for a denomination entity covering name, value, image URL, date range as DateOnly, and
 * acceptable and coin flags. Its accessor names (getImageURL, isAcceptable, isCoin) differ from
 * DenominationDTO's getUrl, getAcceptable and getCoin.
 */
package com.cytelin.v21.star.persistence.currency;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

import java.math.BigDecimal;

public interface INewDenominationDTO extends IPersistenceEntity {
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
}
