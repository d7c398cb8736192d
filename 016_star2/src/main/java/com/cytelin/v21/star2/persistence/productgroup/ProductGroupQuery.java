/*
 * Carries the search criteria for product group lookups and derives the organisational and company
 * context from them. The organisation and company fields feed two derived values with opposite
 * priority. The code search is transformed only when a search type is present, and equality looks
 * only at code and parent code.
 */
package com.cytelin.v21.star2.persistence.productgroup;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

public final class ProductGroupQuery {

	private ICompany company;
	private String code;
	private Integer structureConstant;
	private Integer levelTypeConstant;
	private Integer levelNumber;
	private String parentCode;
	private IOrganisationalUnit organisation;
	private Integer searchType;
	private String codeSearch;

	public ICompany getCompany() {
		return company;
	}

	public void setCompany(ICompany company) {
		this.company = company;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Integer getStructureConstant() {
		return structureConstant;
	}

	public void setStructureConstant(Integer structureConstant) {
		this.structureConstant = structureConstant;
	}

	public Integer getLevelTypeConstant() {
		return levelTypeConstant;
	}

	public void setLevelTypeConstant(Integer levelTypeConstant) {
		this.levelTypeConstant = levelTypeConstant;
	}
	
	/**
	 * Prefers the organisation over the company and returns null when neither is set. The cast
	 * throws ClassCastException if the chosen object is not an IOrganisationalUnitPI.
	 */
	public IOrganisationalUnitPI getOrguContext() {
		return (IOrganisationalUnitPI) (organisation != null ? organisation : company);
	}

	public String getCompanyId() {
		ICompany effectiveCompany = derivedCompany();
		return effectiveCompany != null ? effectiveCompany.getId() : null;
	}

	/**
	 * Prefers the explicit company over the organisation's company, the reverse of getOrguContext.
	 * Example: company C1 plus an organisation belonging to C2 gives C1's id here, while the
	 * organisation is the context.
	 */
	private ICompany derivedCompany() {
		ICompany effectiveCompany;
		if (company != null) {
			effectiveCompany = company;
		} else if (organisation != null) {
			effectiveCompany = organisation.getCompany();
		} else {
			effectiveCompany = null;
		}
		return effectiveCompany;
	}

	public Integer getLevelNumber() {
		return levelNumber;
	}

	public void setLevelNumber(Integer levelNumber) {
		this.levelNumber = levelNumber;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setOrganisation(IOrganisationalUnit organisation) {
		this.organisation = organisation;
	}

	public IOrganisationalUnit getOrganisation() {
		return organisation;
	}

	public void setCodeSearchType(int searchType) {
		this.searchType = searchType;
	}

	public String getCodeSearch() {
		// Needs both the search text and setCodeSearchType; if either is missing, the code search
		// criterion is null.
		if (codeSearch != null && searchType != null) {
			return BaseSqlMapClientDao.processSearchString(searchType, codeSearch);
		} else {
			return null;
		}
	}

	public void setCodeSearch(String codeSearch) {
		this.codeSearch = codeSearch;
	}

	@Override
	public boolean equals(Object arg0) {
		boolean equals;
		if (arg0 instanceof ProductGroupQuery) {
			final ProductGroupQuery other = (ProductGroupQuery) arg0;
			// Only code and parentCode count, so queries that differ in company, level or
			// organisation still compare equal.
			equals = areEqual(code, other.code) && areEqual(parentCode, other.parentCode);
		} else {
			// For any other type this falls back to Object identity, which yields false here since
			// arg0 cannot be this query.
			equals = super.equals(arg0);
		}
		return equals;
	}

	@Override
	public int hashCode() {
		int result = (code == null) ? 0 : code.hashCode();
		// Combines the same two fields as equals, counting null as 0, so hashCode stays consistent
		// with equality.
		return 31 * result + ((parentCode == null) ? 0 : parentCode.hashCode());
	}

	public static boolean areEqual(Object first, Object second) {
		// Null-safe comparison: two nulls are equal, and a null and a non-null are not.
		return (first == null) ? (second == null) : first.equals(second);
	}

}
