package com.cytelin.v21.star.maintenance.application.reportshospitality;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.maintenance.application.reportsbase.BaseReportView;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonServiceHome;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonTypeServiceHome;
import com.cytelin.v21.star.persistence.discount.DiscountTypeDTO;
import com.cytelin.v21.star.persistence.reasons.ReasonDTO;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *
 * Discount Sales Analysis report controller
 */
public class DiscountSalesCtrl extends BaseReportCtrl {
    public static String DISCOUNT_TYPE_PARAM = "discount_constants";
    /**
     * Index value meaning all discount types. It is a comma-separated list, not one constant, so
     * it cannot be parsed as an Integer; every parse below is guarded by a check against it.
     */
    public static String DISCOUNT_TYPE_PARAM_DEFAULT = "1,2,3,4";


    /**
     * Check to see if the user has pressed a reason lookup button, if so store the
     * reason type, set the return field and forward to the reason lookup.
     *
     * @param form             Normally the XXXForm requested by the specific page
     * @param mapping          The action mapping which dirrected this request
     * @param hsr              The request object
     * @return ActionForward containing instructions as to what the action should display
     * @throws RemoteException if a remote exception occurs
     * @throws BOException     if a business object exception occurs
     */
    protected ActionForward checkForButtonPress(BaseReportView form, ActionMapping mapping,HttpServletRequest hsr)
            throws RemoteException, BOException
    {
        // Returns null when neither reason lookup button was pressed. Otherwise it redirects to
        // the reason lookup, recording which reason field the result goes back to.
        DiscountSalesView view = (DiscountSalesView) form;
        String
        module     = "/toModule.do?";
        String
        prefix     = "prefix=";
        String
        page       = "&page=/viewLookupReasonFind.do?";
        String
        returnPath = "returnPath=processDiscountSalesReportInput.do";
        // The current module prefix is passed so the lookup can route back to this module and to
        // processDiscountSalesReportInput.do.
        String
        returnModule = "&returnModule="+mapping.getModuleConfig().getPrefix();

        // For either lookup button, the reason type of the selected discount type is resolved and
        // kept in the session under REASON_TYPE_DTO before redirecting.
        if(view.isReasonFromButtonPressed() || view.isReasonToButtonPressed())
        {
            // Null errors suppresses the default message, so a lookup-specific error is raised
            // here instead. A null result comes from the all-types default index or an empty
            // discount type list.
            DiscountTypeDTO discountTypeDTO = getDiscountTypeFromView(view, null);
            if (discountTypeDTO == null)
            {
                ActionErrors errors = new ActionErrors();
                error(errors, "discountType", "errors.discountType.doesNotExist.lookup");
                saveErrors(hsr, errors);
                return mapping.getInputForward();
            }

            ReasonTypeDTO reasonTypeDTO = (ReasonTypeDTO) ReasonTypeServiceHome.create().
                                          findByPrimaryKey(discountTypeDTO.getReasonTypeKey());
            SessionObject.store("REASON_TYPE_DTO", reasonTypeDTO, hsr);
        }
        if (view.isReasonFromButtonPressed())
        {
            view.setLookupReturnField(Constants.REASON_FROM);
        }
        else
        if (view.isReasonToButtonPressed())
        {
            view.setLookupReturnField(Constants.REASON_TO);
        }
        else
        {
            return null;
        }
        // The URL reads
        // "/toModule.do?prefix=&page=/viewLookupReasonFind.do?returnPath=processDiscountSalesReportInput.do&returnModule="
        // followed by the module prefix. True makes it a redirect.
        return new ActionForward(module+prefix+page+returnPath+returnModule,true);
    }



