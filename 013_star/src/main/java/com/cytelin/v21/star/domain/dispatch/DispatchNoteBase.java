/*
 * Holds one dispatch note's column values for the DISPATCH_NOTE table, with a getter and setter
 * per field and a list for its lines. Four related objects are loaded lazily from their key fields
 * on first access and then cached: the from and to organisational units, the status code and the
 * raised-method code. Each of these has a loaded flag that its getter and setter share. The object
 * setters keep the cached object and its key field in step. Once a flag is set, the getter returns
 * the cached object even if the key is later changed through its own key setter.
 */
package com.cytelin.v21.star.domain.dispatch;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.dispatch.IDispatchNoteDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DispatchNoteBase extends BasePersistenceEntity implements
		IDispatchNoteDTO
{
	/**
	 * Returned by getTableName so the persistence layer can tell which table this entity maps to.
	 */
	private static final String TABLE_NAME = "DISPATCH_NOTE";

	private String number;

	/**
	 * Key of the source organisational unit, which getOrgUnitFrom uses to fetch that unit.
	 */
	private PrimaryKey idOrguFrom;

	private PrimaryKey idOrguTo;

	private PrimaryKey suppKey;

	private String supplier;

	private PrimaryKey addrKey;

	private Date dateCreated;

	private Date dateRaised;

	/**
	 * Key that getStatus looks up as a validation code.
	 */
	private PrimaryKey idStatusKey;

	private boolean internal;

	private Date expectedStartDate;

	private Date expectedFinishDate;

	private Date actualDispatchDate;

	private String instructions;

	private boolean wasCounted;

	private Date dateModified;

	/**
	 * Key that getMethodRaised looks up as a validation code.
	 */
	private PrimaryKey idRaisedKey;

	private Date datePrinted;

	private PrimaryKey resnKey;

	private PrimaryKey prgpKey;

	private PrimaryKey prgpToKey;

	private PrimaryKey locnKey;

	private PrimaryKey locnToKey;

	private BigDecimal discountPc;

	private boolean postagePaid;

	private String collectionNumber;

	private String collectedBy;

	/**
	 * Starts as an empty list, so it is only null if null is passed to the setter.
	 */
	private List dispatchNoteLines = new ArrayList();

	public List getDispatchNoteLines()
	{
		return dispatchNoteLines;
	}

	/**
	 * Stores the given list reference as it is and replaces the whole list rather than merging
	 * into it.
	 */
	public void setDispatchNoteLines(List deliveryNoteLines)
	{
		this.dispatchNoteLines = deliveryNoteLines;
	}

	/**
	 * Builds a new empty map on every call, so a caller that changes the result does not affect
	 * this entity or later calls.
	 */
	public HashMap getChangeXMLColumns()
	{
		HashMap map = new HashMap();
		return map;
	}

	public String getTableName()
	{
		return TABLE_NAME;
	}

	public String getNumber()
	{
		return number;
	}

	public void setNumber(String number)
	{
		this.number = number;
	}

	public PrimaryKey getIdOrguFrom()
	{
		return idOrguFrom;
	}

	public void setIdOrguFrom(PrimaryKey idOrguFrom)
	{
		this.idOrguFrom = idOrguFrom;
	}

	public PrimaryKey getIdOrguTo()
	{
		return idOrguTo;
	}

	public void setIdOrguTo(PrimaryKey idOrguTo)
	{
		this.idOrguTo = idOrguTo;
	}

	public PrimaryKey getSuppKey()
	{
		return suppKey;
	}

	public void setSuppKey(PrimaryKey suppKey)
	{
		this.suppKey = suppKey;
	}

	public String getSupplier()
	{
		return supplier;
	}

	public void setSupplier(String supplier)
	{
		this.supplier = supplier;
	}

	public PrimaryKey getAddrKey()
	{
		return addrKey;
	}

	public void setAddrKey(PrimaryKey addrKey)
	{
		this.addrKey = addrKey;
	}

	public Date getDateCreated()
	{
		return dateCreated;
	}

	public void setDateCreated(Date dateCreated)
	{
		this.dateCreated = dateCreated;
	}

	public Date getDateRaised()
	{
		return dateRaised;
	}

	public void setDateRaised(Date dateRaised)
	{
		this.dateRaised = dateRaised;
	}

	public PrimaryKey getIdStatusKey()
	{
		return idStatusKey;
	}

	public void setIdStatusKey(PrimaryKey idStatusKey)
	{
		this.idStatusKey = idStatusKey;
	}

	public boolean getInternal()
	{
		return internal;
	}

	public void setInternal(boolean internal)
	{
		this.internal = internal;
	}

	public Date getExpectedStartDate()
	{
		return expectedStartDate;
	}

	public void setExpectedStartDate(Date expectedStartDate)
	{
		this.expectedStartDate = expectedStartDate;
	}

	public Date getExpectedFinishDate()
	{
		return expectedFinishDate;
	}

	public void setExpectedFinishDate(Date expectedFinishDate)
	{
		this.expectedFinishDate = expectedFinishDate;
	}

	public Date getActualDispatchDate()
	{
		return actualDispatchDate;
	}

	public void setActualDispatchDate(Date actualDispatchDate)
	{
		this.actualDispatchDate = actualDispatchDate;
	}

	public String getInstructions()
	{
		return instructions;
	}

	public void setInstructions(String instructions)
	{
		this.instructions = instructions;
	}

	public boolean getWasCounted()
	{
		return wasCounted;
	}

	public void setWasCounted(boolean wasCounted)
	{
		this.wasCounted = wasCounted;
	}

	public Date getDateModified()
	{
		return dateModified;
	}

	public void setDateModified(Date dateModified)
	{
		this.dateModified = dateModified;
	}

	public PrimaryKey getIdRaisedKey()
	{
		return idRaisedKey;
	}

	public void setIdRaisedKey(PrimaryKey idRaisedKey)
	{
		this.idRaisedKey = idRaisedKey;
	}

	public Date getDatePrinted()
	{
		return datePrinted;
	}

	public void setDatePrinted(Date datePrinted)
	{
		this.datePrinted = datePrinted;
	}

	public PrimaryKey getResnKey()
	{
		return resnKey;
	}

	public void setResnKey(PrimaryKey resnKey)
	{
		this.resnKey = resnKey;
	}

	public PrimaryKey getPrgpKey()
	{
		return prgpKey;
	}

	public void setPrgpKey(PrimaryKey prgpKey)
	{
		this.prgpKey = prgpKey;
	}

	public PrimaryKey getPrgpToKey()
	{
		return prgpToKey;
	}

	public void setPrgpToKey(PrimaryKey prgpToKey)
	{
		this.prgpToKey = prgpToKey;
	}

	public PrimaryKey getLocnKey()
	{
		return locnKey;
	}

	public void setLocnKey(PrimaryKey locnKey)
	{
		this.locnKey = locnKey;
	}

	public PrimaryKey getLocnToKey()
	{
		return locnToKey;
	}

	public void setLocnToKey(PrimaryKey locnToKey)
	{
		this.locnToKey = locnToKey;
	}

	public BigDecimal getDiscountPc()
	{
		return discountPc;
	}

	public void setDiscountPc(BigDecimal discountPc)
	{
		this.discountPc = discountPc;
	}

	public boolean getPostagePaid()
	{
		return postagePaid;
	}

	public void setPostagePaid(boolean postagePaid)
	{
		this.postagePaid = postagePaid;
	}

	public String getCollectionNumber()
	{
		return collectionNumber;
	}

	public void setCollectionNumber(String collectionNumber)
	{
		this.collectionNumber = collectionNumber;
	}

	public String getCollectedBy()
	{
		return collectedBy;
	}

	public void setCollectedBy(String collectedBy)
	{
		this.collectedBy = collectedBy;
	}

    /**
     * Cached source unit, which stays null when there is no key, before loading, or when the fetch
     * returns nothing.
     */
    private IOrganisationalUnitBE orgUnitFrom;
    
    /**
     * Set by both getOrgUnitFrom and setOrgUnitFrom, and once set it stops any later fetch of the
     * source unit.
     */
    private boolean orgUnitFromLoaded;
    
    /**
     * Fetches only when the unit has not been loaded yet and the key is non-null. With a null key
     * the flag stays false, so setting a key later still triggers a fetch on the next call.
     */
    public IOrganisationalUnitBE getOrgUnitFrom() throws BOException
    {
        if (!orgUnitFromLoaded && getIdOrguFrom() != null)
        {
            try
            {
                
                // Because the flag is set before the fetch, a fetch that throws leaves it true,
                // and later calls return null without trying again.
                orgUnitFromLoaded = true;
                orgUnitFrom = OrganisationalUnitHome.create().fetchOrgUnitBE(getIdOrguFrom());                    
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                // Converts the library's BOException into the framework BOException that this
                // method declares; a RemoteException is wrapped with a message naming the
                // relation.
                throw BOException.wrapJackBOException(ex);
            }
            catch (RemoteException ex)
            {
                throw new BOException("Error fetching orgUnitFrom", ex);
            }
        }
        return orgUnitFrom;
    }

    /**
     * Marks the unit as loaded even when it is null, so the getter never fetches after this call.
     * It copies the unit's primary key into idOrguFrom, or clears the key when the unit is null.
     */
    public void setOrgUnitFrom(IOrganisationalUnitBE aOrgUnitFrom)
    {
        orgUnitFrom = aOrgUnitFrom;
        orgUnitFromLoaded = true;
        if (aOrgUnitFrom != null)
        {
            setIdOrguFrom(aOrgUnitFrom.getPrimaryKey());
        }
        else
        {
            setIdOrguFrom(null);
        }
    }
    
    private IOrganisationalUnitBE orgUnitTo;
    
    private boolean orgUnitToLoaded;
    
    /**
     * Works like getOrgUnitFrom but reads idOrguTo and caches into orgUnitTo, using its own flag.
     */
    public IOrganisationalUnitBE getOrgUnitTo() throws BOException
    {
        if (!orgUnitToLoaded && getIdOrguTo() != null)
        {
            try
            {
                
                orgUnitToLoaded = true;
                orgUnitTo = OrganisationalUnitHome.create().fetchOrgUnitBE(getIdOrguTo());                    
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw BOException.wrapJackBOException(ex);
            }
            catch (RemoteException ex)
            {
                throw new BOException("Error fetching orgUnitTo", ex);
            }
        }
        return orgUnitTo;
    }

    /**
     * Sets the flag so no fetch follows, then keeps idOrguTo equal to the unit's key, or null when
     * the unit is null.
     */
    public void setOrgUnitTo(IOrganisationalUnitBE aOrgUnitTo)
    {
        orgUnitTo = aOrgUnitTo;
        orgUnitToLoaded = true;
        if (aOrgUnitTo != null)
        {
            setIdOrguTo(aOrgUnitTo.getPrimaryKey());
        }
        else
        {
            setIdOrguTo(null);
        }
    }
    
    /**
     * Cached status code, loaded from idStatusKey through the validation code manager.
     */
    private IValidationCode status;
    
    private boolean statusLoaded;
    
    /**
     * Looks up the code once, by the primary key in idStatusKey, when it is not loaded and the key
     * is non-null; after that the cached result is returned.
     */
    public IValidationCode getStatus() throws BOException
    {
        if (!statusLoaded && getIdStatusKey() != null)
        {
            try
            {
                
                // Set before the lookup, so a failed lookup is not retried on later calls.
                statusLoaded = true;
                status = NewValidationCodeManagerHome.create().findByPrimaryKey(getIdStatusKey());                    
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw BOException.wrapJackBOException(ex);
            }
            catch (RemoteException ex)
            {
                throw new BOException("Error fetching status", ex);
            }
        }
        return status;
    }

    /**
     * Replacing the status also rewrites idStatusKey, to the code's key or to null, and marks it
     * loaded.
     */
    public void setStatus(IValidationCode aStatus)
    {
        status = aStatus;
        statusLoaded = true;
        if (aStatus != null)
        {
            setIdStatusKey(aStatus.getPrimaryKey());
        }
        else
        {
            setIdStatusKey(null);
        }
    }
    
    /**
     * Cached code for how the note was raised, resolved from idRaisedKey.
     */
    private IValidationCode methodRaised;
    
    private boolean methodRaisedLoaded;
    
    /**
     * Follows the same pattern as getStatus but uses idRaisedKey and its own flag, so the two
     * codes load independently.
     */
    public IValidationCode getMethodRaised() throws BOException
    {
        if (!methodRaisedLoaded && getIdRaisedKey() != null)
        {
            try
            {
                
                // Set before the lookup, so a lookup that throws still counts as loaded and later
                // calls return null.
                methodRaisedLoaded = true;
                methodRaised = NewValidationCodeManagerHome.create().findByPrimaryKey(getIdRaisedKey());                    
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw BOException.wrapJackBOException(ex);
            }
            catch (RemoteException ex)
            {
                throw new BOException("Error fetching methodRaised", ex);
            }
        }
        return methodRaised;
    }

    /**
     * Stores the code, marks it loaded and syncs idRaisedKey to the code's primary key, or to
     * null.
     */
    public void setMethodRaised(IValidationCode aMethodRaised)
    {
        methodRaised = aMethodRaised;
        methodRaisedLoaded = true;
        if (aMethodRaised != null)
        {
            setIdRaisedKey(aMethodRaised.getPrimaryKey());
        }
        else
        {
            setIdRaisedKey(null);
        }
    }
}
