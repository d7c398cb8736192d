/*
 * Runs a background import loop that takes process batches from the database one at a time, parses
 * each of their files as gzip-compressed UTF-8 XML through a reusable SAX reader driven by an
 * XML1Handler, and records per-file and per-batch status as it goes. Each pass first resumes a
 * batch left at status 12 or takes the oldest one at status 1, then handles files waiting in the
 * resubmission directory, then works through the batch's file references, committing after each
 * status change. When a batch finishes, end-of-batch and optional end-of-processing messages go
 * out through two posting service objects, and end-of-batch listeners are told. Wake-up methods,
 * shutdown and the loop coordinate on this object's monitor through the pending, busy, alive and
 * threadAlive flags, and changeProcessorInit must have run before run starts.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.bobject.databaseid.IDatabaseId;
import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.EndOfBatch;
import com.cytelin.v21.dataDistribution.server.common.EndOfProcessing;
import com.cytelin.v21.dataDistribution.server.common.IBusy;
import com.cytelin.v21.dataDistribution.server.common.IEndOfBatch;
import com.cytelin.v21.dataDistribution.server.common.IEndOfProcessing;
import com.cytelin.v21.dataDistribution.server.common.IOrgUnitCache;
import com.cytelin.v21.dataDistribution.server.common.IPostChanges;
import com.cytelin.v21.dataDistribution.server.common.IWakeUp;
import com.cytelin.v21.dataDistribution.server.endOfBatch.IEndOfBatchListener;
import com.cytelin.v21.dataDistribution.server.iface.IProcessBatch;
import com.cytelin.v21.dataDistribution.server.iface.IProcessBatchBatchRefLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessBatchLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessBatchStatusLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessDocument;
import com.cytelin.v21.dataDistribution.server.iface.IProcessDocumentLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessException;
import com.cytelin.v21.dataDistribution.server.iface.IProcessExceptionLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRef;
import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRefLookup;
import com.cytelin.v21.iface.IDSubSystemParamValue;
import com.cytelin.v21.iface.IDSubSystemParamValueLookup;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.zip.GZIPInputStream;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.factory2.TransactionManagerFactory;
import uk.co.calvanex.system.iface.IContainerShutdownListener;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.iface2.ITransactionManager;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QFields;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.system.util.ModeStopwatch;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * The import work runs on its own thread. Other threads drive it through the wake-up methods and
 * shutdown, which use this object's monitor, and read progress through the reference getters.
 */
public class ChangeProcessorThread extends Thread implements IChangeProcessor,IChangeProcessorThread, IContainerShutdownListener
{
    /** ServiceObjects*/
    private IServiceManager 		serviceManager						= null;
    /**
     * Registered with InstanceThread both during construction and at the start of run, so service
     * lookups from either thread resolve against the same instance.
     */
    private IInstanceComponent 		instance							= null;
    private IProcessBatchStatusLookup	batchStatusLookup					= null;
    private IProcessFileRefLookup 	fileRefLookup						= null;
    private IProcessBatchLookup		batchLookup						= null;
    private IProcessBatchBatchRefLookup	batchRefLookup						= null;
    private IDatabaseId			databaseId							= null;
    /**
     * Result of the last file-reference query made by getNextFileRef. nextFileRef is the index of
     * the next entry it will hand out.
     */
    private IProcessFileRef[]		fileRef;
    private IProcessBatch[]		batch;
    private IProcessBatch 		currentBatch;
	private IProcessFileRef 				currentFileRef;
	private static int nextFileRef 		= 0;
	/**
	 * Cleared when a pass throws. While it is false, the loop sleeps after every pass and
	 * wakeUpChangeProcessor will not notify, although it still sets pending. The other two wake-up
	 * methods set it back to true.
	 */
	private boolean			alive				= true;
	/**
	 * Set by wakeUpChangeProcessorForResubmissions so that the next pass scans the resubmission
	 * directory even when there is no batch. The pass clears it afterwards.
	 */
	private boolean			justResubmissions		= false;
	private ITransactionManager	transactionManager		= null;
	private IPostChanges		poster				= null;
	private IPostChanges xmlPoster;
	/**
	 * True when the batch found was already at status 12. getNextFileRef then also fetches file
	 * references at status 2, which is the status of a file that was in progress when the run
	 * stopped.
	 */
	private boolean			restart				= false;
	/**
	 * Set under the monitor by wakeUpChangeProcessor and cleared at the end of every pass. While
	 * it is set, both the loop and waitChangeProcessor skip wait(), so a kick that arrives
	 * mid-pass causes one more pass.
	 */
	private boolean 		pending				= false;
	private boolean 		waitForKick			= true;
	/**
	 * Cleared just before the thread waits and set by a wake-up method when it notifies, so
	 * repeated kicks do not notify again before the thread has run.
	 */
	private boolean 		busy;
	/**
	 * Reset to true at the top of every pass. prepareParser passes it to the handler and then
	 * clears it, so only the first file parsed in a pass sees true.
	 */
	private boolean 		startOfBatch		= true;
	private ILogHandler		log					= IDebug.debug.getLogHandler(this.getClass().getName());
	/**
	 * The reader and handler are created once by initializeParser and reused for every file. The
	 * reference getters read the handler to report where parsing is.
	 */
	private IXML1Handler	xml1Handler			= null;
	private XMLReader		xmlReader			= null;
	private IProcessExceptionLookup processExceptionLookup;
	private IOrgUnitCache	orgUnitCache;
	private IDSubSystemParamValueLookup		subSystemParamValueLookup;
	private IProcessDocumentLookup processDocumentLookup;
	private String xmlRootDirectory;
	private String xmlResubmitDirectory;
	/**
	 * Per-pass results that triggerEndOfBatch reads to decide what to commit and post. Both are
	 * reset at the top of every pass.
	 */
	private boolean  anyOvernightWork;
	private boolean  anyWork;
	/**
	 * Set when any file parsed in processFileReference reports end of processing. It is reset at
	 * the start of that method.
	 */
	private boolean  endOfProcessing;
	/**
	 * Set when any parsed file asks for immediate application. It is reset before the batch's
	 * files are processed, and a true value forces anyWork on.
	 */
	private boolean  applyImmediate;
	/**
	 * Set true in run and cleared only by shutdown or setThreadAlive. The loop, the per-file loop
	 * and the waits all check it to stop.
	 */
	private boolean threadAlive = false;
	
