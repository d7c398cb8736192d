/*
 * Builds a comma-separated authorisation request, sends it over a serial port framed as STX, data,
 * ETX and an XOR check byte, and reads back the reply. authorise drives the exchange: it resends
 * while the peer answers NAK, at most three times, then reads header packets until an
 * authorisation or error packet arrives whose check byte matches. readChar keeps a running XOR of
 * the bytes after each STX, which checkLrc compares with the byte received after ETX. Replies are
 * split by ResponseTokenizer into an auth response, and in training mode a canned response picked
 * by sale amount replaces the whole exchange.
 */
package com.cytelin.v21.beanstore.cardpayment.secure.integral;

import com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Vector;

import javax.comm.SerialPort;

import uk.co.calvanex.beanstore.integral.ErrorResponse;
import uk.co.calvanex.beanstore.integral.Header;
import uk.co.calvanex.beanstore.integral.IAuthResponse;
import uk.co.calvanex.beanstore.integral.IHeader;
import uk.co.calvanex.beanstore.integral.IResponse;
import uk.co.calvanex.beanstore.integral.RequestHeader;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.ILogHandler;

/**
 * AuthorisationRequest implements all the packet exchange for the credit
 * card payment authorisation. It handles the timeout and retry stuff
 * and formats the response data. The interface to this class is quite
 * specific to the business logic of the credit card beans and is quite
 * uninteresting in other use cases.
 */
final class AuthorisationRequest {
	/**
	 * STX opens a packet and ETX closes the region covered by the check byte. ACK and NAK are the
	 * single bytes read back after each send.
	 */
	public static final int STX = 0x02;
	public static final int ETX = 0x03;
	public static final int ACK = 0x06;
	public static final int NAK = 0x15;
	
	// Request fields
	private IHeader authorisationHeader;
	private String transactionDate;
	private String transactionTime;
	private String transactionType = "";
	private String dataEntryMethod = "S";
	private String transactionMode = "P";
	private String forceOnline = "";
	private String currencyCode = "";
	private String DCCCurrencyCode = "";
	private String exchangeRate = "";
	private String saleAmount;
	private String cashAmount = "";
	private String gratuityAmount = "";
	private String DCCAmount = "";
	private String DCCStatus = "";
	/**
	 * Static and empty, so every request carries an empty card number field.
	 */
	private static final String PAN = "";
	private String startDate = "";
	private String expiryDate = "";
	private String issueNumber = "";
	private String swipedData = "";
	private String CV2Status = "";
	private String CV2 = "";
	private String postCode = "";
	private String addressDigits = "";
	private String userRefText1 = "";
	private String userRefText2 = "";
	private String userRefText3 = "";
	private String userRefText4 = "";
	private String cardScheme = "";
	private String terminalId = "";
	private String messageNumber = "";
	private String AID = "";
	private String panSequence = "";
	private String cryptogram = "";
	private String cryptogramType = "";
	private String AIP = "";
	private String ATC = "";
	private String unpredictableNumber = "";
	private String TVR = "";
	private String IAD = "";
	private String cryptogramInformation = "";
	private String CVMR = "";
	private String applicationVersion = "";
	private String EMVTermType = "";
	private String clientReference = "";

	
	// Internal fields
	ILogHandler log = IDebug.debug.getLogHandler(getClass().getName());
	/**
	 * When true, authorise returns testResponse after a pause and exchanges nothing on the port.
	 */
	boolean training = false;
	/**
	 * Shared by all instances and bumped on each approved training response, so codes run 1000,
	 * 1001 and so on.
	 */
	static int trainingAuthCode = 1000;
	SerialPort port;
	OutputStream output;
	InputStream input;
	IHeader header;
	/**
	 * Trace buffer for the current phase, replaced before each send or read so each log entry
	 * covers one phase.
	 */
	Debug db;
	/**
	 * Counts packets rejected by nak(); the receive loop in authorise stops as soon as it reaches
	 * one.
	 */
	int receiveError;
	/**
	 * Holds the check byte as read from the line after ETX, not a computed value.
	 */
	private char lrc;
	/**
	 * XOR computed by readChar over the received bytes from after STX up to and including ETX.
	 */
	private char recvLrc;
	private boolean buildLrc;
	/**
	 * Set at ETX when a sum is being built, so the following check byte passes through readChar
	 * untouched.
	 */
	private boolean checkByteNext;
	/**
	 * Milliseconds readHeader keeps hunting for STX. It is tested only between reads, so a
	 * blocking read can run past it.
	 */
	private int receiveTimeout = 20000;
	
	
	/**
	 * The header's payload length is taken from length() once here, from the field values at this
	 * moment.
	 */
	public AuthorisationRequest(SerialPort port,
						 String saleAmount,
						 String clientId,
						 String merchantId,
						 boolean refund,
						 String currencyCode) {
		this.port = port;
		this.saleAmount = saleAmount;
		// The date is fetched first because getTransactionDate also fills the time from the same
		// Calendar.
		transactionDate = getTransactionDate();
		transactionTime = getTransactionTime();
		transactionType = (refund) ? "F" : "A";
		this.currencyCode = currencyCode;
		authorisationHeader = new RequestHeader(clientId, merchantId, length());
		if (log.isLogInfoEnabled()) {
			log.logInfo("Transaction date " + transactionDate);
			log.logInfo("Transaction time " + transactionTime);
		}
	}
	
