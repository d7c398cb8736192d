/*
 * Runs card payments through a local card service reached over two TCP sockets on localhost. The
 * transaction channel carries comma-separated requests and responses framed by STX and ETX. The
 * progress channel delivers numbered status messages. initialize reads ports, timeouts and the
 * account ID, then starts the Progress thread, which turns each status into a display message, an
 * operator prompt or a reply queued in transmit. Each request opens a fresh transaction socket,
 * with a RecvTxn thread that parses replies into resp and a SendTxn thread that writes transmit
 * and then waits on synchronizeSend for more. The ready and loggedIn flags gate requests, and an
 * InterfaceTimer restarted on activity calls timedOut if the service stays silent.
 */
package com.cytelin.v21.beanstore.cardpayment.secure.sentinel;

import com.cytelin.v21.beanstore.cardpayment.ITransactionDetails;
import com.cytelin.v21.beanstore.cardpayment.SmartTokenizer;
import com.cytelin.v21.beanstore.cardpayment.TransactionDetails;
import com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import uk.co.calvanex.beanstore.cardProcessing.IPayCardDetails;
import uk.co.calvanex.beanstore.cardProcessing.ITenderPayCard;
import uk.co.calvanex.beanstore.paycard.IPayCardTransaction;
import uk.co.calvanex.beanstore.paycard.PayCardTransaction;
import uk.co.calvanex.beanstore.posbase.IAppSubsysParmval;
import uk.co.calvanex.beanstore.posbase.IAppSubsysParmvalLookup;
import uk.co.calvanex.beanstore.posbase.IPosAppData;
import uk.co.calvanex.beanstore.posbase.ITill;
import uk.co.calvanex.beanstore.tranbase.ITransactionSale;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.factory2.ConfigManagerFactory;
import uk.co.calvanex.system.iface.Configuration;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.ILangInfo;
import uk.co.calvanex.system.iface2.IConfigManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;

public class SentinelPaymentService extends BaseCardAuthorization
{
	/**
	 * Every outgoing request is wrapped in STX and ETX, and RecvTxn parses only the text between
	 * the first STX and the first ETX of a read.
	 */
	private static final char STX = (char) 2;
	private static final char ETX = (char) 3;
	/**
	 * A read whose first byte is ACK is only logged; it does not replace resp.
	 */
	private static final byte ACK = 0x06;
	/**
	 * mode is set to ONLINE by login and to OFFLINE by progress status 76.
	 */
	private static final int OFFLINE = 0;
	private static final int ONLINE = 1;

	// Cashier login/logout prefixes
	String loginPrefix =  "";
	/**
	 * login puts loginPrefix in front of the user ID, and performLogout puts logout in front of
	 * the logout function.
	 */
	String logout = "";

	/**
	 * Defaults are 25000 for the transaction port and 25001 for the progress port, read in
	 * initialize.
	 */
	int txnPort; // Transaction channel TCP/IP port number
	int progressPort; // Progress channel TCP/IP port number

	/**
	 * Each doTransaction replaces these fields with a new connection. RecvTxn closes the socket
	 * when the peer ends the stream, and timedOut also closes it.
	 */
	Socket sTxn;
	OutputStream outTxn;
	InputStream inTxn; // Transaction channel streams and socket

	/**
	 * The Progress thread replaces these fields on every reconnect.
	 */
	Socket sProgress;
	InputStream inProgress; // Progress channel streams and socket

	/**
	 * Ends the SendTxn loop. It is set when RecvTxn sees end of stream, when doTransaction fails
	 * and by timedOut. login, logout and the update requests poll it to know the exchange is over.
	 */
	boolean txnComplete;
	/**
	 * Monitor that guards the handoff of transmit between SendTxn and the threads that set data
	 * and then call wakeUp.
	 */
	public static final Object synchronizeSend = new Object( );
	/**
	 * ready is true when a new request may start. SendTxn clears it, and endTransaction, status
	 * 45, status 46 and login set it again.
	 */
	volatile AtomicBoolean ready = new AtomicBoolean(true);
	volatile AtomicBoolean loggedIn = new AtomicBoolean(false);
	/**
	 * Both values are in seconds. ready() counts timeout down in 1-second waits, and
	 * InterfaceTimer multiplies transactionTimeout by 1000.
	 */
	long timeout;
	long transactionTimeout;
	/**
	 * Replaced by each non-ACK reply. startTransaction and timedOut set it to null, so null means
	 * no reply arrived.
	 */
	TransactionResponse resp; // Last transaction response from sentinel

	/**
	 * Pending bytes for SendTxn, which takes them and sets the field to null under
	 * synchronizeSend.
	 */
	byte[] transmit; // Data to be sent to sentinel

	/**
	 * Set by RecvTxn from the reply's result code and turned into result codes by endTransaction.
	 */
	boolean authorized;
	/**
	 * Cached eight-digit till number, filled on first use by getRetrievalReferenceNumber.
	 */
	String till;

	/**
	 * Path of the file that holds the last transaction number as one serialized Integer.
	 */
	String transactionNumberLog = "TransactionNumberLog";

	/**
	 * Set by statuses 17 and 53 and consumed by status 19, which prints one receipt per status 19,
	 * the merchant copy first.
	 */
	boolean merchantPrintRequired;
	boolean customerPrintRequired;
	/**
	 * Result passed to setInteractionCompleted. Status 19 sends it back as a continue code.
	 */
	boolean interactionResult;
	String accountID;
	int mode;

	/**
	 * timerStarted records whether a timer thread is live, so startTimer can replace it.
	 * interfaceTimedOut stops the Progress thread from reconnecting.
	 */
	Thread timer;
	AtomicBoolean timerStarted = new AtomicBoolean(false);
	boolean interfaceTimedOut;

	/**
	 * Initialize the payment system. This method initializes the system from
	 * the resource configuration.
	 * 
	 * @param instanceComponent
	 *            represents this bean's context
	 */
	public void initialize(IInstanceComponent instanceComponent)
	{
		// Config reading and the Progress thread are skipped unless the base initialization
		// reports success.
		super.initialize(instanceComponent);
		if (getBaseCardAuthInitialized())
		{
			IConfigManager configManager = ConfigManagerFactory
					.findConfigManager(instanceComponent);
			txnPort = configManager.getInteger(
					"beanstore.cardpayment.sentinel.transactionPort", 25000);
			progressPort = configManager.getInteger(
					"beanstore.cardpayment.sentinel.progressPort", 25001);
			// Defaults: wait up to 10 seconds for the ready state, and time out after 65 seconds
			// without activity.
			timeout = configManager.getInteger(
					"beanstore.cardpayment.sentinel.timeout", 10);
			transactionTimeout = configManager.getInteger(
					"beanstore.cardpayment.sentinel.transactionTimeout", 65);

			accountID = getAccountID();
			// Without an account ID the Progress thread never starts, so nothing in this class
			// ever marks the card system initialized.
			if (accountID == null)
			{
				return;
			}
			if (log.isLogInfoEnabled())
			{
				log.logInfo("Using accountID: " + accountID);
			}

			// The Progress thread is the only place in this class that sets
			// cardAuthSystemInitialized to true.
			Progress p = new Progress();
			p.start();
		}
	}

