package com.cytelin.v21.star2.domain.monetarysession;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * Dates are passed as Strings, and this interface fixes no format. The Integer properties may be
 * null, and unboxing a null into an int throws NullPointerException.
 */
public interface ISessionEventSearchCriteria {

	/**
	 * Date to start search from
	 * @return
	 */
	public abstract String getDateStart();

	
	public abstract void setDateStart(String dateStart);
	
	/**
	 * Date to end search with
	 * @return
	 */
	public abstract String getDateEnd();

	public abstract void setDateEnd(String dateEnd);
	
	/**
	 * @return the types of event to search for 
	 */
	public abstract Collection<String> getEventTypes();
	
	public abstract void setEventTypes(Collection<String> eventTypes);
	
	public abstract BigDecimal getSessionNumber();
	
	public abstract void setSessionNumber(BigDecimal sessionNumber);
	
	public abstract String getTillID();
	
	public abstract void setTillID(String tillID);
	
	public abstract String getOperatorID();

	public abstract void setOperatorID(String operatorID);
	
	public abstract boolean isIncludeSafe();

	public abstract void setIncludeSafe(boolean incSafe);
	
	/**
	 * Conditional value for tillID and OperatorID search 
	 * if needs to be ANDed, or OR-ed
	 * @return
	 */
	public abstract boolean isIncludeTillOrOperator();
	
	public abstract void setIncludeTillOrOperator(boolean incTillOrOp);
	
	/**
	 * When true search by cycle start date
	 * @return flag for start date
	 */
	public abstract boolean isSessionStartDate();
	
	/**
	 * The start-date and trading-date flags are separate booleans; nothing here keeps them
	 * exclusive.
	 */
	public abstract void setSessionStartDate(boolean isStartDate);
	
	/**
	 * When true search by cycle trading date
	 * @return flag for trading date
	 */
	public abstract boolean isTradingDate();
	
	public abstract void setTradingDate(boolean isTradingDate);

	public abstract IOrganisationalUnit getOrgUnit();

	public abstract void setOrgUnit(IOrganisationalUnit orgUnit);

	/**
	 * Despite the parameter name, this sets the value that getSessionStatus returns.
	 */
	public abstract void setSessionStatus(Integer eventStatus);

	public abstract Integer getSessionStatus();

	/**
	 * Gets the name of the operator or session ID, depending on after the name Search 
	 * type.
	 * @return
	 */
	public abstract String getName();

	/**
	 * Sets the name of the operator or session ID depending on after the name Search
	 * type.
	 */
	public abstract void setName(String name);
	
	/**
	 * Gets the name of the operator or session ID search type.
	 * @return
	 */
	public abstract Integer getNameSearchType();
	
	/**
	 * Read together with getName to decide whether name holds an operator name or a session ID.
	 */
	public abstract void setNameSearchType(Integer nameSearchType);
	

	public abstract Integer getCashCycleConst();

	public abstract void setCashCycleConst(Integer cashCycleConst);

}