	public String getTransactionDate() {
		// transaction date
		// format YYYYMMDD
		if (transactionDate == null) {
			Calendar calendar = Calendar.getInstance();
			String year = new Integer(calendar.get(Calendar.YEAR)).toString();
			// Calendar.MONTH is zero-based, so one is added and the first month becomes "01".
			String month = twoDigit(calendar.get(Calendar.MONTH) + 1);
			String day = twoDigit(calendar.get(Calendar.DAY_OF_MONTH));
			transactionDate = year + month + day;
			// Taking the time from the same Calendar keeps date and time from one instant, so they
			// can't straddle midnight.
			if (transactionTime == null) {
				transactionTime = twoDigit(calendar.get(Calendar.HOUR_OF_DAY)) +
						twoDigit(calendar.get(Calendar.MINUTE)) +
						twoDigit(calendar.get(Calendar.SECOND));
			}
		}
		return transactionDate;
	}

	public String getTransactionTime() {
		// transaction time
		// format HHMMSS
		// converted to string at this point
		if (transactionTime == null) {
			Calendar calendar = Calendar.getInstance();
			String hour = twoDigit(calendar.get(Calendar.HOUR_OF_DAY));
			String minute = twoDigit(calendar.get(Calendar.MINUTE));
			String second = twoDigit(calendar.get(Calendar.SECOND));
			transactionTime = hour + minute + second;
		}
		return transactionTime;
	}
	
	/**
	 * Pads to two digits: 7 gives "07", 12 gives "12". Callers pass Calendar fields between 0 and
	 * 59.
	 */
	private String twoDigit(int i) {
		if (i > 9) return new Integer(i).toString();
		else return "0" + new Integer(i).toString(); 
	} 

	/**
	 * Sums each listed field's length plus one for its comma to give the payload length for the
	 * request header. The header text itself is not counted.
	 */
	private int length() {
		// get the length of the authorisation packet.
		// add one for the seperating ',' field
		int len = 	transactionDate.length() +
					transactionTime.length() + 1 +
					transactionType.length() + 1 +
					dataEntryMethod.length() + 1 +
					transactionMode.length() + 1 +
					forceOnline.length() + 1 +
					currencyCode.length() + 1 +
					DCCCurrencyCode.length() + 1 +
					exchangeRate.length() + 1 +
					saleAmount.length() + 1 +
					cashAmount.length() + 1 +
					gratuityAmount.length() + 1 +
					DCCAmount.length() + 1 +
					DCCStatus.length() + 1 +
					PAN.length() + 1 +
					startDate.length() + 1 +
					expiryDate.length() + 1 +
					issueNumber.length() + 1 +
					swipedData.length() + 1 +
					CV2Status.length() + 1 +
					CV2.length() + 1 +
					postCode.length() + 1 +
					addressDigits.length() + 1 +
					userRefText1.length() + 1 +
					userRefText2.length() + 1 +
					userRefText3.length() + 1 +
					userRefText4.length() + 1 +
					cardScheme.length() + 1 +
					terminalId.length() + 1 +
					messageNumber.length() + 1 +
					AID.length() + 1 +
					panSequence.length() + 1 +
					cryptogram.length() + 1 +
					cryptogramType.length() + 1 +
					AIP.length() + 1 +
					ATC.length() + 1 +
					unpredictableNumber.length() + 1 +
					TVR.length() + 1 +
					IAD.length() + 1 +
					cryptogramInformation.length() + 1 +
					CVMR.length() + 1 +
					applicationVersion.length() + 1 +
					EMVTermType.length() + 1 +
					clientReference.length() + 1;
		return len;
	}
	
