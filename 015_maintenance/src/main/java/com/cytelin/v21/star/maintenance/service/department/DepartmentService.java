/*
 * Forwards each department maintenance call (save, delete, paged code search, lookup by code or
 * primary key) to a new IDepartment obtained from DepartmentHome.create() on every call, so the
 * service keeps no state between calls. Results and exceptions pass back to the caller unchanged.
 * Only delete and searchByCode add debug logging.
 */
package com.cytelin.v21.star.maintenance.service.department;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.department.DepartmentHome;
import com.cytelin.v21.star.domain.department.IDepartment;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.department.DepartmentDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

public class DepartmentService extends BusinessObject implements IDepartmentService {
	/**
	 * Protected, so code outside this package and its subclasses can't construct the service
	 * directly.
	 */
	protected DepartmentService() throws BOException, RemoteException {
	}

	public void save(DepartmentDTO dto) throws BOException, RemoteException {
		IDepartment department = DepartmentHome.create();
		
		department.save(dto);
	}

	public void delete(DepartmentDTO dto) throws BOException, RemoteException {
		if(log.isDebugEnabled()) {
			log.debug("DepartmentService.delete dto="+ dto);
		}
		
		IDepartment department = DepartmentHome.create();
		
		department.delete(dto);
	}

	public RecordBlock searchByCode(String code, int codeSearchType, int startRecord, int blockSize) throws BOException, RemoteException {
		 RecordBlock collection = null;
		 
		 IDepartment department = DepartmentHome.create();
		 collection = department.searchByCode(code, codeSearchType, startRecord, blockSize);
		 
		 // Debug-only: logs the search inputs and the record count, then every returned DTO. Each
		 // record is cast to DepartmentDTO, so a block holding another type would throw here, but
		 // only when debug logging is on.
		 if(log.isDebugEnabled()) {
		 	log.debug("code="+ code 
		 			+ " codeSearchType="+ codeSearchType 
		 			+ " collection="+ collection.getSize()
		 			);
		 	
		 	Iterator i = collection.getRecords().iterator();
		 	while(i.hasNext()) {
		 		DepartmentDTO dto = (DepartmentDTO) i.next();
		 		
		 		log.debug("dto="+ dto);
		 	}
		 }
		 
		 return collection;
	}
	
	public DepartmentDTO findByCode(String code) throws BOException, RemoteException {
		
		 IDepartment department = DepartmentHome.create();
		 DepartmentDTO departmentDTO = department.findByCode(code);
		 
		 return departmentDTO;
	}

	public DepartmentDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
		 IDepartment department = DepartmentHome.create();
		 DepartmentDTO departmentDTO = (DepartmentDTO) department.findByPrimaryKey(primaryKey);
		 
		 return departmentDTO;
	}
}
