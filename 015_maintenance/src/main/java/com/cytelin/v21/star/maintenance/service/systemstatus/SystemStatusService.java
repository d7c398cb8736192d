/*
 * Serves till and scale status requests by creating an ISystemStatus domain object through
 * SystemStatusHome for each call and returning its RecordBlock or status unchanged. The paged
 * fetch and search methods share one pattern: they delegate, dump each record at debug level and
 * log any failure. They then wrap a BOException in a new BOException that keeps the cause, and
 * rethrow a RemoteException as is. Till log-off and logged-on queries skip the domain object and
 * call LogOffTills directly, without logging or wrapping.
 */
package com.cytelin.v21.star.maintenance.service.systemstatus;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.jobs.LogOffTills;
import com.cytelin.v21.star.domain.systemstatus.ISystemStatus;
import com.cytelin.v21.star.domain.systemstatus.SystemStatusHome;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;
import java.util.Iterator;



public class SystemStatusService extends BusinessObject implements  ISystemStatusService{


	/**
	 * Package-private, so only code in this package can construct it with new; there is no state
	 * of its own to set up.
	 */
	SystemStatusService() throws BOException,RemoteException{
	}

	public RecordBlock fetchAll(PrimaryKey organisation,int startRecord,int blockSize) throws BOException,RemoteException{
		try{
			// A new domain object is created per call, so no state is shared between requests.
			ISystemStatus systemStatus = SystemStatusHome.create();
			RecordBlock records = systemStatus.findAll(organisation,startRecord,blockSize);
			// Prints the record count to standard output on every call, whatever the log level;
			// the other fetch methods do not.
			System.out.println("#records: " + records.getSize());
			// The guard skips walking the records and building strings when debug logging is off;
			// at debug level each record in the block is written through its toString.
			if (log.isDebugEnabled()){
				Iterator it = records.getRecords().iterator();			
				while (it.hasNext()){
					log.debug("dto: " + it.next());
				}
			}
			return records;
		}catch(BOException boe){
			log.error("Error doing fetchAll for SystemStatus info", boe);
			throw new BOException("Error fetching SystemStatus info", boe);
		}
		catch(RemoteException re){
			log.error("Error fetching SystemStatus info", re);
			throw re;
		}
	}
	
	public RecordBlock fetchAllScales(PrimaryKey organisation,int startRecord,int blockSize) throws BOException,RemoteException{
		try{
			ISystemStatus systemStatus = SystemStatusHome.create();
			RecordBlock records = systemStatus.fetchAllScales(organisation,startRecord,blockSize);
			if (log.isDebugEnabled()){
				Iterator it = records.getRecords().iterator();			
				while (it.hasNext()){
					log.debug("dto: " + it.next());
				}
			}
			return records;
		}catch(BOException boe){
			log.error("Error doing fetchAll for SystemStatus info", boe);
			throw new BOException("Error fetching SystemStatus info", boe);
		}
		catch(RemoteException re){
			log.error("Error fetching SystemStatus info", re);
			throw re;
		}
	}
	public Integer getScaleUpdateStatus(PrimaryKey organisation) throws BOException,RemoteException{
		Integer scaleUpdateStatus = Constants.WEIGHSCALE_UPDATE_FAILURE;
		try{
			ISystemStatus systemStatus = SystemStatusHome.create();
			// Both catch blocks throw, so the caller receives either the status reported by the
			// domain object or an exception.
			scaleUpdateStatus = systemStatus.getScaleUpdateStatus(organisation);
			return scaleUpdateStatus;
		}catch(BOException boe){
			log.error("Error doing fetchScaleUpdateStatus for SystemStatus info", boe);
			throw new BOException("Error fetching SystemStatus info", boe);
		}
		catch(RemoteException re){
			log.error("Error fetching SystemStatus info", re);
			throw re;
		}
	}

	public RecordBlock findScalesByName(String name, int nameSearchType,PrimaryKey organisation,int startRecord,int blockSize) throws BOException,RemoteException{
		try{
			ISystemStatus systemStatus = SystemStatusHome.create();
			RecordBlock records = systemStatus.findScalesByName(name,nameSearchType, organisation,startRecord,blockSize);
			if (log.isDebugEnabled()){
				Iterator it = records.getRecords().iterator();			
				while (it.hasNext()){
					log.debug("dto: " + it.next());
				}
			}	
			return records;
		}catch(BOException boe){
			log.error("Error doing findScalesByName for SystemStatus ", boe);
			throw new BOException("Error searching for  SystemStatus info",boe);
		}
		catch(RemoteException re){
			log.error("Error searching for SystemStatus info", re);
			throw re;
		}
	}
	public RecordBlock findTillDetailsByTillName(String name, int nameSearchType,PrimaryKey organisation,int startRecord,int blockSize) throws BOException,RemoteException{
		try{
			ISystemStatus systemStatus = SystemStatusHome.create();
			RecordBlock records = systemStatus.findTillDetailsByTillName(name, nameSearchType,organisation,startRecord,blockSize);
			if (log.isDebugEnabled()){
				Iterator it = records.getRecords().iterator();			
				while (it.hasNext()){
					log.debug("dto: " + it.next());
				}
			}	
			return records;
		}catch(BOException boe){
			log.error("Error doing findByTillName for SystemStatus ", boe);
			throw new BOException("Error searching for  SystemStatus info",boe);
		}
		catch(RemoteException re){
			log.error("Error searching for SystemStatus info", re);
			throw re;
		}
	}
	/**
	 * Unlike the fetch methods, any exception from LogOffTills reaches the caller without being
	 * logged or wrapped.
	 */
	public void logOffTill(String till) throws BOException,RemoteException{
		LogOffTills.logOffTill(till);
	}
	public boolean getTillLoggedOn(String till) throws BOException,RemoteException{
		return LogOffTills.getTillLoggedOn(till);
	}
	

}
