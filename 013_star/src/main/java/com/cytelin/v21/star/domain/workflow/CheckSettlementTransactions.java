/*
 * Settles a card terminal's batch for the outlet's trading date after checking it against the
 * local authorization log. executeTask reads the task parameters, formats the business date, loads
 * the log into a TransactionGroup and the beanstore counters, then calls the subclass hooks
 * performBatchInquiry and getSettlementCardTransactions. If the totals agree, or are not checked,
 * it calls performBatchClose. A failure writes an HTML error report, and a mismatch writes a
 * TxnImbalance report that pairs transactions by reference number. The protected fields and
 * currentException carry state between these steps, so runs on one instance must not overlap.
 */
package com.cytelin.v21.star.domain.workflow;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.outlet.IOutlet;
import com.cytelin.v21.star.domain.outlet.OutletHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.persistence.outlet.OutletDTO;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Checks to see if the terminal settlement transactions balance
 * out with the transactions in the authorization log, and performs a settlement
 * if the terminal is in balance.  If not, a report is generated.
 */
public abstract class CheckSettlementTransactions implements IJavaTask {
	protected ILog log = LogFactory.getLog(getClass());

	/**
	 * Terminal whose lines are taken from the log and which is settled; executeTask overwrites it
	 * from the terminalID parameter.
	 */
	protected String settlementTerminal = "CREDIT1";  // the terminal to settle.
	/**
	 * Count of positive-amount log lines for the terminal; refunds and zero amounts add to the
	 * group but not to this count.
	 */
	protected int beanstoreCardTxns = 0;
	/**
	 * Signed log total in cents, rounded half away from zero by readLogFile.
	 */
	protected long beanstoreCardTxnBalance = 0;
	/**
	 * Settlement-side count and cents total compared with the beanstore figures; this class only
	 * reads them.
	 */
	protected int settlementCardTxns = 0;
	protected long settlementCardTxnBalance = 0;
	/**
	 * Kept until executeTask formats the outlet's trading date as MMddyy into it; it is also part
	 * of the renamed log and report file names.
	 */
	protected String businessDate = "010101";
	
	/**
	 * Rebuilt by each readLogFile call; holds every log line for the terminal, whatever its
	 * amount.
	 */
	protected TransactionGroup beanstoreTxns = null;
	protected TransactionGroup settlementTxns = null;
	
	/**
	 * Mutable because TxnImbalance.toHTML swaps it to "<BR>" for the duration of the call, which
	 * changes what the toString methods emit.
	 */
	protected String newLine = System.getProperty("line.separator");
	protected String fileSep = System.getProperty("file.separator");

