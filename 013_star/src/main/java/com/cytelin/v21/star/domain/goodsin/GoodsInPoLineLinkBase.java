package com.cytelin.v21.star.domain.goodsin;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderLine;
import com.cytelin.v21.star.domain.purchaseorder.PurchaseOrderManagerHome;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.goodsin.IGoodsInPoLineLinkDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.HashMap;

/**
 * Link between a goods in line and a purchase order line.
 * 
 */
public class GoodsInPoLineLinkBase extends BasePersistenceEntity 
                                    implements IGoodsInPoLineLinkDTO {
	
	/**
	 * The table this entity is persisted to, as returned by getTableName().
	 */
	private static final String TABLE_NAME = "GINL_POL_LINK"; 
	
    private PrimaryKey ginlKey;
    private PrimaryKey polKey;
    private BigDecimal outerQuantity;
    private PrimaryKey unomInnerKey;
    private BigDecimal innerQuatity;
    private PrimaryKey unomContentsKey;
	
	/**
	 * This is a transient attribute, loaded lazily by getPurchaseOrderLine() 
	 * or set with setPurchaseOrderLine().
	 */

	private IPurchaseOrderLine purchaseOrderLine;
	/**
	 * This flag indicates if the value of the purchaseOrderLine attribute has already been loaded
	 * from the DB or has been already set with the setter.
	 */
	private boolean purchaseOrderLineLoaded = false;

    /**
     * Default constructor.
     */
    public GoodsInPoLineLinkBase()   
	{
    	super();
	}
	
    /**
     * A new, empty map is returned on every call, so this entity reports no change-XML columns.
     */
    public HashMap getChangeXMLColumns() 
	{
		return new HashMap () ;
	}

    public String getTableName() 
	{
		return TABLE_NAME;
	}
	
	/*****************************
	 * attribute getters/setters *
	 *****************************/
	

	public PrimaryKey getGinlKey()
	{
		return ginlKey;
	}

	public void setGinlKey(PrimaryKey ginlKey)
	{
		this.ginlKey = ginlKey;
	}

	public PrimaryKey getPolKey()
	{
		return polKey;
	}

	public void setPolKey(PrimaryKey polKey)
	{
		this.polKey = polKey;
	}

	public BigDecimal getOuterQuantity()
	{
		return outerQuantity;
	}

	public void setOuterQuantity(BigDecimal outerQuantity)
	{
		this.outerQuantity = outerQuantity;
	}

	public PrimaryKey getUnomInnerKey()
	{
		return unomInnerKey;
	}

	public void setUnomInnerKey(PrimaryKey unomInnerKey)
	{
		this.unomInnerKey = unomInnerKey;
	}

	public BigDecimal getInnerQuatity()
	{
		return innerQuatity;
	}

	public void setInnerQuatity(BigDecimal innerQuatity)
	{
		this.innerQuatity = innerQuatity;
	}

	public PrimaryKey getUnomContentsKey()
	{
		return unomContentsKey;
	}

	public void setUnomContentsKey(PrimaryKey unomContentsKey)
	{
		this.unomContentsKey = unomContentsKey;
	}
	
	/**
	 * @return the purchaseOrderLine associated with this goods in purchase order line link
	 * @throws BOException
	 * @throws RemoteException
	 */

    public IPurchaseOrderLine getPurchaseOrderLine() throws BOException, RemoteException
    {
		// The line is fetched at most once, and only when a key is present. The flag is set before
		// the fetch, so a failed fetch is not retried and later calls return null.
		if (!purchaseOrderLineLoaded && this.getPolKey() != null )
		{
			try
			{
				purchaseOrderLineLoaded = true;
				purchaseOrderLine =  PurchaseOrderManagerHome.create().fetchPurchaseOrderLineByPrimaryKey(this.getPolKey());
			}
			catch (BOException ex)
			{
				// Converts the jack BOException into the framework BOException that callers of
				// this method expect.
				throw com.cytelin.v21.star.framework.common.exception.BOException.wrapJackBOException(ex);
			}
			catch (RemoteException ex)
			{
				throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching outerUnitOfMeasure", ex);
			}
		}
        return purchaseOrderLine;
    }

	/**
	 * sets the value of the purchaseOrderLine field
	 * @param purchaseOrderLine
	 */

    public void setPurchaseOrderLine(IPurchaseOrderLine purchaseOrderLine)
    {
        // Marking the line as loaded stops the getter from fetching over a value set here,
        // including a null one.
        this.purchaseOrderLine = purchaseOrderLine;
		purchaseOrderLineLoaded = true;
		// Keeps polKey in step with the line. Passing null clears the key.
		if (purchaseOrderLine != null) {
			this.setPolKey(purchaseOrderLine.getPrimaryKey());
		} else {
			this.setPolKey(null);
		}
    }


}
