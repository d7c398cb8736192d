/*
 * Form bean for the goods returns find page. It holds the search inputs (returns number, status,
 * and from and to dates kept as raw text), the store and company units, the status dropdown, and
 * the inherited result list. The find controller parses the date strings. The store and company
 * are loaded once on first display and reused by later searches. getNoOfNotes counts the rows
 * marked for print.
 */
package com.cytelin.v21.star.maintenance.application.goodsreturns;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class GoodsReturnsFindView extends BaseFindView
{
  
  private String                  searchString;
  
  private String                  returnsNo;
  
  /**
   * Holds a validation code value. GoodsReturnsFindDisplayCtrl defaults it to the first dropdown
   * entry.
   */
  private String                  searchStatus;
  
  /**
   * Raw text as the user typed it; a blank value means no lower date limit.
   */
  private String                  fromDate;
  
  private String                  toDate;

  private IOrganisationalUnitBE           storeOrgUnitBE;     //Will be set from session variable
  
  private IOrganisationalUnitBE           companyOrgUnitBE;   //Will be set from session orgUnit
  
  private INewSupplier            supplier;
  
  /**
   * Holds LabelValueBean entries. It is filled only while it is null or empty.
   */
  private Collection              searchStatusList;
  
  public int getNoOfNotes()
  {
    int noNotes = 0;

    // Counts only GoodsReturnsFindLineDisplayer entries whose select-for-print flag is set. Null
    // entries and other types are skipped, and a null or empty list gives 0. For example, three
    // rows with two selected give 2.
    if (this.getList() != null && this.getList().size() > 0)
    {
      Iterator it = this.getList().iterator();
      GoodsReturnsFindLineDisplayer goodsReturnsFindLineDisplayer = null;
      while (it != null && it.hasNext())
      {
        Object o = it.next();
        if (o != null && o instanceof GoodsReturnsFindLineDisplayer)
        {
          goodsReturnsFindLineDisplayer = (GoodsReturnsFindLineDisplayer) o;
          if (goodsReturnsFindLineDisplayer != null)
            if (goodsReturnsFindLineDisplayer.isSelectForPrint())
              noNotes++;
        }
      }
    }

    return noNotes;
  }

  /**
   * Reset the view values.
   * 
   * @param actionMapping
   * @param httpServletRequest
   */
  public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
  {
    // Only delegates to the base reset, so search fields, dates, units and the status list are not
    // cleared here.
    super.reset(actionMapping, httpServletRequest);
  }
  
  /*********************************************************************************************
   * Method	: resetView()
   *********************************************************************************************
   * Resets the search string fields (used for case where add is done after find)
   */
  public void resetView()
  {
    
    // Set the search fields
    setSearch(""); 
    // Leaves the dates, status, units and list unchanged.
    setReturnsNo(""); 
    setSearchString("");
  }

  public String getSearchString()
  {
    return searchString;
  }

  public void setSearchString(String searchString)
  {
    this.searchString = searchString;
  }

  public String getReturnsNo()
  {
    return returnsNo;
  }

  public void setReturnsNo(String returnsNo)
  {
    this.returnsNo = returnsNo;
  }

  public String getSearchStatus()
  {
    return searchStatus;
  }

  public void setSearchStatus(String searchStatus)
  {
    this.searchStatus = searchStatus;
  }

  public String getFromDate()
  {
    return fromDate;
  }

  public void setFromDate(String fromDate)
  {
    this.fromDate = fromDate;
  }

  public String getToDate()
  {
    return toDate;
  }

  public void setToDate(String toDate)
  {
    this.toDate = toDate;
  }

  
  public INewSupplier getSupplier()
  {
    return supplier;
  }

  public void setSupplier(INewSupplier supplier)
  {
    this.supplier = supplier;
  }

  public Collection getSearchStatusList()
  {
    return searchStatusList;
  }

  public void setSearchStatusList(Collection searchStatusList)
  {
    this.searchStatusList = searchStatusList;
  }
  
  /**
   * @return the storeOrgUnitBE
   */
  public IOrganisationalUnitBE getStoreOrgUnitBE()
  {
    return storeOrgUnitBE;
  }

  /**
   * @param storeOrgUnitBE the storeOrgUnitBE to set
   */
  public void setStoreOrgUnitBE(IOrganisationalUnitBE storeOrgUnitBE)
  {
    this.storeOrgUnitBE = storeOrgUnitBE;
  }

  /**
   * @return the companyOrgUnitBE
   */
  public IOrganisationalUnitBE getCompanyOrgUnitBE()
  {
    return companyOrgUnitBE;
  }

  /**
   * @param companyOrgUnitBE the companyOrgUnitBE to set
   */
  public void setCompanyOrgUnitBE(IOrganisationalUnitBE companyOrgUnitBE)
  {
    this.companyOrgUnitBE = companyOrgUnitBE;
  }
}
