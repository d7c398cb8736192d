/*
 * Runs the daily or weekly sales report, choosing by reporting period. The common parameters come
 * from BaseReportCtrl.getParams, which this class does not change.
 */
package com.cytelin.v21.star.maintenance.application.reportshospitality;

import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.maintenance.application.reportsbase.BaseReportView;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

public class DailySalesHospitalityCtrl extends BaseReportCtrl {

    protected String routeToReport(BaseReportView view, Hashtable params, HttpServletRequest request) throws Throwable {
        // Integer.parseInt throws NumberFormatException if the reporting period is not numeric.
        int selection = Integer.parseInt(view.getReportingPeriod());

        IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
        String reportFilename = null;
        String reportName = null;

        // reporting periods 4 and 2 use the daily report, 3 the weekly one
        if (selection == 4 || selection == 2) {
            reportName = "DSR";
        } else if (selection == 3) {
            reportName = "WeeklyDSR";
        }

        // A period other than 2, 3 or 4 leaves reportName null when it is passed to the runner.
        reportFilename = runner.runReport(request, reportName, params);

        return reportFilename;
    }
}
