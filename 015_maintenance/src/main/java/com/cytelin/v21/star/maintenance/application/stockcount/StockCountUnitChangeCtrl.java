/*
 * Applies one edit to a counted line's quantity and unit on the stock count screen. The product
 * SKU, location, quantity, case size and displayer id are read from request parameters, and the
 * quantity is checked as a number. updateRow then updates the matching displayer on the view,
 * replaces the session displayers and recalculates the form line totals. The changed form is
 * written back to the session under the same key it was read from.
 */
package com.cytelin.v21.star.maintenance.application.stockcount;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.UnitContainer;
import com.cytelin.v21.star.maintenance.application.helper.StockCountHelper;
import com.cytelin.v21.star.maintenance.application.helper.UnitsHelper;
import com.cytelin.v21.star.persistence.stockcount.StockCountFormDTO;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class StockCountUnitChangeCtrl extends BaseCtrl
{

  protected ActionForward process(ActionMapping actionMapping, ActionForm actionForm,HttpServletRequest request,HttpServletResponse response) throws Throwable
  {
    StockCountFormView view = (StockCountFormView)actionForm;

    MessageResources messageResources = getResources(request);
    // The error text is loaded up front so that a failed quantity check can place it on the view.
    String invalidQuantity = messageResources.getMessage("errors.quantity");

    String productSku = request.getParameter("productSku");
    String productLocation = request.getParameter("pl");
    String quantity = request.getParameter("qty");
    String caseSize = request.getParameter("caseSize");
    String displayerID = request.getParameter("displayerID");
    		
    // Clearing the message first means a valid edit does not keep an error from an earlier
    // request.
    view.setErrorMessage("");
    // A missing or blank quantity counts as zero. For example, "" or "  " becomes "0", so the line
    // is cleared rather than rejected.
    if (quantity == null || quantity.trim().length() == 0)
    {
      quantity = "0";
    }
    
    try
    {
      // The number is parsed only as a check, and the result is thrown away. The original string
      // is what gets stored, so "12.5" passes unchanged while "12a" fails.
      NumberUtils.createBigDecimal(quantity);
    }

    catch (NumberFormatException e)
    {
      log.error("Quantity is not a valid number", e);
      view.setErrorMessage(invalidQuantity);
      request.setAttribute("errorMessage","Quantity is not a valid number");     
      // A bad quantity still goes to Success, with the error set on the view and the session form
      // left unchanged.
      return this.findForward(actionMapping, "Success");
    }
    
    StockCountFormDTO formDTO = (StockCountFormDTO) SessionObject.retrieve("stockCountForm", "TEMP", request);
    StockCountFormDTO modifiedFormDTO = updateRow(view, formDTO, productSku, caseSize, productLocation, quantity, displayerID, request); 
    
    StockCountFormDTO currentFormDTO = (StockCountFormDTO) SessionObject.retrieve("stockCountForm", "TEMP", request); 		
    // The form is read again and its LCount compared with the returned form. If they differ, the
    // same row update is redone on the session's current copy, and that copy is what gets stored.
    if (modifiedFormDTO != null && currentFormDTO != null && !modifiedFormDTO.getLCount().equals(currentFormDTO.getLCount()))
    {
      modifiedFormDTO = updateRow(view, currentFormDTO, productSku, caseSize, productLocation, quantity, displayerID, request);    
    }
    
    // The result is null only when no SKU was given. In that case the session form is not
    // replaced.
    if (modifiedFormDTO != null)
    {
      SessionObject.store("stockCountForm", "TEMP", modifiedFormDTO, request);   
    }
    return this.findForward(actionMapping, "Success");
  }  

  /**
  * Module: updateRow()
  * Description: This method updates Stock Form Line . Both in the Form and the Displayers
  *
  * @param view, formDTO, productSku, caseSize, productLocation, quantity, displayerID, request
  * @return StockCountFormDTO, or null when no product SKU is given
  * @throws Throwable
  */
  private StockCountFormDTO updateRow(StockCountFormView view, StockCountFormDTO formDTO, String productSku, String caseSize, String productLocation, String quantity, String displayerID, HttpServletRequest request) throws Throwable{	
    Collection displayers = view.getDisplayers();
    StockCountLineDisplayer displayer = null;
    UnitContainer uc = null;
    
    log.debug("About to update Quantity on Stock Form");
    
    // A blank or missing SKU returns null at once, leaving both the displayers and the form
    // untouched.
    if (productSku != null && productSku.trim().length() > 0)
    {
      // With a null displayer collection the search loop is skipped, but the helper calls below
      // still run.
      Iterator displayerIt = displayers==null?null:displayers.iterator();           
      boolean found = false;
  	  // Stops at the first displayer that matches, so any later duplicates are left unchanged.
  	  while ((!found) && displayerIt != null && displayerIt.hasNext())
  	  {
        displayer = (StockCountLineDisplayer) displayerIt.next();
        // The displayer id parameter is wrapped as a SimplePrimaryKey before comparison, and the
        // product code must also equal the SKU.
        if (displayer.getDisplayerID().equals(new SimplePrimaryKey(displayerID)) && displayer.getProductCode().equals(productSku)) 			
        {
     		  // A displayer with no location matches any requested location. Otherwise the
     		  // locations must be equal: for example, a displayer at "B2" does not match a request
     		  // for "A1".
     		  if (displayer.getLocation() == null || displayer.getLocation().length() == 0 || (displayer.getLocation() != null  &&  displayer.getLocation().equals(productLocation)))
      		{      		
            // The unit is looked up only when a case size was sent. The selected unit changes only
            // if a container was located.
            if(caseSize != null )
            {
       			  uc = UnitsHelper.locateUnitContainer(displayer.getUnits(), caseSize);      		    
            }        		   

            displayer.setQuantity(quantity);  
            if (uc != null) {displayer.setSelectedUnit(uc);}         
            view.setDisplayers(displayers); 
            found = true;	
          }
        }
      }
       // Update the displayer quantities and keep them in the session
       Collection newDisplayers = StockCountHelper.updateStockCountLineDisplayerQuantity(displayerID,productLocation,productSku,quantity,displayers,formDTO.getLines());
       // The old displayers are removed before the helper's new collection is stored in their
       // place.
       SessionObject.remove("stockCountDisplayers", "TEMP", request);
       SessionObject.store("stockCountDisplayers", "TEMP", newDisplayers, request);
     
      // uc is the container located for the matched displayer. It is null when nothing matched or
      // no case size was sent, and it is passed on to the line totals either way.
      formDTO.setLines(StockCountHelper.updateStockCountLineTotallerQuantity(productSku, quantity, uc, formDTO.getLines(), request));

      // Replaces the collection set inside the loop with the helper's result, so the view and the
      // session hold the same displayers.
      view.setDisplayers(newDisplayers);
      return formDTO;    
    }
    return null;
  }		
 }
