/*
 * Entity for the REASON_ACTION table that holds each linked record as a primary key and turns keys
 * into domain objects on demand. Each linked object pairs a cached field with a loaded flag: its
 * getter fetches once from the matching manager home when the flag is false and the key is set,
 * then serves the cached value. Object setters store the value, set the flag and copy the object's
 * key into the key field, so key and object agree. Manager failures are rethrown as the framework
 * BOException.
 */
package com.cytelin.v21.star.domain.reason;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.location.LocationManagerHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.stockmovement.IStockMovementType;
import com.cytelin.v21.star.domain.stockmovement.StockMovementManagerHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.reason.IReasonActionDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.HashMap;

/**
 * The key fields carry the links; the object fields further down only cache what those keys point
 * to.
 */
public class ReasonActionBase extends BasePersistenceEntity implements IReasonActionDTO
{


    /**
     * A new empty map is built on each call, so this entity names no change-XML columns.
     */
    public HashMap getChangeXMLColumns()
    {
        return new HashMap();
    }

    /**
     * Fixed table name this entity reports.
     */
    public String getTableName()
    {
        return "REASON_ACTION";
    }
    /**
     * Key of the owning reason; this class gives it no object getter.
     */
    private PrimaryKey resnKey;
    private PrimaryKey orguKey;
    private PrimaryKey actionTypeValcKey;
    /**
     * Plain percentage with no linked object, so there is nothing to load or keep in step.
     */
    private BigDecimal extraPct;
    /**
     * The from and to keys for stock condition, stock category and location each feed their own
     * lazily loaded object below.
     */
    private PrimaryKey stkCondFKey;
    private PrimaryKey stkCondTKey;
    private PrimaryKey stkCatFrKey;
    private PrimaryKey stkCatToKey;
    private PrimaryKey locnFromKey;
    private PrimaryKey locnToKey;
    /**
     * Also key-only here, with no lazily loaded counterpart.
     */
    private PrimaryKey mappedReasonKey;
    private PrimaryKey stmtKey;

    public PrimaryKey getResnKey()
    {
        return resnKey;
    }

    public void setResnKey(PrimaryKey resnKey)
    {
        this.resnKey = resnKey;
    }

    public PrimaryKey getOrguKey()
    {
        return orguKey;
    }

    /**
     * Like every plain key setter except setStmtKey, this leaves the loaded flag alone, so once
     * getOrgUnit has loaded, a new key here does not refresh the cached unit.
     */
    public void setOrguKey(PrimaryKey orguKey)
    {
        this.orguKey = orguKey;
    }

    public PrimaryKey getActionTypeValcKey()
    {
        return actionTypeValcKey;
    }

    /**
     * Same rule here: changing this key after getActionType has run keeps the earlier cached code.
     */
    public void setActionTypeValcKey(PrimaryKey actionTypeValcKey)
    {
        this.actionTypeValcKey = actionTypeValcKey;
    }

    public BigDecimal getExtraPct()
    {
        return extraPct;
    }

    public void setExtraPct(BigDecimal extraPct)
    {
        this.extraPct = extraPct;
    }

    public PrimaryKey getStkCondFKey()
    {
        return stkCondFKey;
    }

    public void setStkCondFKey(PrimaryKey stkCondFKey)
    {
        this.stkCondFKey = stkCondFKey;
    }

    public PrimaryKey getStkCondTKey()
    {
        return stkCondTKey;
    }

    public void setStkCondTKey(PrimaryKey stkCondTKey)
    {
        this.stkCondTKey = stkCondTKey;
    }

    public PrimaryKey getStkCatFrKey()
    {
        return stkCatFrKey;
    }

    public void setStkCatFrKey(PrimaryKey stkCatFrKey)
    {
        this.stkCatFrKey = stkCatFrKey;
    }

    public PrimaryKey getStkCatToKey()
    {
        return stkCatToKey;
    }

    public void setStkCatToKey(PrimaryKey stkCatToKey)
    {
        this.stkCatToKey = stkCatToKey;
    }

    public PrimaryKey getLocnFromKey()
    {
        return locnFromKey;
    }

