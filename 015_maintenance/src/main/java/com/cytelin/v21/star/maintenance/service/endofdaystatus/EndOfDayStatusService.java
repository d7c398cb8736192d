package com.cytelin.v21.star.maintenance.service.endofdaystatus;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.endofdaystatus.EndOfDayStatusHome;
import com.cytelin.v21.star.domain.endofdaystatus.IEndOfDayStatus;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * Service giving access to the end of day cycle step status information.
 */
public class EndOfDayStatusService extends BusinessObject implements IEndOfDayStatusService
{
	/**
	 * Package-private constructor, so that only the home can create an instance of this class.
	 */
	EndOfDayStatusService() throws BOException, RemoteException
	{
		
	}
	
	
	/**
	 * Method: list of details for the End of Day Cycle Script.
	 * The Method will list of all the details like the action of all the process performed 
	 * during the end of day action taking place and the status of the step performed.
	 * 
	 * @param : PrimaryKey cycleScriptPK is of type Primary key, it is the key for the End of day 
	 * cycle script.
	 * 
	 * @return : RecordBlock
	 * 			 Return value is the block of matching records.
	 * 
	 * @throws BOException,RemoteException
	 */
	public RecordBlock fetchEndOfDayCycleStepDetails(PrimaryKey cycleScriptPK,
													 int startRecord,
													 int blockSize)
		throws BOException, RemoteException
	{
		// A new domain object is created on every call, so the service keeps no state between
		// calls.
		try {
			IEndOfDayStatus endOfDayStatus = EndOfDayStatusHome.create();

			RecordBlock results = endOfDayStatus.fetchEndOfDayCycleStepDetails(cycleScriptPK,
																		startRecord,
																		blockSize);
			// The records are walked only when debug logging is on, so normal calls do not pay for
			// this loop.
			if (log.isDebugEnabled() == true)
			{
				for (Iterator iter = results.getRecords().iterator(); iter.hasNext();)
				{
					log.debug("dto: " + iter.next());
				}
			}
			
			return results;
		}
		catch (BOException e) {
			// A BOException is wrapped in a new one carrying this service's message, with the
			// original kept as the cause.
			log.error("Error doing fetch allthe details for EndOfDayStatus info", e);
			throw new BOException("Error fetching EndOfDayStatus info", e);
		}
		catch (RemoteException e) {
			// A RemoteException is logged and rethrown unchanged, so callers still see the
			// original remote failure.
			log.error("Error fetching EndOfDayStatus info", e);
			throw e;
		}

	}
	
	/**
	 * Method: To fetch and to list all the required details for particular End of day Cycle step
	 * The Method will  search and list for the particular step details for the End of Day ProcessScript ID.
	 * 
	 * 
	 * @param : PrimaryKey cycleStepId is of type Primary key, it is the key for 
	 * the End of day cycle id.
	 * 
	 * 
	 * @return : RecordBlock
	 * 			 Return value is the block of matching records.
	 * 
	 * @throws BOException,RemoteException
	 */
	public RecordBlock findEndOfDayCycleStep(PrimaryKey cycleStepId,
											 String stepDescription,
											 int stepSearch,
											 int start,
											 int blockSize)
		throws BOException, RemoteException
	{
		try {
			IEndOfDayStatus endOfDayStatus = EndOfDayStatusHome.create();
	
			RecordBlock results = endOfDayStatus.findEndOfDayCycleStep(cycleStepId,
																	stepDescription,
																	stepSearch,
																	start,
																	blockSize);
			
			// As in the fetch above, the records are listed only when debug logging is on.
			if (log.isDebugEnabled() == true)
			{
				for (Iterator iter = results.getRecords().iterator(); iter.hasNext();)
				{
					log.debug("dto: " + iter.next());
				}
			}
			
			return results;
		}
		catch (BOException e) {
			// The failure is wrapped with this service's message, while a RemoteException below is
			// passed on as it is.
			log.error("Error doing find the End of day Cycle step for EndOfDayStatus info", e);
			throw new BOException("Error finding the End of day Cycle step", e);
		}
		catch (RemoteException e) {
			log.error("Error finding the End of day Cycle step info", e);
			throw e;
		}
	
	}
		
}
