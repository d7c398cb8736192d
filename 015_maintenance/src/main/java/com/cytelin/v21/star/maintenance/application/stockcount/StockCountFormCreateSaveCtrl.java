/*
 * Creates and saves a new stock count form, either empty for the user's org unit or built from a
 * chosen template, and then loads its lines into the view for editing. The saved DTO is kept in
 * the session under stockCountForm/TEMP, which the delete controller reads back. Each usable line
 * becomes a displayer in the view's list.
 */
package com.cytelin.v21.star.maintenance.application.stockcount;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star.domain.stockcount.IStockTakeList;
import com.cytelin.v21.star.domain.stockcount.StockCountFormHome;
import com.cytelin.v21.star.domain.stockcount.StockTakeListHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StockCountHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.stockcount.StockCountFormDTO;
import com.cytelin.v21.star.persistence.stockcount.StockCountLineDTO;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListDTO;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockCountFormCreateSaveCtrl extends BaseCtrl{
	
	
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		
		log.debug("StockCountFormCreateSaveCtrl.process");

		StockCountFormView view = (StockCountFormView)form;
		IUserContainer user = getUserContainer(request);
		IStockCountForm scService = StockCountFormHome.create();
		StockTakeListDTO template = null;
		
		IStockTakeList listDomain = StockTakeListHome.create();

		// if no template .. populate manually
		if (view.getTemplateID() == null) {
			
			// A null template ID is turned into an empty string so the equals test below cannot
			// throw; an empty string means no template.
			view.setTemplateID("");

		}
		
		StockCountFormDTO dto = null;
	        
		if(view.getTemplateID().equals("")){
		
			log.debug("No Template Specified");
			dto = scService.createNewStockCountForm(user.getOrgUnit());

		} else {
	        	
			log.debug("Template Specified");
			template = (StockTakeListDTO)listDomain.findByPrimaryKey(new SimplePrimaryKey(view.getTemplateID()));
	        	
			// With a template, the list domain builds the form from that template, and the
			// template's description becomes the template name on both the view and the DTO.
			dto = listDomain.createNewStockForm(template, false);
			view.setTemplate(template.getDescription());
			dto.setTemplateName(template.getDescription());
		}
	        
		IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
		IProduct productDTO  = null;
	        
		// This is logged before any line is added, so it reports the displayers already in the
		// view.
		log.debug("StockCountLineDTO Lines Found: " + view.getDisplayers().size());

		// sort out screen header

		dto.setDescription(view.getFormName());
		dto.setBlindCount(view.isBlindCount());
	        	
		DateOnly dateCreated = null;
		
		view.setDateCreated(""); 		//cleared before any date value is displayed
		// Both displayed dates come from the DTO's creation date, formatted by DateOnly, so a new
		// form's last-amended date equals its creation date.
		dateCreated = new DateOnly(dto.getDateCreated());
	        	
		view.setDateCreated(dateCreated.toString());
	        	
		DateOnly lastAmended = null;
		
		view.setLastAmended(""); 	//cleared before any date value is displayed
		lastAmended = new DateOnly(dto.getDateCreated());
	        	
		view.setLastAmended(lastAmended.toString());
	        	
		// The template name is set again after the header fields; with no template, both the view
		// and the DTO get an empty name.
		if (template == null) {

			view.setTemplate("");
			dto.setTemplateName("");

		} else {

			view.setTemplate(template.getDescription());
			dto.setTemplateName(template.getDescription());

		}
	        	
		scService.updateStockCountForm(dto);
	        	
		// The form number is read after updateStockCountForm, so the view shows the number the DTO
		// holds once it is saved.
		view.setFormNumber(dto.getFormNumber());
		
		SessionObject.store("stockCountForm", "TEMP", dto, request);

		Iterator it = dto.getLines().iterator();

		log.debug("StockCountLineDTO Lines Found: " + dto.getLines().size());

		// Each line's product is looked up by key for the current store. Lines with no product, or
		// with type constant 71601, are left out of the view but stay in the stored DTO.
		while (it.hasNext()) {
			
			StockCountLineDTO lineDTO = (StockCountLineDTO)it.next();
			productDTO = ProductServiceHome.create().findByPrimaryKey(lineDTO.getProductKey() ,store);
			
			//skip lines whose product cannot be found
			if (productDTO != null){

				//skip lines of type 71601
				if(lineDTO.getTypeConstant() != 71601){
			
					view.addToList(StockCountHelper.createStockCountLineDisplayer(lineDTO, request, view));
				}
			}
		}
	        
		log.info("StockCountCreateSaveCtrl finding SUCCESS forward");
	        
		return findForward(mapping, "Success");
	        
	}
}