    protected ActionErrors validate(ActionErrors errors, BaseReportView form, HttpServletRequest hsr)
            throws BOException,RemoteException
    {
        // Reason codes are checked only when at least one is given. With both blank, no error is
        // added here.
        DiscountSalesView view = (DiscountSalesView)form;

        //You can't supply reasonFrom or reasonTo if the discountTypeKey index is set to
        //DISCOUNT_TYPE_PARAM_DEFAULT, Because field in the form contains a comma-delimited list.

        if( GenericValidator.isBlankOrNull(view.getReasonFrom()) && GenericValidator.isBlankOrNull(view.getReasonTo()) )
        {
            //reason's are empty skip specific validation
            return errors;
        }
        String indexDiscountType = view.getDiscountTypeIndex();
        // Reason codes cannot be combined with the all-types default. That case falls to the else
        // branch, and the error is reported against reasonFrom.
        if (!indexDiscountType.equals(DISCOUNT_TYPE_PARAM_DEFAULT))
        {
            // Parsed only after the default check. A single constant such as "3" becomes 3.
            Integer constantToMatch = new Integer (indexDiscountType);
            Iterator it             = view.getDiscountTypes().iterator();
            DiscountTypeDTO discountTypeDTO = null;

            // Stops at the first discount type whose constant equals the index. Reason codes are
            // then looked up within that type's reason type.
            while( it.hasNext() )
            {
                discountTypeDTO = (DiscountTypeDTO)it.next();
                if (discountTypeDTO.getConstant() == constantToMatch.intValue()) break;
            }
            if(!GenericValidator.isBlankOrNull(view.getReasonFrom()))
            {
                //find reason from code
                ReasonDTO reasonDTO = (ReasonDTO) ReasonServiceHome.create().findByReasonCode(discountTypeDTO.getReasonTypeKey(), view.getReasonFrom());
                if (reasonDTO == null)
                {
                    error(errors, "reasonFrom", "errors.lookup.reason.doesNotExist");
                }
            }
            if(!GenericValidator.isBlankOrNull(view.getReasonTo()))
            {
                //find reason to code
                ReasonDTO reasonDTO = (ReasonDTO) ReasonServiceHome.create().findByReasonCode(discountTypeDTO.getReasonTypeKey(), view.getReasonTo());
                if (reasonDTO == null)
                {
                    error(errors, "reasonTo", "errors.lookup.reason.doesNotExist");
                    return errors;
                }
            }
        }
        else
        {
            //Picked default reason - cannot do with from/to
            error(errors, "reasonFrom", "errors.discountSales.reasonAndDefaultNotCoexistant");
        }
        return errors;
    }



    /**
     * Gets the parameters for the discount sales report.
     *
     * @param form   the view
     * @param hsr    the request
     * @return       A Hashtable containing the parameters
     */
    protected Hashtable getParams(BaseReportView form,
                                  HttpServletRequest hsr,
                                  SimpleDateFormat inpDf,
                                  SimpleDateFormat outDf
                                 )
                                 throws BOException, RemoteException
    {
        // Adds the discount type range and the reason key range to the base report parameters.
        DiscountSalesView view = (DiscountSalesView) form;
        Hashtable params = super.getParams(view, hsr, inpDf, outDf);
        // Counts iterations so that only the first element sets the start constant.
        int               i                  = 0;
        Iterator     it                 = null;
        DiscountTypeDTO discountTypeDTO     = null;
        Collection collection             = null;
        // These defaults, 1 and 9, stand only when the discount type collection is empty.
        int               discountTypeStart  = 1;
        int               discountTypeEnd    = 9;
        collection = view.getDiscountTypes();
        it = collection.iterator();

        // Start is the first constant and end the last, in collection order. Constants 1, 2, 3, 4
        // give start 1 and end 4.
        while(it.hasNext())
        {
            discountTypeDTO = (DiscountTypeDTO)it.next();
            if ( i == 0 )
            {
                discountTypeStart = discountTypeDTO.getConstant();
            }
            discountTypeEnd = discountTypeDTO.getConstant();
            i++;
        }
        String indexDiscountType = view.getDiscountTypeIndex();
        // The all-types index covers the whole start-to-end range. Any other index is sent as both
        // bounds, e.g. "3" gives 3 to 3.
        if (indexDiscountType.equals(DISCOUNT_TYPE_PARAM_DEFAULT))
        {
            params.put("discount_constants_start",new Integer (discountTypeStart).toString());
            params.put("discount_constants_end",new Integer (discountTypeEnd).toString());
        }
        else
        {
            params.put("discount_constants_start",indexDiscountType);
            params.put("discount_constants_end",indexDiscountType);
        }


        //to populate the from and to parameters
        //find discount type
        discountTypeDTO = getDiscountTypeFromView(view, null);

        // A blank code sends the default bound. Otherwise the code is resolved, within the
        // selected type's reason type, to its reason's primary key string.
        if(!GenericValidator.isBlankOrNull(view.getReasonFrom()))
        {
            //find reason from code
            ReasonDTO reasonDTO = (ReasonDTO) ReasonServiceHome.create().findByReasonCode(discountTypeDTO.getReasonTypeKey(), view.getReasonFrom());
            params.put(Constants.REASON_PARAM_FROM, reasonDTO.getPrimaryKey().getStringRepresentation());
        }
        else
        {
            params.put(Constants.REASON_PARAM_FROM, Constants.REASON_PARAM_FROM_DEFAULT);
        }

        // Same rule as the from bound: a blank code sends REASON_PARAM_TO_DEFAULT.
        if(!GenericValidator.isBlankOrNull(view.getReasonTo()))
        {
            //find reason to code
            ReasonDTO reasonDTO = (ReasonDTO) ReasonServiceHome.create().findByReasonCode(discountTypeDTO.getReasonTypeKey(), view.getReasonTo());
            params.put(Constants.REASON_PARAM_TO, reasonDTO.getPrimaryKey().getStringRepresentation());
        }
        else
        {
            params.put(Constants.REASON_PARAM_TO, Constants.REASON_PARAM_TO_DEFAULT);
        }

        return params;
    }