	/**
	 * Reads the account ID from the application's subsystem parameter lookup. Returns null if the
	 * parameter is absent or the lookup throws PosException.
	 */
	private String getAccountID()
	{
		try
		{
			IAppSubsysParmvalLookup appSubsysParmvalLookup = (IAppSubsysParmvalLookup) posEngine
					.getSupportObject("AppSubsysParmvalLookup");
			IAppSubsysParmval parmval = appSubsysParmvalLookup
					.fetchEqual("beanstore.cardpayment.sentinel.accountId");
			if (parmval == null)
			{
				return null;
			}
			return parmval.getValue();
		}
		catch (PosException e)
		{
			log.logError("Failed to get accountID", e);
			return null;
		}
	}

	/**
	 * To start a card transaction
	 * 
	 * @return Status of the transaction
	 */
	public int startTransaction(IPayCardDetails cardDetails, boolean refund,
			boolean reversal)
	{
		// Any current transaction that is not a sale returns status 2 before any card transaction
		// is created.
		try
		{
			currentTrans = (ITransactionSale) Configuration.getConfigInfo()
					.currentTransaction(false);
		}
		catch (ClassCastException cce)
		{
			log.logError("Transaction is not a ITransactionSale (or a subclass) "
					+ ((Object) Configuration.getConfigInfo().currentTransaction(false))
							.getClass().getName(), cce);
			return 2;
		}
		try
		{
			// The amount comes from the sale's CardAuthValue. Its currency decimals become the
			// card transaction's exponent.
			ICurrency amount = (ICurrency) currentTrans
					.getValue("CardAuthValue");

			cardTransaction = new PayCardTransaction();
			cardTransaction.setAmount(fixAmount(amount));
			cardTransaction.setCurrencyExp(amount.getCurrencyInfo()
					.getDecimals());
			// A reversal swaps the type. A plain refund is 3 and sends "02", while a reversed
			// refund is 0 and sends "01". A reversed sale is 3.
			if (reversal)
			{
				cardTransaction.setTransactionType(refund ? 0 : 3);
			}
			else
			{
				cardTransaction.setTransactionType(refund ? 3 : 0);
			}
			// The reference is the eight-digit till number followed by a new transaction number.
			// Till "12" with number 100005 gives "00000012100005". Each call advances the sequence
			// file.
			cardTransaction
					.setReference(getRetrievalReferenceNumber(getTransactionNumber()));
			// Clears state left from the previous payment. resp is set to null so endTransaction
			// can tell when no reply came.
			merchantPrintRequired = false;
			customerPrintRequired = false;
			inTransaction = true;
			txnComplete = false;
			resp = null;
			cardReaderStatus = false;

			// Sends the absolute amount. The return value is doTransaction's status: 1 when
			// started, 0 when the service was not ready or the socket failed.
			return startTransaction(
					amount.abs().stringValue((ILangInfo) null, false),
					(cardTransaction.getTransactionType() == 3 ? "02"
							: "01"));
		}
		catch (Exception e)
		{
			// Any failure, including sequence-file I/O, drops the card transaction and returns 2.
			log.logError("Failed to start card transaction", e);
			cardTransaction = null;
			inTransaction = false;
			return 2;
		}
	}

	/**
	 * For Sentinel, writes the transaction to the transaction log
	 * 
	 * @param cardTransaction
	 *            transaction object containing details of the transaction
	 */
	protected void saveTransaction(IPayCardTransaction cardTransaction)
	{
		// Adds the current reply to the card transaction log. The file is read in full and then
		// rewritten with the new record at the end, because a fresh ObjectOutputStream writes its
		// own stream header and the file is therefore never appended to.
		File logFile = null;
		Vector lines = new Vector();
		ITransactionDetails txnDetails = null;
		try
		{
			logFile = new File(cardTransactionLog);
			if (!logFile.exists())
			{
				if (log.isLogTraceEnabled())
				{
					log.logTrace("Create new file");
				}
				logFile.createNewFile();
			}
		}
		catch (IOException ioe)
		{
			log.logError("unable to open/create log file ", ioe);
		}
		try
		{
			FileOutputStream ostream = null;
			FileInputStream istream = null;
			ObjectInputStream ip = null;
			ObjectOutputStream op = null;

			// A zero-length file has no stream header, so reading is skipped and only the new
			// record is written.
			if (logFile.length() != 0)
			{
				try
				{
					istream = new FileInputStream(logFile);
					ip = new ObjectInputStream(istream);
				}
				catch (EOFException eof)
				{
					log.logError("End of log file reached");
				}
				if (ip != null)
				{
					try
					{
						// The read loop ends with EOFException, which is the normal end of an
						// object stream. A ClassNotFoundException also stops it, keeping only the
						// records read so far.
						while (true)
						{
							txnDetails = (ITransactionDetails) ip.readObject();
							lines.add(txnDetails);
							if (log.isLogTraceEnabled())
							{
								log.logTrace("Read transaction");
							}
						}
					}
					catch (ClassNotFoundException cnfe)
					{
						log.logError("Class not found ", cnfe);
					}
					catch (EOFException eof)
					{
						log.logError("Read end of file");
					}
				}
			}
			// Opening the output truncates the file, so from here the records read above exist
			// only in memory until they are written back.
			ostream = new FileOutputStream(logFile);
			op = new ObjectOutputStream(ostream);

			for (int i = 0; i < lines.size(); i++)
			{
				if (log.isLogTraceEnabled())
				{
					log.logTrace("Re-writing transaction");
				}
				op.writeObject(lines.elementAt(i));
			}

			if (log.isLogTraceEnabled())
			{
				log.logTrace("Write current transaction");
			}
			// Needs resp to be set. It is called from status 21, after a reply has arrived.
			txnDetails = new TransactionDetails(resp.PAN, resp.schemeName,
					resp.transactionValue,
					cardTransaction.getTransactionType() + "",
					resp.authorisationCode, resp.transactionDateTime,
					resp.terminalID);
			// The exponent is stored so that amounts held in lowest units can be read back as
			// currency.
			txnDetails.setCurrencyExponent(cardTransaction.getCurrencyExp());
			op.writeObject(txnDetails);
			op.flush();

			ostream.close();

			if (istream != null)
			{
				istream.close();
			}
		}
		catch (FileNotFoundException fnfe)
		{
			log.logError("Log file not found");
		}
		catch (IOException ioe)
		{
			log.logError("IO exception ", ioe);
		}
	}

