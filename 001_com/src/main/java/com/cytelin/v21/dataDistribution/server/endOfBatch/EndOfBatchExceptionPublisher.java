/*
 * Builds an XML report of every exception recorded for a processed batch and writes it to a new
 * file in the intervention list directory. initialize gets the lookup services and configuration
 * values that run needs. run fetches the batch's success count and exceptions in grouped order,
 * nests them as BATCH, FILE, TRANSACTION, DOCUMENT and EXCEPTION elements, and hands the text to
 * publishXml. Failures are logged rather than thrown to the caller.
 */
package com.cytelin.v21.dataDistribution.server.endOfBatch;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.iface.IDocumentCount;
import com.cytelin.v21.dataDistribution.server.iface.IDocumentCountLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessBatch;
import com.cytelin.v21.dataDistribution.server.iface.IProcessBatchLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessDocument;
import com.cytelin.v21.dataDistribution.server.iface.IProcessDocumentLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessException;
import com.cytelin.v21.dataDistribution.server.iface.IProcessExceptionLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRefLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessTransLookup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.jms.JMSException;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QFields;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.system.util.DateString;

public class EndOfBatchExceptionPublisher extends BasicSupport implements IEndOfBatchProcess, IInitializeEx {

	private IProcessBatchLookup processBatchLookup = null;
	private IProcessFileRefLookup processFileRefLookup = null;
	private IProcessTransLookup processTransLookup = null;
	private IProcessDocumentLookup processDocumentLookup = null;
	private IProcessExceptionLookup processExceptionLookup = null;

	private IDocumentCountLookup documentCountLookup = null;
	
	/**
	 * Output lines end with the platform separator. Error descriptions are split on tabs, and each
	 * piece is put on its own line inside the description attribute, so "a\tb" becomes "a", a line
	 * break, then "b".
	 */
	private String lineSepString = System.getProperty("line.separator");
	private char[] lineSepChar = {'\t'};
	private String lineSepCharString = new String(lineSepChar);
	
	protected String interventionListDirectory;
	protected String queueName;
	protected String factoryName;
	protected String initial;
	protected String url;


	/**
	 * A VException is only logged. Fields assigned after the failing call stay null.
	 */
	public void initialize(IInstanceComponent currentInstance) {
		try {
			IServiceManager serviceManager = ServiceManagerFactory.findServiceManager(currentInstance);

			processBatchLookup = (IProcessBatchLookup)serviceManager.getServiceObject("ProcessBatchLookup");
			processFileRefLookup = (IProcessFileRefLookup)serviceManager.getServiceObject("ProcessFileRefLookup");
			processTransLookup = (IProcessTransLookup)serviceManager.getServiceObject("ProcessTransLookup");
			processDocumentLookup = (IProcessDocumentLookup)serviceManager.getServiceObject("ProcessDocumentLookup");
			processExceptionLookup = (IProcessExceptionLookup)serviceManager.getServiceObject("ProcessExceptionLookup");

			documentCountLookup = (IDocumentCountLookup)serviceManager.getServiceObject("DocumentCountLookup");
			interventionListDirectory = ConfigManager.getString("interventionList.directory");
			queueName = ConfigManager.getString("interventionList.messageQueue");
			factoryName = ConfigManager.getString("interventionList.factory");
			initial = ConfigManager.getString("java.naming.factory.initial");
			url = ConfigManager.getString("java.naming.provider.url");
		} catch (VException ve) {
			log.logError("Error occured fetching required service objects", ve);
		}

	}


