/*
 * Declares the remote-callable operations for till and scale status: paged listings and name
 * searches returning a RecordBlock, till log-off and logged-on checks, and a scale update status
 * lookup. Every method can raise BOException or RemoteException.
 */
package com.cytelin.v21.star.maintenance.service.systemstatus;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

public interface ISystemStatusService {	
	
	/**
	 * startRecord and blockSize pick one page of the result; the implementation hands name and
	 * nameSearchType to the domain search as given.
	 */
	public RecordBlock findTillDetailsByTillName(String name, int nameSearchType,PrimaryKey organisation,int startRecord,int blockSize) throws BOException,RemoteException;
	
	public RecordBlock fetchAll(PrimaryKey organisation,int startRecord,int blockSize) throws BOException,RemoteException;	
	public void logOffTill(String till) throws BOException,RemoteException;
	public boolean getTillLoggedOn(String till) throws BOException,RemoteException;
	
	public RecordBlock fetchAllScales(PrimaryKey organisation,int startRecord,int blockSize) throws BOException,RemoteException;
	public RecordBlock findScalesByName(String name,int nameSearchType,PrimaryKey organisation,int startRecord,int blockSize) throws BOException,RemoteException;
	public Integer getScaleUpdateStatus(PrimaryKey organisation) throws BOException,RemoteException;
	
	
}
