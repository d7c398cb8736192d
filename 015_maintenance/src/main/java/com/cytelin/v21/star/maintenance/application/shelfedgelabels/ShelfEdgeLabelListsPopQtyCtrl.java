package com.cytelin.v21.star.maintenance.application.shelfedgelabels;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintListDTO;

import java.math.BigDecimal;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Controller to store value of the Quantity in the SelPrintListDTO of a print list line
 * 
 * The Hashtable of SelPrintListDTOs is held in the SessionObject and loaded here
 */

public class ShelfEdgeLabelListsPopQtyCtrl extends BaseCtrl
{

  public ActionForward process(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws Throwable
  {

    ActionErrors errors = new ActionErrors();

    // The hashtable must already be in the session, because get is called on it without a null
    // check.
    Hashtable dtoHashtable = (Hashtable) SessionObject.retrieve("dtoHashtable", request);

    // Get the SelPrintList PK
    PrimaryKey selPK = new SimplePrimaryKey(request.getParameter("selPK"));

    // Store the new quantity
    String quantity = request.getParameter("quantity");
    
    MessageResources messageResources = this.getResources(request);
    // Store some ibne text for later
    String invalidQty = messageResources.getMessage("errors.selQty");

    // The hashtable is looked up by the SelPrintList key from the request. An unknown key leaves
    // every entry unchanged.
    SelPrintListDTO selDTO = (SelPrintListDTO)dtoHashtable.get(selPK);
    BigDecimal quantityBD = new BigDecimal(0);

    ShelfEdgeLabelListsFindView theForm = (ShelfEdgeLabelListsFindView) form;

    theForm.setErrorMessage("");
    // check if valid quantity
    try
    {
      // Both parses must succeed. Input such as "abc" or "NaN" throws NumberFormatException, the
      // form error is shown, and nothing is stored.
      Double.parseDouble(quantity);
      // There is no range check. A value such as "-2.5" or "0" is stored exactly as entered.
      quantityBD = new BigDecimal(quantity);
    } 
    catch (NumberFormatException ex)
    {
      log.error(invalidQty);
      theForm.setErrorMessage(invalidQty);
      return mapping.getInputForward();
    }

    if (!errors.isEmpty())
    {
      // return, displays the error on the screen
      saveErrors(request, errors);
      return mapping.getInputForward();
    }


    // If all is well then store the data

    if(selDTO != null)
    {
      if(log.isDebugEnabled())
        log.debug("Updated quanttiy to " + quantityBD);
      // - update the quantity
      selDTO.setNoToPrint(quantityBD);
    }
    // This stores the same hashtable back under "dtoHashtable", so the new quantity stays in the
    // session.
    SessionObject.store("dtoHashtable", dtoHashtable, request);

    return findForward(mapping, "Success");
  }

}
