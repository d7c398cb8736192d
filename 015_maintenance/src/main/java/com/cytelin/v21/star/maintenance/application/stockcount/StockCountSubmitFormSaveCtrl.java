/*
 * Submits the stock count form held in the session and applies its counts to stock. The form is
 * saved first if it has no key, then given a new status and updated, then turned into stock
 * movement requests that are applied in one call. Each moved product is then activated for the
 * movement's org unit. The document reference from the movements is put on the request for the
 * Success page.
 */
package com.cytelin.v21.star.maintenance.application.stockcount;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star.domain.stockcount.StockCountFormHome;
import com.cytelin.v21.star.domain.stockupdate.IStockMovementRequestData;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.maintenance.application.helper.StockCountHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.stockmovement.IStockMovementService;
import com.cytelin.v21.star.maintenance.service.stockmovement.StockMovementServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.stockcount.StockCountFormDTO;
import com.cytelin.v21.star.persistence.stockcount.StockCountLineDTO;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockCountSubmitFormSaveCtrl extends BaseCtrl
{

  protected ActionForward process(ActionMapping actionMapping, ActionForm actionForm,HttpServletRequest request,HttpServletResponse response) throws Throwable
  {
                
    log.debug("Submitting Stock Count Values");                   
                    
    IUserContainer user = getUserContainer(request);  
    LogonDTO logonDetails = user.getLogonDetails();
    
    IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
        
  	// The form must already be stored under this session key and scope, because its lines are
  	// iterated straight away with no null check.
  	StockCountFormDTO formDTO = (StockCountFormDTO)SessionObject.retrieve("stockCountForm", "TEMP", request);
  		
  	//
  	// First moment
  	//
    Iterator displayersIt = formDTO.getLines().iterator();
  	// This loop only logs. Together with the second pass after the save, it shows each line's key
  	// and counted quantity before and after persistence.
  	while(displayersIt.hasNext())
  	{
      StockCountLineDTO lineDTO = (StockCountLineDTO)displayersIt.next();
      log.debug("SUBMIT1 Processing......."+lineDTO.getProductDescription()+" - " + lineDTO.getPrimaryKey() + " - " + lineDTO.getQuantityCounted());		
   }
    
    // A form that already has a primary key is not saved again, so it goes straight on to the
    // status update.
    if (formDTO.getPrimaryKey() == null){		
  		// Save the form first if it has not been persisted yet
  		StockCountHelper.save(formDTO);
 	 }
 	 	 
 	 //
  	// Second moment
  	//
  	displayersIt = formDTO.getLines().iterator();
  	while(displayersIt.hasNext())
  	{
      StockCountLineDTO lineDTO = (StockCountLineDTO)displayersIt.next();
      log.debug("SUBMIT2 Processing....."+lineDTO.getProductDescription()+" - " + lineDTO.getPrimaryKey() + " - " + lineDTO.getQuantityCounted());		
   }
   // Mark the form as submitted
    OrganisationalUnitDTO userOrgUnitDTO=user.getSystemClientOrgUnit();    
    IStockCountForm formService = StockCountFormHome.create();
    // Sets the form status from the user's system client org unit and a fixed status code. The
    // form is only written when updateStockCountForm is called on the next line.
    formService.setStockFormStatus(formDTO,userOrgUnitDTO,71703);    
    formService.updateStockCountForm(formDTO);
     
    
  	// Create the movement DTOs
  	Collection movements = StockCountHelper.createMovementRequestsFromCountDTO(formDTO, store,logonDetails);

	  // Make the movements
	  IStockMovementService service = StockMovementServiceHome.create();
	  // All movements are applied before any product is activated, so activation only sees
	  // products whose stock has already been updated.
	  service.updateStock(movements);
	  
    //Mark the products as up to date
    String documentRef = null;
    // documentRef is overwritten on every pass, so only the last movement's reference reaches the
    // request. When there are no movements it stays null.
    Iterator it = movements.iterator();
    while (it.hasNext()) 
	  {
      IStockMovementRequestData movement = (IStockMovementRequestData) it.next();
	    documentRef = movement.getDocumentRef();
	    log.debug("Generated document reference number = " + documentRef);
	    
	    boolean updated = false;
       
      IProduct product = movement.getProduct();
      IOrganisationalUnitBE storeOu = movement.getOrgUnit();
      LogonDTO logon = movement.getLogon();
      // The product, org unit and logon all come from the movement itself, not from the request. A
      // false result is only logged: the loop goes on and the forward is still Success.
      updated = ProductManagerHome.create().activateProduct(product,storeOu, logon,false,2,78015);
         
      if (updated)
      {
        log.debug("Product" + product.getCode() +" activated OK");
      }
      else {
        log.debug("Problem activating Product" + product.getCode());
      }      	    		
    }	 
    // The page reads the last generated reference under this attribute name. It may be null.
    request.setAttribute("documentRef", documentRef);
	  		
	  return actionMapping.findForward("Success");
  }	  
}
