/*
 * Carries the inputs of one entry-bar search from the caller to an ISearchModule, which reads them
 * through the getters. Every value except prodGroupLevel comes from the constructor, and
 * theCompany has no setter, so it stays fixed for the life of the object.
 */
package com.cytelin.v21.star2.application.common.action.entrybar;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;

public class SearchCriteria {
    private String searchString;
    private String searchType;
    private IOrganisationalUnit orgUnit;
    private String actionType;
    private boolean isOwnBrand;
    /**
     * The constructor does not set this, so it is 0 until setProdGroupLevel is called.
     */
    private int prodGroupLevel;
    private int searchCondition;

    /**
     * SellingCodeSearchModule reads this when it looks up a product group on the non own-brand
     * path.
     */
    private ICompany theCompany;

    /**
     * Constructor
     * 
     * @param orgUnit
     * @param theCompany
     * @param searchType
     * @param actionType
     * @param isOwnBrand
     * @param searchString
     * @param searchCondition
     */
    public SearchCriteria(IOrganisationalUnit orgUnit, ICompany theCompany, String searchType, String actionType,
            boolean isOwnBrand, String searchString, int searchCondition) {
        // Arguments are stored as given, with no null checks; the store search modules later call
        // getOrgUnit().getCompany(), so they need a non-null unit.
        this.orgUnit = orgUnit;
        this.searchType = searchType;
        this.actionType = actionType;
        this.isOwnBrand = isOwnBrand;
        this.searchString = searchString;
        this.searchCondition = searchCondition;

        this.theCompany = theCompany;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public IOrganisationalUnit getOrgUnit() {
        return orgUnit;
    }

    public void setOrgUnit(IOrganisationalUnit orgUnit) {
        this.orgUnit = orgUnit;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public boolean isOwnBrand() {
        return isOwnBrand;
    }

    public void setOwnBrand(boolean isOwnBrand) {
        this.isOwnBrand = isOwnBrand;
    }

    public int getProdGroupLevel() {
        return prodGroupLevel;
    }

    public void setProdGroupLevel(int prodGroupLevel) {
        this.prodGroupLevel = prodGroupLevel;
    }

    public int getSearchCondition() {
        return searchCondition;
    }

    public void setSearchCondition(int searchCondition) {
        this.searchCondition = searchCondition;
    }

    /**
     * Derived only from isOwnBrand: true gives 1 and false gives 25. SellingCodeSearchModule
     * passes the literal 25 to getProductGroup on its non own-brand path, the same value this
     * returns in that case.
     */
    public int getProductGroupStructure() {
        if (isOwnBrand) {
            return 1;
        } else {
            return 25;
        }
    }

    public ICompany getTheCompany() {
        return theCompany;
    }
}