	public void run(BigDecimal batchId) {
		try {
			// successfulUpdates in the report comes from this record's document count.
			IDocumentCount documentCount = documentCountLookup.fetchEqual(batchId);
			int successful = documentCount.getDocCount();

			QQuery query = new QQuery();

			// The conditions tie IProcessFileRef to batchId and chain IProcessTrans,
			// IProcessDocument and IProcessException to it through their id fields, combined
			// pairwise into one condition tree.
			QCondition fileCondition = new QCondition(new QField("IProcessFileRef", "processBatchId"), 0, batchId);
			QCondition tranCondition = new QCondition(new QField("IProcessTrans", "processFileRefId"), 0, new QField("IProcessFileRef", "id"));
			QCondition docCondition1 = new QCondition(new QField("IProcessDocument", "processFileRefId"), 0, new QField("IProcessFileRef", "id"));
			QCondition docCondition2 = new QCondition(new QField("IProcessDocument", "processTransId"), 0, new QField("IProcessTrans", "id"));
			QCondition docCondition = new QCondition(docCondition1, 8, docCondition2);
			QCondition expCondition1 = new QCondition(new QField("IProcessException", "processTransId"), 0, new QField("IProcessTrans", "id"));
			QCondition expCondition2 = new QCondition(new QField("IProcessException", "documentId"), 0, new QField("IProcessDocument", "id"));
			QCondition expCondition = new QCondition(expCondition1, 8, expCondition2);
			QCondition fileTranCondition = new QCondition(fileCondition, 8, tranCondition);
			QCondition fileTranDocCondition = new QCondition(fileTranCondition, 8, docCondition);
			QCondition condition = new QCondition(fileTranDocCondition, 8, expCondition);

			query.setCondition(condition);

			// The nesting loop opens a new element only when an id differs from the previous row.
			// It depends on this ordering to keep the rows of one file, transaction and document
			// next to each other.
			QFields order = new QFields();
			order.addQField(new QField("IProcessFileRef", "fileReference"));
			order.addQField(new QField("IProcessTrans", "transactionNo"));
			order.addQField(new QField("IProcessDocument", "documentNo"));
			order.addQField(new QField("IProcessException", "dateTime"));

			query.setOrder(order);

			// Fetch all exceptions
			IProcessException[] exceptions = processExceptionLookup.fetchQuery(query);

			// Start XML
			String batchRef = "";
			StringBuffer xml = new StringBuffer("<INTERVENTION_DETAILS>" + lineSepString);

			if (exceptions != null && exceptions.length != 0) {

				// docId, tranId and fileRefId hold the ids of the currently open DOCUMENT,
				// TRANSACTION and FILE elements.
				BigDecimal docId = exceptions[0].getDocumentId();
				IProcessDocument processDocument = processDocumentLookup.fetchEqual(exceptions[0].getDocumentId());
				batchRef = processDocument.getProcessFileRef().getProcessBatch().getBatchRef();
				BigDecimal tranId = processDocument.getProcessTrans().getId();
				BigDecimal fileRefId = processDocument.getProcessFileRef().getId();

				// The batch reference and time come from the first exception's document.
				// failedUpdates counts exceptions, not documents.
				xml.append("  <BATCH" + " batchNo=\"" + batchRef + "\"" + " dateTime=\"" + DateString.toString(processDocument.getProcessFileRef().getProcessBatch().getSubmittedDateTime()) + "\"" + " successfulUpdates=\"" + successful + "\"" + " failedUpdates=\"" + exceptions.length + "\"" + ">" + lineSepString);
				xml.append("    <FILE" + " changeId=\"" + processDocument.getProcessFileRef().getFileReference() + "\"" + " dateTime=\"" + DateString.toString(processDocument.getProcessFileRef().getSubmittedDateTime()) + "\"" + ">" + lineSepString);
				xml.append("      <TRANSACTION" + " transNo=\"" + processDocument.getProcessTrans().getTransactionNo() + "\"" + " dateTime=\"" + DateString.toString(processDocument.getProcessTrans().getSubmittedDateTime()) + "\"" + ">" + lineSepString);
				xml.append("        <DOCUMENT" + " type=\"" + processDocument.getDocType() + "\"" + " docNo=\"" + processDocument.getDocumentNo() + "\"" + " dateTime=\"" + DateString.toString(processDocument.getSubmittedDateTime()) + "\"" + ">" + lineSepString);
				xml.append("          <EXCEPTION" + " segmentNo=\"" + exceptions[0].getSegmentNo() + "\"" + " dateTime=\"" + DateString.toString(exceptions[0].getDateTime()) + "\"" + " description=\"");
				// StringTokenizer skips empty pieces, so "x\t\ty" gives two lines, and a
				// description with no text gives an empty attribute.
				StringTokenizer tokens = new StringTokenizer(exceptions[0].getErrorDesc(), lineSepCharString);
				while (tokens.hasMoreTokens()) {
					xml.append(escapeXml(tokens.nextToken()));
					// Line separators go between pieces; the ending quote follows the whole error description
					if (tokens.hasMoreTokens()) {
						xml.append(lineSepString);
					}
				}
				xml.append("\"/>" + lineSepString);

				// Element 0 was written above, so the loop starts at the second exception.
				for (int i = 1; i < exceptions.length; i++) {
					// Is this a new document?
					if (!docId.equals(exceptions[i].getDocumentId())) {
						// Close the last document
						xml.append("        </DOCUMENT>" + lineSepString);

						// If so, fetch associated entities
						docId = exceptions[i].getDocumentId();
						processDocument = processDocumentLookup.fetchEqual(exceptions[i].getDocumentId());

						// Is this a new transaction?
						if (!tranId.equals(processDocument.getProcessTrans().getId())) {
							// Close the last transaction
							xml.append("      </TRANSACTION>" + lineSepString);
							tranId = processDocument.getProcessTrans().getId();

							// Is this a new file ref?
							if (!fileRefId.equals(processDocument.getProcessFileRef().getId())) {
								// Close the last file ref
								xml.append("    </FILE>" + lineSepString);
								fileRefId = processDocument.getProcessFileRef().getId();

								xml.append("    <FILE" + " changeId=\"" + processDocument.getProcessFileRef().getFileReference() + "\"" + " dateTime=\"" + DateString.toString(processDocument.getProcessFileRef().getSubmittedDateTime()) + "\"" + ">" + lineSepString);
							}
							// Start a new transaction
							xml.append("      <TRANSACTION" + " transNo=\"" + processDocument.getProcessTrans().getTransactionNo() + "\"" + " dateTime=\"" + DateString.toString(processDocument.getProcessTrans().getSubmittedDateTime()) + "\"" + ">" + lineSepString);
						}
						// Start a new document
						xml.append("        <DOCUMENT" + " type=\"" + processDocument.getDocType() + "\"" + " docNo=\"" + processDocument.getDocumentNo() + "\"" + " dateTime=\"" + DateString.toString(processDocument.getSubmittedDateTime()) + "\"" + ">" + lineSepString);
					}
					xml.append("          <EXCEPTION" + " segmentNo=\"" + exceptions[i].getSegmentNo() + "\"" + " dateTime=\"" + DateString.toString(exceptions[i].getDateTime()) + "\"" + " description=\"");
					tokens = new StringTokenizer(exceptions[i].getErrorDesc(), lineSepCharString);
					while (tokens.hasMoreTokens()) {
						xml.append(escapeXml(tokens.nextToken()));
						if (tokens.hasMoreTokens()) {
							xml.append(lineSepString);
						}
					}
					xml.append("\"/>" + lineSepString);
				}
				// Exactly one DOCUMENT, TRANSACTION and FILE are open when the loop ends, because
				// a close is always followed by an open.
				xml.append("        </DOCUMENT>" + lineSepString);
				xml.append("      </TRANSACTION>" + lineSepString);
				xml.append("    </FILE>" + lineSepString);
			} else {
				// If no exceptions then will have to do an additional lookup to get the batch ref
				IProcessBatch processBatch = processBatchLookup.fetchEqual(batchId);
				batchRef = processBatch.getBatchRef();

				xml.append("  <BATCH" + " batchNo=\"" + batchRef + "\"" + " dateTime=\"" + DateString.toString(processBatch.getSubmittedDateTime()) + "\"" + " successfulUpdates=\"" + successful + "\"" + " failedUpdates=\"" + (exceptions == null ? 0 : exceptions.length) + "\"" + ">" + lineSepString);
			}

			xml.append("  </BATCH>" + lineSepString);
			xml.append("</INTERVENTION_DETAILS>" + lineSepString);

			// Publish
			try {
				// A JMSException is wrapped in a VException, which the outer catch logs, so run
				// never passes an error to its caller.
				publishXml(batchRef, xml.toString());
			} catch (JMSException jmse) {
				throw new VException("Failed to commit to Queue!", jmse);
			}

		} catch (VException ve) {
			log.logError("Error occured running exception publisher", ve);
		}
	}


