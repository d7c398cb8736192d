/*
 * Searches access point sets by name and description for the find page and puts the matching
 * records into the form's list; pressing Add skips the search. Before each search it drops the set
 * and access point DTOs from the session, so the next edit starts fresh.
 * AccessPointRoleLinkFindPageCtrl extends this class and changes only how the start record is
 * chosen.
 */
package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.accesspointrolelink.AccessPointRoleLinkServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This controller is called from the find page; it searches for access point
 * sets whose name or description match the search text
 */
public class AccessPointSetFindCtrl extends BaseFindCtrl
{
  @Override
public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) throws Throwable
  {
    AccessPointSetFindView view = (AccessPointSetFindView) form;
    RecordBlock recs = null;

    // The session scope to clear defaults to TEMP; a parameter on the action mapping overrides it.
    String scope = "TEMP";

    if(mapping.getParameter() != null)
    {
      scope = mapping.getParameter();
    }

    if(view.isAddPressed())
    {
      return findForward(mapping, "Add");
    }
    else
    {
      SessionObject.remove("ACCESS_POINT_SET_DTO", scope, request);
      SessionObject.remove("ACCESS_POINT_AP_DTO", scope, request);

      recs = getRecordBlock(view, request, 1, -1);
      view.setList(recs.getRecords());
    }

    return findForward(mapping, "Success");
  }
  
public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, final int startRecord,final int blockSize)
      throws BOException, RemoteException
  {
    AccessPointSetFindView findView = (AccessPointSetFindView) view;
    RecordBlock rb = null;

    String searchCriteria = view.getSearch();
    // The selection must be a numeric string; a null or non-numeric value throws
    // NumberFormatException here.
    int selection = Integer.parseInt(view.getSelection());
    
    // A null search is sent to the service as an empty string.
    if(searchCriteria == null)
    {
      searchCriteria = "";
    }

    log.info("searching currencies with search text: " + searchCriteria);

    // The same text and selection are passed for both the name and the description criteria.
    rb = AccessPointRoleLinkServiceHome.create().searchByNameAndDescription(searchCriteria,Integer.parseInt(view.getSelection()),searchCriteria,Integer.parseInt(view.getSelection()), startRecord, blockSize);

    // A null result becomes RecordBlock.EMPTY_BLOCK, so process can call getRecords without a null
    // check.
    if(rb == null)
    {
      return RecordBlock.EMPTY_BLOCK;
    }
    else
    {
      log.info("found " + rb.getSize() + " records");
      return rb;
    }
  }

}
