/*
 * Contract for a currency entity: code, name, image and thumbnail URLs, and effective and
 * expiration dates as java.util.Date. It also carries a mask, euro flags, symbol, decimal places,
 * numeric code and a smallest denomination. The boolean properties use the is prefix.
 */
package com.cytelin.v21.star.persistence.currency;

import com.cytelin.v21.star.domain.currency.INewDenomination;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

import java.util.Date;

public interface ICurrencyDTO extends IPersistenceEntity {
    String getCode();

    void setCode(String code);

    String getName();

    void setName(String name);

    String getImageURL();

    void setImageURL(String imageURL);

    String getThumbURL();

    void setThumbURL(String thumbURL);

    Date getEffectiveDate();

    void setEffectiveDate(Date effectiveDate);

    Date getExpirationDate();

    void setExpirationDate(Date expirationDate);

    String getMask();

    void setMask(String mask);

    boolean isEuro();

    void setEuro(boolean euro);

    boolean isEuroMember();

    void setEuroMember(boolean euroMember);

    String getSymbol();

    void setSymbol(String symbol);

    int getDecimalPlaces();

    void setDecimalPlaces(int decimalPlaces);

    String getNumericCode();

    void setNumericCode(String numericCode);

    /**
     * The smallest denomination is typed as the domain INewDenomination and not as a
     * DenominationDTO.
     */
    INewDenomination getSmallestDenomination();

    void setSmallestDenomination(INewDenomination newDenomination);
}