    /**
     * Returns 0 when the batch closes or there is nothing to settle, and 1 on any other path.
     * Order matters: the business date and terminal must be set before readLogFile filters by
     * terminal and before any report or rename uses the date.
     */
    public int executeTask(ITaskParameters parameters) throws BOException, RemoteException {
    	boolean success = false;

    	// find authorization log name
    	String logFile = null;
        logFile = parameters.getTaskParameter("authorizationLog");
        if (logFile == null) {
        	logFile = "C:\\PROTOBAS\\authorization.log";
        }

        // find log file rename flag
        boolean rename = false;
        // When true, the log is renamed with a COMPLETE or FAILED suffix on each exit.
        rename = parameters.getTaskParameter("renameLogFile", false);

        // find delays
    	int delayBefore = parameters.getTaskParameter("delayBefore", 5000);
    	// Delays are in milliseconds, passed to Thread.sleep, and default to five seconds.
    	int delayBetween = parameters.getTaskParameter("delayBetween", 5000);

        try {
        	parameters.getOrgunit();
			IOutlet outlet = OutletHome.create();
			// The outlet's trading date, not the clock, decides the business date passed to the
			// hooks and used in file names.
			OutletDTO outletDTO = (OutletDTO)outlet.findByPrimaryKey(parameters.getOrgunit().getOutlet());
			DateOnly tradingDate = outletDTO.getTradingDate();
			SimpleDateFormat format = new SimpleDateFormat("MMddyy");
			// MMddyy gives six digits, for example month 3, day 5 of year 07 becomes "030507".
			businessDate = format.format(tradingDate);
			
	        // find relative balance checking flag
	        boolean checkBalances = false;
	        // When false, count and balance are not compared, so outOfBalance stays false and a
	        // close is tried unless everything is zero.
	        checkBalances = parameters.getTaskParameter("checkBalances", false);

	        // find the terminal
	        settlementTerminal = parameters.getTaskParameter("terminalID");
	        if (settlementTerminal == null) {
	        	settlementTerminal = "CREDIT1";
	        }
	        
	        // wait before reading the authorization log
	        try {
	        	// An interrupt only cuts the wait short; the task carries on.
	        	Thread.sleep(delayBefore);
	        } catch (InterruptedException e) {}

	        // get all card transactions in the authorization log
	        try {

		        // retrieve all card settlement transactions
				if (readLogFile(logFile) && performBatchInquiry(settlementTerminal, businessDate, parameters)) {
					// Reached only when the log was read and the inquiry succeeded; if either
					// returns false, control drops to the failure log below and returns 1 with no
					// report written.
					settlementTxns = getSettlementCardTransactions(settlementTerminal, businessDate, parameters);
					boolean outOfBalance = false;

					if (checkBalances) {
						// Counts are compared first; the cents totals are checked only when the
						// counts match, so one error line is logged at most.
						if (settlementCardTxns != beanstoreCardTxns) {
							// make sure the settlement card totals match what was in the authorization log
							outOfBalance = true;
							log.error("Beanstore card txn count for " + settlementTerminal + " does not match the settlement count!  Beanstore=" + beanstoreCardTxns + ", settlement=" + settlementCardTxns);
						} else if (settlementCardTxnBalance != beanstoreCardTxnBalance) {
							outOfBalance = true;
							log.error("Beanstore card txn balance for " + settlementTerminal + " does not match the settlement count!  Beanstore=" + beanstoreCardTxnBalance + ", settlement=" + settlementCardTxnBalance);
						}
					}

					// Checked even when checkBalances is false, so an empty terminal never reaches
					// performBatchClose.
					if (settlementCardTxns == 0 && settlementCardTxnBalance == 0 && beanstoreCardTxns == 0 && beanstoreCardTxnBalance == 0) {
						// if there are no card transactions, don't settle - the balance will be 0.00
						log.error("CheckSettlementTransactions: no transactions to settle for " + settlementTerminal + ", assuming success");
						success = true;
						if (rename) renameLogFile(logFile, success);
						return 0;
					}
					
					// if the transactions are in balance, try to settle.
					if (!outOfBalance) {
						try {
							// The second pause separates the inquiry from the close.
							Thread.sleep(delayBetween);
						} catch (InterruptedException e) {}
						if (performBatchClose(settlementTerminal, businessDate, parameters)) {
							success = true;
							if (rename) renameLogFile(logFile, success);
							return 0;
						}
						log.error("Batch close failed for " + settlementTerminal + ", in balance, check Protobase logs");
						// currentException may be null here, in which case the report holds only
						// the heading.
						saveErrorReport("Batch close failed for " + settlementTerminal + ".  Transactions are in balance, but the settlement transaction failed.  Check Protobase logs", currentException, settlementTerminal, businessDate, logFile);
					} else {
						log.error("Batch close failed for " + settlementTerminal + ", out of balance, check Protobase logs");
						// Built from the log group and the hook's group; either may be null, which
						// TxnImbalance treats as all transactions extra on the other side.
						TxnImbalance imbalance = new TxnImbalance(beanstoreTxns, settlementTxns);
						saveImbalanceReport(imbalance, settlementTerminal, businessDate, logFile);					
					}

				}
        } catch (Exception e) {
        	// Any exception from the hooks or from parsing a log line ends up here, including a
        	// runtime error from a line with too few fields.
        	currentException = e;
			log.error("Settlement failed for " + settlementTerminal + ", check Protobase logs", e);
			saveErrorReport("Batch close failed for " + settlementTerminal + ".  Transactions may or may not be in balance, an exception has occured.  Check the status of Protobase.", currentException, settlementTerminal, businessDate, logFile);
        };
		// Reached on every path that did not return 0, including a failed read or inquiry.
		log.error("Settlement failed for " + settlementTerminal + ", check Protobase logs");

        if (rename) renameLogFile(logFile, success);

        return 1;

        } finally {
	        // A finally block runs on every exit, including the return statements above.
	        if (rename) renameLogFile(logFile, success);
        }

    }

