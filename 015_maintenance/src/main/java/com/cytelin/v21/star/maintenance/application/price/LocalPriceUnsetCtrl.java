package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.price.LocalPriceServiceHome;
import com.cytelin.v21.star.persistence.price.LocalPriceDTO;
import com.cytelin.v21.star.persistence.price.LocalPriceDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Abstract base class for LocalPrice Controllers.
 */
public abstract class LocalPriceUnsetCtrl extends BaseCtrl 
{
	/**
	 * Process presses of the buttons on views.
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		LocalPriceView view = (LocalPriceView)form;

		LocalPriceDTO dto =
			(LocalPriceDTO)SessionObject.retrieve("LOCAL_PRICE_DTO", request);
		// If local price hasn't been retrieved yet, create an empty one.
		if (dto == null) 
		{
			dto = LocalPriceDTOHome.create();
			// Storing the new DTO at once means later presses in the same session find this object
			// instead of creating another.
			SessionObject.store("LOCAL_PRICE_DTO", dto, request);
		}
	
		// Act on the pressed button, copying the DTO into the view where needed
        switch (view.getSelectedButton()) 
        {       
			case 3: // save
				if (log.isDebugEnabled())
				{
					log.debug("LocalPriceCtrl.execute save dto=" + dto);
				}
				// Save writes the session DTO as it stands. The view's fields are not copied into
				// it here.
				LocalPriceServiceHome.create().save(dto);
				return findForward(mapping, "Success");        
	      
			case 6: // next
				// Next, previous and tab all refresh the view from the DTO before leaving, so the
				// following page shows the session values.
				LocalPriceUnsetRoutines.storeDTOInView(dto, view);
				return findForward(mapping, "Next");
			
			case 5: // previous
				LocalPriceUnsetRoutines.storeDTOInView(dto, view);
				return findForward(mapping, "Previous");

			case 0: // tab
				LocalPriceUnsetRoutines.storeDTOInView(dto, view);
				return forwardFromTabBar(mapping, request); 
      
       		// An unknown button number is logged and sent to "Success" without saving.
       		default:
				log.error("LocalPriceUnsetCtrl: unexpected button: " + view.getSelectedButton());
				return findForward(mapping, "Success");
        }
	}	
}