    /**
     * Runs the daily or summary report, depending on the report type selected by the user
     *
     * @param view
     * @param params
     * @param hsr
     * @return the file name of the generated report
     * @throws Throwable
     */
    protected String routeToReport( BaseReportView view,
                                    Hashtable params,
                                    HttpServletRequest hsr
                                  )
                                  throws Throwable
    {
        IReportRunner r = ReportRunnerFactory.getInstance(hsr).getReportRunner();
        String reportToRun = null;
        // Any report type other than DAILY ("2") runs the summary report.
        if (((DiscountSalesView)view).getReportType().equals(DiscountSalesView.DAILY))
        {
            reportToRun = "DiscountSalesDaily";
        }
        else
        {//summary
            reportToRun = "DiscountSalesSummary";
        }
        // The runner returns the file name of the generated report, which is passed back
        // unchanged.
        String reportFilename = r.runReport(hsr,reportToRun,params);
        return reportFilename;
    }



    /**
     * Gets the discount type selected from the view. If the discount type selected is the
     * default, it's an error because we cannot put a reason from/to with that discount type.
     *
     * @param view             the DiscountSalesView object
     * @param errors           if null is supplied you can use this method to ascertain if
     *                         a discount type exists. But if this method is expected to return
     *                         a reason back, then the type should exist. Or if you want the
     *                         default message supressed, because you want to define your own.
     */
    protected DiscountTypeDTO getDiscountTypeFromView(DiscountSalesView view, ActionErrors errors) {
        // Returns null for the default index. If errors is not null, the reasonFrom message is
        // also added to it. Passing null lets a caller test for a selected type silently.
        String indexDiscountType = view.getDiscountTypeIndex();
        DiscountTypeDTO retDiscountTypeDTO = null;

        if (!indexDiscountType.equals(DISCOUNT_TYPE_PARAM_DEFAULT)) {
            // Reached only for a non-default index, so the string is a single constant.
            Integer constantToMatch = new Integer (indexDiscountType);
            Iterator it             = view.getDiscountTypes().iterator();

            // Stops at the first discount type whose constant equals the index.
            while( it.hasNext() )
            {
                 retDiscountTypeDTO = (DiscountTypeDTO)it.next();
                 if (retDiscountTypeDTO.getConstant() == constantToMatch.intValue()) {
                    break;
                 }
            }
        }
        else if (errors != null) {
            error(errors, "reasonFrom", "errors.discountSales.reasonAndDefaultNotCoexistant");
        }
        return retDiscountTypeDTO;
    }
}
