package com.cytelin.v21.star.domain.workflow;

import com.itellium.jack.bo.BOException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Protobase version of the settlement check. The inquiry fills settlementTxns, the card count and
 * the balance from the Protobase reply and its export file. The close reuses the batch number that
 * the inquiry captured.
 */
public class CheckSettlementTransactionsProtobase extends CheckSettlementTransactions {

	protected ProtobaseSettlementSupport protobase = null;
	protected String host = "localhost";
	protected int port = 10101;
	protected String pbLocation = "C:" + fileSep + "PROTOBAS";
	protected Vector voidTxnTypes = new Vector();
	protected Vector returnTxnTypes = new Vector();
	protected boolean useBatchNumber = true;
	protected String batchNumber = null;
	protected boolean useDate = false;
	protected boolean useTerminal = false;

	/**
	 * The three flags are read before super.executeTask runs, because the inquiry and close
	 * request builders both branch on them.
	 */
	public int executeTask( ITaskParameters parameters ) throws BOException, RemoteException {
		useBatchNumber = parameters.getTaskParameter( "useBatchNumber", true );
		useDate = parameters.getTaskParameter( "useDate", false );
		useTerminal = parameters.getTaskParameter( "useTerminal", false );
		return super.executeTask(parameters);
	}

	/**
	 * Parameters read here:
	 *	pbUser (user to log in on, defaults to skyline)
	 *	pbPort (TCP/IP port to use for communication, defaults to 10101)
	 *	pbHost (name or IP address of host to perform the authorizations on, defaults to localhost)
	 *	pbLocation (location of Protobase, defaults to PROTOBAS on drive C:)
	 *	storedValue (select stored value transactions, defaults to false)
	 *	returnTxnTypes (comma separated list of types of transactions that represent returns, defaults to 09)
	 *	voidTxnTypes (comma separated list of types of transactions that represent voids, defaults to 11,17)
	 * @param terminal The terminal that has settlement
	 * @param date The date to settle on
	 * @param params The parameters for the initial command
	 * @return boolean success or failure
	 * @throws IOException In case of an IO Exception while performing the inquiry
	 */
	protected boolean performBatchInquiry(String terminal, String date, ITaskParameters params) throws IOException {

		// Reset first, so a refused or failed inquiry never leaves transactions from an earlier
		// run in place.
		settlementTxns = new TransactionGroup();
		batchNumber = null;

		if (protobase == null) protobase = new ProtobaseSettlementSupport();
		String user = params.getTaskParameter("pbUser");
		if (user == null) user = "skyline";

		String strVoidTxnTypes = params.getTaskParameter("voidTxnTypes");
		if (strVoidTxnTypes == null) strVoidTxnTypes = "11,17";
		StringTokenizer tok = new StringTokenizer(strVoidTxnTypes, ",");

		// Rebuilt on every inquiry, so types from an earlier parameter set do not linger. Tokens
		// are stored verbatim, so "11, 17" stores " 17" and a "17" type would not match it.
		voidTxnTypes = new Vector();
		while (tok.hasMoreTokens()) {
			voidTxnTypes.add(tok.nextToken());
		}

		String strReturnTxnTypes = params.getTaskParameter("returnTxnTypes");
		if (strReturnTxnTypes == null) strReturnTxnTypes = "09";
		tok = new StringTokenizer(strReturnTxnTypes, ",");

		returnTxnTypes = new Vector();
		while (tok.hasMoreTokens()) {
			returnTxnTypes.add(tok.nextToken());
		}

		port = params.getTaskParameter("pbPort", 10101);
		boolean storedValue = params.getTaskParameter("storedValue", false);
		host = params.getTaskParameter("pbHost");
		if (host == null) host = "localhost";

		pbLocation = params.getTaskParameter("pbLocation");
		if (pbLocation == null) pbLocation = "C:" + fileSep + "PROTOBAS";

		Hashtable data = new Hashtable();
		data.put("1", "14");
		if (useDate) data.put("25", date);	// date
		else data.put("25", "000000");	// date
		if (storedValue) data.put("90", "11");
		data.put("105", pbLocation);	// directory to write report to
		data.put("107", pbLocation + "" + fileSep + "REPORTS" + fileSep + "pbadmin" + terminal + date + "Select.rpt");	// name of report
		data.put("109", terminal);	// terminal to select for
		data.put("110", user);	// user to authorize
		if (useTerminal) {
			data.put("111", "4");
			data.put("113", terminal);
		}
		else data.put("111", "1");
		if (useBatchNumber) data.put("29", "1");
		// now let's authorize...
		data = protobase.hostAuthorization(host, port, data);

		// Only "0" or "0000" in field 1003 counts as success. A missing field 1003 is a failure.
		if ((data.get("1003") != null) && (data.get("1003").equals("0") || data.get("1003").equals("0000"))) {
			try {
				// Each value is taken only when the reply contains it. Absent fields keep the
				// values already held; the batch number was cleared above.
				if (data.get("1014") != null) settlementCardTxns = Integer.parseInt((String) data.get("1014"));
				if (data.get("1013") != null) settlementCardTxnBalance = Long.parseLong((String) data.get("1013"));
				// Kept so that performBatchClose can send it when useBatchNumber is set.
				if (data.get("1012") != null) batchNumber = (String) data.get("1012");
				readPBExportLog(terminal, date, params);
				return true;
			} catch (NumberFormatException e) {
				log.error("Unable to read txn count and balance from Protobase settlement out file: ", e);
				// A malformed count or balance clears all three results, so no partial figures
				// survive.
				settlementCardTxns = 0;
				settlementCardTxnBalance = 0;
				settlementTxns = new TransactionGroup();
				return false;
			}
		}
		else return false;
	}

