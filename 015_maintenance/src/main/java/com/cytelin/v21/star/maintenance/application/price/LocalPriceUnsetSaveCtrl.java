package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.price.LocalPriceServiceHome;
import com.cytelin.v21.star.persistence.price.LocalPriceDTO;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Saves the local price held in the session under LOCAL_PRICE_DTO, with its price constant forced
 * to 1. It then appends the price to "dtoVector", which the session list screens filter. A missing
 * LOCAL_PRICE_DTO makes setPriceConstant throw NullPointerException.
 */
public class LocalPriceUnsetSaveCtrl extends BaseCtrl {


/**
 * Saves the local price held in the session and adds it to the
 * session list of saved local prices. <br> Once the processing is complete
 * control is forwarded.
 * @param mapping The action mapping
 * @param form The form submitted with the request
 * @param request The HTTP Servlet Request data
 * @param response The HTTP Servlet Response data
 * @return ActionForward ActionForward to forward to after processing
 * @exception Throwable Throwable Any exception thrown during process
 */
  public ActionForward process (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

     // Retrieve the existing localPrice that we are editing
    LocalPriceDTO localPriceDTO = (LocalPriceDTO) SessionObject.retrieve("LOCAL_PRICE_DTO", request);

    // Set the price constant to 1
   localPriceDTO.setPriceConstant(1);
   
    // Store the updated DTO back into the session
   SessionObject.store("LOCAL_PRICE_DTO", localPriceDTO, request);

    // First save the local price
    LocalPriceServiceHome.create().save(localPriceDTO);

    // Update the vector that is caching up local prices
    Vector dtoVector = (Vector) SessionObject.retrieve("dtoVector", request);

    // Created and stored on the first save. Later saves append, so saving the same price twice
    // lists it twice.
    if (dtoVector == null) {
      dtoVector = new Vector();

      SessionObject.store("dtoVector", dtoVector, request);
    }

    // Add the recently saved Local Price to the dtoVector
    dtoVector.addElement(localPriceDTO);

    return findForward(mapping, "Success");
  }

}
