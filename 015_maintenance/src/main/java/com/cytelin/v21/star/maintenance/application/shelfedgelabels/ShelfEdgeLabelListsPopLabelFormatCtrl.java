package com.cytelin.v21.star.maintenance.application.shelfedgelabels;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintListDTO;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller to store value of the label format in the SelPrintListDTO of a selling code
 * 
 * The Hashtable of SelPrintListDTOs is held in the SessionObject and loaded here
 */

public class ShelfEdgeLabelListsPopLabelFormatCtrl extends BaseCtrl
{

  public ActionForward process(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws Throwable
  {

    ActionErrors errors = new ActionErrors();

    // The hashtable must already be in the session, because it is dereferenced below without a
    // null check. ShelfEdgeLabelsAddCtrl stores an empty one when a new batch is started.
    Hashtable dtoHashtable = (Hashtable) SessionObject.retrieve("dtoHashtable", request);
    SelPrintListDTO selDTO = null;

    // Get the selling code PK
    PrimaryKey selPK = new SimplePrimaryKey(request.getParameter("selPK"));
    // Get the label PK
    PrimaryKey labelKey = new SimplePrimaryKey(request.getParameter("label"));

    // Store the Media Format name
    String label = request.getParameter("label");
   
    this.getResources(request);

    // - get the selling code for the key given
    DeprecatedSellingCodeDTO sellingCodeDTO = SellingCodeServiceHome.create().findByPrimaryKey(selPK);

    // - see if it is in the Selling Code Collection
    selDTO = (SelPrintListDTO)dtoHashtable.get(sellingCodeDTO.getPrimaryKey());

    ShelfEdgeLabelListsFindView theForm = (ShelfEdgeLabelListsFindView) form;

    theForm.setErrorMessage("");

    // If the selling code is not in the list, nothing changes and the request still forwards to
    // "Success".
    if(selDTO != null)
    {
      if(log.isDebugEnabled())
        log.debug("Updated format to " + label);
  
      // - update the media format
      selDTO.setMediaKey(labelKey);
    }
    
    // This stores the same hashtable back under "dtoHashtable", so the updated entry stays in the
    // session.
    SessionObject.store("dtoHashtable", dtoHashtable, request);
    return findForward(mapping, "Success");
  }

}
