package com.cytelin.v21.star2.application.cashoffice.action.report.bankingsummary;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.reports.IReportRunner;
import com.cytelin.v21.star2.application.common.reports.ReportRunnerFactory;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.service.branchstatement.IBranchStatementService;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Hashtable;

/**
 * Abstract Action PREVIEW & FINALIZE process share.
 */
public abstract class BankingSummaryAction extends BaseSessionAction {
	
	private IMonetarySessionService monetarySessionService;
	private IBranchStatementService branchStatementService;
	private IValidationCodeService validationCodeService;
	
	/** Report Type - Indicates that this report is a Final Branch Summary Report. */
	protected static final String FINAL = "Final";
	
	/** Report Type - Indicates that this report is a Draft Branch Summary Report. */
	protected static final String DRAFT = "Draft";
	
	/** Parameter - Report Type. */
	protected static final String PARAMS_REPORT_TYPE = "report_type";
	
	/** ACTION FORM - Branch Statement. */
	protected static final String BRANCH_STATEMENT = "BRANCH_STATEMENT";
	
	/** Name of the report template for the Banking Summary Report. */
	protected static final String REPORT_NAME = "Banking_Summary_Report";
	
	/** This key is stored in the core session store. */
	protected static final String SAFE_SESSION = "SAFE_SESSION";
	
	/** This key is stored in the core session store. */
	protected static final String RECONCILED_EVENT = "RECONCILED_EVENT";
	
	/** Date Format YYYYMMDD. */
	protected static final DateFormat FORMAT_YYYYMMDD = new SimpleDateFormat("yyyyMMdd");
	
	/** Date Format yyyyMMddmmssSS. */
	protected static final DateFormat FORMAT_YYYYMMDDHH = new SimpleDateFormat("yyyyMMddmmssSS");
	
	/** Number Format for 2 decimal places. */
	protected static final DecimalFormat FORMAT_2DP = new DecimalFormat("#,##0.00");
	
	/** This Action Message is sent back to the user. */
	private String finaliseMsg;
	
	public static final int CAT_SIZE = 40;
	
	/**
	 * Sole constructor.
	 * @param msessServ
	 * @param statServ
	 * @param valCodeServ
	 */
	protected BankingSummaryAction(
			IMonetarySessionService msessServ,
			IBranchStatementService statServ,
			IValidationCodeService valCodeServ) {

		// Subclasses reach these services only through the getters below.
		this.monetarySessionService = msessServ;
		this.branchStatementService = statServ;
		this.validationCodeService = valCodeServ;
	}

	/** @return the Action Message. */
	public String getFinaliseMsg() { return finaliseMsg;
	}
	/** @param finaliseMsg - The Action Message. */
	public void setFinaliseMsg(String finaliseMsg) { this.finaliseMsg = finaliseMsg;
	}
	/** @return the validation code service. */
	public IValidationCodeService getValidationCodeService() { return validationCodeService; }
	
	/** @return the monetary session service. */
	protected IMonetarySessionService getMonetarySessionService() { return monetarySessionService; }
	/** @return the branch statement service. */
	protected IBranchStatementService getBranchStatementService() { return branchStatementService; }
	
	/**
	 * Process report via ReportRunner.
	 * @param reportParams
	 * @param printReport - print the report instead of generating a file.
	 * @return Action Mapping for a Stars report.
	 * @throws Exception
	 */
	protected String runReport(Hashtable<String, String> reportParams, boolean printReport) throws Exception {
		
		// The runner is obtained for the current user.
		IReportRunner runner = ReportRunnerFactory.getInstance(getUser()).getReportRunner();
		try {
			// When printing, the filename stays empty, so an empty string is stored in session
			// under the same key.
			String reportFilename = "";
			if (printReport) {
				runner.printReport(REPORT_NAME, reportParams);
			} else {
				reportFilename = runner.runReport(REPORT_NAME, reportParams, 2);
			}
			
			String key = "reportFilename";
			// Stored under this action's scope. It is not stored if the runner fails.
			getSessionStore().store(key, getScope(), reportFilename);

			if(log.isDebugEnabled()) { log.debug("Report filename = " + reportFilename); }
		} catch (Throwable e) {
			log.error("exception caught", e);
			// Every Throwable, Errors included, is logged and rethrown wrapped in a checked
			// Exception.
			throw new Exception(e);
		}
		
		return "report";
	}
	
	/**
	 * @param valcConst - required Validation Code Type to be retrieved.
	 * @param orgUnit - ORU related to this system user.
	 * @return Validation Code related to the supplied type and organisational unit.
	 * @throws Exception
	 */
	protected IValidationCode getValidationCode(
			final int valcConst, 
			final IOrganisationalUnit orgUnit) throws Exception {
		
		IValidationCode validationCode = getValidationCodeService().getByValcConst(
				valcConst, 
				orgUnit, 
				true);
		
		// A missing code becomes an exception, so callers never get null back.
		if (validationCode == null) {
			throw new Exception("Couldn't find Validation Code" +
					" for Type " + "OPEN" + " - " + valcConst);
		}
		
		return validationCode;
	}
}
