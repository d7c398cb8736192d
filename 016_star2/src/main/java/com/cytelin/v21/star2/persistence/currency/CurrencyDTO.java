/*
 * Persistent currency row: codes, name, image links, validity dates, display mask, symbol, euro
 * flags and decimal places. Every setter calls the inherited setModified with the field's current
 * value and the new one, then assigns, so the call sees what is being replaced. getTableName
 * returns a fixed literal.
 */
package com.cytelin.v21.star2.persistence.currency;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import java.util.Date;

/**
 * DTO of Currency, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class CurrencyDTO extends PersistenceEntity implements ICurrencyPI
{
    private String code;
    private String name;
    private String imageURL;
    private String thumbURL;
    // Both dates are stored and returned as the same Date objects that callers pass in or receive,
    // not copies.
    private Date effectiveDate;
    private Date expirationDate;
    private String mask;
    // Primitive flags: a new currency reads false for both until set.
    private boolean euro;
    private boolean euroMember;
    // Primitive int, so an unset currency reports 0 decimal places rather than null.
    private int decimalPlaces;
    // Held as a String, which, unlike a number type, keeps any leading zeros it is given.
    private String numericCode;
    private String symbol;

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

    public String getImageURL()
    {
        return imageURL;
    }

    public void setImageURL(String imageURL)
    {
        setModified(this.imageURL, imageURL);
        this.imageURL = imageURL;
    }

    public String getThumbURL()
    {
        return thumbURL;
    }

    public void setThumbURL(String thumbURL)
    {
        setModified(this.thumbURL, thumbURL);
        this.thumbURL = thumbURL;
    }

    public Date getEffectiveDate()
    {
        return effectiveDate;
    }

    public void setEffectiveDate(Date effectiveDate)
    {
        setModified(this.effectiveDate, effectiveDate);
        this.effectiveDate = effectiveDate;
    }

    public Date getExpirationDate()
    {
        return expirationDate;
    }

    // No order between effective and expiration date is checked here; any two dates, or nulls, are
    // accepted.
    public void setExpirationDate(Date expirationDate)
    {
        setModified(this.expirationDate, expirationDate);
        this.expirationDate = expirationDate;
    }

    public String getMask()
    {
        return mask;
    }

    public void setMask(String mask)
    {
        setModified(this.mask, mask);
        this.mask = mask;
    }

    public boolean isEuro()
    {
        return euro;
    }

    public void setEuro(boolean euro)
    {
        setModified(this.euro, euro);
        this.euro = euro;
    }

    public boolean isEuroMember()
    {
        return euroMember;
    }

    public void setEuroMember(boolean euroMember)
    {
        setModified(this.euroMember, euroMember);
        this.euroMember = euroMember;
    }

    public int getDecimalPlaces()
    {
        return decimalPlaces;
    }

    public void setDecimalPlaces(int decimalPlaces)
    {
        // The int values go to setModified in the same old-then-new order as the object fields
        // above.
        setModified(this.decimalPlaces, decimalPlaces);
        this.decimalPlaces = decimalPlaces;
    }

    public String getNumericCode()
    {
        return numericCode;
    }

    public void setNumericCode(String numericCode)
    {
        setModified(this.numericCode, numericCode);
        this.numericCode = numericCode;
    }

    public String getSymbol()
    {
        return symbol;
    }

    public void setSymbol(String symbol)
    {
        setModified(this.symbol, symbol);
        this.symbol = symbol;
    }

    public String getTableName()
    {
        return "CURRENCY";
    }


}
