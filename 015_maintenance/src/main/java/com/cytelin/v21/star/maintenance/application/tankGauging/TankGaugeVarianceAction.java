/*
 * Handles the move to the tank variance page. TankGaugeUtils.checkReadings is asked for an invalid
 * tank reading. A null answer sets tankVariancePage to "true" on the view and forwards to
 * "Success". Otherwise an errors.invalidTankReadings message naming the returned tank ref is
 * saved, and the input page is shown again.
 */
package com.cytelin.v21.star.maintenance.application.tankGauging;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TankGaugeVarianceAction extends BaseCtrl {

	protected ActionForward process(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Throwable {
		
		TankGaugeView tankGaugingView = (TankGaugeView) form;
		
		String invalidReading = TankGaugeUtils.checkReadings(tankGaugingView);
		
		
		if(invalidReading==null){
		
			tankGaugingView.setTankVariancePage("true");
			return findForward(mapping, "Success");
		} else {
			ActionErrors ae = new ActionErrors();
			error(ae, "exception", "errors.invalidTankReadings",
				new String[]  {invalidReading});
    		saveErrors(request, ae);
            return mapping.getInputForward();
		}
	}

}
