/*
 * Streams an XML change file to an HTTP receiver as a gzip-compressed body, optionally rewriting
 * its batchNo and changeId values and following it with END_OF_BATCH and END_OF_PROCESSING
 * messages. It can also send just one control message, or a START_OF_DAY, instead of the file.
 * execute picks the path from eopMode, and writeXML copies the file through checkBatch into the
 * inner Buffer. Every message opens its own connection with Buffer.connect and ends with
 * Buffer.close. The batch and change counters are static, so successive task runs in one JVM keep
 * numbering in sequence.
 */
package com.cytelin.v21.dataDistribution.server.tools;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPOutputStream;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Ant task that sends XML files gzipped over HTTP.
 */
public class SendXMLAnt extends Task {
	/**
	 * Batch numbering modes chosen by setMode; checkBatch applies them, and execute never sends an
	 * END_OF_BATCH in MODE_NONE.
	 */
	private static final int MODE_INDIVIDUAL 	= 1;	
	private static final int MODE_ONE			= 2;
	private static final int MODE_EACH			= 3;
	private static final int MODE_INCREMENT		= 4;
	private static final int MODE_NONE			= 5;
	private static final int MODE_AUTO 			= 6;
	private static final int MODE_NUMBER		= 7;
	
	/**
	 * Selects the control messages execute sends; the three ONLY values send one control message
	 * in place of the file.
	 */
	private static final int EOP_MODE_NONE		= 1;
	private static final int EOP_MODE_END		= 2;
	private static final int EOP_MODE_EOB_ONLY 	= 3;
	private static final int EOP_MODE_EOP_ONLY 	= 4;
	private static final int EOP_MODE_SOD_ONLY	= 5;
		
	private static final String HEADER			= "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	private static final String FILE_1 			= "<FILE xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"PCMSStructures.xsd\" batchNo=\"";
	private static final String FILE_2 			= "\" changeId=\"";
	private static final String FILE_3 			= "\">";
	private static final String FILE_END 		= "</FILE>";
	private static final String TRANSACTION_START 	= "<TRANSACTION transactionNo=\"1\">"; 
	private static final String TRANSACTION_END 	= "</TRANSACTION>"; 
	private static final String LINE_BREAK		= "\r\n";

	/**
	 * Static so they carry over between task instances: lastBatchNo feeds prepareBatch, while
	 * nextChangeId and incrementBatchNo are the running counters the modes advance.
	 */
	private static String lastBatchNo = null;
	private static long lastChangeId = 0;
	private static long nextChangeId = 1;
	private static long incrementBatchNo = 1;
	/**
	 * Kept so Buffer.connect prints the URL only when it changes, not on every message.
	 */
	private static String urlString = null;
	
	/**
	 * Null means checkBatch has not yet found the batchNo attribute, which keeps writeXML calling
	 * it.
	 */
	private String batchNo = null;
	private String oneBatchNo = null;
	private String file = null;
	private String host	= "localhost";
	private String port = "8080";
	private String webapp = "data";
	private String webappUrl = "/ChangeReceiver";
	private boolean noeob = false;
	private Buffer sink = new Buffer();
	private int mode = MODE_INDIVIDUAL;
	private int eopMode = EOP_MODE_NONE;
	private boolean addeob;
	private boolean lastFile = false;

	/**
	 * Files per batch in MODE_NUMBER.
	 */
	private long numberPerBatch = 0;

	protected void print(String stuff) {
		System.out.println(stuff);
	}
	
	private String writeXML() throws Exception {
		// Reads at most 4000 chars into a 4096-char array, leaving room for checkBatch to write
		// back a replacement number longer than the one it removes.
		char buf[] = new char[4096];
		
		sink.connect();
		
		InputStreamReader in = new InputStreamReader(new FileInputStream(file));
		BufferedReader reader2 = new BufferedReader(in);
		try {
		int len = 0;
		while (len != -1) {
			len = reader2.read(buf, 0, 4000);
			if (len != -1) {
				// Only chunks up to the one holding batchNo= are inspected; after that the file is
				// copied unchanged, so a changeId in a later chunk is not rewritten.
				if (batchNo == null) {
					len = checkBatch(buf, len);
				}
				sink.write(buf, 0, len);
			}
		}
		} finally {
			reader2.close();
		}
		// Closing finishes the gzip stream and reads the response, completing the request.
		sink.close();
		return batchNo;
	}

