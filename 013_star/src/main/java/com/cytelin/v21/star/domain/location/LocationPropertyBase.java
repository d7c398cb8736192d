/*
 * Holds one LOCN_PROD_PROPERTY row and lazily loads the product validation code that prodValCodeId
 * points to, caching it until the id changes.
 */
package com.cytelin.v21.star.domain.location;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IProdValCode;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.location.ILocationPropertyDTO;

import java.rmi.RemoteException;
import java.util.HashMap;

/**
 * Location property.
 */
public class LocationPropertyBase extends BasePersistenceEntity implements ILocationPropertyDTO
{
    public static final String TABLE_NAME = "LOCN_PROD_PROPERTY";
    protected String property;
    protected PrimaryKey locationId;
    protected PrimaryKey prodValCodeId;
    /**
     * True once a fetch has been attempted for the current prodValCodeId; setProdValCodeId clears
     * it so that the next getProdValCode call fetches again.
     */
    private boolean prodValCodeLoaded;
    private IProdValCode prodValCode;

    public String getProperty()
    {
        return property;
    }

    public void setProperty(String property)
    {
        this.property = property;
    }

    public PrimaryKey getLocationId()
    {
        return locationId;
    }

    public void setLocationId(PrimaryKey locationId)
    {
        this.locationId = locationId;
    }

    public PrimaryKey getProdValCodeId()
    {
        return prodValCodeId;
    }

    public void setProdValCodeId(PrimaryKey prodValCodeId)
    {
        prodValCodeLoaded=false;
        this.prodValCodeId = prodValCodeId;
    }

    public HashMap getChangeXMLColumns()
    {
        return new HashMap();
    }

    public String getTableName()
    {
        return TABLE_NAME;
    }

    public IProdValCode getProdValCode() throws BOException {
        if (!prodValCodeLoaded) {
            if (getProdValCodeId() != null) {
                // The flag is set before the fetch, so if the fetch throws, later calls do not
                // retry and return whatever prodValCode held before.
                prodValCodeLoaded = true;
                try {
                    prodValCode = ProductManagerHome.create().fetchProdValCodeByPrimaryKey(getProdValCodeId());
                } catch (RemoteException ex) {
                    // A RemoteException from creating the manager or from the fetch is wrapped, so
                    // callers see only BOException.
                    throw new BOException("Error fetching product validation code", ex);
                }
            } else {
                // With no id, the cached value is cleared and the flag stays false, so every call
                // checks the id again.
                prodValCode = null;
            }
        }
        return prodValCode;
    }
}
