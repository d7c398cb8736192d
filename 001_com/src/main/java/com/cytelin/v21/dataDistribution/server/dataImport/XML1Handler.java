/*
 * Streams an XML file through SAX, capturing each document element that carries a DOCNO attribute
 * inside a TRANSACTION as text, then wrapping it in the FILE and TRANSACTION start tags and
 * parsing it again with a DOM parser. Each parsed document goes to an adapter service named after
 * the document element, and the outcome is stored as process-transaction, process-document and
 * process-exception records whose status codes move as results arrive. When a transaction element
 * closes, the records are posted, intervention details carrying the original transaction XML are
 * sent, the corrected transaction is published and the managers commit. Buffers, status flags and
 * the per-transaction lists are shared across the SAX callbacks, so the handler holds state for
 * one parse at a time. initHandler, setFileRef and setBatch must be called before parsing, because
 * transaction and document handling read the services, the file reference and the batch.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.bobject.databaseid.IDatabaseId;
import com.cytelin.v21.dataDistribution.server.common.EOLStringWriter;
import com.cytelin.v21.dataDistribution.server.common.IInterventionDetails;
import com.cytelin.v21.dataDistribution.server.common.INullQueue;
import com.cytelin.v21.dataDistribution.server.common.IPostChanges;
import com.cytelin.v21.dataDistribution.server.common.IPostInterventionDetails;
import com.cytelin.v21.dataDistribution.server.common.IPublishTransaction;
import com.cytelin.v21.dataDistribution.server.common.InterventionDetails;
import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.common.UpdatePartiallyFailedException;
import com.cytelin.v21.dataDistribution.server.common.XSDConfig;
import com.cytelin.v21.dataDistribution.server.iface.IProcessBatch;
import com.cytelin.v21.dataDistribution.server.iface.IProcessDocument;
import com.cytelin.v21.dataDistribution.server.iface.IProcessDocumentLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessException;
import com.cytelin.v21.dataDistribution.server.iface.IProcessExceptionLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRef;
import com.cytelin.v21.dataDistribution.server.iface.IProcessTrans;
import com.cytelin.v21.dataDistribution.server.iface.IProcessTransLookup;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UTFDataFormatException;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.xerces.impl.Version;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

import uk.co.calvanex.system.common.ChangeRequest;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.ConfigManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.factory2.TransactionManagerFactory;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.IConfigManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.iface2.ITransactionManager;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.system.util.ModeStopwatch;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Acts as the SAX content handler for the outer parse and owns a separate DOM parser that
 * validates and builds each captured document.
 */
public class XML1Handler extends DefaultHandler implements IXML1Handler {

	/**
	 * Initial capacity of the per-transaction lists; it does not limit their size.
	 */
	final private static int LIST_THRESHOLD = 100;

	/** Parser **/
	private DOMParser parser = null;
	/**
	 * Created together with the parser and cleared before each document parse, so its exceptions
	 * belong to the most recent document only.
	 */
	private XMLErrorHandler errorHandler = null;

	/** XML version and encoding used in constructing output documents. */
	private final String xmlVersion = "1.0";
	private final String xmlEncoding = "UTF-8";
	/**
	 * Holds the TRANSACTIONNO of the open transaction; it is null when the attribute is missing
	 * and is cleared again after endTransaction.
	 */
	private String transactionReference;
	private String documentReference;

	private static final String FILE_ELEMENT = "FILE";
	private static final String TRANSACTION_ELEMENT = "TRANSACTION";
	private static final String END_OF_BATCH_ELEMENT = "END_OF_BATCH";
	private static final String END_OF_PROCESSING_ELEMENT = "END_OF_PROCESSING";
	
	private static final String BATCH_ATTRIBUTE = "BATCHNO";
	private static final String CHANGE_REFERENCE_ATTRIBUTE = "CHANGEID";
	private static final String TRANSACTION_ATTRIBUTE = "TRANSACTIONNO";
	private static final String DOCUMENT_ATTRIBUTE = "DOCNO";
	private static final String APPLY_IMMEDIATE_ATTRIBUTE = "APPLYIMMEDIATE";

	private String documentType;
	/**
	 * Counts open elements whose name equals the current document element, so a nested element
	 * with the same name does not end the document early. For example, ORDER DOCNO=1 containing an
	 * inner ORDER moves the count 1, 2, 1, 0, and the document ends only at 0.
	 */
	private int documentTypeStartedCounter = 0;
	private String fileHeader;
	private String fileFooter;
	private String transactionHeader;
	private String transactionFooter;
	private String documentHeader;
	private String documentFooter;
	/**
	 * Text of the document being captured, rebuilt from SAX events with attribute values and
	 * character data escaped again.
	 */
	private StringBuilder documentBuffer;
	/**
	 * The transaction exactly as captured, sent with intervention details.
	 */
	private StringBuilder originalTransactionBuffer;
	/**
	 * The transaction with each document replaced by its serialized DOM when parsing succeeded,
	 * used for publishing.
	 */
	private StringBuilder correctedTransactionBuffer;
	private String xmlHeader;
	private boolean inTransaction = false;
	/**
	 * Once set, the remaining documents of the transaction are marked with status 6 and not
	 * parsed, and endTransaction takes its failure path.
	 */
	private boolean transactionFailure = false;
	private boolean inDocument = false;

	private List<IInterventionDetails> interventionDetails = new ArrayList<IInterventionDetails>(LIST_THRESHOLD);
	private List<IProcessDocument> processedDocuments = new ArrayList<IProcessDocument>(LIST_THRESHOLD);
	private List<IProcessException> processExceptions = new ArrayList<IProcessException>(LIST_THRESHOLD);