    public void setLocnFromKey(PrimaryKey locnFromKey)
    {
        this.locnFromKey = locnFromKey;
    }

    public PrimaryKey getLocnToKey()
    {
        return locnToKey;
    }

    public void setLocnToKey(PrimaryKey locnToKey)
    {
        this.locnToKey = locnToKey;
    }

    public PrimaryKey getMappedReasonKey()
    {
        return mappedReasonKey;
    }

    public void setMappedReasonKey(PrimaryKey mappedReasonKey)
    {
        this.mappedReasonKey = mappedReasonKey;
    }

    public PrimaryKey getStmtKey()
    {
        return stmtKey;
    }

    public void setStmtKey(PrimaryKey stmtKey)
    {
        // Clearing the flag makes the next getStockMovementType fetch again for a new non-null
        // key; a null key instead leaves that getter returning the old cached type, because it
        // fetches only when the key is set.
        this.stockMovementTypeLoaded = false;
        this.stmtKey = stmtKey;
    }

     /**
      * Cached unit and its flag; the flag becomes true once a fetch was attempted or a value was
      * set, even when the value is null.
      */
     private IOrganisationalUnitBE orgUnit;
      private boolean orgUnitLoaded;
      /**
       * Each remaining object and flag pair follows the orgUnit rules; flags start false, so
       * nothing is fetched until a getter is called.
       */
      private IValidationCode actionType;
      private boolean actionTypeLoaded;
      private IValidationCode stockConditionFrom;
      private boolean stockConditionFromLoaded;
      private IValidationCode stockConditionTo;
      private boolean stockConditionToLoaded;
      private IValidationCode stockCategoryFrom;
      private boolean stockCategoryFromLoaded;
      private IValidationCode stockCategoryTo;
      private boolean stockCategoryToLoaded;
      private ILocation locationFrom;
      private boolean locationFromLoaded;
      private ILocation locationTo;
      private boolean locationToLoaded;
      private IStockMovementType stockMovementType;
      private boolean stockMovementTypeLoaded;
      /**
       * Loads at most once: with key K and the flag false, the first call fetches the unit for K
       * and caches it, and later calls return the cache with no remote call; with no key it
       * returns whatever is cached, null by default.
       */
      public IOrganisationalUnitBE getOrgUnit() throws BOException{
        if(!orgUnitLoaded && getOrguKey() != null){
            try
            {
                // The flag is set before the fetch, so if the fetch throws, later calls skip it
                // and return the previous cached value, null if none, rather than retrying.
                orgUnitLoaded = true;
                // A manager is obtained from OrganisationalUnitHome on every load rather than held
                // in a field.
                orgUnit = OrganisationalUnitHome.create().fetchOrgUnitBE(getOrguKey());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                // The manager's BOException is converted into the framework BOException this
                // method declares.
                throw BOException.wrapJackBOException(ex);
            }
            catch (RemoteException ex)
            {
                // Remote failures are wrapped with a message naming the field, keeping the
                // original as the cause.
                throw new BOException("Error fetching orgUnit", ex);
            }
        }
        return orgUnit;
    }
    /**
     * Marks the unit as loaded so the getter never fetches over the given value, and copies its
     * key; passing null clears both, after which getOrgUnit returns null with no fetch.
     */
    public void setOrgUnit(IOrganisationalUnitBE orgUnit)  {
        this.orgUnit = orgUnit;
        this.orgUnitLoaded = true;
          if (orgUnit != null)
          {
            setOrguKey(orgUnit.getPrimaryKey());
          }
          else
          {
            setOrguKey((PrimaryKey)null);
          }
        }
      /**
       * Same once-only load as getOrgUnit, resolving the action-type key through the validation
       * code manager's findByPrimaryKey.
       */
      public IValidationCode getActionType() throws BOException{
    if(!actionTypeLoaded && getActionTypeValcKey() != null){
        try
        {
            actionTypeLoaded = true;
            actionType = NewValidationCodeManagerHome.create().findByPrimaryKey(getActionTypeValcKey());
        }
        catch (com.itellium.jack.bo.BOException ex)
        {
            throw BOException.wrapJackBOException(ex);
        }
        catch (RemoteException ex)
        {
            throw new BOException("Error fetching actionType", ex);
        }
    }
        return actionType;
}
    public void setActionType(IValidationCode actionType)  {
        this.actionType = actionType;
        this.actionTypeLoaded = true;
          if (actionType != null)
          {
            setActionTypeValcKey(actionType.getPrimaryKey());
          }
          else
          {
            setActionTypeValcKey((PrimaryKey)null);
          }
        }
      /**
       * Resolved from stkCondFKey like getActionType, with its own flag so the from and to
       * conditions cache independently.
       */
      public IValidationCode getStockConditionFrom() throws BOException{
    if(!stockConditionFromLoaded && getStkCondFKey() != null){
        try
        {
            stockConditionFromLoaded = true;
            stockConditionFrom = NewValidationCodeManagerHome.create().findByPrimaryKey(getStkCondFKey());
        }
        catch (com.itellium.jack.bo.BOException ex)
        {
            throw BOException.wrapJackBOException(ex);
        }
        catch (RemoteException ex)
        {
            throw new BOException("Error fetching stockConditionFrom", ex);
        }
    }
        return stockConditionFrom;
}
    /**
     * Each object setter from here on follows setOrgUnit: value, then flag, then the key from
     * getPrimaryKey, or a null key for a null value.
     */
    public void setStockConditionFrom(IValidationCode stockConditionFrom)  {
        this.stockConditionFrom = stockConditionFrom;
        this.stockConditionFromLoaded = true;
          if (stockConditionFrom != null)
          {
            setStkCondFKey(stockConditionFrom.getPrimaryKey());
          }
          else
          {
            setStkCondFKey((PrimaryKey)null);
          }
        }
      /**
       * Same as getStockConditionFrom but keyed by stkCondTKey.
       */
      public IValidationCode getStockConditionTo() throws BOException{
    if(!stockConditionToLoaded && getStkCondTKey() != null){
        try
        {
            stockConditionToLoaded = true;
            stockConditionTo = NewValidationCodeManagerHome.create().findByPrimaryKey(getStkCondTKey());
        }
        catch (com.itellium.jack.bo.BOException ex)
        {
            throw BOException.wrapJackBOException(ex);
        }
        catch (RemoteException ex)
        {
            throw new BOException("Error fetching stockConditionTo", ex);
        }
    }
        return stockConditionTo;
}
    public void setStockConditionTo(IValidationCode stockConditionTo)  {
        this.stockConditionTo = stockConditionTo;
        this.stockConditionToLoaded = true;
          if (stockConditionTo != null)
          {
            setStkCondTKey(stockConditionTo.getPrimaryKey());
          }
          else
          {
            setStkCondTKey((PrimaryKey)null);
          }
        }
      /**
       * Categories also go through the validation code manager, so condition and category codes
       * share one lookup path.
       */
      public IValidationCode getStockCategoryFrom() throws BOException{
    if(!stockCategoryFromLoaded && getStkCatFrKey() != null){
        try
        {
            stockCategoryFromLoaded = true;
            stockCategoryFrom = NewValidationCodeManagerHome.create().findByPrimaryKey(getStkCatFrKey());
        }
        catch (com.itellium.jack.bo.BOException ex)
        {
            throw BOException.wrapJackBOException(ex);
        }
        catch (RemoteException ex)
        {
            throw new BOException("Error fetching stockCategoryFrom", ex);
        }
    }
        return stockCategoryFrom;
}
    public void setStockCategoryFrom(IValidationCode stockCategoryFrom)  {
        this.stockCategoryFrom = stockCategoryFrom;
        this.stockCategoryFromLoaded = true;
          if (stockCategoryFrom != null)
          {
            setStkCatFrKey(stockCategoryFrom.getPrimaryKey());
          }
          else
          {
            setStkCatFrKey((PrimaryKey)null);
          }
        }
      /**
       * Keyed by stkCatToKey and cached apart from the from category.
       */
      public IValidationCode getStockCategoryTo() throws BOException{
    if(!stockCategoryToLoaded && getStkCatToKey() != null){
        try
        {
            stockCategoryToLoaded = true;
            stockCategoryTo = NewValidationCodeManagerHome.create().findByPrimaryKey(getStkCatToKey());
        }
        catch (com.itellium.jack.bo.BOException ex)
        {
            throw BOException.wrapJackBOException(ex);
        }
        catch (RemoteException ex)
        {
            throw new BOException("Error fetching stockCategoryTo", ex);
        }
    }
        return stockCategoryTo;
}
    public void setStockCategoryTo(IValidationCode stockCategoryTo)  {
        this.stockCategoryTo = stockCategoryTo;
        this.stockCategoryToLoaded = true;
          if (stockCategoryTo != null)
          {
            setStkCatToKey(stockCategoryTo.getPrimaryKey());
          }
          else
          {
            setStkCatToKey((PrimaryKey)null);
          }
        }
      /**
       * Locations come from the location manager's fetchByPrimaryKey rather than the validation
       * code manager; the load-once rules are the same.
       */
      public ILocation getLocationFrom() throws BOException{
        if(!locationFromLoaded && getLocnFromKey() != null){
            try
            {
                locationFromLoaded = true;
                locationFrom = LocationManagerHome.create().fetchByPrimaryKey(getLocnFromKey());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw BOException.wrapJackBOException(ex);
            }
            catch (RemoteException ex)
            {
                throw new BOException("Error fetching locationFrom", ex);
            }
        }
        return locationFrom;
    }
    /**
     * Setting a location fixes both key and cache, so a later setLocnFromKey call changes the key
     * without replacing this cached location.
     */
    public void setLocationFrom(ILocation locationFrom)  {
        this.locationFrom = locationFrom;
        this.locationFromLoaded = true;
          if (locationFrom != null)
          {
            setLocnFromKey(locationFrom.getPrimaryKey());
          }
          else
          {
            setLocnFromKey((PrimaryKey)null);
          }
        }
      /**
       * Cached apart from locationFrom; each side fetches at most once on its own.
       */
      public ILocation getLocationTo() throws BOException{
        if(!locationToLoaded && getLocnToKey() != null){
            try
            {
                locationToLoaded = true;
                locationTo = LocationManagerHome.create().fetchByPrimaryKey(getLocnToKey());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw BOException.wrapJackBOException(ex);
            }
            catch (RemoteException ex)
            {
                throw new BOException("Error fetching locationTo", ex);
            }
        }
        return locationTo;
    }
    public void setLocationTo(ILocation locationTo)  {
        this.locationTo = locationTo;
        this.locationToLoaded = true;
          if (locationTo != null)
          {
            setLocnToKey(locationTo.getPrimaryKey());
          }
          else
          {
            setLocnToKey((PrimaryKey)null);
          }
        }
      /**
       * Only this cache is reset by its key setter, so after setStmtKey with a new non-null key
       * this fetches again through the stock movement manager.
       */
      public IStockMovementType getStockMovementType() throws BOException{
    if(!stockMovementTypeLoaded && getStmtKey() != null){
        try
        {
            stockMovementTypeLoaded = true;
            stockMovementType = StockMovementManagerHome.create().fetchMovementTypeByPrimaryKey(getStmtKey());
        }
        catch (com.itellium.jack.bo.BOException ex)
        {
            throw BOException.wrapJackBOException(ex);
        }
        catch (RemoteException ex)
        {
            throw new BOException("Error fetching stockMovementType", ex);
        }
    }
        return stockMovementType;
}
    /**
     * With a null argument the cache and key both become null and the flag stays true, so
     * getStockMovementType returns null with no fetch.
     */
    public void setStockMovementType(IStockMovementType stockMovementType)  {
        this.stockMovementType = stockMovementType;
        this.stockMovementTypeLoaded = true;
          // Key is set directly so the loaded flag is not reset by setStmtKey
          if (stockMovementType != null)
          {
            stmtKey = stockMovementType.getPrimaryKey();
          }
          else
          {
            stmtKey = null;
          }
        }
  }
