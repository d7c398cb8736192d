/*
 * Drives the order schedule search page. When Add is pressed, process resets the search form and
 * forwards to the add page; in every other case it fills the form's result list through
 * OrderScheduleHelper.createFindDisplayers and forwards to "Success". getRecordBlock overrides the
 * BaseFindCtrl hook that fetches records. It passes the search text and the numeric selection mode
 * to the order schedule service's code-and-description search.
 */
package com.cytelin.v21.star.maintenance.application.orderschedule;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.suggestedorder.IOrderScheduleService;
import com.cytelin.v21.star.maintenance.service.suggestedorder.OrderScheduleServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrderScheduleFindCtrl extends BaseFindCtrl {

    /**
     * Main logic
     * @param mapping the action mapping associated this this action
     * @param form the action form associated with this action
     * @param request represents the current request
     * @param response represents the current response
     * @return an ActionForward object
     * @throws Throwable general catch-all
     */
    @Override
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
    	OrderScheduleFindView view = (OrderScheduleFindView) form;
    	
    	if (view.isAddPressed()){
			// The reset runs the form's full reset, so the add flow starts without the previous
			// search state.
			view.reset(mapping, request);				
			return findForward( mapping, "Add" );
    	}
		
    	view.setList(OrderScheduleHelper.createFindDisplayers(view, request));
        return findForward( mapping, "Success" );
    }
    
	protected RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request,
			int startRecord, int blockSize) throws BOException, RemoteException {
		// A null search becomes the empty string, so the service always receives non-null text.
		if(view.getSearch()==null)
			view.setSearch("");
		
		RecordBlock records = null;
		IOrderScheduleService service = OrderScheduleServiceHome.create();
		// Each test parses the selection again. Only the values 0 to 3 are recognised, and each is
		// passed unchanged as the search mode. Any other number leaves records null, and that null
		// is returned. A null or non-numeric selection makes parseInt throw NumberFormatException.
		if(Integer.parseInt(view.getSelection())==0)
			records= service.searchByCodeAndDescription(view.getSearch(), 0);
		else if(Integer.parseInt(view.getSelection())==3)
			records= service.searchByCodeAndDescription(view.getSearch(), 3);
		else if(Integer.parseInt(view.getSelection())==2)
			records= service.searchByCodeAndDescription(view.getSearch(), 2);
		else if(Integer.parseInt(view.getSelection())==1)
			records= service.searchByCodeAndDescription(view.getSearch(), 1);
		return records;
	}
    

       
}
