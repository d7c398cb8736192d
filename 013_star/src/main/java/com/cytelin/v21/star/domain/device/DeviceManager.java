/*
 * Device manager in which every public method runs one call on the DAO from NewDeviceDAOHome
 * through TransactionPattern. Each method builds an anonymous TransactionContextPatternBody bound
 * to this manager and passes it to invokeTransactionPattern. Where a result is expected, the
 * returned Object is cast to INewDevice or Collection. BOException and RemoteException are
 * rethrown wrapped in RuntimeException, so no method here declares checked exceptions. Beginning,
 * committing or rolling back the transaction is handled inside TransactionPattern, not in this
 * class.
 */
package com.cytelin.v21.star.domain.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.device.DeviceAbility;
import com.cytelin.v21.star.persistence.device.DeviceType;
import com.cytelin.v21.star.persistence.device.NewDeviceDAOHome;

import java.rmi.RemoteException;
import java.util.Collection;

public class DeviceManager implements IDeviceManager {

	/**
	 * byId takes no context argument, unlike associate and disassociate below, so the txContext
	 * given to the body is not used by this lookup.
	 */
	public final INewDevice byId(final int deviceId) {
		try {
			TransactionContextPatternBody body = new TransactionContextPatternBody(this) {
				public Object invoke(ITransactionContext txContext) throws PersistenceException, BOException, RemoteException {
					return NewDeviceDAOHome.create().byId(deviceId);
				}
			};
			// The cast expects an INewDevice or null. Any other type fails with
			// ClassCastException, which is not caught and so is not wrapped.
			return (INewDevice) TransactionPattern.invokeTransactionPattern(body);
		} catch (BOException e) {
			// The checked exception is kept as the cause, so the original failure stays visible in
			// the stack trace of the RuntimeException.
			throw new RuntimeException(e);
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
	}

	public final Collection byType(final DeviceType deviceType, final IOrganisationalUnitBE orgUnit) {
		try {
			TransactionContextPatternBody body = new TransactionContextPatternBody(this) {
				public Object invoke(ITransactionContext txContext) throws PersistenceException, BOException, RemoteException {
					// Only the primary key of orgUnit reaches the DAO. A null orgUnit therefore
					// fails with NullPointerException inside the body, not before the pattern is
					// entered.
					return NewDeviceDAOHome.create().byType(deviceType, orgUnit.getPrimaryKey());
				}
			};
			return (Collection) TransactionPattern.invokeTransactionPattern(body);
		} catch (BOException e) {
			throw new RuntimeException(e);
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
	}

	public final INewDevice byHardwareId(final String hardwareId) {
		try {
			TransactionContextPatternBody body = new TransactionContextPatternBody(this) {
				public Object invoke(ITransactionContext txContext) throws PersistenceException, BOException, RemoteException {
					return NewDeviceDAOHome.create().byHardwareId(hardwareId);
				}
			};
			return (INewDevice) TransactionPattern.invokeTransactionPattern(body);
		} catch (BOException e) {
			throw new RuntimeException(e);
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Unlike the other public methods this one is not final, so a subclass can override it.
	 */
	public Collection withAbilityTo(final DeviceAbility deviceAbility, final INewDevice deviceBeingVended) {
		try {
			TransactionContextPatternBody body = new TransactionContextPatternBody(this) {
				public Object invoke(ITransactionContext txContext) throws PersistenceException, BOException, RemoteException {
					// Both arguments are captured by the anonymous body and passed to the DAO
					// unchecked.
					return NewDeviceDAOHome.create().withAbilityTo(deviceAbility, deviceBeingVended);
				}
			};
			return (Collection) TransactionPattern.invokeTransactionPattern(body);
		} catch (BOException e) {
			throw new RuntimeException(e);
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
	}

	public final void associate(final INewDevice device, final INewDevice target, final DeviceAbility ability) {
		try {
			TransactionContextPatternBody body = new TransactionContextPatternBody(this) {
				public Object invoke(ITransactionContext txContext) throws PersistenceException, BOException, RemoteException {
					// Only associate and disassociate pass txContext to the DAO, so these writes
					// run in the context that the pattern supplies.
					NewDeviceDAOHome.create().associate(device, target, ability, txContext);
					// The body has no result to give back, and the call below discards the
					// pattern's return value.
					return null;
				}
			};
			TransactionPattern.invokeTransactionPattern(body);
		} catch (BOException e) {
			throw new RuntimeException(e);
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
	}

	public final void disassociate(final INewDevice device, final INewDevice target, final DeviceAbility ability) {
		try {
			TransactionContextPatternBody body = new TransactionContextPatternBody(this) {
				public Object invoke(ITransactionContext txContext) throws PersistenceException, BOException, RemoteException {
					// Mirror of associate: the same three arguments and the same context passing,
					// sent to the DAO's disassociate.
					NewDeviceDAOHome.create().disassociate(device, target, ability, txContext);
					return null;
				}
			};
			TransactionPattern.invokeTransactionPattern(body);
		} catch (BOException e) {
			throw new RuntimeException(e);
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
	}

}
