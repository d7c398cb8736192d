/*
 * Holds one session event's key, operator, date and amount, along with an operator name and a
 * lazily created list of session media that addMedia appends to.
 */
package com.cytelin.v21.star.maintenance.service.trialBalance;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.sessions.SessionMediaDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrialBalanceData 
{
	protected Log log = LogFactory.getLog(this.getClass());
	private PrimaryKey sessionEventKey;
	private String sessionEventOperator;
	private Date sessionEventDate;
	private BigDecimal amount;
	private String operatorsName;
	
	/**
	 * Stays null until it is first read through getSessionEvents or set through setSessionEvents.
	 */
	private Collection sessionEvents;
	
   public void addMedia(SessionMediaDTO  sessionMedia)
   {
	  // Goes through the getter rather than the field, so the first add creates the list instead
	  // of failing on null.
	  this.getSessionEvents().add(sessionMedia);	    	   
   }
   
	/**
	 * @return Returns the user-entered media.
	 */
	public Collection getSessionEvents()
	{
		if(sessionEvents==null)
		{
			sessionEvents = new ArrayList();
		}
		
		return sessionEvents;
    }
	
	/**
	 * @param sessionEvents The user-entered media to set.
	 */
	public void setSessionEvents(Collection sessionEvents)
	{
		// Keeps the caller's collection reference; passing null makes the next getSessionEvents
		// call start a new empty ArrayList.
		this.sessionEvents = sessionEvents;
	}
	
	public BigDecimal getAmount()
	{
		return amount;
	}
	public void setAmount(BigDecimal amount)
	{
		this.amount = amount;
	}
	public String getOperatorsName()
	{
		return operatorsName;
	}
	public void setOperatorsName(String operatorName)
	{
		this.operatorsName = operatorName;
	}
	
	public String getSessionEventOperator() {
		return sessionEventOperator;
	}
	public void setSessionEventOperator(String sessionEventOperator) {
		this.sessionEventOperator = sessionEventOperator;
	}
	public Date getSessionEventDate() {
		return sessionEventDate;
	}
	public void setSessionEventDate(Date sessionEventDate) {
		this.sessionEventDate = sessionEventDate;
	}
	public PrimaryKey getSessionEventKey() {
		return sessionEventKey;
	}
	public void setSessionEventKey(PrimaryKey sessionEventKey) {
		this.sessionEventKey = sessionEventKey;
	}
	
    public String toString()
    {
        return "sessionEventKey="+sessionEventKey+"sessionEventOperator = "+sessionEventOperator+"sessionEventDate = "+sessionEventDate+
        "amount="+amount+ "operatorsName="+ operatorsName;
    }
    
    public boolean equals(Object o)
    {
        if (o instanceof TrialBalanceData && ((TrialBalanceData)o).getSessionEventKey() == this.getSessionEventKey())
            return true;
        return false;
    }
    public int hashCode()
    {
       int result = 17;
    long hashcode=0;
    try
    {
        if (getSessionEventKey()!=null)
    {
			// The key's string form must parse as a number. For key "5", parseDouble gives 5.0,
			// whose raw long bits feed the hash. A non-numeric form throws NumberFormatException,
			// which is caught below and leaves hashcode at 0.
			hashcode = Double.doubleToLongBits(Double.parseDouble(getSessionEventKey().getStringRepresentation()));
    }
    }catch(NumberFormatException ne){}
    	// Folds the 64-bit value into 32 bits by XOR of its halves. With a null or non-numeric
    	// key, hashcode is 0 and the result is 37*17 = 629.
    	result = 37*result+(int)(hashcode ^ (hashcode >>>32));
    	return result;
    }
}