	public ChangeProcessorThread()
	{
	}
	
	/**
	 * The boolean result of changeProcessorInit is discarded here, so a failed lookup or parser
	 * setup is only logged, and the fields it did not reach stay null.
	 */
	public ChangeProcessorThread(IInstanceComponent instance, String name, boolean waitForKick)
	{
	    super(name);
	    this.instance = instance;
	    this.waitForKick = waitForKick;
	    changeProcessorInit();
	}
	
	/**
	 * Runs the loop until shutdown makes processBatch return, then terminates the registered
	 * instance.
	 */
	public void run()
	{
		threadAlive = true;
		InstanceThread.registerInstance(instance);
		processBatch();
		instance.getInstance().terminate();
		log.logInfo("ChangeProcessorThread shut down successfully.");
	}
	
	/**
	 * Resolves the managers and every service object by name. It returns false as soon as a
	 * VException is thrown, leaving the later fields null, or when the SAX reader cannot be built.
	 */
	protected boolean changeProcessorInit()
	{
	    InstanceThread.registerInstance(instance);
		serviceManager = ServiceManagerFactory.findServiceManager(instance);
		transactionManager = TransactionManagerFactory.findTransactionManager(instance);	
		log.logInfo("changeProcessorInit");
		try
		{
			batchRefLookup = (IProcessBatchBatchRefLookup)serviceManager.getServiceObject("ProcessBatchBatchRefLookup");
			batchStatusLookup	= (IProcessBatchStatusLookup)serviceManager.getServiceObject("ProcessBatchBatchStatusLookup");
			batchStatusLookup	= (IProcessBatchStatusLookup)serviceManager.getServiceObject("ProcessBatchBatchStatusLookup");
			batchLookup			= (IProcessBatchLookup)serviceManager.getServiceObject("ProcessBatchLookup");
			fileRefLookup		= (IProcessFileRefLookup)serviceManager.getServiceObject("ProcessFileRefLookup");
			batchLookup			= (IProcessBatchLookup)serviceManager.getServiceObject("ProcessBatchLookup");
			processDocumentLookup = (IProcessDocumentLookup)serviceManager.getServiceObject("ProcessDocumentLookup");
			processExceptionLookup = (IProcessExceptionLookup)serviceManager.getServiceObject("ProcessExceptionLookup");
			databaseId			= (IDatabaseId)serviceManager.getServiceObject("DatabaseId");
			orgUnitCache		= (IOrgUnitCache)serviceManager.getServiceObject("OrgUnitCache");
			subSystemParamValueLookup		= (IDSubSystemParamValueLookup)serviceManager.getServiceObject("DSubSystemParamValueLookup");
			poster					= (IPostChanges)serviceManager.getServiceObject("PostChanges");
			xmlPoster 			= (IPostChanges)serviceManager.getServiceObject("PostChangesXML");
		}
		catch (VException ve)
		{
			log.logError("Failed to load ServiceObjects!", ve);
			return false;
		}
		// The reader is built here once so that configuration errors show at start-up. parseFile
		// calls initializeParser again, which rebuilds the reader only if it is missing.
		try{
			initializeParser();
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}
	
	/**
	 * Loops forever. Each pass finds a batch, marks it at status 12 and commits, handles
	 * resubmissions, then processes the batch's files. When all files are done it marks the batch
	 * 3 and signals the end of the batch. The finally block decides whether to wait for a kick,
	 * and it is the only place the loop returns.
	 */
	public void processBatch()
	{
		ModeStopwatch sw = ModeStopwatch.getInstance();
		while (true)
		{
			try
			{
				sw.modeStart("ChangePT.processBatch");
				// nothing is done while the distributor is running
				if (!distributorRunning())
				{
					anyWork = false;
					anyOvernightWork = false;
					startOfBatch = true;
					restart			= false;		// don't just continue where we left off this time
					if (log.isLogTraceEnabled())
					{
						log.logTrace("processBatch: top.");
					}
					// 1) first we check if there was a batch in progress, if so, we continue working on that batch
					currentBatch	= getCurrentBatch();
					
					// 2) there was no batch in progress, so we get the next validated one
					if (currentBatch == null)
					{
						currentBatch = getNextBatch();
					}
	
					// 3) update status
					if (currentBatch != null)
					{
						// A batch taken from getCurrentBatch is already at 12, which means a run
						// was interrupted, so restart mode is switched on. A new batch is moved to
						// 12 and committed at once, so that after a crash getCurrentBatch finds it
						// again.
						if (currentBatch.getStatus() == 12)
						{
							restart = true;
						}
						else
						{
							currentBatch.setStatus(12);
							batchLookup.update(currentBatch);
							transactionManager.commit();
						}
					}

					// 4) process the resubmissions , if not batch to be processed, process the resubmission anyway.
					// this will allow to resubmit regardless of the status of the batch
					if (justResubmissions || currentBatch != null)
					{
						if (processResubmissions())
						{
							anyWork = true;
						}
						justResubmissions = false;							
					}
	
					// Without a batch, this ends the transaction left open by resubmission
					// processing.
					if (currentBatch == null)
					{
						transactionManager.commit();
					}
					if (currentBatch != null)
					{
						applyImmediate = false;
						// 5) here we process the file of the next batch
						boolean allProcessed = processFileReference();
						sw.mainSplit("ChangeProcessorThread after processFileReference");
						if (allProcessed)
						{
							// 6) all files processed: update the batch status and signal the end of the batch
							anyOvernightWork = anyOvernightWork(currentBatch);
							// Both scans walk every document of every file in the batch and look
							// up each document's adapter. Example: one adapter that posts to the
							// change request queue and one that does not sets both flags true.
							anyWork = applyImmediate || anyWork(currentBatch);
							currentBatch.setStatus(3);
							batchLookup.update(currentBatch);
							// triggerEndOfBatch commits in every branch, so the status 3 set above
							// is committed there. Listeners are told only after that commit.
							triggerEndOfBatch();
							informEndOfBatchListeners(currentBatch.getId());
							if ( endOfProcessing)
						    {
						        triggerEndOfProcessing();
						    }
							if (log.isLogTraceEnabled())
							{
								log.logTrace("processBatch: processed batch successfully.");
							}
						}
						else
						{
							// The batch is set back to 12 so that a later run finds it through
							// getCurrentBatch and continues with restart mode on.
							currentBatch.setStatus(12);
							batchLookup.update(currentBatch);
							log.logWarn("We have been interrupted in processing batch " + currentBatch.getBatchRef() + ". We will continue after restart.");
						}
					}
					// Without kick mode the thread waits here only when the pass found nothing to do,
					// so it keeps looping while work remains.
					if (!waitForKick && !anyWork && currentBatch == null && threadAlive)
					{
						if (log.isLogTraceEnabled())
						{
							log.logTrace("processBatch: wait: waitForKick=" + waitForKick + ";anyWork="+anyWork+";currentBatch=" + (currentBatch==null?"null":"notNull") +";threadAlive=" + threadAlive + ".");
						}
						waitChangeProcessor();
					}
				}
			}
			catch (ThreadDeath td)
			{
				throw td;
			}
			catch (Throwable ex)
			{
				log.logAlert("2004 # processBatch exception!", ex);
				transactionManager.rollback();				
				alive = false;							
			}
			finally
			{
				// shutdown() clears threadAlive, and this finally block is the only way out of the loop. It also
				// runs after an exception.
				if (!threadAlive)
				{
					sw.modeStop("ChangePT.processBatch");
					sw.mainSplit("ChangeProcessorThread after shutdown.");
					return;
				}
				// In kick mode, or after an error, the thread sleeps after every pass unless a kick
				// arrived while it was busy (pending). In that case it runs another pass straight away.
				if (!pending && (waitForKick || !alive))
				{
					if (log.isLogTraceEnabled())
					{
						log.logTrace("processBatch: wait: waitForKick=" + waitForKick + ";anyWork="+anyWork+";currentBatch=" + (currentBatch==null?"null":"notNull") +";threadAlive=" + threadAlive + ".");
					}
					waitChangeProcessor();
					if (!threadAlive)
					{
						sw.modeStop("ChangePT.processBatch");
						return;
					}
				}
	    		// Cleared whether or not the thread waited, so a kick counted while busy buys
	    		// exactly one extra pass.
	    		pending = false;			
				sw.modeStop("ChangePT.processBatch");
			}
		}
	}

	/**
	 * Does not stop at the first match. It visits every document so that each adapter lookup is
	 * made, and returns true if any document's adapter does not post to the change request queue.
	 */
	private boolean anyOvernightWork(IProcessBatch currentBatch) throws Exception
	{
		ModeStopwatch sw = ModeStopwatch.getInstance();
		sw.modeStart("ChangePT.anyOvernightWork");
		boolean overnightWork = false;
		IProcessFileRef[] ref = getFileByBatch(currentBatch.getId());
		for (int i=0;ref != null  && i <ref.length;i++)
		{
			IProcessDocument[] doc = getDocumentByFile(ref[i]);
			for (int j=0;doc != null  &&j < doc.length;j++)
			{
				if (anyOvernightWork(doc[j]))
				{
					overnightWork =true;
				}
			}
		}
		if (log.isLogTraceEnabled())
		{
			log.logTrace("anyOvernightWork =" + overnightWork);
		}
		sw.modeStop("ChangePT.anyOvernightWork");
		return overnightWork;
	}

	/**
	 * A null document, or a VException while looking up its adapter, counts as no overnight work.
	 * The lookup name is the document's type.
	 */
	private boolean anyOvernightWork(IProcessDocument processDoc) throws Exception
	{
		if (processDoc == null)
		{
			return false;
		}
		// the document type defines which adapter we are using. The adapter is called just by name.
		ICDBAdapter adapter	= null;
		try
	    {
            adapter = getCDBAdapter(processDoc.getDocType());
	    }
        catch (VException ve)
        {
            ve.printStackTrace();
            return false;
        }  
	    if (log.isLogTraceEnabled())
	    {
	    	log.logTrace("adapter=" + adapter + ";PostToChangeRequestQueue=" + adapter.getPostToChangeRequestQueue());
	    }
		return !adapter.getPostToChangeRequestQueue(); 
	}

	/**
	 * Mirror of the overnight scan: true if any document's adapter posts to the change request
	 * queue. swCount counts the documents visited for the stopwatch report.
	 */
	private boolean anyWork(IProcessBatch currentBatch) throws Exception
	{
		ModeStopwatch sw = ModeStopwatch.getInstance();
		sw.modeStart("ChangePT.anyWork");
		int swCount =0;
		boolean anyWork = false;
		IProcessFileRef[] ref = getFileByBatch(currentBatch.getId());
		for (int i=0;ref != null  && i <ref.length;i++)
		{
			IProcessDocument[] doc = getDocumentByFile(ref[i]);
			for (int j=0;doc != null  &&j < doc.length;j++)
			{
				swCount++;
				if (anyWork(doc[j]))
				{
					anyWork =true;
				}
			}
		}
		if (log.isLogTraceEnabled())
		{
			log.logTrace("anyWork =" + anyWork);
		}
		sw.modeStop("ChangePT.anyWork",swCount);
		return anyWork;
	}

	private boolean anyWork(IProcessDocument processDoc) throws Exception
	{
		if (processDoc == null)
		{
			return false;
		}
		// the document type defines which adapter we are using. The adapter is called just by name.
		ICDBAdapter adapter	= null;
		try
	    {
            adapter = getCDBAdapter(processDoc.getDocType());
	    }
        catch (VException ve)
        {
            ve.printStackTrace();
            return false;
        }  
	    if (log.isLogTraceEnabled())
	    {
	    	log.logTrace("adapter=" + adapter + "PostToChangeRequestQueue=" + adapter.getPostToChangeRequestQueue());
	    }
		return adapter.getPostToChangeRequestQueue(); 
	}

	/**
	 * Fetches the documents whose processFileRefId equals the given file reference's id.
	 */
	private IProcessDocument[] getDocumentByFile(IProcessFileRef fileRef) throws VException
	{
		QQuery query = new QQuery();
		QCondition condition	= new QCondition(new QField("IProcessDocument","processFileRefId"), 0, fileRef.getId());

		query.setCondition(condition);
		IProcessDocument[] doc = processDocumentLookup.fetchQuery(query);
		return doc;
	}

	/**
	 * With overnight work, the transaction and the XML poster are committed and nothing is posted.
	 * With queued work, an EndOfBatch for the current batch is posted and the poster is committed
	 * after the transaction. With neither, only the transaction is committed. When both flags are
	 * set, both branches run.
	 */
	private void triggerEndOfBatch() throws PosException
	{
	    if ( log.isLogTraceEnabled() )
	    {
	    	log.logTrace("triggerEndOfBatch:anyOvernightWork="+anyOvernightWork+";anyWork="+anyWork+".");
	    }

		if ( anyOvernightWork)
		{
			if ( log.isLogTraceEnabled() )
			{
				log.logTrace("IEndOfBatch: Do nothing here.");
			}
			transactionManager.commit();
			xmlPoster.commit();
 		}
		if (anyWork)
		{
		    if (log.isLogTraceEnabled())
		    {
				log.logTrace("EndOfBatch post onto change request queue");
			}
		    IEndOfBatch eob     = new EndOfBatch();
		    eob.setBatchId(currentBatch.getId());
		    poster.post(eob);
		    transactionManager.commit();
		    poster.commit();
		}
		if ( !anyOvernightWork && !anyWork )
		{
			transactionManager.commit();
		}
	}
	
	 /**
	  * Posts two separate EndOfProcessing messages, one through each poster, each committed
	  * straight after posting. The batch id is null when there is no current batch. A VException
	  * is only logged, and the first message may already be committed when the second fails.
	  */
	 public void triggerEndOfProcessing() throws PosException
	 {
	  	ModeStopwatch sw = ModeStopwatch.getInstance();
		sw.writeMilestone("ChangeProcessorThread.triggerEndOfProcessing");
	     try
	 	{
		    if (log.isLogTraceEnabled())
		    {
		        log.logTrace("post EndOfProcessing onto change request queue");
		    }
		    BigDecimal batchId =null;
		    if (currentBatch != null)
		    {
		        batchId = currentBatch.getId();
		    }
		    IEndOfProcessing eop1 = new EndOfProcessing();
		    eop1.setBatchId(batchId);
		    xmlPoster.post(eop1);
			xmlPoster.commit();

		    IEndOfProcessing eop2 = new EndOfProcessing();
		    eop2.setBatchId(batchId);
		    poster.post(eop2);
			poster.commit();
		    
		}
		catch (VException e)
		{
        	log.logError("Error posting EndOfProcessing message",e);
        }
	 
	}
		
	/**
	 * Calls every loaded IEndOfBatchListener in turn on this thread. An exception from a listener
	 * reaches processBatch's catch-all after the batch status has already been committed.
	 */
	protected void informEndOfBatchListeners(BigDecimal batchId)
	{
		ISupport[] listeners	= serviceManager.getServiceObjectByClass(IEndOfBatchListener.class);
		for (int i = 0; i < listeners.length; ++i)
		{
			((IEndOfBatchListener)listeners[i]).endOfBatch(batchId);
		}
	}

	/**
	 * Wakes the CacheBuilder, if it is loaded, on a new short-lived thread. The call from inside
	 * waitChangeProcessor's synchronized block therefore returns at once, whatever the
	 * CacheBuilder does.
	 */
	protected void informOtherProcesses()
	{
		Thread notifyThread	= new Thread("ChangeProcessorThread.notifyThread")
		{
			public void run()
			{
				IServiceManager serviceManager	= ChangeProcessorThread.this.serviceManager;
				try
				{
					if (serviceManager.isServiceObjectLoaded("CacheBuilder"))
					{
					    ((IWakeUp)serviceManager.getServiceObject("CacheBuilder")).wakeUp();
					}
				}
				catch (VException ve)
				{
					ChangeProcessorThread.this.log.logError("Error occured while waking up the CacheBuilder.", ve);
				}
			}
		};
		notifyThread.start();
	}

	/**
	 * Reads both directory settings on every call and lists the resubmission directory, oldest
	 * modification first. It returns true whenever at least one file is listed, even if every file
	 * is then skipped as malformed or unmatched.
	 */
	protected boolean processResubmissions() throws Exception
	{
	    xmlResubmitDirectory	= ConfigManager.getString("xmlResubmitDirectory");
	    xmlRootDirectory		= ConfigManager.getString("xmlRootDirectory");
		File rootDir = new File(xmlRootDirectory);
	    File resubmit 		= new File (rootDir.getAbsolutePath()+File.separatorChar+xmlResubmitDirectory);
		log.logInfo("resubmit path "+resubmit.getAbsolutePath());
		File[] resubmitFiles = resubmit.listFiles();
		if (resubmitFiles != null)
		{
			Arrays.sort(resubmitFiles, new FileComparator());
		}
		
		if ( resubmitFiles == null || resubmitFiles.length == 0)
		{
		    log.logInfo("No Resubmissions");
		    return false;
		}
	    log.logInfo("process Resubmission "+resubmitFiles.length);
		for ( int i=0;i<resubmitFiles.length;i++)
		{		
			log.logInfo("processResubmissions file "+i+"  "+resubmitFiles[i].getName());
			// Names must look like batchRef.fileRef.xml followed by anything. Example:
			// "B100.F7.xml.gz" gives xBatch "B100" and fileRef "F7". "B100.xml" is rejected
			// because ".xml" starts at the first dot.
			int p = resubmitFiles[i].getName().indexOf(".");
			if (p < 0 )
			{
			    log.logError("Malformed file name "+resubmitFiles[i]);
			    continue;
			}
			String xBatch = resubmitFiles[i].getName().substring(0,p);
			int p2 = resubmitFiles[i].getName().indexOf(".xml");
			if (p2 <= p )
			{
			    log.logError("Malformed file name "+resubmitFiles[i]);
			    continue;
			}
			String fileRef = resubmitFiles[i].getName().substring(p+1,p2);
			// Only the first batch that matches the reference is used.
			IProcessBatch[] batches = batchRefLookup.fetchByBatchRef(xBatch);
			if (batches.length == 0)
			{
			    log.logError("Could not find process Batch reference record for "+ xBatch);
			    continue;
			}
			IProcessFileRef processFileRef = getFileByBatch(fileRef,batches[0].getId());
			if ( processFileRef == null)
			{
			    log.logError("Could not find process file reference record for "+fileRef);
			    continue;
			}
			// Only file references at status 3 are accepted. The log message treats that status as
			// having outstanding errors.
			if ( processFileRef.getStatus() != 3)
			{
			    log.logError("Process file reference record for "+resubmitFiles[i].getAbsolutePath()+" does not have outstanding errors - cannot have a resubmission");
			    continue;			    
			}
			File directory;
			File newFile;
			try
			{
				// Parsed against the file reference's own batch, not currentBatch, with
				// fileInProgress false and the resubmission flag true.
				parseFile(resubmit.getAbsolutePath()+File.separatorChar+resubmitFiles[i].getName(),
						processFileRef,
						processFileRef.getProcessBatch(),
						false,
						true);
			    // A scan runs only while its flag is still false, so once a file has set a flag,
			    // later files skip that scan.
			    anyWork = anyWork?anyWork:anyWork(processFileRef.getProcessBatch());
			    anyOvernightWork = anyOvernightWork?anyOvernightWork:anyOvernightWork(processFileRef.getProcessBatch());
			}
			catch (Throwable e)
			{
			    // A failed resubmission is moved into the batch directory so it is not picked up
			    // again, then rethrown. If the directory or the rename fails, it is rethrown
			    // without the move.
			    directory = new File(rootDir,processFileRef.getProcessBatch().getBatchRef());
			    if (!directory.exists() && !directory.mkdirs())
			    {
			        log.logError("Could not create batch directory: "+directory.getAbsolutePath()); 
			        throw e;
			    }
			    newFile = new File (directory,resubmitFiles[i].getName()+"("+new Date().getTime()+").resub");
			    log.logInfo("Resubmitted file renamed to "+newFile.getAbsolutePath());
			    if (!resubmitFiles[i].renameTo(newFile))
			    {
			        log.logError("Could not rename file "+resubmitFiles[i].getAbsolutePath()+" to "+newFile.getAbsolutePath());
		            throw e;
			    }
			    throw e;
			}
			// After a successful parse, the file is moved to rootDir/batchRef/name(millis).resub,
			// for example B100/B100.F7.xml.gz(<millis>).resub, so it is not listed again. If the
			// rename fails this is only logged.
			directory = new File(rootDir,processFileRef.getProcessBatch().getBatchRef());
			if (!directory.exists() && !directory.mkdirs())
			{
			    log.logError("Could not create batch directory: "+directory.getAbsolutePath());
	            continue;
			}
			newFile = new File (directory,resubmitFiles[i].getName()+"("+new Date().getTime()+").resub");
			log.logInfo("Resubmitted file renamed to "+newFile.getAbsolutePath());
			if (!resubmitFiles[i].renameTo(newFile))
			{
			    log.logError("Could not rename file "+resubmitFiles[i].getAbsolutePath()+" to "+newFile.getAbsolutePath());
			}	
		}
		return true;
	}


	/**
	 * Fetches every file reference of the batch with the given id, whatever its status.
	 */
	protected IProcessFileRef[] getFileByBatch(BigDecimal id) throws Exception
	{
	    log.logInfo("getFileByBatch");
	    QQuery fQuery = new QQuery();
	    QCondition condition1	= new QCondition(new QField("IProcessFileRef","processBatchId"), 0, id);
	
	    fQuery.setCondition(condition1);
	
	    IProcessFileRef[] fRef		= fileRefLookup.fetchQuery(fQuery);
	    return fRef;
	}

	/**
	 * Finds the file reference of a resubmission. The file reference is also filtered on the batch it
	 * relates to, in case we have 2 identical references in different batches.
	 */
	protected IProcessFileRef getFileByBatch(String ref, BigDecimal id) throws Exception
	{
	    log.logInfo("getFileByBatch");
	    QQuery fQuery = new QQuery();
	    QCondition condition1	= new QCondition(new QField("IProcessFileRef","processBatchId"), 0, id);
	    QCondition condition2	= new QCondition(new QField("IProcessFileRef","fileReference"), 0, ref);
		QCondition condition12	= new QCondition(condition1, 8, condition2);		

	    // note that here we do not filter on the status of the fileRef!!
	    fQuery.setCondition(condition12);
	
	
	    // The file reference with the earliest submittedDateTime is returned, or null when nothing
	    // matches.
	    fQuery.setOrder(new QFields("IProcessFileRef", "submittedDateTime"));
	    // only use one resubmission but to make sure we do not get more,
	    // order by submitteDateTime and get the first record.
	    fQuery.setMaxRecords(1);
	
	    // get an array of fileRef
	    IProcessFileRef[] fRef		= fileRefLookup.fetchQuery(fQuery);
	    return fRef.length==0?null:fRef[0];
	}

	/**
	 * Processes the current batch's file references one at a time. Each is set to status 2 and
	 * committed before parsing, so that an interrupted file is picked up again in restart mode.
	 * Afterwards its final status is updated and committed before the next reference is fetched.
	 */
	protected boolean processFileReference() throws Exception
	{
		ModeStopwatch sw = ModeStopwatch.getInstance();
		sw.modeStart("ChangePT.processFileReference");
		int swCount =0;
		log.logInfo("processFileReference");
		endOfProcessing =false;
		currentFileRef = getNextFileRef();
		while (currentFileRef != null && threadAlive)
		{
			swCount++;
			log.logInfo("url : "+ currentFileRef.getFileURL());
			boolean fileInProgress = false;
			
			// A file already at 2 is parsed with fileInProgress true and without a new status
			// commit, so the handler can tell it is resuming.
			if (currentFileRef.getStatus() == 2)
			{
				// if we restart, we get the last record being processed, which, obviously is in progress
				fileInProgress	= true;
			}
			else
			{
				// if the file is not in progress yet, we set it in progress, and we commit the change
				// (when we fail processing the file, the update to the batch will not get committed)
				currentFileRef.setStatus(2);
				fileRefLookup.update(currentFileRef);
				transactionManager.commit();
			}

			File file = new File(currentFileRef.getFileURL());
			if (file.exists())
			{
				try
				{
					parseFile(currentFileRef.getFileURL(),currentFileRef,currentBatch,fileInProgress,false);
				}
				catch (Exception e)
				{
					// Status 3 is set on the object, but the exception is rethrown before the
					// update. The update is therefore not written here, and processBatch's
					// catch-all rolls back.
					log.logError("url : "+ currentFileRef.getFileURL()+" had error parsing file: "+e);
					currentFileRef.setStatus(3);
					throw e;
				}
			}
			else
			{
				log.logError("url : "+ currentFileRef.getFileURL()+" Does not exist.");
				currentFileRef.setStatus(3);
			}
	
			// Only a file still at 2 becomes 4. Any other status, such as 3 for a missing file or
			// one set during parsing, is kept.
			if (currentFileRef.getStatus() == 2)
			{
				currentFileRef.setStatus(4);
			}
	
			fileRefLookup.update(currentFileRef);
			transactionManager.commit();

			currentFileRef = getNextFileRef();
		}
		sw.modeStop("ChangePT.processFileReference",swCount);
		// True when the references ran out, and false when shutdown ended the loop with a
		// reference still pending.
		return currentFileRef==null;
	}


   /**
    * Builds the reader only if needed, loads the per-file settings into the handler, then reads
    * the file as gzip, then as UTF-8 text. A file that is not gzip-compressed fails here. The two
    * handler flags can only switch this object's fields on. They are reset by processFileReference
    * and processBatch.
    */
   protected void parseFile(String url, IProcessFileRef thisFileRef, IProcessBatch thisBatch,boolean fileInProgress,boolean resubmission) throws Exception
	{
		ModeStopwatch sw = ModeStopwatch.getInstance();
		sw.modeStart("initialising_SAXParser");
		initializeParser();
		XMLReader	xmlReader	= prepareParser(thisFileRef,thisBatch,fileInProgress,resubmission);
		sw.modeStop("initialising_SAXParser");
		sw.modeStart("ChangePT.parseFile");
		log.logInfo("parse the file "+url);
		xmlReader.parse(new InputSource(new InputStreamReader(new GZIPInputStream(new BufferedInputStream(new FileInputStream(url))), "UTF-8")));
		if ( xml1Handler.isApplyImmediate() )
		{
		    applyImmediate = true;
		}
		if ( xml1Handler.isEndOfProcessing() )
		{
			endOfProcessing =true;
		}
		sw.modeStop("ChangePT.parseFile",1);
		sw.generateReportIfNeeded("ChangePT.parseFile");
	}
	
	/**
	 * Builds the reader only when either the reader or the handler is missing. The "xmlParser"
	 * setting overrides the default Xerces class. On any failure both are set to null, so that the
	 * next call tries again.
	 */
	protected void initializeParser() throws Exception
	{
	    try
	    {
	    	if (xmlReader == null || xml1Handler == null)
	    	{
			    String parser = "org.apache.xerces.parsers.SAXParser";
			    String configParser = ConfigManager.getString("xmlParser");
			    if (configParser != null)
			    {
			        parser = configParser;
			    }
			    
			    xmlReader	= XMLReaderFactory.createXMLReader(parser);
			    xml1Handler = new XML1Handler(instance);
				xml1Handler.initHandler();
			    xmlReader.setContentHandler(xml1Handler);
			    xmlReader.setErrorHandler(xml1Handler);
			    // Turns off DTD and schema validation, external general and parameter entities,
			    // and loading of external DTDs. A parser that does not recognise one of these
			    // features throws, which resets both fields.
			    xmlReader.setFeature("http://xml.org/sax/features/validation",false);
			    xmlReader.setFeature("http://apache.org/xml/features/validation/schema",false);
			    xmlReader.setFeature("http://xml.org/sax/features/external-general-entities",false);
			    xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
			    xmlReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",false);
			    log.logTrace("New Parser created: "+parser);
			}
		}
		catch (Exception e)
		{
			log.logError("Could not initialise SAXParser",e);
			xmlReader = null;
			xml1Handler = null;
			throw e;
		}
	}
	
	/**
	 * Gives the shared handler the file, batch and flags for the coming parse, and clears its
	 * end-of-processing and apply-immediate results so they reflect this file only. It returns the
	 * shared reader.
	 */
	protected XMLReader prepareParser(IProcessFileRef thisFileRef, IProcessBatch thisBatch,boolean fileInProgress,boolean resubmission) throws Exception
	{
	    try
	    {
			xml1Handler.setFileRef(thisFileRef);
			xml1Handler.setBatch(thisBatch);
			xml1Handler.setFileInProgress(fileInProgress);
			xml1Handler.setResubmission(resubmission);
			xml1Handler.setStartOfBatch(startOfBatch);
			
			xml1Handler.setEndOfProcessing(false);
			xml1Handler.setApplyImmediate(false);
			startOfBatch =false;
			return xmlReader;
		}
		catch (Exception e)
		{
		    log.logError("Could not initialise SAXParser",e);
		    throw e;
		}
     }

     /**
      * Returns the first batch at status 12 in the order the lookup returns them, or null.
      */
     protected IProcessBatch getCurrentBatch() throws VException
	{
		IProcessBatch[] batches 	= batchStatusLookup.fetchByStatus (12);
		log.logTrace("processBatch: number in currentBatch="+ batches.length);
		if (batches.length == 0)
		{
			return null;
		}
		return batches[0];
	}
	
	/**
	 * Takes the status 1 batch with the earliest submittedDateTime, or null. The result array is
	 * kept in the batch field.
	 */
	protected IProcessBatch getNextBatch() throws VException
	{
		QQuery batchQuery = new QQuery();
		
		QCondition condition = new QCondition(new QField("IProcessBatch", "status"), 0, new Integer(1));
		batchQuery.setCondition(condition);
		
		batchQuery.setOrder(new QFields("IProcessBatch", "submittedDateTime"));
		batchQuery.setMaxRecords(1);
		
		batch = batchLookup.fetchQuery(batchQuery);
		log.logTrace("processBatch: number in nextBatch="+ batch.length);
		return batch.length == 0 ? null : batch[0];
	}
	
	/**
	 * Hands out the cached references in order and queries again only when the cache is empty or
	 * used up. Example: a query returns A, B, C. The first call returns A and sets the index to 1,
	 * the next calls return B and C, and the fourth call queries again. That query no longer
	 * matches the finished ones, whose status moved to 4 or 3.
	 */
	protected IProcessFileRef getNextFileRef() throws VException
	{
		if (fileRef == null || fileRef.length == 0 || nextFileRef == fileRef.length)
		{
			QQuery fileRefQuery = new QQuery();

			// Relies on currentBatch having been set by processBatch.
			QCondition condition1	= new QCondition(new QField("IProcessFileRef","processBatchId"), 0, currentBatch.getId());

			QCondition condition2	= null;
			if (restart)
			{
				QCondition condition2a	= new QCondition(new QField("IProcessFileRef","status"), 0, new Integer(1));
				QCondition condition2b	= new QCondition(new QField("IProcessFileRef","status"), 0, new Integer(2));
				condition2	= new QCondition(condition2a, 9, condition2b);
			}
			else
			{
				condition2	= new QCondition(new QField("IProcessFileRef", "status"), 0, new Integer(1));
			}

			QCondition condition12	= new QCondition(condition1, 8, condition2);
			
			fileRefQuery.setCondition(condition12);
			
			fileRefQuery.setOrder(new QFields("IProcessFileRef","submittedDateTime"));
			
			fileRef		= fileRefLookup.fetchQuery(fileRefQuery);
			// we processed part of the records of this fetchQuery (at index 0)
			// so the next record to be processed has index 1.
			nextFileRef 		= 1;
			return fileRef.length == 0 ? null : fileRef[0];
		}
		else
		{
			return fileRef[nextFileRef++];
		}
	}

	protected void updateBatchStatus(IProcessBatch batch,int status)
	{
	}

	/**
	 * Under the monitor, clears busy, starts the CacheBuilder wake-up and then waits unless a kick
	 * is pending. An interrupt is logged and treated like a wake-up.
	 */
	protected void waitChangeProcessor()
	{
		ModeStopwatch sw = ModeStopwatch.getInstance();
		sw.mainSplit("ChangeProcessorThread before waitChangeProcessor");
		sw.modeStart("ChangePT.waitChangeProcessor");
		synchronized(this)
		{
			try
			{
				busy = false;
				informOtherProcesses();
				log.logInfo("waitChangeProcessor");
				if (!pending)
				{
					wait();
				}
			}
			catch (InterruptedException ie)
			{
				log.logInfo("wait interrupted");
			}
		}
		sw.modeStop("ChangePT.waitChangeProcessor");
 	}
	
	/**
	 * Asks the distributor before taking the monitor. pending is set on every call, but notify
	 * happens only when the thread is idle, not in error, and the distributor is not busy.
	 */
	public void wakeUpChangeProcessor()
	{
		// pending is set on every kick so a kick that arrives while busy or while the distributor runs is
		// not lost. processBatch sees it and skips its next wait.
		boolean distributorRunning = distributorRunning();
		synchronized(this)
		{
			pending = true;
			log.logInfo("wakeUpChangeProcessor : busy "+busy+" alive "+alive+" distributor running "+distributorRunning);
			if (!busy && alive && !distributorRunning)
			{
				busy = true;
				notify();
			}
		}
	}
	
	/**
	 * Clears the error state, then notifies if the thread is idle and the distributor is not busy.
	 * Unlike a normal kick, it does not set pending.
	 */
	public void wakeUpChangeProcessorAfterError()
	{
		log.logInfo("wakeUpChangeProcessorAfterError : busy "+busy+" alive "+alive+" distributor running "+distributorRunning());
		alive = true;
		if (!busy && !distributorRunning())
		{
			busy = true;
			synchronized(this)
			{
				notify();
			}
		}
	}
	
	/**
	 * Clears the error state. Only when it actually notifies does it also ask the next pass to
	 * scan resubmissions without a batch.
	 */
	public void wakeUpChangeProcessorForResubmissions()
	{
		log.logInfo("wakeUpChangeProcessorForResubmissions : busy "+busy+" alive "+alive+" distributor running "+distributorRunning());
		alive = true;
		if (!busy && !distributorRunning())
		{
			busy = true;
			justResubmissions = true;
			synchronized(this)
			{
				notify();
			}
		}
	}

	/**
	 * Logs an alert and inserts a PROCESS_EXCEPTION row with a new sequence id, the current time,
	 * segment 0 and validation code 0. A failed insert is only logged, but a failure to get an id
	 * is thrown from newId.
	 */
	protected void writeProcessException(String err)
   {
		log.logAlert("4007 # "+err);
		IProcessException processException = processExceptionLookup.fetchEmpty();
		processException.setId(newId("PROCESS_EXCEPTION"));
		processException.setErrorDesc(err);
		processException.setDateTime(new LocalTimestamp(new Timestamp(System.currentTimeMillis())));
		processException.setSegmentNo((short)0);
		processException.setValidationCodeId(new BigDecimal("0"));
		try
		{
			processExceptionLookup.insert(processException);
		}
		catch (VException ve)
		{
			log.logError("Failed to write PROCESS_EXCEPTION: ",ve);
		}
	}

	/**
	 * Adds "_SEQ" to the name, for example PROCESS_EXCEPTION becomes PROCESS_EXCEPTION_SEQ. A
	 * VException becomes a RuntimeException that carries only its message.
	 */
	protected BigDecimal newId(String sequence)
   {
      try
      {
			return databaseId.getDatabaseId(sequence+"_SEQ");
      }
      catch (VException ve)
      {
			log.logError("Failed to get database ID",ve);
			throw new RuntimeException(ve.getMessage());
      }
   }

   /**
    * Reads the DATADIST parameter changeRequest.endOfProcessing. Only the exact strings "true" and
    * "false" are accepted. "TRUE" or any other value throws PosException, and so does a missing
    * row.
    */
   public boolean getEndOfProcessing() throws PosException 
   {

	   IDSubSystemParamValue               appSubsysParmval;
       appSubsysParmval = getSubsystemParamval("changeRequest.endOfProcessing","DATADIST");
       
       if(appSubsysParmval != null)
       {
           String val = appSubsysParmval.getValue();
           if ( val.equals("true"))
           {
               return true;
           }
           else
           if ( val.equals("false"))
           {
               return false;
           }
           throw new PosException("Error invalid value for param value changeRequest.endOfProcessing "+val);
       }
      throw new PosException("Error could not retrieve param value changeRequest.endOfProcessing ");
    }
   
   // invoke this method with correct parameters to get correct entry.
  private IDSubSystemParamValue getSubsystemParamval(String name ,String typeCode) throws PosException
  {
	     // Joins the value, parameter and subsystem records. The value must belong to the system
	     // client org unit, its parameter must have the given name, and the parameter's subsystem
	     // must have the given type code. The first matching row is returned, and no match throws.
	     QQuery query = new QQuery();
	      
	     QCondition con1 = new QCondition(new QField("IDSubSystemParamValue","orgUnit"), 0,orgUnitCache.getSystemClientOrguId());
	     // Subsystem Param is name field.
	      QCondition con2 = new QCondition(new QField("IDSubSystemParam","name"), 0, name);
	      QCondition con3 = new QCondition(new QField("IDSubSystem","typeCode"), 0, typeCode);
	      
	      // These two conditions compare fields with fields rather than with values, and that is
	      // what links the three record types.
	      QCondition con4 = new QCondition(new QField("IDSubSystemParamValue","subSystemParameter"), 0, new QField("IDSubSystemParam","id"));
	       
	      QCondition con5 = new QCondition(new QField("IDSubSystemParam","subSystemId"), 0, new QField("IDSubSystem","id"));
	      
	     QCondition con6 =  new QCondition(con1, 8,con2);
	      
	     
	     QCondition con7 =  new QCondition(con3, 8,con4);
	      
	    
	     QCondition con8 =  new QCondition(con5, 8,con6);
	      
	     // join those conditions
	     QCondition qc = new QCondition(con7, 8, con8);
	     query.setCondition(qc);
	     IDSubSystemParamValue[] subSystemParamValue = subSystemParamValueLookup.fetchQuery(query);
	     if (subSystemParamValue != null && subSystemParamValue.length != 0)
	     {
	      	return subSystemParamValue[0];
	     }
	     throw new PosException("Error fetching subsystemParamVal name="+name+" typeCode="+typeCode);
  }
  
	/**
	 * The adapter that is used is defined in the document type and is looked up by name.
	 * @param adapter the name of the adapter service object
	 */
    private ICDBAdapter getCDBAdapter(String adapter) throws Exception
    {
        // The service object is cast to ICDBAdapter, so a service with that name of another type
        // fails with ClassCastException. The callers do not catch that.
        ICDBAdapter cdbAdapter	= (ICDBAdapter)serviceManager.getServiceObject(adapter);
        return cdbAdapter;
    }
    
    public void setAlive(boolean alive)
	{
		this.alive = alive;
	}
	
	public boolean getAlive()
	{
		return alive;
	}
    
	public boolean getWaitForKick()
	{
		return waitForKick;
	}
	
	public void setWaitForKick(boolean waitForKick)
	{
		this.waitForKick = waitForKick;
	}
	
	/**
	 * Reports busy only when the ChangeDistributor is loaded and says it is busy. A lookup failure
	 * is logged and counts as not running.
	 */
	public boolean distributorRunning()
	{
		try
        {
		    // it's possible that the ChangeDistributor is not loaded for a particular instance
	        if (!serviceManager.isServiceObjectLoaded("ChangeDistributor"))
	        {
	            return false;
	        }
		    return ((IBusy)serviceManager.getServiceObject("ChangeDistributor")).getBusy();
        }
        catch (VException ve)
        {
            log.logError("Error occured while checkiong whether the Change Distributor is running", ve);
        }
		return false;
	}
	
	public boolean getBusy()
	{
		return busy;
	}

	/**
	 * The reference getters return null until a batch, file or parser exists. They read fields
	 * that the import thread writes as it goes.
	 */
	public String getBatchReference()
	{
		if (currentBatch == null)
		{
			return null;
		}
		return currentBatch.getBatchRef();
	}

	public String getFileReference()
	{
		if (currentFileRef == null)
		{
			return null;
		}
		return currentFileRef.getFileReference();
	}

	public String getTransactionReference()
	{
		if (xml1Handler == null)
		{
			return null;
		}
		return xml1Handler.getTransactionReference();
	}

	public String getDocumentReference()
	{
		if (xml1Handler == null)
		{
			return null;
		}
		return xml1Handler.getDocumentReference();
	}

	public String getDocumentType()
	{
		if (xml1Handler == null)
		{
			return null;
		}
		return xml1Handler.getDocumentType();
	}
	
    /**
     * Orders files by ascending last-modified time. Files with equal times keep their listing
     * order, because Arrays.sort on objects is stable.
     */
    private class FileComparator implements Comparator
	{
        public int compare(Object f1,Object f2)
		{
            if ( ((File)f1).lastModified() < ((File )f2).lastModified())
            {
                return -1;
            }
            if ( ((File)f1).lastModified() > ((File )f2).lastModified())
            {
                return 1;
            }
            return 0;
        }
    }

    public boolean isThreadAlive()
	{
		return threadAlive;
	}

	public void setThreadAlive(boolean threadAlive)
	{
		this.threadAlive = threadAlive;
	}

	/**
	 * Clears threadAlive and notifies under the monitor, then returns without waiting. A busy
	 * thread finishes its current file, and the loop returns from its finally block.
	 */
	public void shutdown(String name)
	{
		synchronized(this)
		{
			threadAlive = false;
			notify();
		}
		if (busy)
		{
			log.logInfo("ChangeProcessorThread is currently importing. We wait until the current file has been done.");
		}
	}
}
