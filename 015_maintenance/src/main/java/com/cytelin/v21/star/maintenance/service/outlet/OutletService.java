package com.cytelin.v21.star.maintenance.service.outlet;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.outlet.IOutlet;
import com.cytelin.v21.star.domain.outlet.OutletHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.outlet.OutletDTO;

import java.rmi.RemoteException;

/**
 * Each call creates a new IOutlet through OutletHome and delegates to it. Failures are logged at
 * error level, then passed on.
 */
public class OutletService extends BusinessObject implements IOutletService {

	/**
	 * Protected, so code outside this package and its subclasses cannot construct it directly.
	 */
	protected OutletService() throws BOException, RemoteException {
	}

	/**
	 * Method creates/updates an Outlet.
	 * 
	 * @param dto -
	 *            an transfer object containing data of a Outlet. 
	 * @throws RemoteException
	 *             if an error occurs during remoting process. 
	 * @throws BOException
	 *             if an error occurs during attempting to perform business
	 *             operation(s).
	 */
	public void save(OutletDTO dto) throws BOException, RemoteException {

		try {
			IOutlet Outlet = OutletHome.create();
			Outlet.save(dto);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error saving Outlet", boe);
			}

			// BOException from save is rethrown unchanged, so callers see the domain's own
			// exception.
			throw boe;
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error saving Outlet", re);
			}
			throw re;
		}
	}

	/**
	 * Method deletes the Outlet.
	 * 
	 * @param dto -
	 *            an transfer object containing data of the Outlet to be
	 *            deleted. To delete means to delete the db record. 
	 * @throws RemoteException
	 *             if an error occurs during remoting process. 
	 * @throws BOException
	 *             if an error occurs during BusinessObject operations.
	 */
	public void delete(OutletDTO dto) throws BOException, RemoteException {
		// Guarded so the dto's toString runs only when debug logging is on.
		if (log.isDebugEnabled()) {
			log.debug("OutletService.delete dto" + "=" + dto);
		}

		try {
			IOutlet Outlet = OutletHome.create();
			Outlet.delete(dto);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error deleting Outlet", boe);
			}
			throw boe;
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error deleting Outlet", re);
			}
			throw re;
		}
	}

	/**
	 * Method finds an Outlet.
	 * 
	 * @param primaryKey -
	 *            the primary key of the Outlet to be retrieved. 
	 * @return OutletDTO - the Outlet to be retrieved.
	 * @throws RemoteException
	 *             if an error occur during remoting process. 
	 * @throws BOException
	 *             if an error occurs during attempting to search operations.
	 */
	public OutletDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
		try {
			IOutlet Outlet = OutletHome.create();
			
			OutletDTO OutletDTO = (OutletDTO) Outlet.findByPrimaryKey(primaryKey);				
			
			return OutletDTO;
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error finding Outlet", boe);
			}
			// Unlike save and delete, a find failure is wrapped in a new BOException with the
			// original as its cause.
			throw new BOException("Error finding Outlet", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error finding Outlet", re);
			}
			throw re;
		}		
	}
}
