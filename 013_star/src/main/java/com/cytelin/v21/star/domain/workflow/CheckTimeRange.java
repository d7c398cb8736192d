package com.cytelin.v21.star.domain.workflow;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This java task checks to see if the current time (as given by the java system
 * clock) is greater than the time parameter that we pass in. It will then check 
 * if the time is less than the end time relative to the start time. 
 */
public class CheckTimeRange implements IJavaTask {

	protected ILog log = LogFactory.getLog( getClass( ) );

	public int executeTask( ITaskParameters p ) throws BOException, RemoteException {
		// This should return a success result if the current time lies
		// within the earliest and latest time of the cycle step
		Date now = new Date();
		// "HHmm" makes times comparable as integers in clock order: 09:30 becomes 930. Only hours
		// and minutes count, and both bounds are inclusive.
		SimpleDateFormat df = new SimpleDateFormat("HHmm");
		String time = df.format(now); 
		String timeFrom = null;
		String timeTo = null;
		
		if (p.getCycleStep().getEarliestTime() != null) {
			timeFrom = df.format( p.getCycleStep().getEarliestTime());
		}
		
		if (p.getCycleStep().getLatestTime() != null) {
			timeTo = df.format( p.getCycleStep().getLatestTime());
		}

		// Both earliest and latest time are required. If either is missing, the task fails.
		if (timeFrom != null && timeTo != null ) {
			int timeInt = 0, timeFromInt = 0, timeToInt = 0;
			try {
				timeInt = Integer.parseInt(time);
				timeFromInt = Integer.parseInt(timeFrom);
				timeToInt = Integer.parseInt(timeTo);
			} catch (NumberFormatException nfe) {
				log.error("failed to parse time", nfe);
				return 1;
			}
			
			// start is not later than finish, so the range lies within one day
			if (timeFromInt <= timeToInt) {
				if (timeInt >= timeFromInt && timeToInt >= timeInt){
					if(log.isInfoEnabled()) log.info( "current time between specified start and end time, returning success" );
					return 0;
				}
				else {
					log.warn( "current time does not fall between start and end time, returning failure" );
					return 1;
				}
			}
				
			// range wraps past midnight
			if (timeInt < timeFromInt && timeToInt < timeInt) {
				log.warn( "current time does not fall between start and end time, returning failure" );
				return 1;
			} else {
				if(log.isInfoEnabled()) log.info( "current time between specified start and end time, returning success" );
				return 0;
			}
		}
		else {
			log.warn( "timeFrom or timeTo (or both) is null" );
			return 1;
		}
	}
}