	/**
	 * The header text is prepended with no separator, and every field, the last included, is
	 * followed by a comma. The bytes use the platform default charset. It is rebuilt on every
	 * send, so a raised attempt number in the header goes out.
	 */
	public byte[] getData() {
		// return a formatted byte array
		// consisting of the comma separated fields
		// no leading or closing STX, ETX or LRC
		String msg = 	authorisationHeader.toString() +
						transactionDate + ',' +
						transactionTime + ',' +
						transactionType + ',' +
						dataEntryMethod + ',' +
						transactionMode + ',' +
						forceOnline + ',' +
						currencyCode + ',' +
						DCCCurrencyCode + ',' +
						exchangeRate + ',' +
						saleAmount + ',' +
						cashAmount + ',' +
						gratuityAmount + ',' +
						DCCAmount + ',' +
						DCCStatus + ',' +
						PAN + ',' +
						startDate + ',' +
						expiryDate + ',' +
						issueNumber + ',' +
						swipedData + ',' +
						CV2Status + ',' +
						CV2 + ',' +
						postCode + ',' +
						addressDigits + ',' +
						userRefText1 + ',' +
						userRefText2 + ',' +
						userRefText3 + ',' +
						userRefText4 + ',' +
						cardScheme + ',' +
						terminalId + ',' +
						messageNumber + ',' +
						AID + ',' +
						panSequence + ',' +
						cryptogram + ',' +
						cryptogramType + ',' +
						AIP + ',' +
						ATC + ',' +
						unpredictableNumber + ',' +
						TVR + ',' +
						IAD + ',' +
						cryptogramInformation + ',' +
						CVMR + ',' +
						applicationVersion + ',' +
						clientReference + ',';
		return msg.getBytes();
	}

	
	public IResponse authorise() throws IOException {
		// protocol logic for exchange
		// step 1 - send data packet
		// step 2 - wait for ack/nak, up to three nak's is allowed
		// step 3 - read response data packet
		// step 4 - check lrc and send ack, a single lrc error ends the exchange
		// step 5 - parse response data to build response
		output = port.getOutputStream();
		input = port.getInputStream();
		// Reset so each call starts with no rejected packets.
		receiveError = 0;
		if (training) return testResponse();
		int attempt = 0;
		
		do {
			byte[] data = getData();
			db = new Debug();
			writeChar(STX);
			output.write(data);
			writeChar(ETX);
			// The check byte covers the data and ETX but not STX, matching what readChar
			// accumulates on receive.
			writeChar(calculateLRC(data));
			db.end("Send -> ");
			db = new Debug();
			char c = readChar();
			db.end("Receive <- ");
			// On NAK the header's attempt number is raised, so resends carry "2", then "3". Any
			// byte other than ACK or NAK aborts with null.
			if (c == NAK) {
				attempt++;
				authorisationHeader.setAttempt("" + (attempt+1));
			} else if (c == ACK) {
				break;
			} else return null;

		} while (attempt < 3);
		// every attempt was refused
		if (attempt >= 3) return null;

		do {
			header = readHeader();
			if (header == null) return null;
			// Type "D" packets have no payload here; readHeader already consumed their ETX and
			// check byte, so they are checked, acknowledged, and the loop waits for the next
			// header.
			if (header.getPacketType().equals("D")) {
				if (checkLrc()) ack();
				else nak();
			} else {
				// resp may be null if the payload read or parse failed. The check byte is still
				// verified and acknowledged, and null is then returned.
				IResponse resp = null;
				if (header.getPacketType().equals("E")) {
					resp = getError();
				} else {
					resp = getAuthorisation();
				}
				if (checkLrc()) {
					ack();
					return resp;
				} else nak();
			}
		} while (receiveError < 1);
		// Reached after one rejected packet, since nak() raises receiveError to one and ends the
		// loop.
		return null;
	}

	
	/**
	 * Bytes before STX are discarded; readChar restarts the running XOR at STX, so skipped bytes
	 * don't affect the check. Eight comma-terminated header fields follow in fixed order.
	 */
	private IHeader readHeader() throws IOException {
		IHeader header = new Header();
		int nostx = 0;
		db = new Debug();
		// get STX
		long start = System.currentTimeMillis();
		char c;
		do {
			c = readChar();
			if (c != STX) {
				nostx++;
				db.end("Read not STX <- ");
				db = new Debug();
			}
		} while ((c != STX) && (System.currentTimeMillis() < start + receiveTimeout));
		
		if (c != STX) {
			log.logError("No STX received");
			return null;	
		}
		// get the fields
		header.setProtoclVersion(readField());
		header.setPayloadLength(readField());
		header.setPacketType(readField());
		header.setPacketDirection(readField());
		header.setAttempt(readField());
		header.setErrorCode(readField());
		header.setClientId(readField());
		header.setMerchantId(readField());
		if (log.isLogInfoEnabled()) {
			log.logInfo("Header - length " + header.getPayloadLength() + " type " + header.getPacketType());
		}
		
		if (header.getPacketType().equals("D")) {
			c = readChar(); // should be ETX
			lrc = readChar();
		}
		db.end("Header <- ");
		return header;
	}
	
	
	/**
	 * The declared length is parsed only for logging and to reject non-numeric text. Reading
	 * actually stops at ETX, so the payload size comes from the stream. End of stream shows as
	 * (char)-1 and returns null.
	 */
	private String readPacket() {
		// read the payload
		db = new Debug();
		try {
			int length = Integer.parseInt(header.getPayloadLength());
			StringBuffer sb = new StringBuffer();
			char c = 0;
			int charCount = 0;
			if (log.isLogInfoEnabled()) {
				log.logInfo("Reading " + length + " bytes of packet data");	
			}
			do {
				c = readChar();
				if (c == (char) -1) {
					log.logError("Error reading payload at " + charCount);
					return null;
				}
				if (c != ETX) {
					sb.append(c);
					charCount++;
				}
			} while (c != ETX);
			if (log.isLogInfoEnabled()) {
				log.logInfo("Read " + charCount + " bytes of packet data");		
			}
			// The byte after ETX is the sender's check byte. checkByteNext, set at ETX, makes
			// readChar return it without folding it into recvLrc.
			lrc = readChar();
			if (log.isLogInfoEnabled()) {
				log.logInfo("Reading packet lrc <0x" + Integer.toHexString((int) lrc) + ">");
			}
			return new String(sb);
		} catch (IOException e) {
			log.logError("Error reading payload", e);
			return null;	
		} catch (NumberFormatException nfe) {
			log.logError("Bad payload length :" + header.getPayloadLength() + ":");
			return null;
		}
	}

	
	/**
	 * Meaningful only after ETX and its check byte have been read, when lrc holds the received
	 * byte and recvLrc the computed one.
	 */
	private boolean checkLrc() {
		if (log.isLogInfoEnabled()) {
			log.logInfo("lrc:<0x" + Integer.toHexString((int) lrc) + ">" +
						" recvlrc:" + "<0x" + Integer.toHexString((int) recvLrc) + ">");
		}
		if (lrc != recvLrc) {
			log.logError("Bad lrc " + recvLrc + " should have been " + lrc);
		}		
		return (lrc == recvLrc);
	}
	
