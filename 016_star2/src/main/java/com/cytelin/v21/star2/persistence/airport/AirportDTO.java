/*
 * Holds one airport's code, name, price code, region and associated stores as a persistable
 * entity. Every mutator passes the old and new value to the inherited setModified before changing
 * state, and AirportDbDAO.save later reads isModified to choose whether to update. Store changes
 * pass the store list as both arguments. Stores are read either by id, failing with
 * IllegalArgumentException when absent, or as a fresh filtered copy, so callers never receive the
 * internal list. getChangeXMLColumns maps bean property names to AIRPORT column names.
 */
package com.cytelin.v21.star2.persistence.airport;

import com.cytelin.v21.star2.domain.geog.IGeographicRegion;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.price.IPriceCode;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * A DTO for an Airport.
 */
@SuppressWarnings({
                  "CollectionDeclaredAsConcreteClass"
                  , "AssignmentToCollectionOrArrayFieldFromParameter"
                  , "ReturnOfCollectionOrArrayField"
, "RawUseOfParameterizedType", "unchecked"
})
public class AirportDTO extends PersistenceEntity implements IAirportPI
{
    private String              code;
    private String              name;

    private IPriceCode            priceCode;
    private IGeographicRegion   region;

    // Final and created once, so setStores and the remove methods change its contents rather than
    // replacing it. It may hold stores whose code is null, which getStores hides.
    private final ArrayList<IOrganisationalUnit> stores = new ArrayList<IOrganisationalUnit>();

    public void addStore(final IOrganisationalUnit store)
    {
        setModified(stores, stores);
        this.stores.add(store);
    }

    public String getCode()
    {
        return code;
    }

    public String getName()
    {
        return name;
    }

    public IPriceCode getPriceCode()
    {
        return priceCode;
    }

    public IGeographicRegion getRegion()
    {
        return region;
    }

    @SuppressWarnings({
            "ResultOfMethodCallIgnored"
    })
    public IOrganisationalUnit getStore(final String key)
    {
        // This string comparison works even if a store id is null
        for (IOrganisationalUnit next : stores)
        {
           // key must be non-null or this throws NullPointerException. The first store with a
           // matching id is returned, so a later store with the same id is never reached.
           if (key.equals(next.getId()))
               return next;
        }
        
        throw new IllegalArgumentException("Store '" + key + "' not associated with airport " +
                getPrimaryKey());
    }

    public Collection<IOrganisationalUnit> getStores()
    {
        // A new list on every call, so changes made by the caller do not reach the airport.
        // Example: stores [A with code X, B with null code] give [A], while hasStores still
        // reports true.
        ArrayList<IOrganisationalUnit> tmp = new ArrayList<IOrganisationalUnit>();
        // Skip stores that have no code
        for (IOrganisationalUnit org : this.stores)
        {
            if (org.getCode() != null)
                tmp.add(org);
        }
        return tmp;
    }

    public String getTableName()
    {
        return IAirportPI.TABLE_NAME;
    }

    // Convenience Methods
    public boolean hasPriceCode()
    {
        return getPriceCode() != null;
    }

    /*
    * Mutators
    */
    public void setCode(final String code)
    {
        setModified(this.code, code);
        this.code = code;
    }

    public void setName(final String name)
    {
        setModified(this.name, name);
        this.name = name;
    }

    public void setPriceCode(final IPriceCode priceCode)
    {
        setModified(this.priceCode, priceCode);
        this.priceCode = priceCode;
    }

    public void setRegion(final IGeographicRegion region)
    {
        setModified(this.region, region);
        this.region = region;
    }

    public void setStores(final Collection<IOrganisationalUnit> stores)
    {
        setModified(this.stores, stores);
        this.stores.clear();
        // A null argument leaves the airport with no stores rather than failing.
        if (stores != null)
            this.stores.addAll(stores);
    }

    public void removeStore(final String primaryKey)
    {
        // Throws IllegalArgumentException when no store has that id, so an unknown key never
        // reaches the removal below.
        IOrganisationalUnit store = getStore(primaryKey);
        removeStore(store);
    }

    public void removeStore(final IOrganisationalUnit store)
    {
        setModified(stores, stores);
        // Removes only the first element equal to store. If none matches, the list is unchanged,
        // but setModified has already been called.
        stores.remove(store);        
    }

    @Override
    public String toString()
    {
        return "Airport [key=" + getPrimaryKey() + " stores " + this.stores + "]";
    }

    public boolean hasStores()
    {
        return !stores.isEmpty();
    }

    // For the AIRPORT table only the airport's own columns are reported
    @Override
    public HashMap getChangeXMLColumns()
    {
        // getTableName returns IAirportPI.TABLE_NAME, which is "AIRPORT", so this branch is taken
        // unless a subclass overrides getTableName. Keys are bean property names and values are
        // column names.
        if (getTableName().equals("AIRPORT"))
        {
            HashMap columns = new HashMap();
            columns.put("primaryKey",    "AIRP_ID");
            columns.put("code",          "AIRP_CODE");
            columns.put("name",          "AIRP_NAME");
            return columns;
        }
        else
            return super.getChangeXMLColumns();
    }
}
