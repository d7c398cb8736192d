package com.cytelin.v21.star2.domain.reason;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;

/**
 * Search criteria for finding reasons.
 * 
 * 
 */
public final class ReasonSearchCriteria 
{

	/**
	 * May be null; getCompanyId then returns null instead of throwing.
	 */
	private ICompany company;
	/**
	 * the reason type to use
	 */
	private String reasonType;


	/**
	 * flag to show if system level reasons should be included
	 */
	private boolean includeSystemLevelReasons;

	/**
	 * Only reasonCode and reasonType take part in equals, so criteria differing in company, the
	 * system-level flag or the search strings still compare equal.
	 */
	private String reasonCode;

    /**
     * Search string which will be used to search dbase based on group constant
     */
    private String groupConstant;

    /**
     * Search string which will be used to search dbase based on reason description
     */
    private String descriptionSearch;

    /**
     * Search string which will be used to search dbase based on reason code
     */
    private String codeSearch;

	public String getReasonType() 
	{
		return this.reasonType;
	}

	public void setReasonType(String reasonType) 
	{
		this.reasonType = reasonType;
	}

	/**
	 * @return Returns the includeSystemLevelReasons.
	 */
	public boolean isIncludeSystemLevelReasons() 
	{
		return this.includeSystemLevelReasons;
	}

	/**
	 * @param includeSystemLevelReasons The includeSystemLevelReasons to set.
	 */
	public void setIncludeSystemLevelReasons(boolean includeSystemLevelReasons) 
	{
		this.includeSystemLevelReasons = includeSystemLevelReasons;
	}

	public ICompany getCompany() 
	{
		return this.company;
	}

	/**
	 * Null-safe lookup: no company set gives a null id rather than a NullPointerException.
	 */
	public String getCompanyId() 
	{
		return this.company != null ? this.company.getId() : null;
	}

	public void setCompany(ICompany company) 
	{
		this.company = company;
	}

	public void setReasonCode(String reasonCode) 
	{
		this.reasonCode = reasonCode;
	}

	public String getReasonCode() 
	{
		return this.reasonCode;			
	}

    public String getGroupConstant() {
        return this.groupConstant;
    }

    public void setGroupConstant(String groupConstant) {
        this.groupConstant = groupConstant;
    }

    public String getDescriptionSearch() {
        return this.descriptionSearch;
    }

    public void setDescriptionSearch(String descriptionSearch) {
        this.descriptionSearch = descriptionSearch;
    }

    public String getCodeSearch() {
        return this.codeSearch;
    }

    public void setCodeSearch(String codeSearch) {
        this.codeSearch = codeSearch;
    }

	/**
	 * @see Object#equals(Object)
	 */
	public boolean equals(Object obj) {
		// Any object that is not a ReasonSearchCriteria, including null, is unequal because
		// instanceof fails.
		boolean isEqual = false;
		if(obj instanceof ReasonSearchCriteria)
		{
			ReasonSearchCriteria asc = (ReasonSearchCriteria) obj;
			isEqual = equal(this.reasonCode,asc.reasonCode) && equal(this.reasonType,asc.reasonType);
		}
		return isEqual;
	}

	private boolean equal(String s1, String s2)
	{
		// Two nulls are equal, and a null is never equal to a non-null string.
		return s1 == s2 || (s1 != null && s1.equals(s2));
	}
	
	
}
