/*
 * Declares the accessors for one session-detail row: company and org-unit codes, session and
 * sequence numbers, payment and media-type keys with their integer constants, and a detail number,
 * value and denomination name. SessionDetailDTO implements it through ISessionDetailPI.
 */
package com.cytelin.v21.star2.persistence.monetarysession.detail;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.currency.IDenominationDTO;

import java.math.BigDecimal;

public interface ISessionDetailDTO extends IPersistenceEntity {

    public String getCompanyCode();

    public void setCompanyCode(String companyCode);

    public String getOrguCode();

    public void setOrguCode(String orguCode);

    public BigDecimal getSessionNumber();

    public void setSessionNumber(BigDecimal sessionNumber);

    public BigDecimal getSequenceNumber();

    public void setSequenceNumber(BigDecimal sequenceNumber);

    public PrimaryKey getPaymentID();

    public void setPaymentID(PrimaryKey paymentID);

    public PrimaryKey getMediaType();

    public void setMediaType(PrimaryKey mediaType);

    public BigDecimal getDetailNumber();

    public void setDetailNumber(BigDecimal detailNumber);

    public BigDecimal getDetailValue();

    public void setDetailValue(BigDecimal detailValue);

    public int getMediaTypeConst();

    public void setMediaTypeConst(int mediaTypeConst);

    public int getPaymentConst();

    public void setPaymentConst(int paymentConst);

    /**
     * Denomination has a getter but no setter here, because the implementation can resolve it from
     * the detail number when nothing is stored.
     */
    IDenominationDTO getDenomination();

    String getDenominationName();

    void setDenominationName(String denominationName);
}