	private void writeEOB() throws Exception {
		
		// Uses the batchNo left by writeXML or prepareBatch, so it must come after one of them.
		String eob = HEADER + "\r\n<END_OF_BATCH batchNo=\"" + batchNo + "\"/>";

		sink.connect();
		sink.write(eob);
		sink.close();
			
	}
	
	private void writeEOP() throws Exception {
		// A minimal FILE document holding one END_OF_PROCESSING, with changeId fixed at 1 and the
		// batchNo set by prepareEOP or prepareBatch.
		String eop = HEADER + LINE_BREAK
				+ FILE_1
				+ batchNo
				+ FILE_2
				+ "1"
				+ FILE_3
				+ LINE_BREAK
				+ TRANSACTION_START
				+ LINE_BREAK
				+ "<END_OF_PROCESSING docNo=\"1\"/>"
				+ LINE_BREAK
				+ TRANSACTION_END
				+ LINE_BREAK
				+ FILE_END;
		
		sink.connect();
		sink.write(eop);
		sink.close();
	}
	
	private void writeSOD() throws Exception {
			
			String eob = HEADER + "\r\n<START_OF_DAY/>";

			sink.connect();
			sink.write(eob);
			sink.close();
				
	}
	/**
	 * Rewrites the batchNo and changeId values in the first len chars of buf as the mode requires
	 * and returns the new length; it also sets addeob when the mode wants an END_OF_BATCH after
	 * this file.
	 */
	private int checkBatch(char buf[], int len) {
		StringBuffer sb = new StringBuffer();
		sb.append(buf);
		String line = new String(buf, 0, len);
		boolean changeBatchNo = false;
		boolean changeChangeId = false;
		int ptr = line.indexOf("batchNo=");
		int ptr2;
		if (ptr > -1) {
			// The value starts 9 chars after the match, 8 for batchNo= and 1 for the opening
			// quote; ptr2 is the closing quote.
			ptr2 = line.indexOf("\"", ptr + 9);
			batchNo = line.substring(ptr + 9, ptr2);
			String newBatchNo = "";
			if (mode == MODE_EACH) {
				addeob = true;
			} 
			else if(mode == MODE_INCREMENT) {
				newBatchNo = ""+incrementBatchNo++;
				changeBatchNo = true;
				addeob = true;
			} else if (mode == MODE_ONE) {
				newBatchNo = oneBatchNo;
				changeBatchNo = true;
			} else if (mode == MODE_AUTO) {
				changeBatchNo = true;
				newBatchNo = ""+incrementBatchNo;
			} else if (mode == MODE_NUMBER) {
				changeBatchNo = true;
				newBatchNo = ""+incrementBatchNo;
			}
			if (changeBatchNo) {
				sb.delete(ptr + 9, ptr2);
				sb.insert(ptr + 9, newBatchNo);
				// Example: replacing batchNo "17" with "123" grows len by one, and getChars copies
				// the edited text back over buf.
				len = len - batchNo.length() + newBatchNo.length();
				sb.getChars(0, len, buf, 0);
				batchNo = newBatchNo;
			}
			lastBatchNo = batchNo;
			// Rebuilt from the edited buffer so the changeId search uses positions after the batch
			// number rewrite.
			sb = new StringBuffer();
			sb.append(buf);
			line = new String(buf, 0, len);
			ptr = line.indexOf("changeId=");
			if (ptr > -1) {
				// Offset 10 covers changeId= (9 chars) and the opening quote.
				ptr2 = line.indexOf("\"", ptr + 10);
				String changeId = line.substring(ptr + 10, ptr2);
				String newChangeId = "";
				lastChangeId = nextChangeId;

				if(mode == MODE_ONE) {
					newChangeId = Long.toString(nextChangeId++);
					changeChangeId = true;	
				}				
				
				else if(mode == MODE_AUTO) {
					newChangeId = Long.toString(nextChangeId++);
					changeChangeId = true;
					
					// Each auto-mode file closes its batch unless EOB is off, and the last file
					// always closes it; closing advances the batch counter and restarts changeIds
					// at 1.
					if(!noeob || lastFile) {
						incrementBatchNo++;
						nextChangeId = 1L;
						addeob = true;		
					}	
				}
				
				else if(mode == MODE_NUMBER) {
					newChangeId = Long.toString(nextChangeId++);
					changeChangeId = true;
					
					// Example with numberPerBatch 3 and changeIds from 1: files get 1, 2 and 3;
					// after the third nextChangeId is 4, so the batch advances and an END_OF_BATCH
					// follows.
					if(nextChangeId > numberPerBatch) {
						incrementBatchNo++;
						nextChangeId = 1L;
						addeob = true;		
					}	
				}
				
				if (changeChangeId) {
					sb.delete(ptr + 10, ptr2);
					sb.insert(ptr + 10, newChangeId);
					len = len - changeId.length() + newChangeId.length();
					sb.getChars(0, len, buf, 0);
				}
			}
		}
		return len;
	}
	
