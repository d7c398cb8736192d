/*
 * Implements the location queries and save by wrapping each DAO call in an anonymous
 * TransactionContextPatternBody and handing it to TransactionPattern.invokeTransactionPattern.
 * That call runs the body and returns its result as an Object, which each method casts back.
 * Parameters are final so the anonymous bodies can capture them. Every body except the one in save
 * ignores the supplied transaction context and calls the DAO without it. save passes the context
 * to both of its DAO saves. Org units are cast to IPersistenceOrgUnit inside the bodies, so an
 * IOrganisationalUnitBE that does not also implement that interface fails with ClassCastException
 * when the body runs.
 */
package com.cytelin.v21.star.domain.location;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.location.LocationDAOHome;
import com.cytelin.v21.star.persistence.location.LocationPropertyDAOHome;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.rmi.RemoteException;

/**
 * The Location Manager.
 */
public class LocationManager implements ILocationManager
{
	/**
	 * Protected; outside callers get an instance through LocationManagerHome.create.
	 */
	protected LocationManager() throws BOException, RemoteException
	{
		super();
	}

    /**
     * Delegates to fetchByReferenceAndType with a fixed type constant, so its results and failures
     * are exactly those of that method.
     */
    public ILocation fetchStockLocationByReference(IOrganisationalUnitBE orgUnit, String reference) throws BOException, RemoteException {
        // 33002 is the stock location type
        return fetchByReferenceAndType(orgUnit, reference, 33002);
    }

    public ILocation fetchByPrimaryKey(final PrimaryKey primaryKey) throws BOException, RemoteException {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
        {
            public Object invoke( ITransactionContext txn )
                    throws PersistenceException, BOException, RemoteException
            {
                return LocationDAOHome.create().fetchByPrimaryKey(primaryKey);
            }
        };
        // The body must return a SingleRecordBlock: any other type throws ClassCastException, and
        // a null result makes getRecord throw NullPointerException. The record inside is then cast
        // to ILocation.
        SingleRecordBlock srb = (SingleRecordBlock) TransactionPattern.invokeTransactionPattern( txnBody );
		return (ILocation) srb.getRecord();
    }

    public RecordBlock searchByReference(final IOrganisationalUnitBE orgUnit, final String reference, final int searchType) throws BOException, RemoteException {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
        {
            public Object invoke( ITransactionContext txn )
                    throws PersistenceException, BOException, RemoteException
            {
                // The DAO takes searchType before reference, which is the reverse of this method's
                // own parameter order.
                return LocationDAOHome.create().searchByReference((IPersistenceOrgUnit) orgUnit, searchType, reference);
            }
        };

        return (RecordBlock) TransactionPattern.invokeTransactionPattern( txnBody );
    }

    public RecordBlock fetchByOrgUnit(final IOrganisationalUnitBE orgUnit) throws BOException, RemoteException
    {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
        {
            public Object invoke( ITransactionContext txn )
                    throws PersistenceException, BOException, RemoteException
            {
                return LocationDAOHome.create().fetchByOrgUnit((IPersistenceOrgUnit) orgUnit);
            }
        };
        return (RecordBlock) TransactionPattern.invokeTransactionPattern( txnBody );
    }

    public RecordBlock searchByReferenceAndTypeCategory(final IOrganisationalUnitBE orgUnit, final String reference, final int searchType, final int typeConstant, final int categoryConstant) throws BOException, RemoteException
    {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
        {
            public Object invoke( ITransactionContext txn )
                    throws PersistenceException, BOException, RemoteException
            {
                // Unlike in searchByReference, this DAO call takes reference before searchType,
                // matching this method's order; typeConstant and categoryConstant are passed
                // through as given.
                return LocationDAOHome.create().searchByReferenceAndTypeCategory((IPersistenceOrgUnit) orgUnit, reference, searchType, typeConstant, categoryConstant);
            }
        };
        return (RecordBlock) TransactionPattern.invokeTransactionPattern( txnBody );
    }

