/*
 * Read-mostly view of a monetary session row. Company code, organisational unit code, session
 * number and status have getters only here. Dates, value, forced flag, imbalance reason, cash
 * cycle and the opening and closing details can also be changed. Setters for the identity fields
 * and status are added by IMonetarySessionPI.
 */
package com.cytelin.v21.star2.persistence.monetarysession;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public interface IMonetarySessionDTO extends IPersistenceEntity {
    
    /**
     * Shared int constants 1, 2 and 3, visible to every implementer and caller of this interface.
     */
    public final static int MANUAL = 1;
	public final static int TILL = 2;
	public final static int END_OF_DAY = 3;
	
	public String getCompanyCode();

    public String getOrguCode();

    public BigDecimal getSessionNumber();

    public int getStatus();

    public Date getStartDate();

    public void setStartDate(Date val);

    public Date getEndDate();

    public void setEndDate(Date val);

    public BigDecimal getValue();

    public void setValue(BigDecimal val);

    public boolean getForced();

    public void setForced(boolean val);

    public String getImbalanceReason();

    public void setImbalanceReason(String val);

    public PrimaryKey getBrstKey();

    public void setBrstKey(PrimaryKey val);

    /**
     * Only the setter is declared at this level; the matching getter is added by
     * IMonetarySessionPI.
     */
    public void setOperatorAccountable(boolean val);
    
    public int getCashCycleCode();
    
    public void setCashCycleCode(int cashCycleCode);
    
    public String getCashCycleDesc();
    
    public void setCashCycleDesc(String desc);
    
    public void setExpectedEndDate(Date expectedDate);
    
    public Date getExpectedEndDate();
    
    public void setActualEndDate(Date actualDate);

    public Date getActualEndDate();
    
    public Integer getMethodOpened();
    
    public void setMethodOpened(Integer value);
    
    public Integer getMethodClosed();
    
    public void setMethodClosed(Integer value);
    
	public Integer getFrequency();
	
	public void setFrequency(Integer value);
	
	public BigDecimal getRunningTotal();
}
