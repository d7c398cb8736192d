/*
 * Fills in the transmission date and time from the moment of the request. The targetFieldID1 and
 * targetFieldID2 request parameters are copied back as request attributes when present. The
 * formatted date and HH:MM time go into targetFieldValue1 and targetFieldValue2, and the same two
 * values are also written into the OrderView form.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.Dates;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrderNowUpdateTransFieldsCtrl extends BaseCtrl
{

    protected ActionForward process
	(
	    ActionMapping p_ActionMapping  ,
	    ActionForm    p_ActionForm     ,
	    HttpServletRequest  p_HttpServletRequest ,
	    HttpServletResponse p_HttpServletResponse
	)
	throws Throwable
    {
	
	if(p_HttpServletRequest.getParameter("targetFieldID1")!=null){
	    p_HttpServletRequest.setAttribute("targetFieldID1",p_HttpServletRequest.getParameter("targetFieldID1"));
	}
	if(p_HttpServletRequest.getParameter("targetFieldID2")!=null){
	    p_HttpServletRequest.setAttribute("targetFieldID2",p_HttpServletRequest.getParameter("targetFieldID2"));
	}
	
	// A single Date feeds all four formatted values, so the date and the time always describe the
	// same instant, even when a request runs across midnight.
	Date nowDate = new Date();
	p_HttpServletRequest.setAttribute("targetFieldValue1", Dates.displayDateOnly(p_HttpServletRequest, nowDate));
	p_HttpServletRequest.setAttribute("targetFieldValue2", Dates.displayTimeHHMM(p_HttpServletRequest, nowDate));
	
        OrderView returnView = (OrderView)p_ActionForm;
        returnView.setTransmissionDate(Dates.displayDateOnly( p_HttpServletRequest, nowDate )); 
        returnView.setTransmissionTime(Dates.displayTimeHHMM( p_HttpServletRequest, nowDate ));
	
	return findForward( p_ActionMapping, "Success" );
    }

}