	/**
	 * Distinct document element names seen in the current transaction, passed to the publisher.
	 */
	private Vector documentTypes = new Vector();

	/**
	 * Once a document lookup finds nothing this stays true, and nothing here resets it, so every
	 * later document record is created new instead of queried.
	 */
	private boolean ignoreGetDocumentRecord = false;

	private boolean fileInProgress = false;
	private boolean resubmission = false;
	/**
	 * True only while a transaction whose records are to be processed is open; it gates document
	 * capture and the handling of closing tags.
	 */
	private boolean startingTransactionFound = false;
	
	private IProcessFileRef fileRef;
	private IProcessBatch batch;
	private IProcessTrans transaction;
	
	private ILogHandler log = IDebug.debug.getLogHandler(getClass().getName());

	private IServiceManager serviceManager = null;
	private IInstanceComponent instance = null;
	private ITransactionManager transactionManager = null;
	private IDatabaseId databaseId = null;

	private IPostChanges changeRequestPoster = null;
	private IPostInterventionDetails interventionListPoster = null;
	private IPublishTransaction transactionPublisher = null;
	private IProcessDocumentLookup documentLookup = null;
	private IProcessTransLookup transLookup = null;
	private IProcessExceptionLookup processExceptionLookup = null;
	
	/**
	 * These three flags are copied onto each change request and are cleared together after the
	 * first document whose adapter posted a change without failure.
	 */
	private boolean startOfTransaction = true;
	private boolean startOfFileRef = true;
	private boolean startOfBatch = true;
	private boolean endOfProcessing = false;
	private boolean applyImmediate = false;
	
	/**
	 * Dynamic setting read only when the parser is first built, so later changes do not reach an
	 * existing parser.
	 */
	private IConfigManager.BooleanConfig domValidation;

	public XML1Handler() {
	}
	
	/**
	 * The instance is used to find the service and transaction managers and is passed on to each
	 * adapter.
	 */
	public XML1Handler(IInstanceComponent instance) {
		this.instance = instance;
	}
	
	/**
	 * Each collaborator is looked up by service name, so a missing service fails here and not in
	 * the middle of a parse.
	 */
	public void initHandler() throws Exception {
		serviceManager = ServiceManagerFactory.findServiceManager(instance);
		transactionManager = TransactionManagerFactory.findTransactionManager(instance);
		changeRequestPoster = (IPostChanges)serviceManager.getServiceObject("PostChangesXML");
		interventionListPoster = (IPostInterventionDetails)serviceManager.getServiceObject("PostInterventionDetails");		
		transactionPublisher = (IPublishTransaction)serviceManager.getServiceObject("PublishTransaction");
		documentLookup = (IProcessDocumentLookup)serviceManager.getServiceObject("ProcessDocumentLookup");
		transLookup = (IProcessTransLookup)serviceManager.getServiceObject("ProcessTransLookup");
		processExceptionLookup = (IProcessExceptionLookup)serviceManager.getServiceObject("ProcessExceptionLookup");
		databaseId = (IDatabaseId) serviceManager.getServiceObject("DatabaseId");
		if(log.isLogTraceEnabled())
			log.logTrace("initHandler");
		// The declaration is put in front of every standalone document and every posted
		// transaction string.
		xmlHeader = new String("<?xml version=\"" + xmlVersion + "\" encoding=\""
				+ xmlEncoding + "\"?>");
		startOfTransaction = true;
		startOfFileRef = true;
		// Configuration is found from the current thread's instance and not from the constructor
		// argument.
		IConfigManager config = ConfigManagerFactory.findConfigManager(InstanceThread.currentInstance());
		this.domValidation = config.getDynamicBoolean("beanstore.server.xml1handler.domvalidation");
	}

	public void setStartOfBatch(boolean startOfBatch) {
		this.startOfBatch  = startOfBatch ;
	}

	/**
	 * These three callbacks only log and return without throwing.
	 */
	public void error(SAXParseException sax) throws SAXException {
		log.logError("ERROR" + sax.toString(), sax);		
		
	}
	
	public void fatalError(SAXParseException sax) throws SAXException {
		log.logFatal("FATAL ERROR" + sax.toString(), sax);
		
	}
	
	public void warning(SAXParseException sax) throws SAXException {
		log.logWarn("WARNING" + sax.toString(), sax);
		
	}
	