	private IResponse getError() throws IOException {
		String errorMessage = readPacket();
		log.logError("Error text :" + errorMessage + ":");
		return new ErrorResponse(errorMessage);
	}
	
	private IResponse getAuthorisation() throws IOException {
		// get the authorisation response
		String authResponse = readPacket();
		if (authResponse == null) return null;
		// check length
		if (authResponse.length()-1 !=  Integer.parseInt(header.getPayloadLength())) {
			log.logError("Pay load length " + Integer.parseInt(header.getPayloadLength()) +
					" response length " + authResponse.length());
		}
		// parse the response 
		return parseResponse(authResponse);
	}
	
	
	private void ack() throws IOException {
		// send ack
		db = new Debug();
		writeChar(ACK);
		db.end("Send -> ");
	}

	/**
	 * Sends nothing on the port; it only counts the rejection, which ends the receive loop in
	 * authorise.
	 */
	private void nak() throws IOException {
		receiveError++;
	}
	
	
	/**
	 * Tokens are consumed in fixed order. nextToken returns null once tokens run out, so a short
	 * reply passes nulls to later setters rather than throwing. Any exception yields null.
	 */
	private IResponse parseResponse(String authResponse) {
		// parse the authorisation data
		IAuthResponse response = new AuthResponse();
		ResponseTokenizer rt = new ResponseTokenizer(authResponse);
		try {
			response.setTransactionType(rt.nextToken());
			response.setTransactionReference(rt.nextToken());
			response.setSaleAmount(rt.nextToken());
			response.setCashAmount(rt.nextToken());
			String PAN = rt.nextToken();
			// db still holds the payload trace from readPacket. It is logged only when the
			// returned card number is masked and discarded otherwise, keeping full numbers out of
			// the log.
			if (isMasked(PAN)) db.logPacket(true);
			else {
				log.logError("Supplied PAN not masked - packet not logged");
				db.logPacket(false);
			}
			BaseCardAuthorization.processPAN(PAN, null, null, null);
			response.setStartDate(formatDate(rt.nextToken()));
			response.setExpiryDate(formatDate(rt.nextToken()));
			response.setIssueNumber(rt.nextToken());
			response.setAuthCode(rt.nextToken());
			response.setAuthMessage(rt.nextToken());
			response.setAuthSource(rt.nextToken());
			response.setResponseCode(rt.nextToken());
			response.setRefTelNumber(rt.nextToken());
			response.setMerchantNumber(rt.nextToken());
			response.setTerminalId(rt.nextToken());
			response.setCardScheme(rt.nextToken());
			response.setReceiptRules(rt.nextToken());
			response.setCV2Result(rt.nextToken());
			response.setAVSResult(rt.nextToken());
			response.setCV2AVSResponseMessage(rt.nextToken());
			response.setDataEntryMethod(rt.nextToken());
			response.setApplicationLabel(rt.nextToken());
			response.setPreferredApplicationLabel(rt.nextToken());
			response.setAID(rt.nextToken());
			response.setCryptogram(rt.nextToken());
			response.setCardholderName(rt.nextToken());
			response.setCVM(rt.nextToken());
			response.setApplicationPANSequence(rt.nextToken());
			response.setIAD(rt.nextToken());
			response.setIssuerScrpitData(rt.nextToken());
			response.setEMVResponseCode(rt.nextToken());
			response.setAdditionalData(rt.nextToken());
			response.setTVR(rt.nextToken());
			response.setCVMR(rt.nextToken());
			response.setTSI(rt.nextToken());
			response.setReceiptCryptogram(rt.nextToken());
		} catch (ArrayIndexOutOfBoundsException e) {
			log.logError("Bad or incomplete response", e);
			return null;
		} catch (Exception ex) {
			log.logError("Bad or incomplete response", ex);
			return null;
		}
		if (log.isLogTraceEnabled()) {
			log.logTrace(response.toString());
		}
		return response;
	}
	
	
	/**
	 * "1208" becomes "0812". Null or text shorter than four characters is returned unchanged, and
	 * characters past the fourth are dropped.
	 */
	private String formatDate(String date) {
		// reformat the cards date MMYY to YYMM
		if (date != null && date.length() >= 4) {
			StringBuffer sb = new StringBuffer();
			sb.append(date.substring(2,4));
			sb.append(date.substring(0,2));
			return sb.toString();
		} else return date;
	}
	
	
	/**
	 * Needs six consecutive 'x' or 'X': "4929xxxxxx1234" passes, "49xxxxx1" has only five and
	 * fails. Null or empty gives false. The break stops counting at six.
	 */
	private boolean isMasked(String pan) {
		// checks to see if we get masked PAN's back
		// it should look like standard PAN's but representing
		// a masked field
		int clear = 0;
		int minMask = 6;
		char maskChar = 'x';
		if (pan == null || pan.equals("")) return false;
		for (int i = 0; i < pan.length(); i++) {
			if (Character.toLowerCase(pan.charAt(i)) == maskChar) {
				// have n consecutive 'x' characters ?
				if (++clear == minMask) break;
			} else clear = 0;
		}
		// at least n consecutive chars
		return (clear >= minMask);	
	}
	
	
	/**
	 * OutputStream.write sends only the low eight bits, so a check byte sign-extended by
	 * calculateLRC's char cast still goes out as one byte.
	 */
	private void writeChar(int c) throws IOException {
		// write next char
		db.log((char) c);
		output.write(c);
	}
	
	
	/**
	 * read() returns -1 at end of stream, which the cast turns into (char)-1 for callers to test.
	 * STX restarts the running XOR at zero, ETX is folded in and ends accumulation, and the byte
	 * after ETX is returned untouched so a check byte equal to STX or ETX isn't taken as framing.
	 */
	private char readChar() throws IOException {
		char c = (char) input.read();
		db.log(c);
		if (checkByteNext) {
			checkByteNext = false;
			return c;
		}
		switch (c) {
			case STX :
				buildLrc = true;
				recvLrc = '\0';
				break;
			case ETX :
				if (buildLrc) recvLrc = (char) (recvLrc ^ c);
				checkByteNext = buildLrc;
				buildLrc = false;
				break;
			default :
				if (buildLrc) recvLrc = (char) (recvLrc ^ c);
		}
		return c;
	}

	
	/**
	 * The terminating comma is stripped, so "01," gives "01" and a bare "," gives "". End of
	 * stream throws instead of returning a partial field.
	 */
	private String readField() throws IOException {
		// used for reading CSV field from queue
		StringBuffer field = new StringBuffer();
		char c = 0;
		do {
			c = readChar();
			field.append(c);
		} while (c != ',' && c != (char) -1);
		if (c == (char) -1) throw new IOException("Read error");
		return new String(field.substring(0, field.length() - 1));
	}
	
	
	/**
	 * Example: data 'A' (0x41) and ',' (0x2C) give 0x6D, and XOR with ETX gives 0x6E. A byte
	 * result above 0x7F is negative, so the char cast sign-extends it; 0x80 becomes 0xFF80.
	 */
	protected char calculateLRC(byte[] b) {
		// calculates the check byte for the Integral protocol
		byte lrc = 0;
		for (int i = 0; i < b.length; i++) {
			lrc = (byte) (lrc ^ b[i]);
		}
		lrc = (byte) (lrc ^ ETX);
		if (log.isLogInfoEnabled()) {
			log.logInfo("calculated LRC <0x" + Integer.toHexString((int) lrc) + ">");
		}
		return (char) lrc;
	}
	

