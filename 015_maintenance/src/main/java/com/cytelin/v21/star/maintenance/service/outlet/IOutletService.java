package com.cytelin.v21.star.maintenance.service.outlet;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.outlet.OutletDTO;

import java.rmi.RemoteException;

/**
 * Remote contract for maintaining outlets, implemented by OutletService and looked up through
 * DomainFactory by OutletServiceHome.create(). save covers both create and update. Every method
 * can fail with RemoteException for remoting problems, kept separate from business failures
 * reported as BOException.
 */
public interface IOutletService
{      
    /**
     * Method creates/updates an Outlet.
     * @param dto - an transfer object containing the data stored in an Outlet db record.
     * @throws RemoteException if an error occurs during remoting process.
     * @throws BOException if an error occurs during attempting to perform business operation(s).
     */
	public void save(OutletDTO dto)
	throws BOException, RemoteException;
	
    /**
     * Method to delete an Outlet.
     * @param dto - an transfer object containing data of the Outlet whose db record is going to be deleted.
     * @throws RemoteException if an error occurs during remoting process.
     * @throws BOException if an error occurs during BusinessObject operations.
     */
	public void delete(OutletDTO dto)
	throws BOException, RemoteException;        
	
    /**
     * Method uses the primary key to find an Outlet.
     * @param pk - the primary key of the Outlet to be retrieved.
     * @return OutletDTO - the Outlet object.
     * @throws RemoteException if an error occur during remoting process.
     * @throws BOException if an error occurs during attempting to search operations.
     */
	public OutletDTO findByPrimaryKey(PrimaryKey pk)
	throws BOException, RemoteException;
}
