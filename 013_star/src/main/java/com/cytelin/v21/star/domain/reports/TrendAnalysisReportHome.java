package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * <hr>
 *         Module Name: com.cytelin.v21.star.domain.reports <br>
 * <hr>
 * <b>Purpose: </b><br>
 * Holds static method to create the relevant instance of the ITrendAnalysisReports.
 * <hr>
 */

public class TrendAnalysisReportHome {
	/**
	 * This method will create an instance of the ITrendAnalysisReport.
	 * 
	 * @return an instance of the appropriate concrete ITrendAnalysisReport implementation.
	 * @throws RemoteException
	 *             On communication failure.
	 * @throws BOException
	 *             On a failure which is not mentioned elsewhere in the signature.
	 */
	public static ITrendAnalysisReport create() throws BOException,
			RemoteException {
		return (ITrendAnalysisReport) new TrendAnalysisReport();
	}
}