	public void run(BigDecimal batchId, Vector dataObjects) {
		run(batchId);
	}


	/**
	 * Writes nothing and only logs if the directory setting is blank, or if the directory is
	 * missing and cannot be created.
	 */
	protected void publishXml(String batchRef, String xml) throws VException, JMSException {

		try {
			// Create the directory if it does not exist
			if ((interventionListDirectory == null) || (interventionListDirectory.trim().length() == 0)) {
				log.logError("Error occured publishing exceptions: Name of intervention list directory has not been set");
				return;
			}
			
			File interventionList = new File(this.interventionListDirectory);
			// When the path exists as an ordinary file, mkdirs fails and publishing stops.
			if (!interventionList.exists() || !interventionList.isDirectory()) {
				if (!interventionList.mkdirs()) {
					log.logError("Error occured publishing exceptions: Failed to create directory " + interventionList.getAbsolutePath());
					return;
				}
			}
			// Pick the first file name not yet taken
			boolean createFile = false;
			int version = 0;
			File exceptionFile = null;
			// createNewFile creates a file only when none exists, so an earlier report for the
			// same batch reference is never overwritten. If REF.xml and REF.1.xml exist, the tries
			// go 0, then 1, then REF.2.xml is created.
			while (!createFile) {
				if (version == 0) {
					exceptionFile = new File(interventionList, batchRef + ".xml");
				} else {
					exceptionFile = new File(interventionList, batchRef + "." + version + ".xml");
				}
				// The counter is raised before the test so that a failed try moves on to the next
				// suffix.
				version++;
				if (exceptionFile.createNewFile()) {
					createFile = true;
					OutputStream os = new FileOutputStream(exceptionFile);
					try {
						// "UTF8" is a charset alias Java accepts. Closing the writer also closes
						// os, and the finally block closes os if a write throws.
						Writer writer = new OutputStreamWriter(os, "UTF8");
						writer.write(xml);
						writer.flush();
						writer.close();
						os.flush();
						os.close();
					} finally {
						os.close();
					}
				}
			}
		} catch (IOException ioe) {
			// If writing fails after createNewFile succeeded, the empty or partial file stays in
			// place and takes that name.
			log.logError("Error occured publishing exceptions", ioe);
		}
	}


	/**
	 * Replaces &, <, > and " with entities, so "a<b" becomes "a&lt;b". Apostrophes are kept, and
	 * the attribute values here are delimited by double quotes.
	 */
	private static String escapeXml(String s) {
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
