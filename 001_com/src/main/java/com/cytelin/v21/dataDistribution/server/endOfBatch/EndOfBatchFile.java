package com.cytelin.v21.dataDistribution.server.endOfBatch;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.iface.IProcessBatch;
import com.cytelin.v21.dataDistribution.server.iface.IProcessBatchLookup;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Vector;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IServiceManager;

/**
 * <p>Title: 					EndOfBatchFile
 * <p>Description: 		Creates an end of batch file to indicate to external clients that a dataV21 process batch is complete
 *
 * @see							uk.co.calvanex.system.iface.IInitializeEx
 * @see							com.cytelin.v21.dataDistribution.server.endOfBatch.IEndOfBatchProcess
 */
public class EndOfBatchFile extends BasicSupport implements IEndOfBatchProcess, IInitializeEx
{

	/**
	 * ProcessBatch lookup
	 */
	private IProcessBatchLookup processBatchLookup = null;
	/**
	 * Name of directory where the end of batch file will be placed
	 */
	protected String endOfBatchDirectory;


	/**
	 * Constructor for EndOfBatchFile
	 *
	 */
	public EndOfBatchFile()
	{
	}
	
	/**
	 * Initializes the component
	 *
	 * @param					currentInstance 					The current instance being intialized
	 */
	public void initialize(IInstanceComponent currentInstance)
	{
		try
		{
			// A VException here leaves processBatchLookup or endOfBatchDirectory null.
			IServiceManager serviceManager = ServiceManagerFactory.findServiceManager(currentInstance);
			
			processBatchLookup = (IProcessBatchLookup) serviceManager.getServiceObject("ProcessBatchLookup");

			endOfBatchDirectory = ConfigManager.getString("endOfBatch.directory");
		}
		catch(VException ve)
		{
			log.logError("Error occured fetching required service objects", ve);
		}
	}

	/**
	 * Runs the component
	 *
	 * @param					batchId								The BigDecimal batchId
	 */
	public void run(BigDecimal batchId)
	{
		// Every failure is logged and nothing is thrown to the caller.
		try
		{
			// The batch is fetched before the directory setting is checked.
			IProcessBatch processBatch = processBatchLookup.fetchEqual(batchId);
			String batchRef = processBatch.getBatchRef();

			if(endOfBatchDirectory == null || endOfBatchDirectory.trim().length() == 0)
			{
				log.logError("Error occured creating end of batch file: Name of directory has not been set");
				return;
			}

			File endOfBatch = new File(endOfBatchDirectory);

			// && binds tighter than ||, so an existing directory is used as is and mkdirs is tried
			// only otherwise.
			if(endOfBatch.exists() && endOfBatch.isDirectory() || endOfBatch.mkdirs())
			{
				boolean createFile = false;
				int version = 0;

				// The marker is an empty file whose presence signals the batch is complete. The
				// names tried are batchRef.eob, then batchRef.1.eob, batchRef.2.eob and so on.
				// createNewFile takes only an absent name, so an earlier marker is never
				// overwritten.
				while(!createFile)
				{
					File file = null;
					if(version == 0)
					{
						file = new File(endOfBatch, batchRef + ".eob");
					}
					else
					{
						file = new File(endOfBatch, batchRef + "." + version + ".eob");
					}
					version++;

					if(file.createNewFile())
					{
						createFile = true;
					}
				}
			}
			else
			{
				log.logError("Error occured creating end of batch file: Failed to create directory " + endOfBatch.getAbsolutePath());
				return;
			}
		}
		catch(IOException ioe)
		{
			log.logError("Error occured creating end of batch file", ioe);
		}
		catch(VException ve)
		{
			log.logError("Error occured creating end of batch file", ve);
		}
	}

	/**
	 * Runs the component
	 *
	 * @param					batchId								The BigDecimal batchId
	 * @param					dataObjects						The Vector of Data Objects
	 */
	public void run(BigDecimal batchId, Vector dataObjects)
	{
		// dataObjects is not used.
		run(batchId);
	}
}