	// accessors

	public String getCurrencyCode() {
		return currencyCode;
	}

	/**
	 * Must be set before authorise to take effect.
	 */
	public void setTraining(boolean training) {
		this.training = training;
	}

	/**
	 * The header's payload length was computed in the constructor and is not recomputed here.
	 */
	public void setTransactionMode(String mode) {
		this.transactionMode = mode;
	}


	// DEBUG section

	private IResponse testResponse() {
	try {
		Thread.sleep(5000);
	} catch (InterruptedException e) {
		e.printStackTrace();
	}
	// saleAmount must be whole-number text. Above 2000 gives null, 1501 to 2000 an error, 501 to
	// 1500 a decline, and up to 500 an approval. For example 1200 declines with packet type "H",
	// and 300 approves with type "A".
	int result = Integer.parseInt(saleAmount);
	// test logic to decide what sort of response to offer
	// return null for authorisations over 2000
		if (result > 2000) return null;
		// return error for authorisations over 1500
		if (result > 1500) return new ErrorResponse("Authorisation error");
	
	// else going to return OK so get ready the AuthResponse packet
	IAuthResponse response = new AuthResponse();
	response.setTransactionType(transactionType);
	response.setTransactionReference("123456");
	response.setSaleAmount(saleAmount);
	response.setCashAmount("0");
	BaseCardAuthorization.processPAN("1234567890123456", null, null, null);
	response.setStartDate("0101");
	response.setExpiryDate("1208");
	response.setIssueNumber("");
	if (result > 500) {
		response.setResponseCode("D"); // decline for authorisations over 500
		response.setAuthCode("");
		response.setAuthMessage("Decline");
	} else {
		response.setResponseCode("A");
		// Static counter, so approvals share one rising code sequence across instances.
		response.setAuthCode("" + trainingAuthCode++);
		response.setCashAmount("10");
		response.setAuthMessage("Training Authorisation");
	}
	response.setAuthSource("3");
	response.setRefTelNumber("");
	response.setMerchantNumber("11111111");
	response.setTerminalId("22222222");
	response.setCardScheme("Card Scheme"); // Visa, Mastercard, Mastero etc
	response.setReceiptRules("");
	response.setCV2Result("");
	response.setAVSResult("");
	response.setCV2AVSResponseMessage("");
	response.setDataEntryMethod("D");
	response.setApplicationLabel("Application label");
	response.setPreferredApplicationLabel("Preferred label");
	response.setAID("A999999999999");
	response.setCryptogram("XXXXXXXXXXXXXXXX");
	response.setCardholderName("");
	response.setCVM("F");
	response.setApplicationPANSequence("00");
	response.setIAD("ABCDEF123456789");
	response.setIssuerScrpitData("Issuer script data");
	response.setEMVResponseCode("00");
	response.setAdditionalData("");
	response.setTVR("12345ABCDE");
	response.setCVMR("000002");
	response.setTSI("ABCDEF");
	response.setReceiptCryptogram("RCRCRCRCRCRCRCRC");
	if (result > 1000) {
		response.setPacketType("H"); // packet type H for authorisations over 1000
	} else {
		response.setPacketType("A");
	}

	return response;
	}
	