	/**
	 * Reads the transaction log file and returns it as a Vector of transaction
	 * details
	 * 
	 * @return the transaction log as a Vector
	 */
	public Vector readTransactionLog()
	{
		// Returns null when the file is missing or empty, when it has no readable header, or when
		// it holds a foreign object or an unknown class. Otherwise it returns the records in file
		// order, and after a non-EOF IOException it returns only those read so far.
		File logFile = null;
		Vector lines = new Vector();
		ITransactionDetails txnDetails = null;

		logFile = new File(cardTransactionLog);
		if (!logFile.exists())
		{
			if (log.isLogTraceEnabled())
			{
				log.logTrace("No card transaction log file exists");
			}
			return null;
		}
		try
		{
			FileInputStream istream = null;
			ObjectInputStream ip = null;
			if (logFile.length() != 0)
			{
				try
				{
					istream = new FileInputStream(logFile);
					ip = new ObjectInputStream(istream);
				}
				catch (EOFException eof)
				{
					log.logError("End of card transaction log file reached");
					return null;
				}
				try
				{
					while (true)
					{
						Object o = ip.readObject();
						// A single object that is not a transaction detail rejects the whole file.
						if (o instanceof ITransactionDetails)
						{
							txnDetails = (ITransactionDetails) o;
							lines.add(txnDetails);
							if (log.isLogTraceEnabled())
							{
								log.logTrace("Add card transaction");
							}
						}
						else
						{
							log.logError("Transaction log is not compatible and cannot have been generated by this payment system");
							istream.close();
							return null;
						}
					}
				}
				catch (ClassNotFoundException cnfe)
				{
					log.logError("Class not found ", cnfe);
					return null;
				}
				catch (EOFException eof)
				{
					log.logError("Read end of file");
				}
			}
			else
			{
				if (log.isLogTraceEnabled())
				{
					log.logTrace("Card transaction log file is empty");
				}
				return null;
			}
		}
		catch (IOException ioe)
		{
			log.logError("IO Exception reading card transaction log file", ioe);
		}
		return lines;
	}

	/**
	 * Waits for timeout seconds until the state is ready Note: this method is
	 * ONLY called by functions that will set the ready state
	 * 
	 * @return true if the interface is ready else false
	 */
	private boolean ready()
	{
		// Waits on this object's monitor in steps of up to one second. With timeout 10 it gives up
		// after ten steps, and the result is the final value of the flag.
		long thisTimeout = timeout;

		if (log.isLogInfoEnabled())
		{
			log.logInfo("Wait for ready state: " + timeout + "secs");
		}
		while (!ready.get() && (thisTimeout > 0))
		{
			synchronized (this)
			{
				try
				{
					wait(1000L);
					thisTimeout -= 1;
				}
				catch (InterruptedException e)
				{
					Thread.currentThread().interrupt();
				}
			}
		}
		if (log.isLogInfoEnabled())
		{
			log.logInfo("Ready state: " + ready.get());
		}
		return ready.get();
	}

	/**
	 * Starts a new Sentinel transaction
	 * 
	 * @param amount
	 * @param type
	 * @return the payment status
	 */
	private int startTransaction(String amount, String type)
	{
		// Builds the comma-separated request record and hands it to doTransaction.
		return doTransaction(new TransactionRecord(amount, type).toCSV());
	}

	/**
	 * Performs a transaction. Opens a sockets to sentinel's transaction port
	 * and spawns a thread to process it
	 * 
	 * @param thisTransmit
	 * @return the payment status
	 */
	private int doTransaction(byte[] thisTransmit)
	{
		// When the service is not ready in time, txnComplete is set so that polling callers such
		// as login stop waiting.
		if (!ready())
		{
			txnComplete = true;
			return 0;
		}

		log.logInfo("Start transaction thread");
		try
		{
			// Every request uses a new connection to localhost on txnPort. The one-second pause
			// comes before either thread starts.
			sTxn = new Socket("localhost", txnPort);
			outTxn = sTxn.getOutputStream();
			inTxn = sTxn.getInputStream();

			try
			{
				Thread.sleep(1000);
			}
			catch (InterruptedException ie)
			{
				Thread.currentThread().interrupt();
			}
		}
		catch (UnknownHostException e1)
		{
			log.logError("Unknown host - opening transaction socket", e1);
			txnComplete = true;
			return 0;
		}
		catch (IOException e1)
		{
			log.logError("IOException - opening transaction socket", e1);
			txnComplete = true;
			return 0;
		}
		// transmit must be assigned before SendTxn starts, because its first pass takes whatever
		// transmit holds.
		new RecvTxn().start();
		transmit = thisTransmit;
		new SendTxn().start();
		// 1 only means the threads started; the outcome arrives later through RecvTxn and
		// endTransaction.
		return 1;
	}

	/**
	 * Clears ready and starts the transaction timer, then writes transmit and waits on
	 * synchronizeSend until another thread supplies more data or marks the exchange complete. When
	 * it leaves, it ends the card transaction with the last reply.
	 */
	private class SendTxn extends Thread
	{
		public void run()
		{
			try
			{
				txnComplete = false;
				ready.set(false);
				startTimer(transactionTimeout);
				do
				{
					if (log.isLogInfoEnabled())
					{
						// Only the size is logged, the data may hold login credentials
						log.logInfo("Transaction: " + transmit.length + " bytes");
					}
					synchronized (synchronizeSend)
					{
						// Taken before the write, so data set while it is written is kept for the next pass
						byte[] sending = transmit;
						transmit = null;
						if (sending != null)
						{
							outTxn.write(sending);
						}
						log.logInfo("Transaction sent - read response(s)");
						try
						{
							log.logInfo("Wait for next send request");
							// Data or the end set before this wait needs no wakeUp
							while (transmit == null && !txnComplete)
							{
								// The loop condition is checked again after each wakeup, so a
								// spurious wakeup does not end the wait.
								synchronizeSend.wait();
							}
						}
						catch (InterruptedException e)
						{
							Thread.currentThread().interrupt();
						}
					}
					if (log.isLogTraceEnabled())
					{
						log.logTrace("Send  trans, txnComplete: " + txnComplete);
					}
				}
				while (!txnComplete);
				log.logInfo("Transaction thread terminating");
				// endTransaction returns at once unless a card transaction is active, so login,
				// logout and the update requests finish here without touching one.
				endTransaction(resp);
			}
			catch (UnknownHostException e)
			{
				log.logError("Transaction socket error", e);
				// A write failure marks the card system down until the Progress thread reconnects.
				cardAuthSystemInitialized = false;
			}
			catch (IOException e)
			{
				log.logError("Transaction socket error", e);
				cardAuthSystemInitialized = false;
			}
		}
	}

