package com.cytelin.v21.star.maintenance.application.order;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.persistence.order.OrderRead;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Order File Send Cancel Controller.
 */
public class OrderFileSendCancelCtrl extends BaseCtrl
{
    /**
     * Process the request.
     *
     * @param  mapping  The ActionMapping used to select this instance
     * @param  form     The OrderView associated with this action
     * @param  request  The HTTP request we are processing
     * @param  response The HTTP response we are creating
     *
     * @return {@link ActionForward}
     *
     * @exception Throwable if the application business logic throws
     *  an exception
     */
    @Override protected ActionForward process(
            ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
    throws Throwable
    {
        // Retrieve form and session objects
        OrderView view = (OrderView) form;
        // The order is read from the session under "order", without the "TEMP" scope argument.
        IPurchaseOrder purchaseOrder = (IPurchaseOrder) SessionObject.retrieve("order", request);

        OrderRead orderRead = new OrderRead();
        OrganisationalUnitDTO storeOrgu = StrutsActionHelper.getStoreOrgu(request);
        OrganisationalUnitDTO companyOrgu = StrutsActionHelper.getCompanyOrgu(request);
        Date now = new Date();
        // The transmission date typed on the form is parsed with the current request.
        Date transDate = Dates.parseDateOnly(request, view.getTransmissionDate());

        /*Only create the cancelled file when the transmission date is today or later*/
        if(!transDate.before(Dates.setStartOfDay(now)))
        {
          try
          {
            // The true flag asks for the cancelled order file; OrderFileSendCtrl passes false for
            // the normal file.
            purchaseOrder.createOrderFile(orderRead.getFilePath(), storeOrgu, true, companyOrgu);
          }
          catch (BOException be)
          {
            if (log.isErrorEnabled()) { log.error("Error occured attempting to create cancelled Order output file", be); }
            // On failure the error is only logged and the user returns to the input page; no
            // ActionError is saved.
            return mapping.getInputForward();
          }
        }
        // Also reached when no file was written because the transmission date is before today.
        return findForward(mapping, "Success");
    }

}
