/*
 * Sends the orders ticked for printing on the order list. For each ticked displayer it loads the
 * order by number for the current store. Only when the order's status constant is 62102 does it
 * write the order output file with a time formatted as HH:MM. It then builds line displayers for
 * that order and applies them back through the order helper for the logged-on user. Every ticked
 * order handled has its print flag cleared, and the view's order count is set to zero before
 * forwarding to "Success". If an order file cannot be written, the loop stops and the request
 * returns to the input page.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.maintenance.service.order.IPurchaseHeaderService;
import com.cytelin.v21.star.maintenance.service.order.PurchaseHeaderServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.order.OrderRead;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrderNowCtrl extends BaseCtrl
{
    public static final String ORDER_REPORT_NAME = "Purchase_Order";

    public ActionForward process
    (
        ActionMapping        p_ActionMapping      ,
        ActionForm           p_ActionForm         ,
        HttpServletRequest   p_HttpServletRequest ,
        HttpServletResponse  p_HttpServletResponse
    )
    throws Throwable
    {
        OrderFindView view = (OrderFindView) p_ActionForm;
        Iterator i = view.getList().iterator();
        OrderRead oread = new OrderRead();
        
        OrganisationalUnitDTO storeOrgu = StrutsActionHelper.getStoreOrgu( p_HttpServletRequest );
        OrganisationalUnitDTO storeHQOrgu = StrutsActionHelper.getCompanyOrgu( p_HttpServletRequest );
        
        IUserContainer userContainer = getUserContainer(p_HttpServletRequest);
        LogonDTO logonDTO = userContainer.getLogonDetails();
        
        // Builds a short display name from the first letter of the forename, a space, and the
        // surname. For example, forename "Forename" and surname "Surname" give "F Surname"; with
        // an empty or null forename only the surname is used.
        StringBuffer userName = new StringBuffer(); 
        if (!StringUtils.isEmpty(logonDTO.getForename()))
        {
        	String forenameInitial = StringUtils.left(logonDTO.getForename(), 1);
        	userName.append(forenameInitial);
        	userName.append(" ");
        }
        userName.append(logonDTO.getSurname());
        
        
        while (i.hasNext())
        {
            PurchaseOrderHeaderDisplayer displayer = (PurchaseOrderHeaderDisplayer) i.next();
            if (displayer.isPrint())
            {
                
                // The order number on the displayer is parsed as a long, so a non-numeric number
                // throws NumberFormatException and ends the whole request, leaving later orders in
                // the list unhandled.
                IPurchaseHeaderService purchaseOrderManager = PurchaseHeaderServiceHome.create();
                IPurchaseOrder purchaseOrder = purchaseOrderManager.findByOrderNumber(storeOrgu.getPrimaryKey(), Long.parseLong(displayer.getOrderNumber()));
                
                // Orders with any other status constant are skipped, apart from losing their print
                // flag below.
                if (purchaseOrder.getOrderStatus().getConstant() == 62102)
                {
                    
                    TimeOnly transmissionTime = new TimeOnly();
                
                    // The formatted time is used for two things: it is passed into the order file,
                    // and it is split again below to set the hour and minute.
                    String nowTimeHHMM = Dates.displayTimeHHMM(p_HttpServletRequest, transmissionTime);
                    
                    //Now we can create the output file.
                    try
                    {
                        purchaseOrder.createOrderFile(oread.getFilePath(), storeOrgu, false, storeHQOrgu, nowTimeHHMM);
                    }
                    catch (BOException be)
                    {
                        // On a BOException the error is logged and the input page is returned at
                        // once. Orders already handled keep their cleared print flags, while this
                        // one and any later ones keep theirs set.
                        if (log.isErrorEnabled())
                        {
                            log.error("Error occured attempting to create cancelled Order output file", be);
                        }
                        
                        return p_ActionMapping.getInputForward();
                    }
                    
                    OrderView orderView = new OrderView();
                    
                    // The application-user record is found through the logon name of the user in
                    // the session container, and is passed to updateOrderFromView below.
                    ApplicationUserDTO user = ApplicationUserServiceHome.create().fetchByLogonName(userContainer.getLogonDetails().getLogonName());
                    Collection list = new ArrayList();
                    // Collects the order's line displayers into list, passing false and 100
                    // through to the helper. updateHeaderFields then fills an OrderView that is
                    // local to this iteration.
                    OrderHelper.getPurchaseOrderLineDisplayers( false, 
                            100, 
                            storeOrgu.getPrimaryKey(), 
                            storeHQOrgu.getPrimaryKey(), 
                            purchaseOrder, 
                            list, 
                            p_HttpServletRequest );
                    
                    OrderHelper.updateHeaderFields( list, orderView );
                    Date transDate = new Date();
                    // Splits the time text on the colon and sets the hour and then the minute on a
                    // Date created now. For example, "14:05" sets hour 14 and minute 5; a missing
                    // part leaves that field at its current value, and a non-numeric part throws
                    // NumberFormatException.
                    StringTokenizer ttTok = new StringTokenizer(nowTimeHHMM, ":");
                    if (ttTok.hasMoreElements()) 
                    {
                        transDate.setHours(  Integer.parseInt((String)ttTok.nextElement())  );
                    }
                    if (ttTok.hasMoreElements()) 
                    {
                        transDate.setMinutes(  Integer.parseInt((String)ttTok.nextElement())  );
                    } 
                    // Writes the collected lines back onto the order for the store and the user
                    // found above.
                    OrderHelper.updateOrderFromView( storeOrgu, user, purchaseOrder, list );
                    
                }
                 
                //Reset the print flag.
                displayer.setPrint(false);
            }
        }
        
        view.setNoOfOrders(0);
        
        return findForward( p_ActionMapping, "Success" );
    }

}