	/**
	 * Reads until the peer closes the stream. Every read restarts the timer, and each non-ACK read
	 * becomes the new resp. During a card transaction the reply's result code also decides
	 * authorized.
	 */
	private class RecvTxn extends Thread
	{
		public void run()
		{
			try
			{
				while (true)
				{
					// Each read is treated as one whole message. Unused bytes in the 2048-byte
					// buffer stay zero, and parsing relies on STX and ETX both appearing in the
					// read.
					byte b[] = new byte[2048];
					int i = inTxn.read(b);
					// End of stream is the normal end of an exchange. Setting txnComplete and
					// calling wakeUp lets SendTxn leave its wait and finish.
					if (i < 0)
					{
						// Sentinel has closed the socket
						log.logInfo("Receive error");
						log.logInfo("Sentinel has closed the Txn socket");
						sTxn.close();
						txnComplete = true;
						wakeUp();
						return;
					}
					startTimer(transactionTimeout);
					if (b[0] == ACK)
					{
						log.logInfo("Receive ACK");
					}
					else
					{
						log.logInfo("Read txn socket data - not ACK");
						String response = new String(b);
						if (log.isLogInfoEnabled())
						{
							log.logInfo("Transaction response: "
									+ response.substring(response.indexOf(STX) + 1,
											response.indexOf(ETX)));
						}
						resp = new TransactionResponse(response.substring(
								response.indexOf(STX) + 1,
								response.indexOf(ETX)));
						// Outside a card transaction the reply only updates resp, which the
						// polling caller then inspects.
						if (!inTransaction)
						{
							continue;
						}
						// "0" authorizes only type 3 and leaves authorized unchanged for other
						// types. "6" authorizes. "2" authorizes and starts a referral. Any other
						// code, negative ones included, clears authorized.
						if (resp.result.equals("0"))
						{
							if (cardTransaction.getTransactionType() == 3)
							{
								authorized = true;
							}
						}
						else if (resp.result.equals("6"))
						{
							authorized = true;
						}
						else if (resp.result.equals("2"))
						{
							authorized = true;
							getReferral(resp);
						}
						else
						{
							authorized = false;
						}
						if (authorized)
						{
							if (log.isLogInfoEnabled())
							{
								log.logInfo("Transaction complete");
								log.logInfo("" + resp.PAN);
								log.logInfo("  Card scheme: " + resp.schemeName);
								log.logInfo("  Auth code: "
										+ resp.authorisationCode);
							}
							// Card identity is copied as soon as authorization is known, ahead of
							// the full copy in endTransaction.
							cardTransaction.setPAN(resp.PAN);
							cardTransaction.setAuthorizationCode(resp.authorisationCode);
							cardTransaction.setCardProductName(resp.schemeName);
						}
					}
				}
			}
			catch (UnknownHostException e)
			{
				log.logError("Unknown host - receiving txnresponse", e);
			}
			catch (IOException e)
			{
				log.logError("IOException - receiving txnresponse", e);
			}
		}
	}

	/**
	 * Get the till number, padded or truncated to 8 digits
	 * 
	 * @return the till number
	 */
	private String getTillNumber()
	{
		// Keeps the last eight characters or pads with leading zeros, so "1234567890" gives
		// "34567890" and "42" gives "00000042". App data is loaded on first use.
		StringBuffer sb = new StringBuffer();

		String s;

		if (appData == null)
			appData = (IPosAppData) Configuration.getConfigInfo().getAppData();

		s = ((ITill) appData.getValue("till")).getTillNumber();
		if (s.length() >= 8)
		{
			sb.append(s.substring(s.length() - 8));
		}
		else
		{
			sb.append(s);
			while (sb.length() < 8)
			{
				sb.insert(0, "0");
			}
		}
		return new String(sb);
	}

	/**
	 * Get the retrieval reference number
	 * 
	 * @param transactionId
	 * @return the retrieval reference number
	 */
	private String getRetrievalReferenceNumber(int transactionId)
	{
		// Numbers from getTransactionNumber have six digits, so the reference is fourteen
		// characters long.
		String s = Integer.toString(transactionId);
		if (till == null)
		{
			till = getTillNumber();
		}
		s = till + s;
		return s;
	}

	/**
	 * Reads the last transaction number from the sequence file, increments it
	 * and stores it back. It will always be a six digit number
	 * 
	 * @return the transaction number
	 * @throws Exception
	 *             if the file cannot be opened
	 */
	protected int getTransactionNumber() throws Exception
	{
		// With no file the first number is 100001. After that each call returns the stored number
		// plus one, and a stored 999998 becomes 999999, which is reset to 100001. The new number
		// is written back before it is returned, so it is used up even if the payment fails later.
		Integer transNum = 100001;
		File seqFile = new File(transactionNumberLog);
		if (seqFile.exists())
		{
			ObjectInputStream reader = new ObjectInputStream(new FileInputStream(
					seqFile));
			transNum = (Integer) (reader.readObject());
			reader.close();
			if (log.isLogTraceEnabled())
			{
				log.logTrace("Get last card transaction number (read) :"
						+ transNum);
			}
			transNum = transNum.intValue() + 1;
		}
		if (transNum.intValue() >= 999999)
		{
			transNum = new Integer(100001);
		}
		ObjectOutputStream writer = new ObjectOutputStream(
				new FileOutputStream(seqFile));

		writer.writeObject(transNum);
		writer.flush();
		writer.close();

		return transNum.intValue();
	}