	/**
	 * Picks the batch for a control-only message: the last batch checkBatch saw in this JVM, else
	 * oneBatchNo.
	 */
	protected void prepareBatch() {
		lastChangeId = nextChangeId - 1;
		if (lastBatchNo != null) {
			batchNo = lastBatchNo;
		} else {
			batchNo = oneBatchNo;
		}
	}
	
	protected void prepareEOP() {
		// Moves the EOP into a new batch: with incrementBatchNo at 6 the EOP goes out in batch 7
		// and the counter is left at 8.
		if (mode == MODE_INCREMENT || mode == MODE_AUTO || mode == MODE_NUMBER) {
			batchNo = ""+(++incrementBatchNo);
			incrementBatchNo++;
			lastChangeId = 0;
			nextChangeId = 1;
		} else if (mode == MODE_ONE) {
			// oneBatchNo must be a decimal integer here; the EOP uses the batch after it.
			batchNo = ""+(Integer.parseInt(oneBatchNo)+1);
			lastChangeId = 0;
			nextChangeId = 1;
		}
	}
	
	public void setSrc(String src) {
		file = src;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setPort(String port) {
		this.port = port;
	}
	
	public void setWebapp(String webApp) {
		this.webapp = webApp;
	}

	public void setWebappUrl(String webAppUrl) {
		this.webappUrl = webAppUrl;
	}

	/**
	 * Any value other than true or false, in any case, leaves the flag unchanged.
	 */
	public void setNoEOB(String noEOB) {
		if ("true".equals(noEOB.toLowerCase())) {
			noeob = true;
		}
		if ("false".equals(noEOB.toLowerCase())) {
			noeob = false;
		}		
	}

	/**
	 * The inverse of setNoEOB, writing the same flag.
	 */
	public void setEOB(String EOB) {
		if ("true".equals(EOB.toLowerCase())) {
			noeob = false;
		}
		if ("false".equals(EOB.toLowerCase())) {
			noeob = true;
		}		
	}
	
	public void setAutobatch(String autobatch) {
		if ("true".equals(autobatch.toLowerCase())) {
			mode = MODE_EACH;
		}		
	}
	
	/**
	 * Takes effect only while the shared counter is at or below 1, so a later task does not
	 * restart a running sequence.
	 */
	public void setFirstBatchNo(String firstBatchNo) {
		if(incrementBatchNo <= 1L) {
			incrementBatchNo = Long.parseLong(firstBatchNo);
		}
	}

	public void setFirstChangeId(String firstChangeId) {
		// Same rule as setFirstBatchNo, for the change id counter.
		if (nextChangeId <= 1L) {
			nextChangeId = Long.parseLong(firstChangeId);
		}
	}
	
	public void setOneBatchNo(String oneBatchNo) {
		this.oneBatchNo = oneBatchNo;
	}
	
	public void setLastFile(String lastFile) {
		if ("true".equals(lastFile.toLowerCase())) {
			this.lastFile = true;
		} else {
			this.lastFile = false;
		}
	}

	public void setNumberPerBatch(String numberPerBatch) {
		this.numberPerBatch = Long.parseLong(numberPerBatch);
	}

	
	/**
	 * Matching ignores case; an unrecognised value falls back to MODE_INDIVIDUAL, which sends the
	 * file unchanged.
	 */
	public void setMode(String modeArg) {
		if ("one".equalsIgnoreCase(modeArg.toLowerCase())) {
			mode = MODE_ONE;
		} else if ("each".equalsIgnoreCase(modeArg)) {
			mode = MODE_EACH;
		} else if ("increment".equalsIgnoreCase(modeArg)) {
			mode = MODE_INCREMENT;
		} else if ("none".equalsIgnoreCase(modeArg)){
			mode = MODE_NONE;
		} else if ("auto".equalsIgnoreCase(modeArg)) {
			mode = MODE_AUTO;
		} else if ("number".equalsIgnoreCase(modeArg)) {
			mode = MODE_NUMBER;
		} else {
			mode = MODE_INDIVIDUAL;
		}
		
	}

	
	
	public void setEOPMode(String mode) {
		if ("end".equalsIgnoreCase(mode)) {
			eopMode = EOP_MODE_END;
		} else if ("onlyeop".equalsIgnoreCase(mode)) {
			eopMode = EOP_MODE_EOP_ONLY;
		} else if ("onlyeob".equalsIgnoreCase(mode)) {
			eopMode = EOP_MODE_EOB_ONLY;
		} else if ("onlysod".equalsIgnoreCase(mode)) {
			eopMode = EOP_MODE_SOD_ONLY;
		} else {
			eopMode = EOP_MODE_NONE;
		}
	}
	
	public void execute()
	throws BuildException {
		sink = new Buffer();
		File f = new File(file == null ? "" : file);
		// Only the EOP-only mode runs without the file; otherwise a missing file is reported and
		// the task returns without failing the build.
		if (!f.exists() && eopMode != EOP_MODE_EOP_ONLY) {
			print("File " + file + " does not exist");
			return;
		}
		try {
			
			if (eopMode == EOP_MODE_EOB_ONLY) {
				prepareBatch();
				writeEOB();
				print("sent EOB only");
			} else if (eopMode == EOP_MODE_EOP_ONLY) {
				prepareBatch();
				writeEOP();
				print("sent EOP in batch " + batchNo + " only");
			} else if (eopMode == EOP_MODE_SOD_ONLY) {
				prepareBatch();
				writeSOD();
				print("sent SOD only");
			} else {
				//reset the batch number and the addeob flag
				batchNo = null;
				addeob = false;
				
				//now push the next file out.
				writeXML();
				
				// An END_OF_BATCH follows unless mode is none, and then only if checkBatch asked
				// for one, EOB is on, or this is the last file.
				if (mode != MODE_NONE && (addeob || !noeob || lastFile)) {
					if (eopMode == EOP_MODE_END && lastFile) {
						writeEOB();
						// Saved because prepareEOP overwrites batchNo with the EOP's batch.
						String mainBatchNo = batchNo;
						prepareEOP();
						writeEOP();
						print("sent file " + file + " batch " + mainBatchNo + " with EOB and EOP");
					} else {
						writeEOB();
						print("sent file " + file + " batch " + batchNo + " with EOB");
					}
				} else {
					print("sent file " + file + " batch " + batchNo);
				}
			}
			
		}
		catch (Exception e) {
			print("could not send file " + file + " : " + e.toString());
			// Any send failure becomes a BuildException, which fails the Ant build.
			throw new BuildException("Sending XML "+file+" failed:",e);
		}
		// EOB is off again for this instance's next run unless set anew, as init also does.
		noeob = true;
	}

	@Override
	public void init() throws BuildException {
		super.init();	
		noeob = true;
		mode = MODE_INDIVIDUAL;
	}

	public class Buffer {
		private URLConnection con = null;
		BufferedWriter out = null;
		
		public void connect() throws Exception {
			String newUrlString = "http://" + host + ":" + port + "/" + webapp + webappUrl;
			if (urlString == null || !urlString.equals(newUrlString)) {
				urlString = newUrlString;
				print("url=" + urlString);
			}
			URL url = new URL(urlString);
			con = url.openConnection();
			// Enabling output makes an HTTP connection send the body as a POST.
			con.setDoOutput(true);
			con.setDoInput(true);
			con.setRequestProperty("content-type","application/x-gzip");
			out = new BufferedWriter(new OutputStreamWriter(new GZIPOutputStream(con.getOutputStream())));			
		}
		
		public void write(char chars[], int start, int len) throws Exception {
			out.write(chars, start, len);
		}
		
		public void write(String str) throws Exception {
			out.write(str);
		}
		
		public void close() throws Exception {
			out.flush();
			out.close();
			// Reading the response waits for the server's reply; the bytes are read and dropped.
			BufferedInputStream in = new BufferedInputStream(con.getInputStream());
			int sz = in.available();
			byte b[] = new byte[sz];
			in.read(b, 0, sz);
			in.close();
			in = null;
			out = null;
		}
	}
}
