package com.cytelin.v21.star.maintenance.application.reportshospitality;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.discount.DiscountTypeHome;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.reportsbase.BaseReportView;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonServiceHome;
import com.cytelin.v21.star.persistence.reasons.ReasonDTO;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 *       Discount Sales Analysis report controller
 */
public class DiscountSalesInitCtrl extends BaseReportInitCtrl {


    /**
     * Checks whether the report is being returned from another view.  If this is the case,
     * fill in the origination field with the correct data.
     *
     * @param form                Normally the XXXForm requested by the specific page
     * @param m                   The map passed by the caller
     * @throws RemoteException    If a remote exception occurs
     * @throws BOException        If a business object exception occurs
     */
    protected void checkForReturnData(BaseReportView form, Map m) throws BOException, RemoteException
    {
        // On return from the reason lookup, reasonKey holds the chosen reason's key and
        // lookupReturnField says whether the from or to reason is filled.
        DiscountSalesView view = (DiscountSalesView)form;
        // If the reason key is set this is being returned from the find reason.
        if(view.getReasonKey()!=null)
        {
            String          key         = view.getReasonKey();
            SimplePrimaryKey pk         = new SimplePrimaryKey(key);
            ReasonDTO  reasonDTO = (ReasonDTO)ReasonServiceHome.create().findByPrimaryKey(pk);

            // A return field other than REASON_FROM or REASON_TO leaves both reasons unchanged.
            if (view.getLookupReturnField().equals(Constants.REASON_FROM))
            {
                view.setReasonFrom(reasonDTO.getReasonCode());
                view.setReasonFromDescription(reasonDTO.getReasonDescription());
            }
            else if (view.getLookupReturnField().equals(Constants.REASON_TO))
            {
                view.setReasonTo(reasonDTO.getReasonCode());
                view.setReasonToDescription(reasonDTO.getReasonDescription());
            }
            // Cleared so a later request does not apply the same lookup result again.
            view.setReasonKey(null);
        }

        // The return field is cleared on every call, whether or not a lookup result was applied.
        view.setLookupReturnField(null);
    }


    /**
     * Sets default values in form fields
     *
     * @param view             the view
     * @param hsr              the request
     * @throws RemoteException if a remote exception occurs
     * @throws BOException     if a business object exception occurs
     */
    protected void setDefaultValues(BaseReportView view, HttpServletRequest hsr) throws RemoteException, BOException
    {
        String
        formatStr = MessageUtils.message(hsr, null, "format.date", null);
        // Falls back to MM/dd/yyyy when no format.date message is found.
        if( formatStr == null )
        {
            formatStr = "MM/dd/yyyy";
        }

        SimpleDateFormat
        sdf  = new SimpleDateFormat(formatStr);
        // The from date defaults to Dates.getDefaultStartDate, shown in the request's display
        // format.
        String
        date = Dates.displayDateOnly(hsr, Dates.getDefaultStartDate());
        view.setDateFrom(date);
        // DiscountSalesCtrl.getParams takes the first and last constants of this collection as the
        // report range, so its order matters.
        RecordBlock rb = DiscountTypeHome.create().fetchForDiscountSalesReport(1, -1);
        Collection coll = rb.getRecords();
        ((DiscountSalesView)view).setDiscountTypes(coll);

        // Default to the daily report
        ((DiscountSalesView)view).setReportType("2");
    }


    /**
     * Sets the title to be used on the history trail mechanism.
     *
     * @param hsr      the request
     */
    protected void setHistory(HttpServletRequest hsr)
    {
        // The history entry points at the same input action that the reason lookup returns to.
        history( "report.discountSalesAnalysis.title", "/processDiscountSalesReportInput.do", hsr);
    }
}
