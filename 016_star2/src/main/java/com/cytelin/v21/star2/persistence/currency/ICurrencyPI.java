/*
 * Writable currency that joins persistence info to the read view. It adds setters for code, name
 * and decimal places, and carries image and thumbnail URLs, effective and expiration dates, a
 * mask, euro flags and a numeric code.
 */
package com.cytelin.v21.star2.persistence.currency;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

import java.util.Date;

public interface ICurrencyPI extends IPersistenceInfo, ICurrencyDTO
{
    void setCode(String code);
    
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

    void setDecimalPlaces(int decimalPlaces);
    
    String getNumericCode();
    
    void setNumericCode(String code);
}
