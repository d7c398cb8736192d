/*
 * Runs the refunds and voids report. getParams extends the base parameters with the key of the
 * chosen date band. routeToReport always runs the RefundsVoids_detail report and returns the
 * generated file name.
 */
package com.cytelin.v21.star.maintenance.application.reportshospitality;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.maintenance.application.reportsbase.BaseReportView;
import com.cytelin.v21.star.maintenance.service.calendar.DateBandServiceHome;
import com.cytelin.v21.star.persistence.calendar.DateBandDTO;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * The controller that fires the report.
 * <p>
 */
public class RefundsVoidsHospitalityCtrl extends BaseReportCtrl

{
	protected Hashtable getParams(BaseReportView view, HttpServletRequest request, SimpleDateFormat inpDf, SimpleDateFormat outDf) throws BOException, RemoteException {
		Hashtable params = super.getParams(view, request, inpDf, outDf);

		// The view's band constant is resolved to its DateBandDTO, so the report receives the
		// band's primary key rather than the constant.
		int dateBandConst = getDateBand(view);
		DateBandDTO dateBandDTO = DateBandServiceHome.create().fetchByConstant(dateBandConst);
		String date_band_id = dateBandDTO.getPrimaryKey().getStringRepresentation();

		params.put("date_band_id", date_band_id);

		return params;
	}

	protected String routeToReport(BaseReportView view, Hashtable params, HttpServletRequest request)
	throws Throwable {
		IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
		String reportToRun = "RefundsVoids_detail"; // don't use extension
		String reportFilename = runner.runReport(request, reportToRun, params);

		return reportFilename;
	}
}
