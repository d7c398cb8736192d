package com.cytelin.v21.star.maintenance.service.department;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.department.DepartmentDTO;

import java.rmi.RemoteException;

/**
 * Contract for department maintenance. Every method may throw BOException for domain failures and
 * RemoteException because implementations may be remote. The search arguments code,
 * codeSearchType, startRecord and blockSize are handed on unchanged by DepartmentService, so their
 * meaning is set by the domain layer.
 */
public interface IDepartmentService {

	/**
	 * This method will save the Department dto in the persistence store
	 * @param dto DepartmentDTO to save
	 */
    void save(DepartmentDTO dto) throws BOException, RemoteException;

	/**
     * This method will delete the Department dto from the persistence store
     * @param dto DepartmentDTO to be deleted
     */
    void delete(DepartmentDTO dto) throws BOException, RemoteException;

	/**
	 * This method will search the Department from the persistence store
	 * @param code String
	 * @param codeSearchType int
	 * @param startRecord int
	 * @param blockSize int
	 * @return RecordBlock
	 */
	RecordBlock searchByCode(String code, int codeSearchType, int startRecord, int blockSize) throws BOException, RemoteException;

	/**
     * This method will get the Department dto from the persistence store by its code
     * @param code String
     * @return DepartmentDTO
     */
	DepartmentDTO findByCode(String code) throws BOException, RemoteException;

     /**
     * This method will find a Department object given a PKey
     */
    DepartmentDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;
}
