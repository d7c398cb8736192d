package com.cytelin.v21.star2.application.cashoffice.action.report.bankingsummary;

import com.cytelin.v21.star2.application.common.reports.IReportConstants;
import com.cytelin.v21.star2.application.common.reports.SpringReadOnlySQLStatement;
import com.cytelin.v21.star2.domain.branchstatement.IBranchStatement;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.service.branchstatement.IBranchStatementService;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Branch Summary Report - FINALISE Action.
 * Either previews the Banking Summary Report, or marks the branch statement as final,
 * links the safe session to it and prints the final report.
 */
public class BankingSummaryMarkAsFinalisedAction extends BankingSummaryAction {
	
	private String finalReport;
	
	/**
	 * Sole constructor.
	 * @param msessServ - monetary session service.
	 * @param statServ - branch statement service.
	 * @param valCodeServ - Required to extract valcConst specific Validation Codes.
	 */
	public BankingSummaryMarkAsFinalisedAction(
			IMonetarySessionService msessServ, 
			IBranchStatementService statServ, 
			IValidationCodeService valCodeServ) {
		
		super(msessServ, statServ, valCodeServ);
	}
	
	/**
	 * Execute.
	 */
	public String execute() throws Exception {

		boolean finaliseReport = false;
		if(getFinalReport() != null && getFinalReport().equalsIgnoreCase("true")) {
			finaliseReport = true;
		}
		
		// When finalising, entries are put into this table, so it must be in session. A null table
		// throws on the first put.
		Hashtable<String, String> reportParams = (Hashtable<String, String>)this.getSessionStore().retrieve("REPORT_BANKING_SUMMARY_PARAMS", this.getScope());
		
		//if this Action signifies the FINALISING of this report
		//set the parameter indicating (so the SQL can act accordingly)
		if(finaliseReport) {

			reportParams.put("ALTERNATIVE_REPORT_DIR", IReportConstants.BANKING_SUMMARY_LOCATION);
			reportParams.put(BankingSummaryAction.PARAMS_REPORT_TYPE, BankingSummaryAction.FINAL);

			//mark branch statement as finalised
			IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();
			IBranchStatement branchStatement = (IBranchStatement) getSessionStore().retrieve(BankingSummaryAction.BRANCH_STATEMENT, getScope());
			
			// If the statement is already final, or there is no safe session, nothing is printed
			// or saved and SUCCESS is still returned.
			if(this.markBranchStatementAsFinalised(orgUnit, branchStatement)) {

				//link the cash session to the branch statement
				IMonetarySession cashSession = this.markCashSessionRecords(orgUnit, branchStatement);

				if(cashSession != null) {
					// print the final report
					this.runReport(reportParams, true);
	
					// persist statuses [new carried forward figure already set above]
					getBranchStatementService().saveBranchStatement(branchStatement, orgUnit);
					// The statement is saved before the cash session that now points at it.
					getMonetarySessionService().update(getUser(), cashSession);
	
					return SUCCESS;
				}
			}
		} else {
			// Preview path: shows the stored finalise message and generates a report file instead
			// of printing.
			this.setFinaliseMsg((String)this.getSessionStore().retrieve("REPORT_FINALISE_MSG", this.getScope()));
			return runReport(reportParams, false);
		}	
		
		return SUCCESS;
	}
	
	/**
	 * Update the Statement to indicate that this Banking Summary is now Final, for the ORU & Date. 
	 * @param orgUnit
	 * @param branchStatement
	 * @return true if the statement was finalised, false if it was already final.
	 * @throws Exception
	 */
	protected boolean markBranchStatementAsFinalised(
			IOrganisationalUnit orgUnit, 
			IBranchStatement branchStatement) throws Exception {
		
		boolean statementFinalised = false;
		
		// 61102 is the validation code constant for a final branch statement
		if(!(branchStatement.getStatusCode().equals(61102))) {
			
			// Throws if no code exists for this org unit; the statement is then left unchanged.
			IValidationCode validationCode = getValidationCode(
					61102, 
					orgUnit);
			
			branchStatement.setStatusID(new SimplePrimaryKey(validationCode.getId()));
			
			//remember to populate amended date
			branchStatement.setAmendedDate(new Date());
			branchStatement.setAmendedBy(getUser().getUsername());
			
			//Update carried forward figure in IBranchStatement
			this.updateCarriedForwardFigureOnDatabase(branchStatement);
			
			statementFinalised = true;
		}
		
		return statementFinalised;
	}