    /**
     * Renames the authorization log file using the business date and the settlement result.
     */
    protected void renameLogFile(String authLogFile, boolean success) {
        // rename authorization log file
        if (new File(authLogFile).exists()) {
        	// For a log named authorization.log and business date D, the target is
        	// authorization.logDCOMPLETE.log; if that exists, the counter tries ...COMPLETE1.log,
        	// ...COMPLETE2.log and so on until a free name is found.
        	String newAuthFileName = authLogFile + businessDate + (success ? "COMPLETE" : "FAILED") + ".log";
        	int counter = 0;
        	while(new File(newAuthFileName).exists()) {
        		++counter;
             	newAuthFileName = authLogFile + businessDate + (success ? "COMPLETE" : "FAILED") + counter + ".log";
        	}
        	// A failed rename is only logged; the task result does not change.
        	if (!new File(authLogFile).renameTo(new File(newAuthFileName))) {
        		log.error("Rename of authorization log " + authLogFile + " to " + newAuthFileName + " failed");
        	}
        }
    }
    
    /**
     * Reads the card transactions of the settlement terminal from the authorization log.
     * Returns false if the log could not be read.
     */
    protected boolean readLogFile(String authLogFile) {
    	// read authorization log file
    	beanstoreTxns = new TransactionGroup();
    	// Totals are reset before the existence check, so a missing log leaves an empty group with
    	// zero count and balance.
    	beanstoreCardTxnBalance = 0;
    	beanstoreCardTxns = 0;

        if (!new File(authLogFile).exists()) {
        	// if no authorization log, consider this balanced.
        	return true;
        }

		BufferedReader reader = null;
		try {
			// FileReader uses the platform default charset.
			reader = new BufferedReader(new FileReader(authLogFile));
			String s = null;
			while(true) {
				// read txn, parse terminal ID and figure out if we count the txn
				s = null;
				try {
					// A read error ends the read and the method returns false.
					s = reader.readLine();
				} catch (IOException e) {
					log.error("Read of authorization log failed ", e);
					currentException = e;
					// The finally block below still closes the reader on this early return.
					return false;
				}
				if (s == null) {
					// finished with the file - leave the loop
					break;
				}
				
				// parse the txn for the terminal number
				while (s.indexOf(",,") >= 0) {
					// StringTokenizer treats consecutive commas as one delimiter, so each empty
					// field is filled with the text "null" to keep later fields in place; "a,,,b"
					// becomes "a,null,,b" and then "a,null,null,b".
					s = s.substring(0, s.indexOf(",,") + 1) + "null" + s.substring(s.indexOf(",,") + 1);
				}
				StringTokenizer tok = new StringTokenizer(s, ",");
				// The first four fields are terminal, amount, reference number and card number;
				// the next three are read and skipped, so each line must have at least seven
				// fields or nextToken throws.
				String termID = tok.nextToken();
				String strAmount = tok.nextToken();
				String refNo = tok.nextToken();
				String cardNo = tok.nextToken();
				if (cardNo != null && cardNo.length() > 4) {
					// Only the last four characters are kept, for example "4111111111111111"
					// becomes "1111"; a filled-in empty field stays "null".
					cardNo = cardNo.substring(cardNo.length() - 4);		// get the last four digits of the card no
				}
				tok.nextToken();
				tok.nextToken();
				tok.nextToken();

				if (settlementTerminal.equals(termID)) {
					// The amount starts at 0 and is set below before add, because add adds
					// txn.amount to the group balance at the moment it is called.
					CardTransaction txn = new CardTransaction(termID, 0, cardNo, refNo, null, null);
					double amount = 0;
					try {
						amount = Double.parseDouble(strAmount);
					} catch (NumberFormatException e) {
						// An unparsable amount is logged and treated as 0; the line is still added
						// to the group.
						log.error("Cannot parse double amount from authorization log!", e);
					}

					if (amount != 0) {
						if (amount > 0) {
							beanstoreCardTxns++;
							// Half-up rounding to cents: 12.345 gives 1234.5 + 0.5 = 1235.0,
							// truncated to 1235.
							beanstoreCardTxnBalance += (long)(amount * 100 + .5);
							txn.amount = (long)(amount * 100 + .5);
						} else {
							// Subtracting 0.5 before the cast, which truncates toward zero, rounds
							// negatives away from zero: -12.345 gives -1235.
							beanstoreCardTxnBalance += (long)(amount * 100 - .5);
							txn.amount = (long)(amount * 100 - .5);
						}
					}

					beanstoreTxns.add(txn);
				}
			}

			// Totals are written at error level along with the real errors.
			log.error("CheckSettlementTransactions: " + settlementTerminal + " Beanstore Card Txn = " + beanstoreCardTxns );
			log.error("CheckSettlementTransactions: " + settlementTerminal + " Beanstore Card Balance = " + beanstoreCardTxnBalance );
			return true;
		} catch (IOException e) {
			log.error("Read of authorization log failed ", e);
			currentException = e;
		} finally {
			// close the file if it was successfully opened
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

    /**
     * Saves a report of the transaction imbalances
     */
    protected void saveImbalanceReport(TxnImbalance imbalance, String terminal, String businessDate, String originalLogFile) {
    	// Each report is written twice: next to the authorization log under a terminal- and
    	// date-specific name, and under a fixed name in the working directory that every run
    	// overwrites. Write errors are logged.
    	String logFile = new File(originalLogFile).getParent() + fileSep + "imbalanceReport" + terminal + businessDate + ".html";
    	// The second file has a fixed name in the working directory, so each run overwrites it.
    	String logFile2 = "imbalanceReport.html";
    	BufferedOutputStream bos = null;
    	try {
			// toHTML(false) gives a fragment without HTML and BODY tags; getBytes uses the
			// platform default charset.
			byte[] bytes = imbalance.toHTML(false).getBytes();
			bos = new BufferedOutputStream(new FileOutputStream(logFile));
			bos.write(bytes);
			bos.flush();
			bos.close();
			// If the first file fails, the IOException skips this second write.
			bos = new BufferedOutputStream(new FileOutputStream(logFile2));
			bos.write(bytes);
			bos.flush();
			bos.close();
    	} catch (IOException e) {
    		// log and move on
    		log.error("Write of imbalance report failed ", e);
    	} finally {
    		try {
    			if (bos != null) {
    				bos.close();
    			}
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    	}
    }

	private Exception currentException = null;

    /**
     * Saves an error report with the stack trace of the current exception, if any.
     */
    protected void saveErrorReport(String error, Throwable exception, String terminal, String businessDate, String originalLogFile) {
    	// Report path is beside the authorization log and is keyed by terminal and business date,
    	// like the imbalance report.
    	String logFile = new File(originalLogFile).getParent() + fileSep + "errorReport" + terminal + businessDate + ".html";
    	String logFile2 = "errorReport.html";
    	BufferedOutputStream bos = null;
    	try {
        	// A null message becomes an empty H2 heading.
        	if (error == null) error = "";
        	error = "<H2>" + error + "</H2>" + newLine + newLine;
    		byte[] bytes = error.getBytes();
			bos = new BufferedOutputStream(new FileOutputStream(logFile));
			bos.write(bytes);
			if (currentException != null) {
				// The stack trace comes from the field, not the exception argument. The field is
				// cleared only after the second file or when the method ends, so both files hold the
				// same trace.
				currentException.printStackTrace(new PrintStream(bos));
			}
			// The PrintStream wrapping bos is not flushed or closed on its own, so flushing bos
			// pushes the stack trace to the file.
			bos.flush();
			bos.close();
			bos = new BufferedOutputStream(new FileOutputStream(logFile2));
			bos.write(bytes);
			if (currentException != null) {
				currentException.printStackTrace(new PrintStream(bos));
				currentException = null;
			}
			bos.flush();
			bos.close();
    	} catch (IOException e) {
    		// log and move on
    		log.error("Write of error report failed ", e);
    	} finally {
    		// Clearing here as well means a failed write still leaves no old exception for the
    		// next report.
    		currentException = null;
    		try {
    			if (bos != null) {
    				bos.close();
    			}
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    	}
    }

	/**
	 * A collection of card transactions.
	 */
	protected class TransactionGroup {
		/**
		 * Takes the outer terminal value at construction, so a group built before executeTask sets
		 * the terminal keeps the earlier value.
		 */
		public String terminalID = settlementTerminal;
		/**
		 * Raw Vector of CardTransaction; callers cast on each get.
		 */
		private Vector transactions = new Vector();
		public long balance = 0;
		public long txnCount = 0;
		
		/**
		 * Linear search that returns the first transaction with an equal reference number, or null
		 * for a null or unknown refNo; with duplicate reference numbers, later entries are never
		 * returned.
		 */
		public CardTransaction getTransaction(String refNo) {
			CardTransaction txn = null;
			if (refNo != null) {
				for (int i = 0; i < transactions.size(); i++) {
					CardTransaction tmp = (CardTransaction)transactions.get(i);
					if (refNo.equals(tmp.refNo)) {
						txn = tmp;
						break;
					}
				}
			}
			return txn;
		}
		
		public void add(CardTransaction txn) {
			transactions.add(txn);
			// balance and txnCount are kept in step with the vector on every add and remove.
			balance += txn.amount;
			txnCount++;
		}
		
		public void remove(CardTransaction txn) {
			// Vector.remove matches with equals(Object), which CardTransaction only overloads, so
			// only the same instance is removed.
			transactions.remove(txn);
			balance -= txn.amount;
			txnCount--;
		}
		
		/**
		 * Overloads rather than overrides Object.equals, so collections do not use it. The totals
		 * and sizes must match, then each transaction must equal the one its refNo finds in the
		 * other group.
		 */
		public boolean equals(TransactionGroup other) {
			boolean isEqual = false;
			isEqual = isSame(terminalID, other.terminalID) && txnCount == other.txnCount && balance == other.balance;
			if (isEqual) {
				isEqual = transactions.size() == other.transactions.size();
				if (isEqual) {
					for (int i = 0; i < transactions.size(); i++) {
						CardTransaction txnThis = (CardTransaction)transactions.get(i);
						CardTransaction txnOther = other.getTransaction(txnThis.refNo);
						if (!txnThis.equals(txnOther)) {
							isEqual = false;
							break;
						}
					}
				}
			}
			return isEqual;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			StringBuffer s = new StringBuffer();
			s.append("Transaction Group" + newLine);
			s.append("Terminal: " + terminalID + newLine);
			s.append("Total amount: " + makeDecimal(balance) + newLine);
			s.append("Txn count: " + txnCount + newLine);
			s.append("Transactions: " + transactions + newLine);
			return s.toString();
		}
	}

	/**
	 * A card transaction from the authorization log or the settlement.
	 */
	protected class CardTransaction {
		/**
		 * Used with field assignments; the full constructor fills all six fields.
		 */
		public CardTransaction() {
		}
		public CardTransaction(String terminalID, long amount, String cardNo, String refNo, String txnNo, String txnType) {
			this.terminalID = terminalID;
			this.amount = amount;
			this.cardNo = cardNo;
			this.refNo = refNo;
			this.txnNo = txnNo;
			this.txnType = txnType;
		}
		public String terminalID;
		/**
		 * Amount in cents, signed.
		 */
		public long amount;
		public String cardNo;
		public String refNo;
		public String txnNo;
		public String txnType;
		public boolean equals(CardTransaction txn) {
			// refNo is left out because it is the key used to pair transactions; the other five
			// fields must match, and null matches null via isSame.
			return txn != null && isSame(terminalID, txn.terminalID) && amount == txn.amount && isSame(cardNo, txn.cardNo) && isSame(txnNo, txn.txnNo) && isSame(txnType, txn.txnType);
		}
		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			StringBuffer s = new StringBuffer();
			s.append("Card Transaction" + newLine);
			s.append("Terminal: " + terminalID + newLine);
			s.append("Amount: " + makeDecimal(amount) + newLine);
			s.append("Card #: " + cardNo + newLine);
			s.append("Reference #: " + refNo + newLine);
			s.append("Transaction #: " + txnNo + newLine);
			s.append("Txn Type: " + txnType);
			return s.toString();
		}
	}
	
	protected boolean isSame(String s1, String s2) {
		// Identity check covers two nulls and the same instance.
		if (s1 == s2)
			return true;
		if (s1 == null && s2 != null)
			return false;
		if (s2 == null && s1 != null)
			return false;
		// Both are non-null at this point, so equals cannot throw.
		return s1.equals(s2);
	}

	/**
	 * Transaction imbalance report.
	 */
	protected class TxnImbalance {
		/**
		 * Stays true when both groups are the same reference or both null, leaving every list
		 * empty.
		 */
		public boolean equal = true;
		/**
		 * Signed difference in cents, beanstore minus settlement; for example 1500 and 1200 give
		 * 300, shown as 3.00.
		 */
		public long amountDiff = 0;
		public Vector extraBeanstoreTxns = new Vector();
		public Vector extraSettlementTxns = new Vector();
		/**
		 * Holds pairs in order, the beanstore transaction then the settlement one with the same
		 * refNo, so even indexes are beanstore and odd indexes are settlement.
		 */
		public Vector differingTxns = new Vector();
		
		public TxnImbalance(TransactionGroup beanstoreTxns, TransactionGroup settlementTxns) {
			if (beanstoreTxns != settlementTxns) {
				if (beanstoreTxns == null) {
					equal = false;
					amountDiff = -settlementTxns.balance;
					// Shares the group's own vector, so later changes to the group appear in the
					// report.
					extraSettlementTxns = settlementTxns.transactions;
				} else if (settlementTxns == null) {
					equal = false;
					amountDiff = beanstoreTxns.balance;
					extraBeanstoreTxns = beanstoreTxns.transactions;
				} else {
					calculateImbalance(beanstoreTxns, settlementTxns);
				}
			}
		}
		
		/**
		 * Calculates the imbalance.
		 */
		private void calculateImbalance(TransactionGroup beanstoreTxns, TransactionGroup settlementTxns) {
			extraBeanstoreTxns = new Vector();
			extraSettlementTxns = new Vector();
			differingTxns = new Vector();
			amountDiff = 0;

			// When the groups match, the fresh empty lists and zero difference above stay as they
			// are.
			equal = beanstoreTxns.equals(settlementTxns);
			if (!equal) {
				// find the differences
				amountDiff = beanstoreTxns.balance - settlementTxns.balance;
	
				Vector btx = beanstoreTxns.transactions;
				Vector stx = settlementTxns.transactions;

				// find the differing txns from beanstore
				for (int i = 0; i < btx.size(); i++) {
					CardTransaction txnThis = (CardTransaction)btx.get(i);
					CardTransaction txnOther = settlementTxns.getTransaction(txnThis.refNo);
					if (txnOther == null) {
						// add the beanstore txn to the extra txns vector
						extraBeanstoreTxns.add(txnThis);
					} else {
						// have a settlement txn to compare with
						if (!txnThis.equals(txnOther)) {
							// differing transactions
							differingTxns.add(txnThis);
							// Both entries are added together so the pairing by index parity
							// holds.
							differingTxns.add(txnOther);
						}
					}
				}

				// find the differing txns from settlement
				for (int i = 0; i < stx.size(); i++) {
					CardTransaction txnThis = (CardTransaction)stx.get(i);
					// Only missing settlement transactions are collected here, because differing
					// pairs were already gathered in the first loop.
					CardTransaction txnOther = beanstoreTxns.getTransaction(txnThis.refNo);
					if (txnOther == null) {
						// add the settlement txn to the extra txns vector
						extraSettlementTxns.add(txnThis);
					}
				}
			}
		}
		
		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			StringBuffer s = new StringBuffer();
			s.append("Transaction imbalance report for terminal: " + settlementTerminal + newLine + newLine);
			s.append("Equal: " + equal + newLine);
			s.append("Amount Difference (Beanstore - Settlement): " + makeDecimal(amountDiff) + newLine + newLine);

			s.append("Extra Beanstore txns:" + newLine);
			for (int i = 0; i < extraBeanstoreTxns.size(); i++) {
				s.append(((CardTransaction)extraBeanstoreTxns.get(i)).toString());
			}
			s.append(newLine + newLine);
			
			s.append("Extra Settlement txns:" + newLine);
			for (int i = 0; i < extraSettlementTxns.size(); i++) {
				s.append(((CardTransaction)extraSettlementTxns.get(i)).toString());
			}
			s.append(newLine + newLine);
			
			boolean beanstore = true;
			s.append("Differing txns:" + newLine);
			// Relies on the pair order in differingTxns, toggling the label each entry.
			for (int i = 0; i < differingTxns.size(); i++) {
				if (beanstore) {
					s.append(newLine + newLine + newLine);
					s.append("Beanstore transaction" + newLine);
				} else {
					s.append(newLine + newLine);
					s.append("Settlement transaction" + newLine);
				}
				s.append(((CardTransaction)differingTxns.get(i)).toString());
				beanstore = !beanstore;
			}

			return s.toString();
		}

		public String toHTML() {
			return toHTML(false);
		}
		
		public String toHTML(boolean standalonePage) {
			String oldNewLine = newLine;
			// CardTransaction.toString and the lines below read the outer newLine, so swapping it
			// makes them emit HTML line breaks; it is restored before returning.
			newLine = "<BR>";
			StringBuffer s = new StringBuffer();
			if (standalonePage) {
				s.append("<HTML><HEAD></HEAD><BODY>");
			}
			s.append("<CENTER><H2 style=\"color:green; font-size:18pt; font-weight:bold\">Card Transaction Imbalance report for terminal " + settlementTerminal + "<BR> on " + businessDate + "</H2>" + newLine + newLine);
			s.append("Transactions in balance: " + equal + newLine);
			s.append("Amount Difference (Beanstore - Settlement): " + makeDecimal(amountDiff) + newLine + newLine);

			if (extraBeanstoreTxns.size() > 0) {
				s.append("<table style=\"cellpadding:5\">");
				s.append("<tr><th>Extra Beanstore txns:</th></tr><tr>");
				for (int i = 0; i < extraBeanstoreTxns.size(); i++) {
					// A new row starts at every fifth cell, with grey shades alternating by index.
					s.append((i % 5 == 0 ? "</tr><tr>" : "") + "<td style=\"background:" + (i % 2 == 0 ? "#eeeeee" : "#dddddd") + "\">" + ((CardTransaction)extraBeanstoreTxns.get(i)).toString() + "</td>");
				}
				s.append("</tr></table>");
				s.append(newLine + newLine);
			}
			
			if (extraSettlementTxns.size() > 0) {
				s.append("<table>");
				s.append("<tr><th>Extra Settlement txns:</th></tr><tr>");
				for (int i = 0; i < extraSettlementTxns.size(); i++) {
					s.append((i % 5 == 0 ? "</tr><tr>" : "") + "<td style=\"background:" + (i % 2 == 0 ? "#eeeeee" : "#dddddd") + "\">" + ((CardTransaction)extraSettlementTxns.get(i)).toString() + "</td>");
				}
				s.append("</tr></table>");
				s.append(newLine + newLine);
			}
			
			if (differingTxns.size() > 0) {
				boolean beanstore = true;
				s.append("<table>");
				s.append("<tr><th colspan=2>Differing txns:</th></tr>");
				for (int i = 0; i < differingTxns.size(); i++) {
					if (beanstore) {
						// A beanstore entry opens a row and the settlement entry that follows
						// closes it, giving two columns per pair.
						s.append("<tr><td " + " style=\"background:" + (i % 2 == 0 ? "#eeeeee" : "#dddddd") + "\">" + "Beanstore transaction" + newLine);
					} else {
						s.append("<td class=\"" + (i % 2 == 0 ? "even" : "odd") + "\">" + "Settlement transaction" + newLine);
					}
					s.append(((CardTransaction)differingTxns.get(i)).toString() + "</td>");
					if (!beanstore) {
						s.append("</tr>");
					}
					beanstore = !beanstore;
				}
				s.append("</table><BR><BR><BR></CENTER>");
			}
			
			if (standalonePage) {
				s.append("</BODY></HTML>");
			}
			// Restores the line separator so later toString calls and error reports use plain text
			// breaks again.
			newLine = oldNewLine;
			return s.toString();
		}
	}

	/**
	 * Returns the amount in cents formatted with 2 digits in the decimal portion.
	 */
	protected String makeDecimal(long number) {
		// Sign is set aside so padding and the decimal point work on digits only.
		boolean negative = number < 0;
		number = Math.abs(number);
		String strNumber = Long.toString(number);
		
		int precision = 2;
		// Pads to at least three digits so there is a digit before the point: 5 becomes "005" and
		// then "0.05".
		if (strNumber.length() < precision+1) {
			int pad = precision + 1 - strNumber.length();
			for (int i = 0; i < pad; i++) {
				strNumber = "0" + strNumber;
			}
		}
		// The last two digits are the cents: "1234" becomes "12.34", and -1234 becomes "-12.34".
		strNumber = strNumber.substring(0, strNumber.length() - 2) + "." + strNumber.substring(strNumber.length() - 2);

		if (negative) {
			strNumber = "-" + strNumber;
		}
		
		return strNumber;
	}
	
	/**
	 * Returns the settled card transactions for the given terminal and business date.
	 */
	protected abstract TransactionGroup getSettlementCardTransactions(String terminal, String businessDate, ITaskParameters parameters);
	
	/**
	 * Performs a batch inquiry for the given terminal.  Returns success.
	 */
	protected abstract boolean performBatchInquiry(String terminal, String businessDate, ITaskParameters parameters) throws IOException;
	
	/**
	 * Performs a batch close for the given terminal.  Returns success.
	 */
	protected abstract boolean performBatchClose(String terminal, String businessDate, ITaskParameters parameters) throws IOException;
}
