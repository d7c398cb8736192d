/*
 * Holds the criteria for product group type lookups, including a level name that
 * ProductGroupTypeDAO rewrites in place when a search type is set.
 */
package com.cytelin.v21.star2.persistence.productgrouptype;

import com.cytelin.v21.star2.persistence.organisationalunit.ICompanyPI;

public class ProductGroupTypeQuery {

	private String levelName;
	private Integer levelNameSearchType;
	private ICompanyPI company;
	private Integer structureConst;
	private Integer levelNumber;
	private Integer levelTypeConst;

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(final String levelName) {
		this.levelName = levelName;
	}

	public void setLevelNameSearchType(final int searchType) {
		levelNameSearchType = searchType;
	}

	/**
	 * Unboxes the stored Integer, so it throws NullPointerException unless a search type was set;
	 * check hasLevelNameSearchType first.
	 */
	public int getLevelNameSearchType() {
		return levelNameSearchType;
	}

	public boolean hasLevelNameSearchType() {
		return levelNameSearchType != null;
	}

	public ICompanyPI getCompany() {
		return company;
	}

	public String getCompanyId() {
		// Yields null when no company is set instead of failing.
		return company != null ? company.getId() : null;
	}

	public void setCompany(final ICompanyPI company) {
		this.company = company;
	}

	public Integer getStructureConst() {
		return structureConst;
	}

	public void setStructureConst(final Integer structureConst) {
		this.structureConst = structureConst;
	}

	public Integer getLevelNumber() {
		return levelNumber;
	}

	public void setLevelNumber(final Integer levelNumber) {
		this.levelNumber = levelNumber;
	}

	public Integer getLevelTypeConst() {
		return levelTypeConst;
	}

	public void setLevelTypeConst(final Integer levelTypeConst) {
		this.levelTypeConst = levelTypeConst;
	}

}
