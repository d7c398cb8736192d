package com.cytelin.v21.star.maintenance.application.prodgroupstructure;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * Product Group Structure find controller
 */
public class ProdGroupStructureFindCtrl extends BaseFindCtrl
{
  /**
   * Method will retrieve product group structures that match the search criteria
   *
   * @param view Struts view passed to the controller
   * @param request Http servlet request made by the controller
   * @param startRecord An integer specifying which record to start at
   * @param blockSize The number of records to return
   *
   * @return RecordBlock A RecordBlock of Product Group Structures
   *
   * @throws BOException       If theres a problem retrieving the structures
   * @throws RemoteException   If theres a problem on the remote service call
   */
  public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException
  {
    // Remove any prod_grp_struc_model object that exists in session scope
    SessionObject.remove("PROD_GROUP_STRUCTURE_MODEL", request);

    // Initialise local variables
    String search;
    // The session model is cleared first, so starting a search discards any structure being
    // edited.
    String selectionString;
    int selection;
    PrimaryKey companyOrgUnitId = null;
    RecordBlock records = RecordBlock.EMPTY_BLOCK;

    /** Implementation of inbox concept */
    if (view.getSearch() == null)
    {
      // If no search was posted, such as when returning to the list, the last stored criteria are
      // restored.
      view.setSearch((String) SessionObject.retrieve("search", request));
      view.setSelection((String) SessionObject.retrieve("selection", request));
    }
    else
    {
      // Posted criteria are remembered so a later return to the list can reuse them.
      SessionObject.store("search", view.getSearch(), request);
      SessionObject.store("selection", view.getSelection(), request);
    }

    // Get the search entered from the view
    search = view.getSearch();
    selectionString = view.getSelection();

    if (selectionString == null || selectionString.equals(""))
    {
      // A missing or empty selection defaults to 1. A non-numeric value makes parseInt throw
      // NumberFormatException.
      selectionString = "1";
    }
    selection = Integer.parseInt(selectionString);
    if(getUserContainer(request) != null && getUserContainer(request).getCompanyOrgUnit() != null)
    {
      companyOrgUnitId = getUserContainer(request).getCompanyOrgUnit().getPrimaryKey();
    }
    
    // Without a company org unit the service is not called, and EMPTY_BLOCK is returned.
    if (companyOrgUnitId != null)
    {
      records = ProductGroupStructureServiceHome.create().searchByName(search, selection, companyOrgUnitId, startRecord, blockSize);

      // Add the structure type description to the results
      Iterator iterator = records.getRecords().iterator();
      while (iterator.hasNext())
      {
        ProductGroupStructureDTO productGroupStructureDTO = (ProductGroupStructureDTO) iterator.next();
        // Each DTO is changed in place, replacing its type with the localised text for its
        // constant.
        productGroupStructureDTO.setStructureType(ProdGroupStructureHelper.translateStructureType(request, productGroupStructureDTO.getConstant()));
      }

    }

    if (log.isDebugEnabled()) log.debug("searchByName=" + search + " selection=" + selection + " records=" + records.getSize());

    // Return the results
    return records;
  }
}
