/*
 * Holds the values of one currency record as a mutable bean: each ICurrencyDTO property is a plain
 * field whose getter and setter return and store it unchanged, with no validation or conversion.
 * As a BasePersistenceEntity it also reports the fixed table name CURRENCY and an empty change
 * column map.
 */
package com.cytelin.v21.star.domain.currency;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.persistence.currency.ICurrencyDTO;
import java.util.Date;
import java.util.HashMap;

/**
 * Bean base of the NewCurrency business object: holds the values of ICurrencyDTO.
 */
public class NewCurrencyBase extends BasePersistenceEntity implements ICurrencyDTO
{
    /** Table name for use in DB query */
    private static final String TABLE_NAME = "CURRENCY";

    /**
     * Object fields stay null until their setter is called; the constructor sets none of them.
     */
    private String code;
    private String name;
    private String imageURL;
    private String thumbURL;
    private Date effectiveDate;
    private Date expirationDate;
    private String mask;
    /**
     * Both flags are false until set, as Java defaults boolean fields.
     */
    private boolean euro;
    private boolean euroMember;
    private String symbol;
    /**
     * Zero until set; the setter accepts any int, negative values included.
     */
    private int decimalPlaces;
    private String numericCode;
    /**
     * Held by reference: the setter keeps the object it is given, so later changes to that object
     * show through the getter.
     */
    private INewDenomination smallestDenomination;

    public NewCurrencyBase()
    {
        // Only runs the BasePersistenceEntity constructor; no field of this class gets a value
        // here.
        super();
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getImageURL()
    {
        return imageURL;
    }

    public void setImageURL(String imageURL)
    {
        this.imageURL = imageURL;
    }

    public String getThumbURL()
    {
        return thumbURL;
    }

    public void setThumbURL(String thumbURL)
    {
        this.thumbURL = thumbURL;
    }

    public Date getEffectiveDate()
    {
        return effectiveDate;
    }

    public void setEffectiveDate(Date effectiveDate)
    {
        this.effectiveDate = effectiveDate;
    }

    public Date getExpirationDate()
    {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate)
    {
        this.expirationDate = expirationDate;
    }

    public String getMask()
    {
        return mask;
    }

    public void setMask(String mask)
    {
        this.mask = mask;
    }

    public boolean isEuro()
    {
        return euro;
    }

    public void setEuro(boolean euro)
    {
        this.euro = euro;
    }

    public boolean isEuroMember()
    {
        return euroMember;
    }

    public void setEuroMember(boolean euroMember)
    {
        this.euroMember = euroMember;
    }

    public String getSymbol()
    {
        return symbol;
    }

    public void setSymbol(String symbol)
    {
        this.symbol = symbol;
    }

    public int getDecimalPlaces()
    {
        return decimalPlaces;
    }

    public void setDecimalPlaces(int decimalPlaces)
    {
        this.decimalPlaces = decimalPlaces;
    }

    public String getNumericCode()
    {
        return numericCode;
    }

    public void setNumericCode(String numericCode)
    {
        this.numericCode = numericCode;
    }

    public INewDenomination getSmallestDenomination()
    {
        return smallestDenomination;
    }

    public void setSmallestDenomination(INewDenomination smallestDenomination)
    {
        this.smallestDenomination = smallestDenomination;
    }

    /**
     * Builds a new empty map on each call, so a caller that fills it changes nothing seen by later
     * callers; no columns are tracked for change XML.
     */
    public HashMap getChangeXMLColumns()
    {
        return new HashMap();
    }

    public String getTableName()
    {
        return TABLE_NAME;
    }
}