	/**
	 * Milliseconds, used only by readHeader's search for STX.
	 */
	public void setReceiveTimeout(int receiveTimeout) {
		this.receiveTimeout = receiveTimeout;
	}
	
	
    /**
     * Class which behaves like a StringTokenizer implementation
     * for System 21 base reponse parameters
     */	
	static class ResponseTokenizer {
		char separator;
		String [] theList;
		/**
		 * Index of the token nextToken will return next.
		 */
		int currentToken;
		
		public ResponseTokenizer(String s) {
			this(s, ',');	
		}
		
		public ResponseTokenizer(String s, char separator) {
			theList = getTheList(s, separator);
			currentToken = 0;	
		}
		
		public int countTokens() {
			if (theList == null) return 0;
			return theList.length;	
		}
		
		/**
		 * Random access that leaves the cursor alone. An index out of range throws.
		 */
		public String getToken(int index) {
			if (index >= 0 && index <= theList.length -1) return theList[index];
			else throw new ArrayIndexOutOfBoundsException("" + index);
		}
		
		/**
		 * Returns null past the end instead of throwing, so parseResponse gets nulls for missing
		 * trailing fields.
		 */
		public String nextToken() {
			if (currentToken == theList.length) return null;
			return theList[currentToken++];
		}
		
		public boolean hasMoreTokens() {
			if (currentToken == theList.length) return false;
			return true;
		}
		