	protected boolean performBatchClose(String terminal, String date, ITaskParameters params) throws IOException {

		if (protobase == null) protobase = new ProtobaseSettlementSupport();
		String user = params.getTaskParameter("pbUser");
		if (user == null) user = "skyline";
		port = params.getTaskParameter("pbPort", 10101);
		params.getTaskParameter("storedValue", false);
		host = params.getTaskParameter("pbHost");
		if (host == null) host = "localhost";

		// This local shadows the field, so a close does not change the location that
		// readPBExportLog uses.
		String pbLocation = params.getTaskParameter("pbLocation");
		if (pbLocation == null) pbLocation = "C:" + fileSep + "PROTOBAS";

		Hashtable data = new Hashtable();
		data.put("1", "13");
		if (!useBatchNumber) data.put("8", "2");
		if (useDate) data.put("25", date);	// date
		else data.put("25", "000000");	// date
		data.put("105", pbLocation);	// Protobase directory
		data.put("107", pbLocation + "" + fileSep + "REPORTS" + fileSep + "pbadmin" + terminal + date + "Settle.rpt");	// name of report
		data.put("109", terminal);	// terminal to select for
		data.put("110", user);	// user to authorize
		// Sends the batch number stored by the last successful inquiry. The close fails if none
		// stored one.
		if (useBatchNumber) {
			if (batchNumber == null) return false;
			data.put("111", "7");
			data.put("113", batchNumber);
		}
		else {
			data.put("111", "4");
			data.put("113", terminal);
		}
		// now let's authorize...
		data = protobase.hostAuthorization(host, port, data);

		// Same success rule as the inquiry: field 1003 must be "0" or "0000".
		return ((data.get("1003") != null) && (data.get("1003").equals("0") || data.get("1003").equals("0000")));
	}

	// override for protobase version
	protected TransactionGroup getSettlementCardTransactions(String terminal, String date,
			ITaskParameters params) {

		// Returns the group built during the inquiry instead of querying again. It is empty when
		// the inquiry failed or no export file existed.
		return settlementTxns;
	}

