/*
 * Builds the parameter table for the "stockquery" report from the submitted stock query form, runs
 * the report and forwards to the file it produces. Under a lock on the controller, process calls
 * getThisWeekLastWeek, which writes the calendar weeks for now and for seven days ago into the
 * instance fields thisWeek and lastWeek, and copies them into locals before the lock is released.
 * It then has the view look up names for the entered product, product group and supplier codes, so
 * each code reaches the report with its name. Blank text filters are sent as "" and blank option
 * fields as "0".
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.dwcalendar.DWCalendarServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockQueryCtrl extends BaseCtrl 
{
    /**
     * Filled by getThisWeekLastWeek. When a lookup fails or finds no week, the field is left null.
     */
    String thisWeek = null;
    String lastWeek = null;
    
    public ActionForward process(ActionMapping mapping, 
                                 ActionForm form,
                                 HttpServletRequest request,HttpServletResponse response)
      throws Throwable
    {
        /*
         * Variables needed to run the report 
         */
        StockQueryView view = (StockQueryView)form;
        // Must run before the week parameters are put further down, since those read the copies of
        // thisWeek and lastWeek taken here.
        String weekThis;
        String weekLast;
        // Every call on this controller object shares the two fields, so without the lock another
        // call could null or overwrite them between the lookup and the copy, and this request
        // would report the other call's weeks.
        synchronized (this)
        {
            getThisWeekLastWeek(request);
            weekThis = thisWeek;
            weekLast = lastWeek;
        }
        
        Hashtable params = new Hashtable();
        
        String reportName = null;
        
        /*
         * Descriptions need to be worked out.
         */        
        view.populateDescriptions(request);
        /*
         * Send the descriptions along with the codes.
         */        
        params.put("product_code_from", (GenericValidator.isBlankOrNull(view.getProductFrom())) ? "" : view.getProductFrom());
        // A name whose code was blank is still sent as "" here, whatever value the view held for
        // it.
        params.put("product_name_from", (GenericValidator.isBlankOrNull(view.getProductFromName())) ? "" : view.getProductFromName());
                
        params.put("product_code_to", (GenericValidator.isBlankOrNull(view.getProductTo())) ? "" : view.getProductTo());
        params.put("product_name_to", (GenericValidator.isBlankOrNull(view.getProductToName())) ? "" : view.getProductToName());
        /*
         * Now we need to workout what the level of the group type is.
         */
        ProductGroupTypeDTO dto = ProductGroupTypeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getGroupTypeCode()));
        // The report gets the numeric level of the chosen group type rather than its key;
        // clearView defaults the key to the first type the service returned.
        params.put("product_group_type", String.valueOf(dto.getLevel()));
        
        params.put("product_group_code_from", (GenericValidator.isBlankOrNull(view.getProductGroupFrom())) ? "" : view.getProductGroupFrom());
        params.put("product_group_name_from", (GenericValidator.isBlankOrNull(view.getProductGroupFromName())) ? "" : view.getProductGroupFromName());
        
        params.put("product_group_code_to", (GenericValidator.isBlankOrNull(view.getProductGroupTo())) ? "" : view.getProductGroupTo());
        params.put("product_group_name_to", (GenericValidator.isBlankOrNull(view.getProductGroupToName())) ? "" : view.getProductGroupToName());
        
        params.put("supplier_code_from", (GenericValidator.isBlankOrNull(view.getSupplierFrom())) ? "" : view.getSupplierFrom());
        params.put("supplier_name_from", (GenericValidator.isBlankOrNull(view.getSupplierFromName())) ? "" : view.getSupplierFromName());
        
        params.put("supplier_code_to", (GenericValidator.isBlankOrNull(view.getSupplierTo())) ? "" : view.getSupplierTo());
        params.put("supplier_name_to", (GenericValidator.isBlankOrNull(view.getSupplierToName())) ? "" : view.getSupplierToName());
        /*
         * Finally we will pass down the rest of the data straight from the view.
         */        
        params.put("stock_category", (GenericValidator.isBlankOrNull(view.getStockCategory())) ? "" : view.getStockCategory());
        params.put("stock_condition", (GenericValidator.isBlankOrNull(view.getStockCondition())) ? "" : view.getStockCondition());
        // Unlike the text filters, this flag and valued_at fall back to "0", the same value
        // clearView gives byCategoryAndCondition.
        String byCatCondition = (GenericValidator.isBlankOrNull(view.getByCategoryAndCondition())) ? "0" : view.getByCategoryAndCondition();
        params.put("by_category_and_condition", byCatCondition);
        params.put("location", (GenericValidator.isBlankOrNull(view.getLocation())) ? "" : view.getLocation());
        
        // "0" is the key of the "Cost and Retail Price" option that clearView loads into the
        // view's valuation list.
        params.put("valued_at", (GenericValidator.isBlankOrNull(view.getValuedAt())) ? "0" : view.getValuedAt());
        /*
         * A blank or unchecked box leaves supplier owned stock out.
         */        
        String supplierOwned = "0";
        // Only the exact value "on", which a browser sends for a ticked checkbox with no value
        // attribute, gives "1"; null, "" or any other value such as "true" gives "0". The view's
        // reset nulls the field before request values are copied in, so an unticked box also gives
        // "0".
        if(
            (GenericValidator.isBlankOrNull(view.getIncludeSupplierOwned())) ||
            (!view.getIncludeSupplierOwned().equals("on"))
          )
        {
        }
        else
        {
            supplierOwned = "1";
        }
        params.put("supplier_owned", supplierOwned);
        
        /*
         * Pass the calendar weeks for today and a week ago.
         */
        params.put("this_week", (weekThis == null) ? "" : weekThis);
        // A week that getThisWeekLastWeek did not find is sent as "", because Hashtable throws
        // NullPointerException on a null value.
        params.put("last_week", (weekLast == null) ? "" : weekLast);
        
        reportName = "stockquery";
        
        // The runner returns the name of the generated file; ReportUtils.redirect derives a path
        // from it, and reportForwardPath wraps that path as the forward this method returns.
        IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
        String reportFilename = runner.runReport(request, reportName, params);
        String path = ReportUtils.redirect(request, response, mapping, reportFilename);
        return ReportUtils.reportForwardPath(path);  
    } 
    
    /**
     * Looks up the calendar week for the request's store at two dates, now and seven days earlier.
     * Both fields are nulled first, so a lookup that fails or finds nothing leaves null rather
     * than a week from an earlier call. The lookups sit in separate try blocks, so a failure for
     * this week still lets last week be found. Callers must read the fields while holding the lock
     * on this object, as process does.
     */
    public void getThisWeekLastWeek(HttpServletRequest request)
    {
    	/*
    	 * From the user container which tells us who we are
    	 */
        IUserContainer user = (IUserContainer) SessionObject.retrieve(
                                "USER_CONTAINER", "LOGON", request);  
        user.getCompanyOrgUnit().getPrimaryKey();
        user.getSystemClientOrgUnit().getPrimaryKey();
        user.getOrgUnit().getCode();
        user.getCompanyOrgUnit().getCode();
        thisWeek = null;
        lastWeek = null;
    	Date dateTo = new Date (System.currentTimeMillis());
    	/*
    	 * Get the first date down.
    	 */
    	try
		{
			IDwCalendarBE dWCalendarDTO = 
				DWCalendarServiceHome.create().findByCompanyOrguCalDate(StrutsActionHelper.getStore(request), dateTo);

			if (dWCalendarDTO != null)
			{
				thisWeek = dWCalendarDTO.getCalendarWeek();
			}
		} 
    	catch (BOException boe) 
		{
		    // Errors are logged and not rethrown, so process still runs the report, sending "" for
		    // a week that could not be found.
		    log.error("StockQueryCtrl.getThisWeekLastWeek", boe);
		} 
    	catch (RemoteException re)
		{
		    log.error("StockQueryCtrl.getThisWeekLastWeek", re);
		}
    	/*
		 * Now one back for last week.
		 */
    	Calendar calendar = new GregorianCalendar();
    	calendar.setTime(dateTo);
    	// Calendar.add rolls across month and year ends, so on the 3rd of a month the date lands
    	// late in the previous month, and in January in the previous year.
    	calendar.add(Calendar.DATE, -7);
    	dateTo = calendar.getTime();
    	/*
    	 * Get the week for the earlier date.
    	 */
    	try
		{
			IDwCalendarBE dWCalendarDTO = 
				DWCalendarServiceHome.create().findByCompanyOrguCalDate(StrutsActionHelper.getStore(request), dateTo);

			if (dWCalendarDTO != null)
			{
				lastWeek = dWCalendarDTO.getCalendarWeek();
			}
		} 
    	catch (BOException boe) 
		{
		    log.error("StockQueryCtrl.getThisWeekLastWeek", boe);
		} 
    	catch (RemoteException re)
		{
		    log.error("StockQueryCtrl.getThisWeekLastWeek", re);
		}
    }
}