	/**
	 * Completes the card transaction from the Sentinel response
	 * 
	 * @param txnResponse
	 *            the transaction response
	 */
	protected void endTransaction(TransactionResponse txnResponse)
	{
		// Copies the final reply into the card transaction, picks its result code and hands it to
		// the base class. Once past the inTransaction check, the finally block always reopens
		// ready and stops the timer, even if parsing throws.
		if (!inTransaction)
		{
			return;
		}
		try
		{
			// Cleared first so that a later call for the same payment returns at once.
			inTransaction = false;
			cancelled = false;
			// No reply, for example after timedOut, gives an unauthorized transaction with result
			// 0 and void reason 13.
			if (txnResponse == null)
			{
				cardTransaction.setAuthorized(0);
				cardTransaction.setResult(0);
				cardTransaction.setVoidReason(13);
				super.endTransaction();
				return;
			}
			cardTransaction.setPAN(txnResponse.PAN);
			cardTransaction.setIssueNumber(txnResponse.issueNumber);
			cardTransaction.setStartDate(txnResponse.startDate);
			cardTransaction.setExpiryDate(txnResponse.expiryDate);
			// Entry type 99 is set for every reply.
			cardTransaction.setEntryType(99);
			cardTransaction
					.setAuthorized(authorized ? 1 : 0);
			if ((txnResponse.schemeName != null)
					&& !txnResponse.schemeName.equals(""))
			{
				cardTransaction.setCardProductName(txnResponse.schemeName);
			}
			cardTransaction.setPAN(txnResponse.PAN);
			try
			{
				// Only digits are kept, so "12.50" becomes 1250. A NumberFormatException from the
				// amount is logged and also skips the cashback.
				cardTransaction
						.setAmount(getAmount(txnResponse.transactionValue));
				cardTransaction
						.setCashBackAmount(getAmount(txnResponse.cashbackValue));
			}
			catch (NumberFormatException e)
			{
				log.logError("Bad amount/cashback amount: "
						+ txnResponse.transactionValue + "/"
						+ txnResponse.cashbackValue);
			}
			cardTransaction.setAuthorizationCode(txnResponse.authorisationCode);
			if ((txnResponse.EFTsequenceNumber != null)
					&& !txnResponse.EFTsequenceNumber.equals(""))
			{
				if (txnResponse.EFTsequenceNumber.indexOf("") < 0)
				{
					cardTransaction.setAuthorizationMethod(true);
				}
				else
				{
					cardTransaction.setAuthorizationMethod(false);
				}
				// Strip invalid characters from EFTseqNumber before parsing to
				// int
				StringBuffer sb = new StringBuffer();
				// Walking from the end and inserting at the front keeps the digits in order, so
				// "A12-3" becomes 123. A value with no digits makes parseInt throw.
				for (int i = txnResponse.EFTsequenceNumber.length() - 1; i >= 0; i--)
				{
					if (Character.isDigit(txnResponse.EFTsequenceNumber.charAt(i)))
					{
						sb.insert(0, txnResponse.EFTsequenceNumber.charAt(i));
					}
				}
				if (log.isLogInfoEnabled())
				{
					log.logInfo("EFTsequence number: " + sb);
				}
				cardTransaction.setEFTSequenceNumber(Integer.parseInt(new String(
						sb)));
			}
			cardTransaction.setExpiryDate(txnResponse.expiryDate);
			cardTransaction.setStartDate(txnResponse.startDate);
			cardTransaction.setIssueNumber(txnResponse.issueNumber);
			cardTransaction.setMerchantID(txnResponse.merchantNumber);
			cardTransaction.setTerminalID(txnResponse.terminalID);
			// A negative result carries the void reason after the dash. "-99" gives reason 99 and
			// result 6, while "-5" gives reason 5 and result 0.
			if (txnResponse.result.startsWith("-"))
			{
				cardTransaction.setVoidReason(Integer
						.parseInt(txnResponse.result.substring(txnResponse.result
								.indexOf("-") + 1)));
				if (cardTransaction.getVoidReason() == 99)
				{
					cardTransaction
							.setResult(6);
				}
				else
				{
					cardTransaction.setResult(0);
				}
			}
			else
			{
				// For other results the authorization method chooses the pair: 1 or 4 when it is
				// set, 2 or 5 when it is not, depending on authorized.
				if (cardTransaction.getAuthorizationMethod())
				{
					cardTransaction
							.setResult(authorized ? 1
									: 4);
				}
				else
				{
					cardTransaction
							.setResult(authorized ? 2
									: 5);
				}
			}
			super.endTransaction();
		}
		finally
		{
			merchantPrintRequired = false;
			customerPrintRequired = false;
			ready.set(true);
			stopTimer();
		}
	}

