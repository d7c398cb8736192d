/*
 * Persistence view of one media line within a session event, keyed by company code, organisational
 * unit code, session number and sequence number. It holds the media type and payment keys with
 * their constants, plus count, value and legal tender code.
 */
package com.cytelin.v21.star2.persistence.monetarysession;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;

public interface ISessionMediaDTO extends IPersistenceEntity {

    public String getCompanyCode();

    public void setCompanyCode(String val);

    public String getOrguCode();

    public void setOrguCode(String val);

    public BigDecimal getSessionNumber();

    public void setSessionNumber(BigDecimal val);

    public BigDecimal getSequenceNumber();

    public void setSequenceNumber(BigDecimal val);

    public PrimaryKey getMedtKey();

    public void setMedtKey(PrimaryKey val);

    public PrimaryKey getPaymKey();

    public void setPaymKey(PrimaryKey val);

    /**
     * Media type and payment are each carried both as a PrimaryKey and as an int constant, set
     * independently.
     */
    public int getMedtConstant();

    public void setMedtConstant(int val);

    public int getPaymConstant();

    public void setPaymConstant(int val);

    public BigDecimal getMediaCount();

    public void setMediaCount(BigDecimal val);

    public BigDecimal getMediaValue();

    public void setMediaValue(BigDecimal val);

    public String getLegalTenderCode();

    public void setLegalTenderCode(String val);
    
    /**
     * Name and display text are read-only here, with no setters declared.
     */
    public String getName();
    
    public String getDisplayText();
    
    public int getMediaNumber();
    
    public void setMediaNumber(int number);

}
