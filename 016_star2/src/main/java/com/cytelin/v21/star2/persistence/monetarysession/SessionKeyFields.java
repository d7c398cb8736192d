package com.cytelin.v21.star2.persistence.monetarysession;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;

import java.math.BigDecimal;
import java.util.List;

/**
 * This class holds together all the attributes of a monetary session
 * that together give the key for that session.
 * In addition, it holds the orgUnit that the session belongs to 
 * and the operatorAccountable flag which determines whether to get
 * the "primary" session for that orgunit or to get all sessions not
 * associated with a repository.
 * 
 *
 */
public class SessionKeyFields {
	
	/** The status of the session */
	private Integer status;
	
	/** The session number of the session */
	private BigDecimal sessionNumber;

	/** The flag that says whether only get sessions unallocated to a 
	 * specific repository or to get all sessions */
	private Boolean operatorAccountable;
	
	/** The name of the monetary session. */
	private String name;
	
	/** The type of search we should perform on the session name */
	/** 0 to match whole name **/
	/** 1 to match from start of name **/
	/** 2 to match a sub-string in the name **/
	private Integer nameSearchType;
	
	/** The OrganisationalUnit that the session belongs to. */
	private IOrganisationalUnit orgUnit;
	
	/** The monetary repository used by the session. */
	private IMonetaryRepository repository;
	
	/** A string representation of the starting date for this session. */
	private String sessionStartDate;
	
	/** The list of session statuses to search for */
	private List sessionStatusList;
	
	/** The primary key of the monetary session we wish to query, this is a
	 * string representation of the primary key */
	private String primaryKey;
	
	/** Cash cycle */
	private Integer cashCycleConst;
	
	/** includeSafe */
	private boolean includeSafe = false;
	
	/** safeOnly */
	private boolean safeOnly = false;
	
	public SessionKeyFields( IOrganisationalUnit orgUnit,Boolean operatorAccountable )
	{
		this.orgUnit = orgUnit;
		this.operatorAccountable = operatorAccountable;
	}
	
	/**
	 * @return Returns the primaryKey.
	 */
	public String getPrimaryKey() {
		return primaryKey;
	}

	/**
	 * @param primaryKey The primaryKey to set.
	 */
	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	/**
	 * @return Returns the sessionStatusList.
	 */
	public List getSessionStatusList() {
		return sessionStatusList;
	}

	/**
	 * @param sessionStatusList The sessionStatusList to set.
	 */
	public void setSessionStatusList(List sessionStatusList) {
		this.sessionStatusList = sessionStatusList;
	}

	/**
	 * @return Returns the nameSearchType.
	 */
	public Integer getNameSearchType() {
		return nameSearchType;
	}

	/**
	 * @param nameSearchType The nameSearchType to set.
	 */
	public void setNameSearchType(Integer nameSearchType) {
		this.nameSearchType = nameSearchType;
	}
	
	/**
	 * @return Company code of the session
	 */
	public String getCompanyCode() {
		return orgUnit.getCompany().getCode();
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return Returns the operatorAccountable.
	 */
	public Boolean getOperatorAccountable() {
		return operatorAccountable;
	}

	/**
	 * @return organization unit code of the session
	 */
	public String getOrguCode() {
		return orgUnit.getCode();
	}

	/**
	 * @return Returns the sessionNumber.
	 */
	public BigDecimal getSessionNumber() {
		return sessionNumber;
	}

	/**
	 * @return Returns the status.
	 */
	public Integer getStatus() {
		return status;
	}

	/**
	 * @return Returns the orgUnit.
	 */
	public IOrganisationalUnit getOrgUnit() {
		return orgUnit;
	}

	/**
	 * @return Returns the repository.
	 */
	public IMonetaryRepository getRepository() {
		return repository;
	}

	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	

	/**
	 * @param sessionNumber The sessionNumber to set.
	 */
	public void setSessionNumber(BigDecimal sessionNumber) {
		this.sessionNumber = sessionNumber;
	}

	/**
	 * @param status The status to set.
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * @param repository The repository to set.
	 */
	public void setRepository(IMonetaryRepository repository) {
		this.repository = repository;
	}

	/**
	 * @return Returns the sessionStartDate.
	 */
	public String getSessionStartDate() {
		return sessionStartDate;
	}

	/**
	 * @param sessionStartDate The sessionStartDate to set.
	 */
	public void setSessionStartDate(String sessionStartDate) {
		this.sessionStartDate = sessionStartDate;
	}

	/**
	 * @return the cashCycle
	 */
	public Integer getCashCycleConst() {
		return cashCycleConst;
	}

	/**
	 * @param cashCycleConst the cashCycle to set
	 */
	public void setCashCycleConst(Integer cashCycleConst) {
		this.cashCycleConst = cashCycleConst;
	}

	/**
	 * @return the includeSafe
	 */
	public boolean isIncludeSafe() {
		return includeSafe;
	}

	/**
	 * @param includeSafe the includeSafe to set
	 */
	public void setIncludeSafe(boolean includeSafe) {
		this.includeSafe = includeSafe;
	}

	/**
	 * @return the safeOnly
	 */
	public boolean isSafeOnly() {
		return safeOnly;
	}

	/**
	 * @param safeOnly the safeOnly to set
	 */
	public void setSafeOnly(boolean safeOnly) {
		this.safeOnly = safeOnly;
	}		

}