	/**
	 * Rebuilds the start tag as text using the local element name and the qualified attribute
	 * names, so the captured document can be parsed again on its own.
	 */
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		StringBuilder s = new StringBuilder();
		s.append("<"+localName);
		for(int i=0;i < atts.getLength(); i++) {
			// '&' comes first so that entities produced for the other characters are not escaped again
			char [] characterToReplace = {'&','<','>','"','\''};
			String getValue = replaceSpecialCharacters(characterToReplace, atts.getValue(i));
			s.append(" " + atts.getQName(i)+ "=" + "\"" + getValue + "\"");
		}
		// The FILE tag is kept open so the xsi namespace declaration can be added; the footer is
		// always the upper-case closing tag, whatever case the input uses.
		if (localName.equalsIgnoreCase(FILE_ELEMENT)) {
			startOfFileRef = true;
			fileHeader = new String(s + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
			fileFooter = new String("</FILE>");

			for(int i=0;i < atts.getLength(); i++) {
				// Only the value "true", in any case, turns this on; any other value turns it off,
				// and if the attribute is absent the earlier value stays.
				if (atts.getLocalName(i).equalsIgnoreCase(APPLY_IMMEDIATE_ATTRIBUTE)) {
					this.applyImmediate = "true".equalsIgnoreCase(atts.getValue(i));
				}
			}

		} else {
			s.append(">");
			// Each TRANSACTION start resets the failure flag and the reference; a missing
			// TRANSACTIONNO marks failure, but startTransaction still runs so the failure can be
			// recorded.
			if (localName.equalsIgnoreCase(TRANSACTION_ELEMENT)) {
				startOfTransaction = true;
				transactionHeader = new String(s);
				transactionFooter = new String("</TRANSACTION>");
				inTransaction = true;
				transactionFailure = false;
				transactionReference = null;
				for(int i=0;i<atts.getLength();i++) {
					if(atts.getLocalName(i).equalsIgnoreCase(TRANSACTION_ATTRIBUTE)){
						transactionReference = atts.getValue(i);
					}
				}
				if (transactionReference == null) {
					log.logWarn("Transaction Reference is null");
					transactionFailure = true;
				}
				// Any failure here is rethrown as SAXException, which ends the outer parse.
				try {
					startTransaction();
				} catch (Exception ve) {
					log.logError("Error in startTransaction", ve);
					throw new SAXException("Unable to create transaction record");
				}
			} else if (localName.equalsIgnoreCase(END_OF_BATCH_ELEMENT)) {
				if(log.isLogTraceEnabled())
					log.logTrace("end_of_batch element");
			} else if (localName.equalsIgnoreCase(END_OF_PROCESSING_ELEMENT)) {
				if(log.isLogTraceEnabled())
					log.logTrace("end_of_processing element");
				// Read by the caller through isEndOfProcessing.
				endOfProcessing = true;
			} else {
				// Runs before the DOCNO check, so a new document of the same type resets the count
				// to 1 below whatever this step did.
				if (documentType != null && localName.equalsIgnoreCase(documentType)) {
					documentTypeStartedCounter++;
				}
				if (startingTransactionFound) {
					// Elements outside an active transaction are dropped; inside an open document
					// each nested start tag is appended as it arrives.
					if (inDocument)
						documentBuffer.append(new String(s));
					for(int i=0;i<atts.getLength();i++) {
						// An element with a DOCNO attribute starts a new buffer, so if it appears
						// while a document is open, the text already gathered for that document is
						// replaced.
						if(atts.getLocalName(i).equalsIgnoreCase(DOCUMENT_ATTRIBUTE)) {
							inDocument = true;
							documentReference = atts.getValue(i);
							// A null DOCNO fails the whole transaction, not only this document.
							if (documentReference == null) {
								log.logWarn("Document Reference is null");
								transactionFailure = true;
							}
							documentType = new String(localName);	
							documentTypeStartedCounter = 1;

							if (! (documentTypes.contains(documentType))) {
								documentTypes.add(documentType);
							}
							documentHeader = new String(s);
							if(log.isLogTraceEnabled())
								log.logTrace("start document " + documentType);
							documentBuffer = new StringBuilder();
							documentBuffer.append(documentHeader);
						}
					}
				}
			}
		}

	}

	/**
	 * Both buffers start with the FILE and TRANSACTION start tags, and every per-transaction list
	 * is replaced, so nothing carries over from the previous transaction.
	 */
	protected void startTransaction() throws Exception {
		originalTransactionBuffer = new StringBuilder();
		originalTransactionBuffer.append(fileHeader);
		originalTransactionBuffer.append(transactionHeader);
		correctedTransactionBuffer = new StringBuilder();
		correctedTransactionBuffer.append(fileHeader);
		correctedTransactionBuffer.append(transactionHeader);

		processedDocuments = new ArrayList<IProcessDocument>(LIST_THRESHOLD);
		processExceptions = new ArrayList<IProcessException>(LIST_THRESHOLD);
		interventionDetails = new ArrayList<IInterventionDetails>(LIST_THRESHOLD);
		documentTypes = new Vector();
		
		// An existing record with status 2 is processed again; on resubmission, status 12 is
		// processed and status 3 is moved to 12 and processed. Any other status leaves
		// startingTransactionFound false, so the transaction's documents are skipped.
		if (!transactionFailure) {
			transaction = getTransRecord();
			if( log.isLogTraceEnabled())
				log.logTrace("startTransaction");
			if (transaction == null) {
				// A transaction seen for the first time is created with status 2 and posted before
				// its documents run.
				transaction = createProcessTrans();
				startingTransactionFound = true;
				transLookup.post(transaction); 
			} else {
				if (transaction.getStatus() == 2) {
					startingTransactionFound = true;
				}
				if(log.isLogTraceEnabled())
					log.logTrace("resubmission=" + resubmission + ";transaction.getStatus()=" + transaction.getStatus());
				if (resubmission) {
					if (transaction.getStatus() == 12) {
						startingTransactionFound = true;
					} else if (transaction.getStatus() == 3) {
						transaction.setStatus(12);
						transaction.setReSubmittedDateTime(new LocalTimestamp(new Timestamp(System.currentTimeMillis())));
						transLookup.post(transaction);
						startingTransactionFound = true;
					}	
				}
				// The check comes after the resubmission step, so a record moved from 3 to 12
				// above no longer marks the file with status 3.
				if (transaction.getStatus() == 3) {
					fileRef.setStatus(3);
				}
			}
		} else {
			// Without a reference no transaction record is fetched, so the exception carries no
			// transaction or document id and uses segment 0; documentType here is whatever the
			// last document set, or null after a FILE end.
			IProcessException processException = processExceptionLookup.fetchEmpty();
			processException.setId(newId("PROCESS_EXCEPTION"));
			processException.setErrorDesc("No Transaction Reference");
			processException.setDateTime(new LocalTimestamp(new Timestamp(System.currentTimeMillis())));
			processException.setSegmentNo(((short)0));					
			processException.setValidationCodeId(new BigDecimal("0"));
			processExceptions.add(processException);
			Vector temp = new Vector();
			temp.add(processException);
			IInterventionDetails interventionDetail = new InterventionDetails();
			interventionDetail.setDocumentType(documentType);
			interventionDetail.setProcessExceptions(temp);
			interventionDetails.add(interventionDetail);
		}
		// Commits in both branches, so the transaction record or the recorded failure is stored
		// before any document is processed.
		transactionManager.commit();

	}