	/**
	 * Convert the transactionValue to an integer
	 * 
	 * @param transactionValue
	 * @return transactionValue as an integer (in the lowest units)
	 */
	private int getAmount(String transactionValue)
	{
		// Keeps digits only, so "1,234.56" becomes 123456. An input with no digits makes parseInt
		// throw NumberFormatException.
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < transactionValue.length(); i++)
		{
			if (Character.isDigit(transactionValue.charAt(i)))
			{
				sb.append(transactionValue.charAt(i));
			}
		}
		return Integer.parseInt(new String(sb));
	}

	/**
	 * Formats lowest units as units and two decimals: 1205 gives "12.05", 1230 gives "12.30" and 7
	 * gives "0.07".
	 */
	private String stringAmount(int amount)
	{
		int units = amount / 100;
		int decimals = amount - (units * 100);
		return units + "." + (decimals >= 0 && decimals < 10 ? "0" : "") + decimals;
	}

	/**
	 * Connects to the progress port, handles messages until the stream ends or yields none, then
	 * retries after 3 seconds. It stops for good once timedOut has set interfaceTimedOut.
	 */
	private class Progress extends Thread
	{
		public void run()
		{
			while (true)
			{
				try
				{
					if (log.isLogInfoEnabled())
					{
						log.logInfo("Open progress socket: " + progressPort);
					}
					sProgress = new Socket("localhost", progressPort);
					inProgress = sProgress.getInputStream();
					while (true)
					{
						// Marked on each pass, so a status that clears these flags is undone by
						// the next message that arrives.
						cardAuthSystemInitialized = true;
						cardAuthSystemEverInitialized = true;
						log.logInfo("Wait for progress message");
						Vector msgs = recvProgress();
						// End of stream, or a read with no STX-led token, drops back to the
						// reconnect step.
						if ((msgs == null) || msgs.isEmpty())
						{
							break;
						}
						for (int i = 0; i < msgs.size(); i++)
						{
							parseMsg((ProgressMsg) msgs.elementAt(i));
						}
					}
					log.logInfo("No Progress messages");
					log.logInfo("Progress socket disconnected");
				}
				catch (UnknownHostException e)
				{
					log.logError("Progress socket error: " + e.getMessage());
					cardAuthSystemInitialized = false;
				}
				catch (IOException e)
				{
					log.logError("Progress socket error: " + e.getMessage());
					cardAuthSystemInitialized = false;
				}
				if (interfaceTimedOut)
				{
					break;
				}
				// Wait a while before trying to open the socket again
				try
				{
					Thread.sleep(3000);
				}
				catch (InterruptedException e)
				{
					Thread.currentThread().interrupt();
				}
			}
		}

		/**
		 * Handles one read of up to 2048 bytes. Only tokens that start with STX become messages,
		 * with the STX removed, and the logged count is the token count minus one.
		 */
		private Vector recvProgress() throws IOException
		{
			byte b[] = new byte[2048];
			int i = inProgress.read(b);
			if (i < 0)
			{
				// No Progress message
				return null;
			}
			String resp = new String(b);
			Vector msgs = new Vector(2);
			StringTokenizer st = new StringTokenizer(resp, "");
			if (log.isLogInfoEnabled())
			{
				log.logInfo("Response contains " + (st.countTokens() - 1)
						+ " progress message(s)");
			}
			while (st.hasMoreTokens())
			{
				String s = st.nextToken();
				if (s.charAt(0) == STX)
				{
					if (log.isLogInfoEnabled())
					{
						log.logInfo("Progress message: " + s.substring(1));
					}
					msgs.add(new ProgressMsg(s.substring(1)));
				}
			}
			return msgs;
		}

		/**
		 * Stops the timer for each message. While a card transaction is active the timer is
		 * started again afterwards, except for statuses 11, 18 and 25, which hand control to the
		 * operator.
		 */
		private void parseMsg(ProgressMsg progressMsg) throws IOException
		{
			stopTimer();
			boolean restartTimer = inTransaction;
			long nextTimeout = transactionTimeout;
			// The PIN entry status is set to 103 before every message, whatever its status.
			pinEntryStatus = 103;
			int status = Integer.parseInt(progressMsg.status);
			switch (status)
			{
			// Statuses 0, 5 and 6 also mark the card as released, then fall through to the
			// please-wait message.
			case 0:
			case 5:
			case 6:
				cardReaderStatus = false;
				// fall through
			case 14:
			case 15:
			case 16:
			case 23:
			case 31:
			case 32:
			case 34:
			case 54:
				displayStatusMessage(1,
						status, "pleaseWait");
				break;
			case 1:
			case 2:
			case 13:
			case 28:
			case 29:
			case 30:
			case 33:
			case 35:
			case 51:
			case 55:
				// These statuses mark the card system down until the next progress message marks
				// it up again.
				cardAuthSystemInitialized = false;
				break;
			case 3:
				displayStatusMessage(1,
						status, "insertPresentCard");
				break;
			case 4:
				displayStatusMessage(1,
						status, "swipeCard");
				break;
			case 7:
				displayStatusMessage(1,
						status, "doNotRemoveCard");
				// Status 7 marks a card present in the reader.
				cardReaderStatus = true;
				break;
			case 8:
				displayStatusMessage(1,
						status, "alternativePayment");
				break;
			case 9:
				displayStatusMessage(1,
						status, "insertCard");
				break;
			case 10:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
				log.logAlert("3013# Keyed details requested: " + status);
				break;
			case 11:
				log.logInfo("Cashback request");
				removeMessage();
				// The amount the operator enters is sent back by processCashBackAmount.
				getCashBackAmount();
				restartTimer = false;
				break;
			case 12:
				displayStatusMessage(1,
						status, "enterPin");
				break;
			case 17:
				merchantPrintRequired = true;
				break;
			case 18:
				log.logInfo("Confirm signature");
				removeMessage();
				getSignature();
				restartTimer = false;
				break;
			case 19:
				removeMessage();
				// The flag is set before the event fires so that setInteractionCompleted, called
				// from the receipt handling, can clear it. Until then waitForInteraction blocks
				// this thread.
				waitForInteraction.set(true);
				// If neither print flag is set, the interactionResult from an earlier interaction
				// is sent.
				if (merchantPrintRequired)
				{
					fireEvent("printMerchantReceipt");
					waitForInteraction();
					merchantPrintRequired = false;
				}
				else if (customerPrintRequired)
				{
					fireEvent("printCustomerReceipt");
					waitForInteraction();
					customerPrintRequired = false;
				}
				log.logInfo("Send continue transaction: "
						+ interactionResult);
				// Queues the continue code: 2 when the interaction succeeded and 12 when it did
				// not. wakeUp then lets SendTxn write it.
				transmit = ("" + (interactionResult ? "2"
						: "12") + "," + ETX).getBytes();
				wakeUp();
				break;
				
			case 21:
				// Saves the current resp to the transaction log before showing please-wait.
				saveTransaction(cardTransaction);
				displayStatusMessage(1,
						status, "pleaseWait");
				break;
			case 22:
				displayStatusMessage(1,
						status, "declined");
				break;
			case 24:
				break;
			case 25:
				removeMessage();
				restartTimer = false;
				fireEvent("removeCard");
				break;
			case 26:
				displayStatusMessage(1,
						status, "unableToAuthorize");
				break;
			case 27:
			case 47:
			case 48:
			case 50:
				displayStatusMessage(1,
						status, "notAccepted");
				break;
			case 45:
				log.logInfo("Login required");
				// Status 45 counts as logged out, but the service is ready to accept a login.
				loggedIn.set(false);
				ready.set(true);
				break;
			case 46:
				log.logInfo("Sentinel ready");
				ready.set(true);
				break;
			case 49:
				displayStatusMessage(1, status, "transactionCancelled");
				break;
			case 52:
				displayStatusMessage(1,
						status, "invalidCard");
				break;
			case 53:
				customerPrintRequired = true;
				break;
			case 63:
				// Queues a reply for SendTxn and blocks new requests until ready is set again.
				transmit = ("".getBytes());
				wakeUp();
				ready.set(false);
				break;
			case 76:
				log.logInfo("Send continue transaction: continue offline");
				transmit = ("".getBytes());
				wakeUp();
				mode = OFFLINE;
				break;
			// Any status not listed is raised as an alert and shown with a generic message.
			default:
				log.logAlert("3013# Unhandled status message: " + status);
				displayStatusMessage(1, status, "unHandledStatus");
			}
			if (restartTimer)
			{
				startTimer(nextTimeout);
			}
		}
	}

	/**
	 * Wakes SendTxn and restarts the transaction timer. Callers set transmit or txnComplete first,
	 * because the wait loop exits only on one of those.
	 */
	private synchronized void wakeUp()
	{
		log.logInfo("WakeUp");
		synchronized (synchronizeSend)
		{
			synchronizeSend.notifyAll();
		}
		startTimer(transactionTimeout);
	}

	/**
	 * Clearing the merchant flag means the status 19 after a signature prints the customer receipt
	 * only if one is flagged.
	 */
	protected void getSignature()
	{
		merchantPrintRequired = false;
		super.getSignature();
	}

	/**
	 * Stores the result and releases waitForInteraction, which checks the flag every 500 ms.
	 */
	public void setInteractionCompleted(boolean result)
	{
		if (log.isLogInfoEnabled())
		{
			log.logInfo("Interaction complete: " + result);
		}
		interactionResult = result;
		waitForInteraction.set(false);
	}

	/**
	 * Checks the flag every 500 ms and has no time limit of its own; timedOut clears the flag to
	 * release it.
	 */
	private synchronized void waitForInteraction()
	{
		log.logInfo("Waiting for interaction");
		while (waitForInteraction.get())
		{
			try
			{
				wait(500L);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}
		log.logInfo("Interaction complete");
	}

	/**
	 * Sends the user and password as one framed request and polls txnComplete every 500 ms.
	 * Returns 1 for result "0", 2 for "-84" (also treated as logged in) and 0 otherwise.
	 */
	public int login(String user, String password)
	{
		log.logInfo("LOGIN");
		// Null credentials return 0 without contacting the service.
		if ((user == null) || (password == null))
		{
			log.logError("Invalid userID/PIN: " + user);
			loggedIn.set(false);
			return 0;
		}
		mode = ONLINE;
		txnComplete = false;
		// ready is forced true so that doTransaction does not wait for a ready status first.
		ready.set(true);
		doTransaction(new StringBuilder().append(STX).append(loginPrefix).append(user).append(",")
				.append(password).append(",").append(ETX).toString().getBytes());
		while (!txnComplete)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}
		stopTimer();
		// A null resp, as left by timedOut, counts as a failed login.
		if (resp == null)
		{
			log.logError("Login failed");
			loggedIn.set(false);
			return 0;
		}
		if (log.isLogInfoEnabled())
		{
			log.logInfo("Login result: " + resp.result);
		}
		if (resp.result.equals("-84"))
		{
			ready.set(true);
			loggedIn.set(true);
			return 2;
		}
		if (resp.result.equals("0"))
		{
			loggedIn.set(true);
			return 1;
		}
		loggedIn.set(false);
		return 0;
	}

	/**
	 * Contacts the service only when logged in. Returns 1 when not logged in or when logout
	 * succeeds; on failure it clears both flags and returns 0.
	 */
	public int logout(String logoutFunction)
	{
		if (loggedIn.get())
		{
			if (performLogout(logoutFunction) == 0)
			{
				log.logError("Failed to logout");
				ready.set(false);
				loggedIn.set(false);
				return 0;
			}
		}
		return 1;
	}

	/**
	 * Returns 1 after sending offline transactions and checking for updates, 2 when not logged in,
	 * and 0 when logged in but not ready within the timeout. The ready wait is skipped when not
	 * logged in.
	 */
	public int eftUpdate()
	{
		if (log.isLogInfoEnabled())
		{
			log.logInfo("eft update - logged in: " + loggedIn.get() + " ready state: " + ready.get());
		}
		if (loggedIn.get() && ready())
		{
			sendOfflineTransactions();
			checkForAppUpdates();
			return 1;
		}
		if (!loggedIn.get())
		{
			return 2;
		}
		return 0;

	}

	/**
	 * Uses the same blocking pattern as login. Result "-85" or "0" counts as success.
	 */
	private int performLogout(String logoutFunction)
	{
		log.logInfo("LOGOUT");
		txnComplete = false;
		doTransaction((STX + logout + logoutFunction + ETX).getBytes());

		while (!txnComplete)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}
		stopTimer();
		if (resp == null)
		{
			log.logError("Logout failed");
			return 0;
		}
		if (log.isLogInfoEnabled())
		{
			log.logInfo("Logout result: " + resp.result);
		}
		if (resp.result.equals("-85") || resp.result.equals("0"))
		{
			return 1;
		}
		return 0;
	}

	/**
	 * Sends the request and waits for the exchange to end. The outcome is only logged, and a
	 * negative result raises an alert.
	 */
	private void sendOfflineTransactions()
	{
		log.logInfo("");
		txnComplete = false;
		doTransaction("".getBytes());

		while (!txnComplete)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}
		stopTimer();
		if (resp == null)
		{
			log.logAlert("3013# Unable to send offline transactions: null response");
		}
		else if (resp.result.startsWith("-"))
		{
			log.logAlert("3013# Unable to send offline transactions: " + resp.result);
		}
		else if (log.isLogInfoEnabled())
		{
			log.logInfo("OLS result: " + resp.result);
		}
	}

	/**
	 * Uses the same blocking pattern as sendOfflineTransactions, for the update check.
	 */
	private void checkForAppUpdates()
	{
		log.logInfo("UPDAPP");
		txnComplete = false;
		doTransaction("".getBytes());
		while (!txnComplete)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}
		stopTimer();
		if (resp == null)
		{
			log.logAlert("3013# Unable to check for app updates: null response");
		}
		else if (resp.result.startsWith("-"))
		{
			log.logAlert("3013# Unable to check for app updates: " + resp.result);
		}
		else if (log.isLogInfoEnabled())
		{
			log.logInfo("UPDAPP result: " + resp.result);
		}
	}

	/**
	 * Copies merchant, terminal, referral phone and amount into the card transaction before the
	 * base class prompts the operator. processManualAuthorization sends the answer.
	 */
	private void getReferral(TransactionResponse txnResponse)
	{
		removeMessage();
		// Need to get values from txn response for sentinel
		cardTransaction.setMerchantID(txnResponse.merchantNumber);
		cardTransaction.setTerminalID(txnResponse.terminalID);
		cardTransaction.setExtendedProperty("referralTelelphone",
				txnResponse.referralTelephoneNumber);
		try
		{
			cardTransaction.setAmount(getAmount(txnResponse.transactionValue));
		}
		catch (NumberFormatException e)
		{
			log.logError("Bad amount in response:" + txnResponse.transactionValue);
		}
		// The timer is stopped so the operator's referral call does not time the interface out.
		stopTimer();
		super.getReferral();
	}

	// Transaction record contains all the information gathered, and sent to,
	// Sentinel for an authorization transaction

	private class TransactionRecord
	{
		/**
		 * Each field holds its value with a trailing comma, so toCSV can join them in field order.
		 * The constructor fills the reference, value, type and account ID.
		 */
		String messageType = "";
		String accountNumber = ",";
		String transactionType = "01,";
		String modifier = "0000,";
		String posRouting = ",";
		String PAN = ",";
		String CSC = ",";
		String expiryDate = ",";
		String issueNo = ",";
		String startDate = ",";
		String txnValue = "";
		String cashbackValue = ",";
		String bankAccNo = ",";
		String sortCode = ",";
		String chequeNo = ",";
		String chequeType = ",";
		String cardholderName = ",";
		String cardholderBillingAddress = ",";
		String EFTSN = ",";
		String authSource = ",";
		String authCode = ",";
		String txnDateTime = ",";
		String reference = "";
		String AccountID = "";
		String gratuity = "0.00,";
		String NDIvalue = ",";
		String registerForAccountOnFile = ",";
		String tokenID = "";

		/**
		 * Amount "12.50" and type "01" give txnValue "12.50," and transactionType "01,".
		 */
		public TransactionRecord(String amount, String type)
		{
			reference = cardTransaction.getReference() + ",";
			txnValue = amount + ",";
			transactionType = type + ",";
			AccountID = accountID + ",";
		}

		public byte[] toCSV()
		{
			return ((STX + messageType + accountNumber + transactionType
					+ modifier + posRouting + PAN + CSC + expiryDate + issueNo
					+ startDate + txnValue + cashbackValue + bankAccNo
					+ sortCode + chequeNo + chequeType + cardholderName
					+ cardholderBillingAddress + EFTSN + authSource + authCode
					+ txnDateTime + reference + AccountID + gratuity
					+ NDIvalue + registerForAccountOnFile + tokenID + ETX)
					.getBytes());
		}

		@Override
		public String toString()
		{
			// Same fields as toCSV, without the STX and ETX framing.
			return (messageType + accountNumber + transactionType + modifier
					+ posRouting + PAN + CSC + expiryDate + issueNo + startDate
					+ txnValue + cashbackValue + bankAccNo + sortCode
					+ chequeNo + chequeType + cardholderName
					+ cardholderBillingAddress + EFTSN + authSource + authCode
					+ txnDateTime + reference + AccountID + gratuity + NDIvalue
					+ registerForAccountOnFile + tokenID);
		}
	}

	private class TransactionResponse
	{
		String result;
		String terminate;
		String transactionValue;
		String cashbackValue;
		String gratuityValue;
		String PAN;
		String expiryDate;
		String issueNumber;
		String startDate;
		String transactionDateTime;
		String merchantNumber;
		String terminalID;
		String schemeName;
		String floorLimit;
		String EFTsequenceNumber;
		String authorisationCode;
		String referralTelephoneNumber;
		String message;

		public TransactionResponse(String response)
		{
			// Fields are read in fixed order. If tokenizing throws, the stack trace is printed and
			// every field not yet read stays null, including result when the first read fails.
			try
			{
				SmartTokenizer st = new SmartTokenizer(response);
				result = st.nextToken();
				terminate = st.nextToken();
				transactionValue = st.nextToken();
				cashbackValue = st.nextToken();
				gratuityValue = st.nextToken();
				PAN = st.nextToken();
				expiryDate = st.nextToken();
				issueNumber = st.nextToken();
				startDate = st.nextToken();
				transactionDateTime = st.nextToken();
				merchantNumber = st.nextToken();
				terminalID = st.nextToken();
				schemeName = st.nextToken();
				floorLimit = st.nextToken();
				EFTsequenceNumber = st.nextToken();
				authorisationCode = st.nextToken();
				referralTelephoneNumber = st.nextToken();
				message = st.nextToken();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	private class ProgressMsg
	{
		String result;
		String terminate;
		String status;
		String statusTxt;
		String parameters;

		public ProgressMsg(String msg)
		{
			SmartTokenizer st = new SmartTokenizer(msg);
			result = st.nextToken();
			terminate = st.nextToken();
			status = st.nextToken();
			statusTxt = st.nextToken();
			// The first four fields are required and parameters is optional.
			if (st.hasMoreTokens())
			{
				parameters = st.nextToken();
			}
		}
	}

	protected void processCancelCardRead()
	{
	}

	/**
	 * Queues the PIN bypass reply for SendTxn and always returns 0.
	 */
	protected int processCancelPINEntry()
	{
		String pinBypass = "";
		log.logInfo("Send pinBypass");
		transmit = pinBypass.getBytes();
		wakeUp();
		return 0;
	}

	/**
	 * A cashback of 500 is sent as "5.00" followed by ETX.
	 */
	protected void processCashBackAmount()
	{
		int cashbackAmount = cardTransaction.getCashBackAmount();
		String cashback = "" + stringAmount(cashbackAmount) + ETX;
		log.logInfo("Send cashback: " + cashback);
		transmit = cashback.getBytes();
		wakeUp();
	}

	protected void processValidCard(boolean valid)
	{
	}

	protected void processExpiryDate(String expiryDate)
	{
	}

	protected void processIssueNumber(String issueNumber)
	{
	}

	protected void processStartDate(String startDate)
	{
	}

	protected void processHouseNumber(String houseNumber)
	{
	}

	protected void processPostCode(String postCode)
	{
	}

	protected void processCvv(String cvv)
	{
	}

	protected void processedKeyedCardPreamble(boolean valid)
	{
	}

	protected void processedKeyedCardPostamble(boolean valid)
	{
	}

	/**
	 * An authorized referral sends its authorization code followed by ETX; otherwise the other
	 * referral reply is sent.
	 */
	protected void processManualAuthorization()
	{
		String referral = null;
		if (cardTransaction.getAuthorized() == 1)
		{
			referral = "" + cardTransaction.getAuthorizationCode() + ETX;
			log.logInfo("Send referral: " + referral);
		}
		else
		{
			referral = "";
			log.logInfo("Send referral: " + referral);
		}
		transmit = referral.getBytes();
		wakeUp();
	}

	/**
	 * Signature status 1 sends "3" and any other status sends "4", each followed by a comma and
	 * ETX.
	 */
	protected void processSignatureStatus()
	{
		String signatureResult = (cardTransaction.getSignatureStatus() == 1 ? "3"
				: "4");
		String signature = ("" + signatureResult + "," + ETX);
		log.logInfo("Send signature: " + signature);
		transmit = signature.getBytes();
		wakeUp();
	}

	protected void processAuthority(boolean valid)
	{
	}

	protected void processCVMStatus()
	{
	}

	protected void processAmount()
	{
	}

	protected int processEndCardPayments(Vector cardPayments)
	{
		return 0;
	}

	protected void processAuthorisedTransaction()
	{
	}

	protected int authInit()
	{
		return 0;
	}

	protected void processPINFailureAction()
	{

	}

	public boolean allowCashback()
	{
		return false;
	}

	public int validateAmount(ITenderPayCard payCard, ICurrency amount)
			throws PosException
	{
		return 0;
	}

	/**
	 * Cancelling is handled as a timeout, which closes both sockets and stops the Progress thread.
	 * It always returns false.
	 */
	public boolean cancelTransaction()
	{
		timedOut();
		return false;
	}

	public boolean suspendTransaction()
	{
		return false; // unimplemented
	}

	public int reinitialize(boolean force)
	{
		return 0;
	}

	/**
	 * Flags are set before wakeUp so that SendTxn leaves its loop and ends the card transaction
	 * with a null reply, which gives void reason 13. Pending waits are released as well.
	 */
	public void timedOut()
	{
		log.logError("INTERFACE TIMED OUT!");
		cardAuthSystemInitialized = false;
		waitForInteraction.set(false);
		ready.set(false);
		resp = null;
		txnComplete = true;
		interfaceTimedOut = true;
		wakeUp();
		stopTimer();
		try
		{
			// Closing the progress socket makes Progress's read fail, and with interfaceTimedOut
			// set it does not reconnect.
			sTxn.close();
			sProgress.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}			
	}

	/**
	 * Replaces any running timer with a new one. The argument is in seconds.
	 */
	synchronized void startTimer(long timeout)
	{
		if (timerStarted.get())
		{
			stopTimer();
		}
		timer = new Thread(new InterfaceTimer(timeout));
		timer.setName("InterfaceTimer");
		timer.start();
		timerStarted.set(true);
		log.logInfo("Timer started");
	}

	/**
	 * Interrupting the sleeping timer makes it exit without calling timedOut.
	 */
	synchronized void stopTimer()
	{
		if (!timerStarted.get())
		{
			return;
		}
		timer.interrupt();
		timer = null;
		timerStarted.set(false);
		log.logInfo("Timer stopped");
	}

	private class InterfaceTimer implements Runnable
	{
		long t;

		InterfaceTimer(long timeout)
		{
			// Converts seconds to milliseconds, so 65 becomes 65000.
			t = timeout * 1000L;
		}

		public void run()
		{
			try
			{
				Thread.sleep(t);
				// timedOut is reached only if the sleep finishes without being interrupted by
				// stopTimer.
				timedOut();
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}
	}
}
