package com.cytelin.v21.star.maintenance.application.priceupdate;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * First display of the search page. It resets the criteria and forwards to "Success" without
 * running a search.
 */
public class AutoPriceUpdateProductFindDisplayCtrl extends AutoPriceUpdateProductFindCtrl
{
    /**
     * Main method for the controller class
     * @param mapping the mapping object used to select this instance
     * @param form the optional ActionForm bean for this request 
     * @param request the HTTP request we are processing
     * @param response the HTTP response we are creating
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response)
        throws Throwable
    {
        AutoPriceUpdateProductFindView productFindView = (AutoPriceUpdateProductFindView)form;

        // The group is cleared on every display so earlier criteria do not carry over.
        productFindView.setProductGroupFrom("");
        productFindView.setProductGroupFromName("");

        //set default date range as todays date up to no end date
        if(productFindView.getDateFrom() == null && productFindView.getDateTo() == null)
        {
            Date today = new Date();
            productFindView.setDateFrom(Dates.displayDateOnly(request, today));
            productFindView.setDateTo("");
        }
        
        return findForward(mapping, "Success");
    }

    /**
     * Resets the filter fields before delegating to the parent implementation.
     * @param view
     * @return the RecordBlock of the parent implementation.
     */
    public RecordBlock getRecordBlock(BaseFindView view,
                                      HttpServletRequest request,
                                      int startRecord, int blockSize)
                              throws BOException, RemoteException
    {
        //do this so that the filter on the result set only contains the data entered in the filter screens
        //and results from the product group parent down are not displayed!
        AutoPriceUpdateProductFindView productFindView = (AutoPriceUpdateProductFindView)view;
        // The reset changes the view passed in, and the caller still holds that view after this
        // returns.
        productFindView.setProductGroupFrom("");
        productFindView.setProductGroupFromName("");
        Date today = new Date();
        productFindView.setDateFrom(Dates.displayDateOnly(request, today));
        productFindView.setDateTo("");

        // The parent returns EMPTY_BLOCK, so resetting the view is the only effect of this method.
        return super.getRecordBlock(view, request, startRecord, blockSize);
    }

    /**
     * Success and error both go to "Success", so errors redisplay the same page.
     */
    public ActionForward getForward(ActionMapping mapping)
    {
        return findForward(mapping, "Success");
    }
    
    public ActionForward getErrorForward(ActionMapping mapping)
    {
        return findForward(mapping, "Success");
    }
    
    /**
     * Overrides the base method with an empty body, so this controller does nothing for history.
     */
    protected void setHistory(HttpServletRequest request){
        
    }
    
}
