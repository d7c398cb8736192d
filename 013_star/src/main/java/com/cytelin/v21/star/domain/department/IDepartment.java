package com.cytelin.v21.star.domain.department;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.department.DepartmentDTO;

import java.rmi.RemoteException;

/**
 * The interface to Department business object class.
 * 
 */
public interface IDepartment extends IDataBusinessObject
{

	/**
	 * Search for a department by search code, search type, offset and block size.
	 * 
	 * @param searchCode
	 *            String
	 * @param searchType
	 *            int
	 * @param offset
	 *            int
	 * @param blockSize
	 *            int
	 * 
	 * @return RecordBlock
	 *         The Departments and other information returned in block format as a RecordBlock object.
	 * 
	 * @throws BOException
	 *             An exception, class that business objects may centrally catch and handle.
	 * @throws RemoteException
	 *             Exception that all remote objects throw.
	 */
	public RecordBlock searchByCode(String searchCode, int searchType, int offset, int blockSize) throws BOException, RemoteException;

	/**
	 * Find Department by code.
	 * 
	 * @param code
	 *            String
	 * 
	 * @return DepartmentDTO that matches the code
	 * 
	 * @throws BOException
	 *             An exception, class that business objects may centrally catch and handle.
	 * @throws RemoteException
	 *             Exception that all remote objects throw.
	 */
	public DepartmentDTO findByCode(String code) throws BOException, RemoteException;
}
