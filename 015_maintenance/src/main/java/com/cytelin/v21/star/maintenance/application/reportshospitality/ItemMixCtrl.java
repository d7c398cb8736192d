package com.cytelin.v21.star.maintenance.application.reportshospitality;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.maintenance.application.reportsbase.BaseReportView;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * Item Mix Report controller
 */
public class ItemMixCtrl extends BaseReportCtrl
{

    /**
     * Gets the parameters for the Item mix report.
     *
     * @param form   the view
     * @param hsr    the request
     * @return       A Hashtable containing the parameters
     */

    protected Hashtable getParams(   BaseReportView form,
                                     HttpServletRequest hsr,
                                     SimpleDateFormat inpDf,
                                     SimpleDateFormat outDf
                                 )
                                 throws BOException, RemoteException
    {
        // Adds sort_order with the view's sort value as submitted, e.g. "1" for
        // SORT_BY_PRODUCT_NAME.
        Hashtable params = super.getParams(form, hsr, inpDf, outDf);
        String
        sortValue = ((ItemMixView)form).getSortValue();

        params.put("sort_order", sortValue);
        return params;
    }

    /**
     * Runs the item mix report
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
        // Always runs the ItemMix report, whatever the view holds.
        reportToRun = "ItemMix";
        String reportFilename = r.runReport(hsr,reportToRun,params);
        return reportFilename;
    }

}
