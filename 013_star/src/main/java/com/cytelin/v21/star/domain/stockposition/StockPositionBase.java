/*
 * Persistent stock position record for the STOCK_POSITION table: plain fields for its columns,
 * foreign keys held as PrimaryKey values, and lazily loaded objects for those keys. Each lazy
 * getter fetches through its manager home on the first call when the key is set, marking its
 * loaded flag before the fetch so later calls reuse the cached field, even when it is null. The
 * object setters store the object, take its primary key as the id and mark it loaded. Movement
 * records for this position are loaded once through a DAO into two tables, by movement type key
 * and by type constant, and new ones can be added before setPositionMovementIDs links them to this
 * position's key.
 */
package com.cytelin.v21.star.domain.stockposition;

import com.cytelin.v21.star.domain.currency.CurrencyManagerHome;
import com.cytelin.v21.star.domain.currency.ICurrencyBE;
import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.location.LocationManagerHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome;
import com.cytelin.v21.star.domain.stockPositionMovement.IStockPositionMovement;
import com.cytelin.v21.star.domain.stockPositionMovement.StockPositionMovementHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.product.IProductDTO;
import com.cytelin.v21.star.persistence.stockPositionMovement.StockPositionMovementDAOHome;
import com.cytelin.v21.star.persistence.stockposition.IStockPositionDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public class StockPositionBase
    extends BasePersistenceEntity
    implements IStockPositionDTO {

  private static final String TABLE_NAME = "STOCK_POSITION";

  /**
   * The id fields below are foreign keys; where a related object exists, its setter keeps the
   * matching id in step with it.
   */
  private PrimaryKey productId;

  private PrimaryKey orguIdLocation;

  private PrimaryKey productGroupId;

  private PrimaryKey sellingCodeId;

  private PrimaryKey locationId;

  private PrimaryKey categoryId;

  private PrimaryKey conditionId;

  private PrimaryKey accountingMethodId;

  /**
   * Read by StockPosition.getOwnerCode; an unset value is the int default 0.
   */
  private int ownerKeyType;

  private PrimaryKey ownerKey;

  /**
   * Quantity in the product's stock unit; null means no quantity yet, which the add and subtract
   * methods in StockPosition treat as zero.
   */
  private BigDecimal quantity;

  private PrimaryKey unomId;

  private PrimaryKey typeKey;

  private PrimaryKey statusKey;

  private BigDecimal value;

  private PrimaryKey currencyId;

  private BigDecimal retailPrice;

  private BigDecimal cost;

  private Date date;

  private Date created;

  private Date amended;

  /**
   * Raised only upward by StockPosition.setStockMovementIdValue, which casts it to
   * SimplePrimaryKey.
   */
  private PrimaryKey stockMovementId;

  /**
   * Each related object below is paired with a loaded flag; once the flag is true its getter
   * returns the field as it stands without asking the home again.
   */
  private IProduct product;

  private boolean productLoaded;

  private IOrganisationalUnitBE locationOrgUnit;

  private boolean locationOrgUnitLoaded;

  private IValidationCode category;

  private boolean categoryLoaded;

  private IValidationCode condition;

  private boolean conditionLoaded;

  private IValidationCode accountingMethod;

  private boolean accountingMethodLoaded;

  private IValidationCode type;

  private boolean typeLoaded;

  private IValidationCode status;

  private boolean statusLoaded;

  private IUnitOfMeasure unitOfMeasure;

  private boolean unitOfMeasureLoaded;

  private ICurrencyBE currency;

  private boolean currencyLoaded;

  private ILocation location;

  private boolean locationLoaded;

  private BigDecimal quantityReported;

  private Date dateClosed;

  public Date getDateClosed() {
    return dateClosed;
  }

  public void setDateClosed(Date dateClosed) {
    this.dateClosed = dateClosed;
  }

  public BigDecimal getQuantityReported() {
    return quantityReported;
  }

  public void setQuantityReported(BigDecimal quantityReported) {
    this.quantityReported = quantityReported;
  }

  /**
   * Builds a new empty map on each call, so no columns are reported for change XML.
   */
  public HashMap getChangeXMLColumns() {
    HashMap dtoMap = new HashMap();

    return dtoMap;
  }

  /**
   * Method getTableName.
   * @return String
   */
  public String getTableName() {
    return TABLE_NAME;
  }

  /**
   * Method getProductId.
   * @return PrimaryKey
   */
  public PrimaryKey getProductId() {
    return this.productId;
  }

  /**
   * Method setProductId.
   */
  public void setProductId(PrimaryKey p_productId) {
    this.productId = p_productId;
  }

  /**
   * Method getOrguIdLocation.
   * @return PrimaryKey
   */
  public PrimaryKey getOrguIdLocation() {
    return this.orguIdLocation;
  }

  /**
   * Method setOrguIdLocation.
   */
  public void setOrguIdLocation(PrimaryKey p_orguIdLocation) {
    this.orguIdLocation = p_orguIdLocation;
  }

  /**
   * Method getProductGroupId.
   * @return PrimaryKey
   */
  public PrimaryKey getProductGroupId() {
    return this.productGroupId;
  }

  /**
   * Method setProductGroupId.
   */
  public void setProductGroupId(PrimaryKey p_productGroupId) {
    this.productGroupId = p_productGroupId;
  }

  /**
   * Method getSellingCodeId.
   * @return PrimaryKey
   */
  public PrimaryKey getSellingCodeId() {
    return this.sellingCodeId;
  }

  /**
   * Method setSellingCodeId.
   */
  public void setSellingCodeId(PrimaryKey p_sellingCodeId) {
    this.sellingCodeId = p_sellingCodeId;
  }

  /**
   * Method getLocationId.
   * @return PrimaryKey
   */
  public PrimaryKey getLocationId() {
    return this.locationId;
  }

  /**
   * Method setLocationId.
   */
  public void setLocationId(PrimaryKey p_locationId) {
    this.locationId = p_locationId;
  }

  /**
   * Method getCategoryId.
   * @return PrimaryKey
   */
  public PrimaryKey getCategoryId() {
    return this.categoryId;
  }

  /**
   * Method setCategoryId.
   */
  public void setCategoryId(PrimaryKey p_categoryId) {
    this.categoryId = p_categoryId;
  }

  /**
   * Method getConditionId.
   * @return PrimaryKey
   */
  public PrimaryKey getConditionId() {
    return this.conditionId;
  }

  /**
   * Method setConditionId.
   */
  public void setConditionId(PrimaryKey p_conditionId) {
    this.conditionId = p_conditionId;
  }

  /**
   * Method getAccountingMethodId.
   * @return PrimaryKey
   */
  public PrimaryKey getAccountingMethodId() {
    return this.accountingMethodId;
  }

  /**
   * Method setAccountingMethodId.
   */
  public void setAccountingMethodId(PrimaryKey p_accountingMethodId) {
    this.accountingMethodId = p_accountingMethodId;
  }

  /**
   * Method getOwnerKeyType.
   * @return int
   */
  public int getOwnerKeyType() {
    return this.ownerKeyType;
  }

  /**
   * Method setOwnerKeyType.
   */
  public void setOwnerKeyType(int p_ownerKeyType) {
    this.ownerKeyType = p_ownerKeyType;
  }

  /**
   * Method getOwnerKey.
   * @return PrimaryKey
   */
  public PrimaryKey getOwnerKey() {
    return this.ownerKey;
  }

  /**
   * Method setOwnerKey.
   */
  public void setOwnerKey(PrimaryKey p_ownerKey) {
    this.ownerKey = p_ownerKey;
  }

  /**
   * Method getQuantity.
   * @return BigDecimal
   */
  public BigDecimal getQuantity() {
    return this.quantity;
  }

  /**
   * Method setQuantity.
   */
  public void setQuantity(BigDecimal p_quantity) {
    this.quantity = p_quantity;
  }

  /**
   * Method getUnomId.
   * @return PrimaryKey
   */
  public PrimaryKey getUnomId() {
    return this.unomId;
  }

  /**
   * Method setUnomId.
   */
  public void setUnomId(PrimaryKey p_unomId) {
    this.unomId = p_unomId;
  }

  /**
   * Method getValue.
   * @return BigDecimal
   */
  public BigDecimal getValue() {
    return this.value;
  }

  /**
   * Method setValue.
   */
  public void setValue(BigDecimal p_value) {
    this.value = p_value;
  }

  /**
   * Method getCurrencyId.
   * @return PrimaryKey
   */
  public PrimaryKey getCurrencyId() {
    return this.currencyId;
  }

  /**
   * Method setCurrencyId.
   */
  public void setCurrencyId(PrimaryKey p_currencyId) {
    this.currencyId = p_currencyId;
  }

  /**
   * Method getRetailPrice.
   * @return BigDecimal
   */
  public BigDecimal getRetailPrice() {
    return this.retailPrice;
  }

  /**
   * Method setRetailPrice.
   */
  public void setRetailPrice(BigDecimal p_retailPrice) {
    this.retailPrice = p_retailPrice;
  }

  /**
   * Method getCost.
   * @return BigDecimal
   */
  public BigDecimal getCost() {
    return this.cost;
  }

  /**
   * Method setCost.
   */
  public void setCost(BigDecimal p_cost) {
    this.cost = p_cost;
  }

  /**
   * Method getDate.
   * @return Date
   */
  public Date getDate() {
    return this.date;
  }

  /**
   * Method setDate.
   */
  public void setDate(Date p_date) {
    this.date = p_date;
  }

  /**
   * Method getCreated.
   * @return Date
   */
  public Date getCreated() {
    return this.created;
  }

  /**
   * Method setCreated.
   */
  public void setCreated(Date p_created) {
    this.created = p_created;
  }

  /**
   * Method getAmended.
   * @return Date
   */
  public Date getAmended() {
    return this.amended;
  }

  /**
   * Method setAmended.
   */
  public void setAmended(Date p_amended) {
    this.amended = p_amended;
  }

  /**
   * Method getStockMovementId.
   * @return PrimaryKey
   */
  public PrimaryKey getStockMovementId() {
    return this.stockMovementId;
  }

  /**
   * Method setStockMovementId.
   */
  public void setStockMovementId(PrimaryKey p_stockMovementId) {
    this.stockMovementId = p_stockMovementId;
  }

  /***********************************
   * Methods to allow retrieval and persistence of Foreign Key Relationships
   */
  public IProduct getProduct() throws BOException {
    // The product lookup passes the location org unit, so the first call here may also load that
    // unit and can fail on either fetch.
    if (!productLoaded && getProductId() != null) {
      try {
        // The flag is set before the fetch, so if it throws the product stays null and later calls
        // return null without retrying.
        productLoaded = true;
        product = ProductManagerHome.create().findByPrimaryKey(getProductId(), getLocationOrgUnit());
      }
      catch (com.itellium.jack.bo.BOException ex) {
        // Errors from the external BO layer are wrapped into this application's BOException and
        // remote failures get a message naming the relation; every lazy getter below follows the
        // same pattern.
        throw BOException.wrapJackBOException(ex);
      }
      catch (RemoteException ex) {
        throw new BOException("Error fetching product", ex);
      }
    }
    return product;
  }

  /**
   * Passing null clears both the object and its id while still marking it loaded, so getProduct
   * then returns null instead of fetching.
   */
  public void setProduct(IProduct product) {
    this.product = product;
    productLoaded = true;
    if (product != null) {
      setProductId(product.getPrimaryKey());
    }
    else {
      setProductId(null);
    }
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.stockposition.IStockPositionDTO#getLocationOrgUnit()
   */
  public IOrganisationalUnitBE getLocationOrgUnit() throws BOException {
    // Keyed by getOrguIdLocation; a null id returns the cached field, which is null unless
    // setLocationOrgUnit supplied one.
    if (!locationOrgUnitLoaded && getOrguIdLocation() != null) {
      try {
        locationOrgUnitLoaded = true;
        locationOrgUnit = OrganisationalUnitHome.create().fetchOrgUnitBE(getOrguIdLocation());
      }
      catch (com.itellium.jack.bo.BOException ex) {
        throw BOException.wrapJackBOException(ex);
      }
      catch (RemoteException ex) {
        throw new BOException("Error fetching locationOrgUnit", ex);
      }
    }
    return locationOrgUnit;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.stockposition.IStockPositionDTO#setLocationOrgUnit(
   *  com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE)
   */
  public void setLocationOrgUnit(IOrganisationalUnitBE locationOrgUnit) {
    this.locationOrgUnit = locationOrgUnit;
    locationOrgUnitLoaded = true;
    if (locationOrgUnit != null) {
      setOrguIdLocation(locationOrgUnit.getPrimaryKey());
    }
    else {
      setOrguIdLocation(null);
    }
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.stockposition.IStockPositionDTO#getCategory()
   */
  public IValidationCode getCategory() throws BOException {
    // Category, condition, accounting method, status and type all resolve through the same
    // validation code manager, each from its own key.
    if (!categoryLoaded && getCategoryId() != null) {
      try {
        categoryLoaded = true;
        category = NewValidationCodeManagerHome.create().findByPrimaryKey(getCategoryId());
      }
      catch (com.itellium.jack.bo.BOException ex) {
        throw BOException.wrapJackBOException(ex);
      }
      catch (RemoteException ex) {
        throw new BOException("Error fetching category", ex);
      }
    }
    return category;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.stockposition.IStockPositionDTO#setCategory(
   *  com.cytelin.v21.star.domain.validationcode.IValidationCode)
   */
  public void setCategory(IValidationCode category) {
    this.category = category;
    categoryLoaded = true;
    if (category != null) {
      setCategoryId(category.getPrimaryKey());
    }
    else {
      setCategoryId(null);
    }
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.stockposition.IStockPositionDTO#getCondition()
   */
  public IValidationCode getCondition() throws BOException {
    if (!conditionLoaded && getConditionId() != null) {
      try {
        conditionLoaded = true;
        condition = NewValidationCodeManagerHome.create().findByPrimaryKey(getConditionId());
      }
      catch (com.itellium.jack.bo.BOException ex) {
        throw BOException.wrapJackBOException(ex);
      }
      catch (RemoteException ex) {
        throw new BOException("Error fetching condition", ex);
      }
    }
    return condition;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.stockposition.IStockPositionDTO#setCondition(
   *  com.cytelin.v21.star.domain.validationcode.IValidationCode)
   */
  public void setCondition(IValidationCode condition) {
    this.condition = condition;
    conditionLoaded = true;
    if (condition != null) {
      setConditionId(condition.getPrimaryKey());
    }
    else {
      setConditionId(null);
    }
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.stockposition.IStockPositionDTO#getAccountingMethod()
   */
  public IValidationCode getAccountingMethod() throws BOException {
    if (!accountingMethodLoaded && getAccountingMethodId() != null) {
      try {
        accountingMethodLoaded = true;
        accountingMethod = NewValidationCodeManagerHome.create().findByPrimaryKey(getAccountingMethodId());
      }
      catch (com.itellium.jack.bo.BOException ex) {
        throw BOException.wrapJackBOException(ex);
      }
      catch (RemoteException ex) {
        throw new BOException("Error fetching accountingMethod", ex);
      }
    }
    return accountingMethod;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.stockposition.IStockPositionDTO#setAccountingMethod(
   *  com.cytelin.v21.star.domain.validationcode.IValidationCode)
   */
  public void setAccountingMethod(IValidationCode accountingMethod) {
    this.accountingMethod = accountingMethod;
    accountingMethodLoaded = true;
    if (accountingMethod != null) {
      setAccountingMethodId(accountingMethod.getPrimaryKey());
    }
    else {
      setAccountingMethodId(null);
    }
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.stockposition.IStockPositionDTO#getStatus()
   */
  public IValidationCode getStatus() throws BOException {
    // Keyed by statusKey; setStatusKey does not clear statusLoaded, so changing the key after the
    // status has loaded keeps returning the old status.
    if (!statusLoaded && getStatusKey() != null) {
      try {
        statusLoaded = true;
        status = NewValidationCodeManagerHome.create().findByPrimaryKey(getStatusKey());
      }
      catch (com.itellium.jack.bo.BOException ex) {
        throw BOException.wrapJackBOException(ex);
      }
      catch (RemoteException ex) {
        throw new BOException("Error fetching status", ex);
      }
    }
    return status;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.stockposition.IStockPositionDTO#setStatus(
   *  com.cytelin.v21.star.domain.validationcode.IValidationCode)
   */
  public void setStatus(IValidationCode status) {
    this.status = status;
    statusLoaded = true;
    if (status != null) {
      setStatusKey(status.getPrimaryKey());
    }
    else {
      setStatusKey(null);
    }
  }

  /**
   * Acts only when the DTO is also an IProduct and otherwise leaves the product untouched; unlike
   * setProduct(IProduct), a null argument clears nothing.
   */
  public void setProduct(IProductDTO productDTO) {
    if (productDTO != null && productDTO instanceof IProduct) {
      product = (IProduct) productDTO;
      productId = product.getPrimaryKey();
      productLoaded = true;
    }
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.stockposition.IStockPositionDTO#getCurrency()
   */
  public ICurrencyBE getCurrency() throws BOException {
    if (!currencyLoaded && getCurrencyId() != null) {
      try {
        currencyLoaded = true;
        currency = CurrencyManagerHome.create().findByPrimaryKey(getCurrencyId());
      }
      catch (com.itellium.jack.bo.BOException ex) {
        throw BOException.wrapJackBOException(ex);
      }
      catch (RemoteException ex) {
        throw new BOException("Error fetching currency", ex);
      }
    }
    return currency;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.stockposition.IStockPositionDTO#setCurrency(
   *  com.cytelin.v21.star.domain.currency.ICurrencyBE)
   */
  public void setCurrency(ICurrencyBE currency) {
    this.currency = currency;
    currencyLoaded = true;
    if (currency != null) {
      setCurrencyId(currency.getPrimaryKey());
    }
    else {
      setCurrencyId(null);
    }
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.stockposition.IStockPositionDTO#getUnitOfMeasure()
   */
  public IUnitOfMeasure getUnitOfMeasure() throws BOException {
    // Uses fetchByPrimaryKey on the unit of measure home, keyed by unomId, with the same
    // fetch-once rule.
    if (!unitOfMeasureLoaded && getUnomId() != null) {
      try {
        unitOfMeasureLoaded = true;
        unitOfMeasure = UnitOfMeasureManagerHome.create().fetchByPrimaryKey(getUnomId());
      }
      catch (com.itellium.jack.bo.BOException ex) {
        throw BOException.wrapJackBOException(ex);
      }
      catch (RemoteException ex) {
        throw new BOException("Error fetching unitOfMeasure", ex);
      }
    }
    return unitOfMeasure;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.stockposition.IStockPositionDTO#getStatusKey()
   */
  public PrimaryKey getStatusKey() {
    return statusKey;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.stockposition.IStockPositionDTO#getTypeKey()
   */
  public PrimaryKey getTypeKey() {
    return typeKey;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.stockposition.IStockPositionDTO#setUnitOfMeasure(
   *  com.cytelin.v21.star.domain.product.IUnitOfMeasure)
   */
  public void setUnitOfMeasure(IUnitOfMeasure unitOfMeasure) {
    this.unitOfMeasure = unitOfMeasure;
    unitOfMeasureLoaded = true;
    if (unitOfMeasure != null) {
      setUnomId(unitOfMeasure.getPrimaryKey());
    }
    else {
      setUnomId(null);
    }
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.stockposition.IStockPositionDTO#getType()
   */
  public IValidationCode getType() throws BOException {
    // Keyed by typeKey; setTypeKey resets typeLoaded, so a new key leads to a fresh fetch here,
    // which the other key setters do not do.
    if (!typeLoaded && getTypeKey() != null) {
      try {
        typeLoaded = true;
        type = NewValidationCodeManagerHome.create().findByPrimaryKey(getTypeKey());
      }
      catch (com.itellium.jack.bo.BOException ex) {
        throw BOException.wrapJackBOException(ex);
      }
      catch (RemoteException ex) {
        throw new BOException("Error fetching type", ex);
      }
    }
    return type;
  }

  /**
   * Movements keyed by movement type primary key; holds both loaded movements and those created by
   * getStockPositionMovement(PrimaryKey, boolean).
   */
  private Hashtable stockPositionMovements = new Hashtable();
  /**
   * The loaded movements again, keyed by their type constant as a string; movements created later
   * are not added here.
   */
  private Hashtable stockPositionMovementsByConstant = new Hashtable();
  /**
   * Set on the first call to getPositionMovements, even when this position has no primary key yet.
   */
  private boolean stockPositionMovementsLoaded;

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.stockposition.IStockPosition#getStockPositionMovement(int)
   */
  public IStockPositionMovement getStockPositionMovement(int movementType) throws BOException {
    try {
      getPositionMovements();
    }
    catch (PersistenceException ex) {
      throw new BOException("Error fetching positionMovements", ex);
    }
    // The int is turned into a string to match the keys written in getPositionMovements, so
    // constant 5 is looked up as "5"; a movement created through the PrimaryKey overload is not
    // found here.
    return (IStockPositionMovement) stockPositionMovementsByConstant.get(movementType + "");
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.stockposition.IStockPosition#getStockPositionMovement(
   *  com.cytelin.v21.star.framework.persistence.PrimaryKey, boolean)
   */
  public IStockPositionMovement getStockPositionMovement(PrimaryKey movementType, boolean create) throws BOException {
    try {
      getPositionMovements();
    }
    catch (PersistenceException ex) {
      throw new BOException("Error fetching positionMovements", ex);
    }

    // Hashtable rejects null keys, so movementType must not be null.
    IStockPositionMovement result = (IStockPositionMovement) stockPositionMovements.get(movementType);

    // With create set, a missing movement starts at Constants.ZERO with the given type and is
    // stored, so repeated calls return the same object; its stock position id stays unset until
    // setPositionMovementIDs runs. Without create the result may be null.
    if (result == null && create) {
      result = StockPositionMovementHome.create();
      result.setQuantity(Constants.ZERO);
      result.setStockMovementTypeID(movementType);
      stockPositionMovements.put(movementType, result);
    }

    return result;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.stockposition.IStockPosition#getPositionMovements()
   */
  public Collection getPositionMovements() throws PersistenceException {
    // Runs at most once per instance: the flag is set before the key is checked, so a position
    // that had no primary key on its first call will not load stored movements later.
    if (!stockPositionMovementsLoaded) {
      stockPositionMovementsLoaded = true;
      if (getPrimaryKey() != null) {
        RecordBlock rb = StockPositionMovementDAOHome.create().findByStockPositionID(getPrimaryKey());
        if (rb != null && rb.getRecords() != null) {
          Iterator it = rb.getRecords().iterator();
          while (it.hasNext()) {
            IStockPositionMovement dto = (IStockPositionMovement) it.next();
            // If two records share a type key or a constant, the later one replaces the earlier in
            // that table.
            stockPositionMovements.put(dto.getStockMovementTypeID(), dto);
            stockPositionMovementsByConstant.put(dto.getStockMovementTypeConstant() + "", dto);
          }
        }
      }
    }

    // Returns the Hashtable's live values view, so entries added afterward appear in it.
    return stockPositionMovements.values();
  }

  /**
   * Writes typeKey directly rather than through setTypeKey, so typeLoaded stays true and the given
   * object is kept.
   */
  public void setType(IValidationCode type) {
    this.type = type;
    if (type != null) {
      typeKey = type.getPrimaryKey();
    }
    else {
      typeKey = null;
    }
    typeLoaded = true;
  }

  public void setStatusKey(PrimaryKey statusKey) {
    this.statusKey = statusKey;
  }

  public void setTypeKey(PrimaryKey typeKey) {
    this.typeKey = typeKey;
    typeLoaded = false;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.stockposition.IStockPosition#setPositionMovementIDs()
   */
  public void setPositionMovementIDs() throws PersistenceException {
    // Call after this position has a primary key: each movement with no stock position id gets
    // this position's key, while those already linked keep theirs; it also triggers the one-time
    // movement load.
    Iterator it = null;
    it = getPositionMovements().iterator();
    while (it.hasNext()) {
      IStockPositionMovement spm = (IStockPositionMovement) it.next();
      if (spm.getStockPositionID() == null) {
        spm.setStockPositionID(getPrimaryKey());
      }
    }
  }

  /**
   * Writes locationId directly and marks the location loaded; null clears both the object and the
   * id.
   */
  public void setLocation(ILocation location) {
    this.location = location;
    if (location != null) {
      this.locationId = location.getPrimaryKey();
    }
    else {
      this.locationId = null;
    }
    locationLoaded = true;
  }

  public ILocation getLocation() throws BOException {
    // Resolves through the location manager's fetchByPrimaryKey, keyed by locationId, with the
    // same fetch-once rule as the other lazy getters.
    if (!locationLoaded && getLocationId() != null) {
      try {
        locationLoaded = true;
        location = LocationManagerHome.create().fetchByPrimaryKey(getLocationId());
      }
      catch (com.itellium.jack.bo.BOException ex) {
        throw BOException.wrapJackBOException(ex);
      }
      catch (RemoteException ex) {
        throw new BOException("Error fetching location", ex);
      }
    }
    return location;
  }
}