	/**
	 * Carried forward = brought forward + positive receipts − positive payments. For example, 100
	 * + (50 + 20) − 30 = 140. Only the first BranchSummaryDataSource row is read. Null or empty
	 * values count as zero, zero or negative rows are skipped, and non-numeric text throws
	 * NumberFormatException.
	 */
	protected void updateCarriedForwardFigureOnDatabase(IBranchStatement branchStatement) {
		BigDecimal cashBroughtForward = BigDecimal.ZERO;
		SpringReadOnlySQLStatement branchSummaryStatement = SpringReadOnlySQLStatement.getStatement(
				"BranchSummaryDataSource");
		Enumeration<Hashtable<String, String>> enumeration = branchSummaryStatement.getResults() ;
		if (enumeration.hasMoreElements()) {
			Hashtable<String, String> record = enumeration.nextElement();
			String value = (String)record.get("CASH_BROUGHT_FORWARD");
			if (value!= null && !"".equals(value)) {
				cashBroughtForward = cashBroughtForward.add(new BigDecimal(value));
			}
		}
				
		BigDecimal receiptTotal = BigDecimal.ZERO;
		SpringReadOnlySQLStatement receiptsSummaryDataSource = SpringReadOnlySQLStatement.getStatement(
				"ReceiptsSummaryDataSource");
		enumeration = receiptsSummaryDataSource.getResults() ;
		while (enumeration.hasMoreElements()) {
			Hashtable<String, String> record = enumeration.nextElement();
			String value = (String)record.get("VALUE");
			if (value != null && !("".equals(value))) {
				BigDecimal receipt = new BigDecimal(value);
				if (receipt.compareTo(BigDecimal.ZERO) > 0) { // ie receipt IS POSITIVE
					receiptTotal = receiptTotal.add(receipt);
				}
			}
		}
				
		BigDecimal paymentsTotal = BigDecimal.ZERO;
		SpringReadOnlySQLStatement paymentSummaryDataSource = SpringReadOnlySQLStatement.getStatement(
				"PaymentSummaryDataSource");
		enumeration = paymentSummaryDataSource.getResults() ;
		while (enumeration.hasMoreElements()) {
			Hashtable<String, String> record = enumeration.nextElement();
			String value = (String)record.get("VALUE");
			if (value != null && !("".equals(value))) {
				BigDecimal payment = new BigDecimal(value);
				if (payment.compareTo(BigDecimal.ZERO) > 0) { // ie the payment IS POSITIVE 
					paymentsTotal = paymentsTotal.add(payment);
				}
			}
		}
		
		SpringReadOnlySQLStatement.clearStatements();
		
		BigDecimal cashCarriedForward = cashBroughtForward.add(receiptTotal).subtract(paymentsTotal);
		log.info("cashBroughtForward=" + cashBroughtForward);
		log.info("receiptTotal=" + receiptTotal);
		log.info("paymentsTotal=" + paymentsTotal);
		log.info("cashCarriedForward=" + cashCarriedForward);
		// This only sets the value on the object; execute persists it through saveBranchStatement.
		branchStatement.setCarriedForward(cashCarriedForward);
		
	}
	
	/**
	 * Link the safe session stored in the session store to the given branch statement.
	 * @param orgUnit
	 * @param branchStatement
	 * @return the updated cash session, or null if none could be loaded.
	 */
	protected IMonetarySession markCashSessionRecords(
			IOrganisationalUnit orgUnit,
			IBranchStatement branchStatement) {
		
		// With no safe session, an action error is added and null is returned, so execute skips
		// printing and saving.
		IMonetarySession cashSession = (IMonetarySession) getSessionStore().retrieve(SAFE_SESSION, getScope());
		if(cashSession == null) {
			addActionError("Could not load cashSession");
			return null;
		}
		// Links the session to the statement by the statement id.
		cashSession.setBrstKey(new SimplePrimaryKey(branchStatement.getId()));
		
		return cashSession;
	}


	/**
	 * @return finalReport.
	 */
	public String getFinalReport() { return finalReport; }
	
	/**
	 * @param finalReport.
	 */
	public void setFinalReport(final String finalReport) { this.finalReport = finalReport; }
}