	/**
	 * Text is escaped because the buffer is parsed again as XML, for example "a<b" becomes
	 * "a&lt;b". Escaping is per character, so text split across several calls is handled the same.
	 */
	public void characters(char[] ch, int start, int length) {
		String data = formatXML(new String(ch, start, length));
		// Character data outside a captured document, including whitespace between documents, is
		// discarded.
		if (startingTransactionFound && inDocument)
			documentBuffer.append(data);
	}
	
	/**
	 * Each character is replaced in turn; none of the five is a regex metacharacter and no
	 * replacement holds '$', so replaceAll acts literally. For example a<b&c becomes a<b&amp;c and
	 * then a&lt;b&amp;c. A null string is returned as null.
	 */
	private String replaceSpecialCharacters(char[] ch, String str) {
		for(int i=0;i<ch.length;i++) {
			if (str!= null && str.contains(Character.toString(ch[i]))) {
				str = str.replaceAll(Character.toString(ch[i]),formatXML(ch[i]));
			}
		}
		return str;
	}

	/**
	 * Closing tags are written back with the local name so they match the start tags rebuilt in
	 * startElement.
	 */
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		StringBuilder s = new StringBuilder();
		s.append("</"+localName+">");
		// Clearing the type and reference at FILE end stops the counter logic from matching
		// elements of the next file against the last document type.
		if (localName.equalsIgnoreCase(FILE_ELEMENT)) {
			documentReference = null;
			documentType = null;
			if(log.isLogTraceEnabled())
				log.logTrace("end file element");
		} else {
			if (startingTransactionFound) {
				if (localName.equalsIgnoreCase(TRANSACTION_ELEMENT)) {
					if(log.isLogTraceEnabled())
						log.logTrace("end transaction element");
					// Cleared before endTransaction, so a later TRANSACTION end does not close the
					// same transaction twice even if endTransaction throws.
					startingTransactionFound = false;
					try {
						endTransaction();
					} catch (Exception e) {
						log.logError("Error in endTransaction", e);
						throw new SAXException("Unable to end transaction record");
					}
				} else {
					if (documentType != null && localName.equalsIgnoreCase(documentType)) {
						documentTypeStartedCounter--;
						// The document is complete only when every nested element of the same name
						// has closed.
						if (documentTypeStartedCounter <= 0) {
							if(log.isLogTraceEnabled())
								log.logTrace("end document " + documentType);
							documentFooter = new String(s);
							documentBuffer.append(documentFooter);
							String documentString = documentBuffer.toString();
							originalTransactionBuffer.append(documentString);

							inDocument = false;
							if(log.isLogTraceEnabled())
								log.logTrace("doDocument " + transactionReference);

							String correctedDocument = null;
							try {
								// The document is wrapped as FILE, TRANSACTION, document with no
								// whitespace between the tags, which doDocument relies on when it
								// walks first children to find the document element.
								correctedDocument = doDocument(new String(xmlHeader
										+ fileHeader + transactionHeader
										+ documentString + transactionFooter
										+ fileFooter));
							} catch (Exception e) {
								log.logError("Unable to process document record", e);
								throw new SAXException("Unable to process document record");
							}
							// A null result means the document was not parsed, so the captured
							// text goes into the corrected transaction unchanged.
							if (correctedDocument != null) {
								correctedTransactionBuffer.append(correctedDocument);
							} else {
								correctedTransactionBuffer.append(documentString);
							}
							if(log.isLogTraceEnabled())
								log.logTrace("DOCUMENT : " + xmlHeader + fileHeader
										+ transactionHeader + documentString
										+ transactionFooter + fileFooter);		
						} else if (inDocument) {
							documentBuffer.append(new String(s));
						}
					} else if (inDocument) {
						documentBuffer.append(new String(s));
					}
				}
			}
		}

	}

	/**
	 * Both buffers are closed first, so the original XML sent with intervention details and the
	 * corrected XML for publishing are complete documents.
	 */
	protected void endTransaction() throws Exception {
		originalTransactionBuffer.append(transactionFooter);
		originalTransactionBuffer.append(fileFooter);
		correctedTransactionBuffer.append(transactionFooter);
		correctedTransactionBuffer.append(fileFooter);

		if(log.isLogTraceEnabled())
			log.logTrace("transactionFailure " + transactionFailure + " transactionReference " + transactionReference);
		// With no transaction reference the file is marked 3 and the earlier work is committed.
		// Otherwise the managers roll back, documents with status 4 or 5 become 6, and the
		// transaction becomes 3; the records posted below are then committed at the end.
		if (transactionFailure) {
			fileRef.setStatus(3);
			if (transactionReference == null) {
				transactionManager.commit();
			} else {
				transactionManager.rollback();
				changeRequestPoster.rollback();
				Iterator<IProcessDocument> it = processedDocuments.iterator();
				while(it.hasNext()) {
					IProcessDocument doc = it.next();
					if (doc.getStatus() == 4 || doc.getStatus() == 5) {
						doc.setStatus(6);
					}
				}
				transaction.setStatus(3);
				transLookup.post(transaction);
			}
		} else {
			// On success 12 becomes 5 and 2 becomes 4, while a 3 set by a partial failure in
			// doDocument stays and marks the file with status 3.
			if (transaction.getStatus() == 12) {
				transaction.setStatus(5);
			} else if (transaction.getStatus() == 2) {
				transaction.setStatus(4);
			}
			if (transaction.getStatus() == 3) {
				fileRef.setStatus(3);
			}
		}
		transLookup.post(transaction);
		Iterator<IProcessDocument> it = processedDocuments.iterator();
		while(it.hasNext()) {
			documentLookup.post(it.next());
		}
		Iterator<IProcessException> it2 = processExceptions.iterator();
		while(it2.hasNext()) {
			processExceptionLookup.post(it2.next());
		}
		// Every intervention detail gets the whole original transaction with the declaration, not
		// only its own document.
		if (!interventionDetails.isEmpty()) {
			String originalTransactionBufferString = originalTransactionBuffer.toString();
			Iterator<IInterventionDetails> it3 = interventionDetails.iterator();
			while(it3.hasNext()) {
				IInterventionDetails interventionDetail = it3.next();
				interventionDetail.setXML(xmlHeader + originalTransactionBufferString);
				interventionListPoster.post(interventionDetail);
			}
		}
		// Publishing is skipped when the transaction failed or when the publisher is a null queue,
		// but all four commits still run.
		if (!transactionFailure && !( transactionPublisher instanceof INullQueue) ) {
			transactionPublisher.post(xmlHeader + correctedTransactionBuffer, documentTypes);
		}
		transactionManager.commit();
		changeRequestPoster.commit();
		interventionListPoster.commit();
		transactionPublisher.commit();
		// Reset here as well as in startElement, so state from this transaction cannot leak into
		// the next one.
		transactionFailure = false;
		transactionReference = null;
	}

	/**
	 * Returns the serialized document element after the adapter has run, or null when the document
	 * was skipped or did not parse. Along the way it records the document's status and any
	 * exceptions.
	 */
	protected String doDocument(String document) throws Exception {
		ModeStopwatch sw = ModeStopwatch.getInstance();
		if(log.isLogTraceEnabled())
			log.logTrace("doDocument ");
		
		Document xmlDocument = null;
		IProcessDocument documentRecord = getDocumentRecord();
		if (documentRecord == null) {
			documentRecord = createProcessDocument();
		}
		// After an earlier failure in the transaction the document is only recorded with status 6
		// and is not parsed.
		if (transactionFailure) {
			documentRecord.setStatus(6);
		} else {
			// A record found with status 3 moves to 12, and any other record moves to 2; a
			// successful adapter run later turns 12 into 5 and 2 into 4.
			if (documentRecord.getStatus() == 3) {
				documentRecord.setStatus(12);
			} else {
				documentRecord.setStatus(2);
			}
			Vector domExceptions = new Vector();
			xmlDocument = parseDocument(document, domExceptions);
			// A null result means a validation or parse error, which fails the whole transaction;
			// each parser exception becomes its own process exception with segment 0.
			if (xmlDocument == null) {
				transactionFailure = true;
				Vector processExceptions = new Vector();
				Enumeration domExceptionElements = domExceptions.elements();
				while(domExceptionElements.hasMoreElements()) {
					IProcessException processException = doException(documentRecord,null,
							((Exception)domExceptionElements.nextElement()),
							(short)0, null);
					processException.setErrorDesc(documentType + ":" + processException.getErrorDesc());
					processExceptions.add(processException);
				}
				IInterventionDetails interventionDetail = new InterventionDetails();
				interventionDetail.setDocumentType(documentType);
				interventionDetail.setProcessExceptions(processExceptions);
				interventionDetail.setExceptions(domExceptions);
				interventionDetails.add(interventionDetail);		
			} else {
				if (log.isLogTraceEnabled())
					log.logTrace("Call the cdbadapter " + documentType);
				// The change request identifies the batch, file and document, and the flags tell
				// the adapter whether this is the first change of the batch, file or transaction.
				IChangeRequest changeRequest = new ChangeRequest(batch.getId(),fileRef.getId(),fileRef.getFileReference(),
											documentRecord.getId(),documentRecord.getDocumentNo(),
											documentType, false);
				
				changeRequest.setStartOfBatch(startOfBatch);
				changeRequest.setStartOfFileRef(startOfFileRef);
				changeRequest.setStartOfTransaction(startOfTransaction);
				if (log.isLogTraceEnabled())
					log.logTrace("Change Request flags: StartOfBatch " + changeRequest.isStartOfBatch()
							+ ", StartOfFileRef " + changeRequest.isStartOfFileRef()
							+ ", StartOfTransaction " + changeRequest.isStartOfTransaction());
				ICDBAdapter adapter = null;
				try {
					// The adapter is the service registered under the document element's name.
					adapter = getCDBAdapter(documentType);
					String swName = null;
					if (sw.isTurnedOn()) {
						swName = "CPT>" + adapter.getClass().getSimpleName(); 
						sw.modeStart(swName);
					}
					adapter.initializeAdapter(this.instance);
					adapter.process(xmlDocument,changeRequest);
					if (sw.isTurnedOn())
						sw.modeStop(swName, changeRequest.getChangeCount());
					if (documentRecord.getStatus() == 12) {
						documentRecord.setStatus(5);
					} else {
						documentRecord.setStatus(4);
					}
				} catch (UpdatePartiallyFailedException e) {
					transaction.setStatus(3);
					Vector processExceptions = new Vector();
					Enumeration exceptions = e.getExceptions().elements();
					Enumeration indexes = e.getIndexes().elements();
					Enumeration keys = e.getKeys().elements();
					// Exceptions, indexes and keys are paired by position, and pairing stops at
					// the shortest of the three.
					while(exceptions.hasMoreElements() &&
						  indexes.hasMoreElements() &&
						  keys.hasMoreElements()) 
					{
					IProcessException processException = doException(documentRecord,null,
						   		((Exception)exceptions.nextElement()),
						   		((Integer)indexes.nextElement()).shortValue(), (String)keys.nextElement());
					processException.setErrorDesc(documentType + ":" + processException.getErrorDesc());
					processExceptions.add(processException);
				}
				IInterventionDetails interventionDetail = new InterventionDetails();
				interventionDetail.setDocumentType(documentType);
				interventionDetail.setExceptions(e.getExceptions());
				interventionDetail.setProcessExceptions(processExceptions);
				interventionDetails.add(interventionDetail);
				log.logAlert("4010 # Partial failure processing xml document", e);
	
			} catch (Throwable e) {
					IProcessException processException = null;
					transactionFailure = true;
					// For other throwables the stack trace is stored as the description and cut to
					// its first 1800 characters; an UpdateFailedException uses its toString
					// instead.
					if (!(e instanceof UpdateFailedException)) {
						EOLStringWriter eol = new EOLStringWriter("\t");
						PrintWriter p = new PrintWriter(eol);
						e.printStackTrace(p);
						String ex = eol.toString();
						if (ex.length() > 1800) // keep only the start of long stack traces
							ex = ex.substring(0, 1800);
						processException = doException(documentRecord,ex,
								null,(short)0, null);
					} else {
						processException = doException(documentRecord, null, e, (short)0, null);
					}
					processException.setErrorDesc(documentType + ":" + processException.getErrorDesc());
					Vector processExceptions = new Vector();
					processExceptions.add(processException);
					Vector exceptions = new Vector();
					exceptions.add(e);
					IInterventionDetails interventionDetail = new InterventionDetails();
					interventionDetail.setDocumentType(documentType);
					interventionDetail.setExceptions(exceptions);
					interventionDetail.setProcessExceptions(processExceptions);
					interventionDetails.add(interventionDetail);
					log.logAlert("2019 # Transaction failure processing xml document", e);
				}
				// The failure flag is tested first, so when getCDBAdapter threw and adapter is
				// still null the catch above has already set it and adapter is not used.
				if (!transactionFailure && adapter.getChangeRequestPosted()) {
					startOfBatch = false;
					startOfFileRef = false;
					startOfTransaction = false;
				}
				if(log.isLogTraceEnabled())
					log.logTrace("cdbadapter complete");
			}
		}
		documentRecord.setModifiedDateTime(new LocalTimestamp(new Timestamp(System.currentTimeMillis())));
		// The record is only queued here; endTransaction posts it.
		processedDocuments.add(documentRecord); 
		if (xmlDocument != null) {
			// The declaration is left out so the output can be added straight into the corrected
			// transaction buffer.
			OutputFormat format = new OutputFormat( xmlDocument );
			format.setOmitXMLDeclaration(true);
			StringWriter stringWriter = new StringWriter();
			XMLSerializer xmlSerializer = new XMLSerializer(stringWriter, format);
			// Walks from the document through FILE and TRANSACTION to the document element; this
			// depends on the wrapper having no whitespace text between those tags.
			Node node = xmlDocument.getFirstChild().getFirstChild().getFirstChild();
			xmlSerializer.serialize((Element)node);
			return stringWriter.toString();
		}
		return null;
	}

	/**
	 * Always sets the document status to 3 and adds the exception to the per-transaction list
	 * itself, so callers' own vectors are only for intervention details.
	 */
	protected IProcessException doException(IProcessDocument documentRecord,
			String description, Throwable e, short segmentNumber, String key) throws VException {
		documentRecord.setStatus(3);
		IProcessException processException = processExceptionLookup.fetchEmpty();
		
		processException.setId(newId("PROCESS_EXCEPTION"));
		processException.setDateTime(new LocalTimestamp(new Timestamp(System.currentTimeMillis())));
		processException.setDocumentId(documentRecord.getId());
		// A throwable's toString takes precedence over the description.
		if (e != null)
			processException.setErrorDesc(e.toString());
		else
			processException.setErrorDesc(description);
		processException.setProcessTransId(transaction.getId());
		processException.setSegmentNo(segmentNumber);
		processException.setSegmentKey(key);	
		processException.setValidationCodeId(new BigDecimal("0"));
		processExceptions.add(processException);
		if (e == null) {
			log.logWarn("doDocument exception");
		} else {
			log.logError("doDocument exception " + e.getMessage() , e);
		}
		return processException;
	}


	/**
	 * Escapes the five predefined XML entities, and null gives "". For example a&"b becomes
	 * a&amp;&quot;b.
	 */
	public static String formatXML(String text) {
		StringBuilder str = new StringBuilder();
		int len = text != null ? text.length() : 0;
		for (int i = 0; i < len; i++) {
			char ch = text.charAt(i);
			switch (ch) {
			case '<':
				str.append("&lt;");
				break;
			case '>':
				str.append("&gt;");
				break;
			case '&':
				str.append("&amp;");
				break;
			case '"':
				str.append("&quot;");
				break;
			case '\'':
				str.append("&apos;");
				break;
			default:
				str.append(ch);
				break;
			}
		}
		return str.toString();
	}
	
	/**
	 * Single-character form used by replaceSpecialCharacters; for example '"' gives "&quot;" and a
	 * letter is returned as itself.
	 */
	public static String formatXML(char ch) {
		StringBuilder str = new StringBuilder();
			switch (ch) {
			case '<':
				str.append("&lt;");
				break;
			case '>':
				str.append("&gt;");
				break;
			case '&':
				str.append("&amp;");
				break;
			case '"':
				str.append("&quot;");
				break;
			case '\'':
				str.append("&apos;");
				break;
			default:
				str.append(ch);
				break;
			}
		return str.toString();
	}

	/**
	 * Returns the DOM or null, and on null the causes are added to the exceptions vector given by
	 * the caller.
	 */
	protected Document parseDocument(String xml, Vector exceptions) {
		ModeStopwatch sw = ModeStopwatch.getInstance();
		sw.modeStart("initialising_DOMParser");
		try {
			prepareParser();
			sw.modeStop("initialising_DOMParser");
			sw.modeStart("DOMParser.parse");
			try {
				// getBytes uses the platform default charset while the header declares UTF-8; if
				// that raises UTFDataFormatException the parse is retried with explicit UTF-8
				// bytes.
				parser.parse(new InputSource(new ByteArrayInputStream(xml.getBytes())));
			} catch (UTFDataFormatException utf) {
				log.logWarn(utf + " Exception caught. Will try converting to UTF8 and try again");
				InputSource in = new InputSource(new ByteArrayInputStream(xml.getBytes("UTF-8")));
				in.setEncoding("UTF-8");
				parser.parse(in);
			}
			sw.modeStop("DOMParser.parse");
			// Errors reported to the error handler do not throw, so validity is checked after the
			// parse.
			if (!errorHandler.isValid()) {
				exceptions.addAll(errorHandler.getExceptions());
				log.logError("DOM parser invalid " + documentType);
				Vector ex = errorHandler.getExceptions();
				for (int i = 0; i < ex.size(); i++) {
					log.logError("DOM exception : " + ex.elementAt(i));
				}
				return null;
			}
			return parser.getDocument();
		} catch (Throwable e) {
			log.logError("parse file exception : " + e.getMessage(), e);
			exceptions.add(e);
			// Both stopwatch modes are stopped because the failure may have come from either
			// phase.
			sw.modeStop("initialising_DOMParser");
			sw.modeStop("DOMParser.parse");
			return null;
		}
	}

	/**
	 * Builds the parser once per handler and prepares it before every parse.
	 */
	protected DOMParser prepareParser() throws Exception {
		try {
			if (parser == null) {
				// This property is set JVM-wide before the parser is constructed so the new parser
				// takes the grammar-caching configuration.
				System.setProperty(
						"org.apache.xerces.xni.parser.XMLParserConfiguration",
						"org.apache.xerces.parsers.XMLGrammarCachingConfiguration");
				parser = new DOMParser();
				errorHandler = new XMLErrorHandler();
				parser.setErrorHandler(errorHandler);
				XSDConfig.configure();
				parser.setEntityResolver(XSDConfig.getResolver());
				// The validation features follow domValidation only at construction time.
				if (domValidation != null && domValidation.value) {
					parser.setFeature("http://xml.org/sax/features/validation", true);
					parser.setFeature("http://apache.org/xml/features/validation/schema", true);
				} else {
					parser.setFeature("http://xml.org/sax/features/validation", false);
					parser.setFeature("http://apache.org/xml/features/validation/schema", false);
				}
				try {
					log.logInfo("Using Xerces version "+Version.fVersion);
				} catch(Exception e) {
					log.logTrace("Could not get Xerces version.",e);
				}
			}
			// Runs on every call, so exceptions from the previous document do not make this one
			// invalid.
			errorHandler.reset();
			XSDConfig.setDefaultXSD("INIT");
			if(log.isLogTraceEnabled())
				log.logTrace("xsd location : " + XSDConfig.getRootXSD());
			// The root schema location is applied before each parse, after the default XSD is
			// reset.
			parser.setProperty(
					"http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation",
					XSDConfig.getRootXSD());
		} catch (Exception e) {
			log.logError("Could not initialise DOMParser.", e);
			throw e;
		}
		return parser;
	}
	
	/**
	 * Finds the transaction record by file reference and transaction number and returns the first
	 * match or null. A non-numeric reference makes new Long throw, which startElement turns into a
	 * SAXException.
	 */
	protected IProcessTrans getTransRecord() throws Exception {
		QQuery transactionQuery = new QQuery();
		QCondition conditionProcessFileRef =  new QCondition(new QField("IProcessTrans", "processFileRefId"),0, fileRef.getId());
		QCondition conditionTransactionNo = new QCondition(new QField("IProcessTrans", "transactionNo"),0, new Long(transactionReference));
		QCondition condition = new QCondition(conditionProcessFileRef, 8, conditionTransactionNo);
		transactionQuery.setCondition(condition);
		IProcessTrans[] transactions = transLookup.fetchQuery(transactionQuery);
		return transactions.length == 0? null: transactions[0];
	}
	
	/**
	 * New transactions start at status 2 with the submission time set to now.
	 */
	protected IProcessTrans createProcessTrans() throws Exception {
		IProcessTrans transaction = transLookup.fetchEmpty();
		transaction.setId(newId("PROCESS_TRANS"));
		transaction.setProcessFileRef(fileRef);
		transaction.setStatus(2);
		transaction.setSubmittedDateTime(new LocalTimestamp(new Timestamp(System.currentTimeMillis())));
		transaction.setTransactionNo(new Long(transactionReference));
		return transaction;
	}
	
	/**
	 * Queries on status 2 and status 3, the document number and the file reference, and returns
	 * the first match or null.
	 */
	protected IProcessDocument getDocumentRecord() throws Exception {
		if (ignoreGetDocumentRecord)
			return null;
		QQuery documentQuery = new QQuery();
		QCondition conditionInProgress =  
		new QCondition(new QField("IProcessDocument","status"),0,new Integer(2)); 
		QCondition conditionProcessedWithErrors =
		new QCondition(new QField("IProcessDocument","status"),0,new Integer(3)); 
		QCondition conditionDocumentNo = new QCondition(new QField("IProcessDocument","documentNo"),0,new Integer(documentReference));
		QCondition conditionProcessFileRef =  new QCondition(new QField("IProcessDocument", "processFileRefId"),0, fileRef.getId());
		QCondition conditionStatus = new QCondition(conditionInProgress, 9, conditionProcessedWithErrors);
		QCondition conditionStatusDocumentNo = new QCondition(conditionStatus, 8, conditionDocumentNo);
		QCondition condition = new QCondition(conditionStatusDocumentNo, 8, conditionProcessFileRef);
		documentQuery.setCondition(condition);
		IProcessDocument[] documents = documentLookup.fetchQuery(documentQuery);
		if (documents.length == 0) {
			ignoreGetDocumentRecord = true;
		}
		return documents.length == 0? null : documents[0];
	}

	/**
	 * New documents start at status 2, linked to the current file reference and transaction; a
	 * non-numeric DOCNO makes new Integer throw.
	 */
	protected IProcessDocument createProcessDocument() throws Exception {
		IProcessDocument document = documentLookup.fetchEmpty();
		document.setDocType(documentType);
		document.setDocumentNo(new Integer(documentReference));
		document.setId(newId("PROCESS_DOCUMENT"));
		document.setModifiedDateTime(new LocalTimestamp(new Timestamp(System.currentTimeMillis())));
		document.setProcessFileRef(fileRef);
		document.setStatus(2);
		document.setSubmittedDateTime(new LocalTimestamp(new Timestamp(System.currentTimeMillis())));
		document.setProcessTrans(transaction);
		return document;
	}
	
	/**
	 * Must be set before the first TRANSACTION element, because the lookups and the new records
	 * read it.
	 */
	public void setFileRef(IProcessFileRef fileRef) {
		this.fileRef = fileRef;
	}

	/**
	 * Must be set before documents are processed, because doDocument reads the batch id for each
	 * change request.
	 */
	public void setBatch(IProcessBatch batch) {
		this.batch = batch;
	}

	public void setFileInProgress(boolean fileInProgress) {
		this.fileInProgress = fileInProgress;
	}	

	/**
	 * Read in startTransaction to decide whether transactions with status 3 or 12 are processed
	 * again.
	 */
	public void setResubmission(boolean resubmission) {
		this.resubmission = resubmission;
	}
	
	public boolean isEndOfProcessing() {
		return endOfProcessing;
	}
	
	public void setEndOfProcessing(boolean endOfProcessing) {
		this.endOfProcessing = endOfProcessing;
	}
	
	public boolean isApplyImmediate() {
		return applyImmediate;
	}

	public void setApplyImmediate(boolean applyImmediate) {
		this.applyImmediate = applyImmediate;
	}

	/**
	 * The returned service is cast to ICDBAdapter, so a service of another type fails with
	 * ClassCastException, which doDocument records as a full failure.
	 */
	private ICDBAdapter getCDBAdapter(String adapter) throws Exception {
		ICDBAdapter cdbAdapter = (ICDBAdapter)serviceManager.getServiceObject(adapter);
		return cdbAdapter;
	}

	
	protected String getName() {
		return "XML1Handler";
	}

	/**
	 * Uses a sequence named after the argument; for example "PROCESS_DOCUMENT" reads from
	 * "PROCESS_DOCUMENT_SEQ".
	 */
	protected BigDecimal newId(String seq) throws VException {
		return databaseId.getDatabaseId(seq + "_SEQ");
	}
	
	public String getTransactionReference() {
		return transactionReference;
	}

	public String getDocumentReference() {
		return documentReference;
	}

	public String getDocumentType() {
		return documentType;
	}
	
	/**
	 * Error handler to report errors and warnings
	 */
	public class XMLErrorHandler implements ErrorHandler {

		/**
		 * Errors and fatal errors collected since the last reset; warnings are never added.
		 */
		private Vector exceptions = new Vector();

		/**
		 * A new vector is made instead of clearing the old one, so a vector returned earlier by
		 * getExceptions keeps its contents.
		 */
		public void reset() {
			exceptions = new Vector();
		}

		/**
		 * Valid means no error and no fatal error has been reported since the last reset.
		 */
		public boolean isValid() {
			return exceptions.size() <= 0;
		}

		public Vector getExceptions() {
			return exceptions;
		}

		/**
		 * Errors are stored and do not throw, so the parse goes on and reports all errors in the
		 * document.
		 */
		public void error(SAXParseException sax) throws SAXException {
			exceptions.add(sax);
			log.logWarn("line " + sax.getLineNumber() + " column " + sax.getColumnNumber());
		}
		public void fatalError(SAXParseException sax) throws SAXException {
			exceptions.add(sax);
		}
		
		/**
		 * Warnings go only to standard error and never make a document invalid.
		 */
		public void warning(SAXParseException sax) throws SAXException {
			System.err.println("SAX WARNING : " + sax.toString());
		}
}



}