	/**
	 * Not declared on ILocationManager, so it can be reached only through a LocationManager
	 * reference. Unlike fetchByReferenceAndType, it returns the whole RecordBlock rather than a
	 * single record.
	 */
	public RecordBlock fetchByReference(final IOrganisationalUnitBE orgUnit, final String reference) throws BOException, RemoteException
	{
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
		{
			public Object invoke( ITransactionContext txn )
					throws PersistenceException, BOException, RemoteException
			{
				return LocationDAOHome.create().fetchByReference((IPersistenceOrgUnit) orgUnit, reference );
			}
		};
		RecordBlock srb = ( RecordBlock ) TransactionPattern.invokeTransactionPattern( txnBody );
		return srb;
	}

    public ILocation fetchByReferenceAndType(final IOrganisationalUnitBE orgUnit, final String reference, final int typeConstant) throws BOException, RemoteException
    {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
        {
            public Object invoke( ITransactionContext txn )
                    throws PersistenceException, BOException, RemoteException
            {
                return LocationDAOHome.create().fetchByReferenceAndType((IPersistenceOrgUnit) orgUnit, reference, typeConstant);
            }
        };
        // Follows the same single-record contract as fetchByPrimaryKey: the DAO result is cast to
        // SingleRecordBlock and its record to ILocation.
        SingleRecordBlock srb = (SingleRecordBlock) TransactionPattern.invokeTransactionPattern( txnBody );
		return (ILocation) srb.getRecord();
    }


    public RecordBlock fetchByType(final IOrganisationalUnitBE orgUnit, final int typeConstant) throws BOException, RemoteException
    {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
        {
            public Object invoke( ITransactionContext txn )
                    throws PersistenceException, BOException, RemoteException
            {
                return LocationDAOHome.create().fetchByType((IPersistenceOrgUnit) orgUnit, typeConstant );
            }
        };
        RecordBlock rb = ( RecordBlock ) TransactionPattern.invokeTransactionPattern( txnBody );
		return rb;
    }

    /**
     * propertyType and property are both handed to the DAO unchanged, with no check on either.
     */
    public RecordBlock fetchByProperty(final IOrganisationalUnitBE orgUnit, final int propertyType, final String property) throws BOException, RemoteException{
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
       {
           public Object invoke( ITransactionContext txn )
                   throws PersistenceException, BOException, RemoteException
           {
               return LocationDAOHome.create().fetchByProperty((IPersistenceOrgUnit) orgUnit, propertyType, property);
           }
       };
       return (RecordBlock) TransactionPattern.invokeTransactionPattern( txnBody );
    }

    public RecordBlock fetchLocationPropertiesByType(final int type) throws BOException, RemoteException
    {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
        {
            public Object invoke( ITransactionContext txn )
                    throws PersistenceException, BOException, RemoteException
            {
                // Uses the location property DAO rather than the location DAO and needs no org
                // unit, since only the type constant is passed.
                return LocationPropertyDAOHome.create().fetchByType(type);
            }
        };
        return (RecordBlock) TransactionPattern.invokeTransactionPattern( txnBody );
    }

    public RecordBlock fetchLocationPropertiesByLocation(final PrimaryKey locationId) throws BOException, RemoteException
    {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
        {
            public Object invoke( ITransactionContext txn )
                    throws PersistenceException, BOException, RemoteException
            {
                // Looks up properties by the location's key; a null key is passed through as it
                // is.
                return LocationPropertyDAOHome.create().fetchByLocation(locationId);
            }
        };
        return (RecordBlock) TransactionPattern.invokeTransactionPattern( txnBody );
    }

    public void save(final ILocation location, final ILocationProperty property) throws BOException, RemoteException
    {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
        {
            public Object invoke( ITransactionContext txn )
                    throws PersistenceException, BOException, RemoteException
            {
                // The location is saved before its key is read below, so any key assigned during
                // this save is the one the property receives.
                LocationDAOHome.create().save(txn, location);

                // set the locationId of the property
                if (property.getLocationId() == null)
                {
                    property.setLocationId(location.getPrimaryKey());
                }

                // Saved with the same context as the location, after its locationId has been
                // settled.
                LocationPropertyDAOHome.create().save(txn, property);
                // The body must return an Object; save has no result to report, so null is
                // returned and the caller below discards it.
                return null;
            }
        };
        TransactionPattern.invokeTransactionPattern( txnBody );
    }

}
