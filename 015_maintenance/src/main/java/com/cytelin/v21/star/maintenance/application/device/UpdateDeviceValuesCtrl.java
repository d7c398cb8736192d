/*
 * Writes one request value into one field of the device view, with the id parameter choosing the
 * field, and forwards to Success without saving anything.
 */
package com.cytelin.v21.star.maintenance.application.device;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Copies a single value from the request into the device view.
 */
public class UpdateDeviceValuesCtrl extends BaseCtrl {

	  protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	    throws Throwable
	  {
	    DeviceView view = (DeviceView)form;
	    String id = request.getParameter("id");
	    String value = request.getParameter("value");

	    // x stays 0 when id is missing or not an integer, and no case matches 0, so the view is
	    // left unchanged.
	    int x = 0;

	    log.debug("id=" + id + " - value=" + value);

	    if (id != null)
	    {
	      try
	      {
	        x = Integer.parseInt(id);
	      }
	      catch(NumberFormatException ex)
	      {
	        log.error("Invalid id - " + id);
	      }
	    }

	    // the id selects which view field receives the value
	    switch (x)
	    {
	      // For example id=1 and value=25.00 puts the text 25.00 in the default float; amounts are
	      // stored as text and only checked when DeviceSaveCtrl runs.
	      case 1 : {
	    	  		view.setDefaultFloat(value);

	    	  		break;
	      		   }
	      case 2 : {
    	  			view.setFloatLimit(value);

    	  			break;
	      		   }
	      case 3 : {
    	  			view.setDrawerLimit(value);

    	  			break;
	      		   }
	      case 4 : {
    	  			// Boolean.valueOf gives true only for the text true in any letter case, so a
    	  			// missing or other value sets false.
    	  			view.setTradeIfCwFail(Boolean.valueOf(value));

    	  			break;
	      		   }
	      case 5 : {
    	  			view.setPrintReceipt(Boolean.valueOf(value));

    	  			break;
	      		   }
	      case 6 : {
    	  			view.setPrintReceiptUseDefault(Boolean.valueOf(value));

    	  			break;
      		       }
	      case 7 : {
    	  			view.setRcptFromVal(value);

    	  			break;
      		       }
	      case 8 : {
    	  			view.setSingleLinePerItem(Boolean.valueOf(value));

    	  			break;
      		       }

      default: System.out.println("INVALID - " + x);
	    }

	    return(findForward(mapping, "Success"));
	  }
}
