package com.cytelin.v21.star.domain.cashsession;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.cashsession.ISessionDetailDTO;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Persistent entity for one row of SESSION_DETAIL. Values are held as set, and only the detail
 * value getter adjusts scale.
 */
public class SessionDetailBase extends BasePersistenceEntity implements ISessionDetailDTO
{
    private static final String TABLE_NAME = "SESSION_DETAIL";

    private String companyCode;
    private String orguCode;
    private BigDecimal sessionNumber;
    private BigDecimal sequenceNumber;
    private PrimaryKey medtKey;
    private PrimaryKey paymKey;
    private BigDecimal detailNumber;
    private BigDecimal detailValue;

    /**
     * Method getChangeXMLColumns
     *
     * @return HashMap
     */
    public HashMap getChangeXMLColumns()
    {
        // A new empty map on every call, so a caller can change it without affecting this entity.
        return new HashMap();
    }

    /**
     * Method getTableName
     *
     * @return String
     */
    public String getTableName()
    {
        return TABLE_NAME;
    }

    /**
     * Method getCompanyCode
     *
     * @return String
     */
    public String getCompanyCode()
    {
        return companyCode;
    }

    /**
     * Method setCompanyCode
     *
     * @param companyCode
     */
    public void setCompanyCode(String companyCode)
    {
        this.companyCode = companyCode;
    }

    /**
     * Method getOrguCode
     *
     * @return String
     */
    public String getOrguCode()
    {
        return orguCode;
    }

    /**
     * Method setOrguCode
     *
     * @param orguCode
     */
    public void setOrguCode(String orguCode)
    {
        this.orguCode = orguCode;
    }

    /**
     * Method getSessionNumber
     *
     * @return BigDecimal
     */
    public BigDecimal getSessionNumber()
    {
        return sessionNumber;
    }

    /**
     * Method setSessionNumber
     *
     * @param sessionNumber
     */
    public void setSessionNumber(BigDecimal sessionNumber)
    {
        this.sessionNumber = sessionNumber;
    }

    /**
     * Method getSequenceNumber
     *
     * @return BigDecimal
     */
    public BigDecimal getSequenceNumber()
    {
        return sequenceNumber;
    }

    /**
     * Method setSequenceNumber
     *
     * @param sequenceNumber
     */
    public void setSequenceNumber(BigDecimal sequenceNumber)
    {
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * Method getMedtKey
     *
     * @return PrimaryKey
     */
    public PrimaryKey getMedtKey()
    {
        return medtKey;
    }

    /**
     * Method setMedtKey
     *
     * @param medtKey
     */
    public void setMedtKey(PrimaryKey medtKey)
    {
        this.medtKey = medtKey;
    }

    /**
     * Method getPaymKey
     *
     * @return PrimaryKey
     */
    public PrimaryKey getPaymKey()
    {
        return paymKey;
    }

    /**
     * Method setPaymKey
     *
     * @param paymKey
     */
    public void setPaymKey(PrimaryKey paymKey)
    {
        this.paymKey = paymKey;
    }

    /**
     * Method getDetailNumber
     *
     * @return BigDecimal
     */
    public BigDecimal getDetailNumber()
    {
        return detailNumber;
    }

    /**
     * Method setDetailNumber
     *
     * @param detailNumber
     */
    public void setDetailNumber(BigDecimal detailNumber)
    {
        this.detailNumber = detailNumber;
    }

    /**
     * Method getDetailValue
     *
     * @return BigDecimal
     */
    public BigDecimal getDetailValue()
    {
        // Pads to two decimals without rounding and leaves the stored value untouched. For
        // example, 5 becomes 5.00 and 1.5 becomes 1.50, while 1.234 is returned as is. Raising the
        // scale never needs rounding, so setScale cannot throw here.
        if (detailValue != null && detailValue.scale() < 2) return detailValue.setScale(2);
        return detailValue;
    }

    /**
     * Method setDetailValue
     *
     * @param detailValue
     */
    public void setDetailValue(BigDecimal detailValue)
    {
        this.detailValue = detailValue;
    }
}