		/**
		 * Double quotes toggle quoting and are removed, and separators inside quotes are kept. For
		 * example a,"b,c",,d gives "a", "b,c", "" and "d". A trailing separator adds no empty
		 * token, and an empty string gives none.
		 */
		private String[] getTheList(String theString, char separator) {
			Vector<String> v = new Vector<String>();
			String [] results;
			char quotChar = '"';
			for (int i = 0; i < theString.length(); i++) {
				StringBuffer sb = new StringBuffer();
				boolean quoted = false;
				// The inner loop shares i with the outer one, whose i++ then steps over the
				// separator.
				for ( ; i < theString.length() && 
						(theString.charAt(i) != separator || quoted); i++) {
					if (theString.charAt(i) == quotChar) quoted = !quoted;
					else sb.append(theString.charAt(i));
				}
				v.add(new String(sb));	
			}
			results = new String[0];
			return (String[]) v.toArray(results);
		}

	}

	/**
	 * Collects a readable trace during a transfer and writes it to the log only when end is
	 * called.
	 */
	class Debug {
		// used to finally log to the console
		// after the write/read has finished
		// this should allow reading and writing to
		// be handled with less debugging interference
		StringBuffer sb;
		
		public Debug() {
			sb = new StringBuffer();
		}
		
		/**
		 * Clears the buffer whether or not it was logged. Any later log call on this instance
		 * would fail, so callers create a new Debug before the next read or write.
		 */
		public void logPacket(boolean logIt) {
			if (logIt) end("Packet <- ");
			sb = null;
		}
		
		/**
		 * Printable ASCII is kept as-is, and other bytes appear as hex, such as <0x6> for ACK.
		 */
		public void log(char c) {
			if (c == STX) sb.append("<STX>");
			else if (c == ETX) sb.append("<ETX>");
			else if (c >= 0x20 && c <= 0x7e) sb.append(c);
			else sb.append("<0x" + Integer.toHexString((int) c) + ">");
		}
		
		/**
		 * Doesn't clear the buffer, and logs only when value-level logging is enabled.
		 */
		public void end(String s) {
			if (log.isLogValuesEnabled()) {
				log.logValues(s + sb);
			}
		}

	}

}