	/*
	 * read the PB export log to establish the list of pending transactions for the
	 * terminal
	 *
	 * Return false if an error occurred while reading the log
	 */
	private boolean readPBExportLog(String terminal, String date, ITaskParameters params) {
		// The report name sent in field 107 of the inquiry, with ".EXP" appended. For example,
		// terminal "12" and date "D" give REPORTS/pbadmin12DSelect.rpt.EXP under pbLocation.
		String reportFileName = pbLocation + "" + fileSep + "REPORTS" + fileSep + "pbadmin" + terminal + date + "Select.rpt.EXP";
		TransactionGroup tmpTxnGroup = new TransactionGroup();
		int tmpTxns = 0;
		long tmpTxnBalance = 0;

		File file = new File(reportFileName); // get the object for this filename

		// A missing export file is not an error. settlementTxns stays the empty group set at the
		// start of the inquiry.
		if (!file.exists()) return true;

		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(reportFileName));
			while (true) {
				String s = null;
				try {
					s = reader.readLine();
				} catch (IOException e) {
					log.error("Read of settlement export log failed ", e);
				}
				// Reaching end of file ends the loop. So does a read failure, since it leaves s
				// null.
				if (s == null) {
					log.error("CheckSettlementTransactions readPBExportLog: " + settlementTerminal
							+ " Settlement Card Txn = " + beanstoreCardTxns);
					log.error("CheckSettlementTransactions readPBExportLog: " + settlementTerminal
							+ " Settlement Card Balance = " + beanstoreCardTxnBalance);
					break;
				}

				// Fields in order: reference, terminal, card number, three skipped, amount,
				// currency name, type. StringTokenizer merges empty fields, which shifts every
				// later field. A line with fewer than nine tokens is skipped.
				StringTokenizer tok = new StringTokenizer(s, ",");
				if (tok.countTokens() < 9) continue;

				String refNo = tok.nextToken();
				String termID = tok.nextToken();
				String cardNo = tok.nextToken();
				// Only the last four characters of the card number are kept.
				if (cardNo != null && cardNo.length() > 4) {
					cardNo = cardNo.substring(cardNo.length() - 4);
				}
				tok.nextToken();
				tok.nextToken();
				tok.nextToken();
				String strAmount = tok.nextToken();

				tok.nextToken(); // currency name
				String txnType = tok.nextToken();

				// Lines for other terminals, and lines with void types, are dropped.
				if (settlementTerminal.equals(termID) && !voidTxnTypes.contains(txnType)) {
					CardTransaction txn = new CardTransaction(termID, 0, cardNo, refNo, null, null);
					double amount = 0.0;
					try {
						amount = Double.parseDouble(strAmount);
						// Return types are negated so they reduce the balance.
						if (returnTxnTypes.contains(txnType)) {
							amount = -amount;
						}
					} catch (NumberFormatException e) {
						log.error("Cannot parse double amount from authorization log!", e);
					}

					// Converts to hundredths, rounding halves away from zero: 0.125 gives 13 and
					// -0.125 gives -13. A zero or unparseable amount still adds the transaction,
					// with no amount set here.
					if (amount != 0.0) {
						if (amount > 0.0) {
							tmpTxns++;
							tmpTxnBalance += (long)(amount * 100.0 + 0.5);
							txn.amount = (long)(amount * 100.0 + 0.5);
						} else {
							tmpTxnBalance += (long)(amount * 100.0 - 0.5);
							txn.amount = (long)(amount * 100.0 - 0.5);
						}
					}
					tmpTxnGroup.add(txn);
				}
			}
		} catch (IOException e) {
			log.error("Read of authorization log failed ", e);
			return false;
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException ioe1) {
				ioe1.printStackTrace();
			}
		}

		// now update values from PB log
		settlementTxns = tmpTxnGroup;
		return true;
	}
}
