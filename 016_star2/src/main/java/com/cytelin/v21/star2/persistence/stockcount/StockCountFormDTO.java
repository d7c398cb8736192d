/*
 * Holds one stock count form as a persistence entity reported under the STOCK_TAKE table name,
 * combining plain values (number, dates, flags, names) with references to other persistent
 * entities such as organisational unit, location, product group, users, reason and validation
 * codes. Its status enum is derived lazily from the status code's constant the first time it is
 * read, unless set directly. Count lines are kept grouped by a string key in a map that callers
 * fill through getSessionLines, and getStockCountLines flattens those groups into one list.
 */
package com.cytelin.v21.star2.persistence.stockcount;

import com.cytelin.v21.star2.domain.stockcount.IStockCountLine;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.persistence.location.ILocationPI;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.productgroup.IProductGroupPI;
import com.cytelin.v21.star2.persistence.reason.IReasonPI;
import com.cytelin.v21.star2.persistence.user.IUserPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * DTO class for Stock Count Form.
 */
public class StockCountFormDTO extends PersistenceEntity implements IStockCountFormPI {

  /**
   * Returned by getTableName as the only table name this class reports.
   */
  private static final String TABLE_NAME = "STOCK_TAKE";

  private String stockTakeNumber;

  private IOrganisationalUnitPI organisationalUnitPI;

  private IValidationCodePI statusCodePI;

  private Date startDate;

  private Date endDate;

  private ILocationPI locationPI;

  /**
   * Kept alongside locationPI with no syncing between them: setting one leaves the other
   * unchanged.
   */
  private String locationId;

  private IProductGroupPI productGroupPI;

  private String listName;

  private IValidationCodePI typePI;

  private String description;

  private IUserPI userPI;

  private Date expectedCompletionDate;

  private boolean blindCount;

  private Date expectedStartDate;

  private String fiscalYear;

  private IValidationCodePI defaultStockCategoryPI;

  private IValidationCodePI defaultStockConditionPI;

  private boolean byPlanogram;

  private boolean countWhileStoreTrading;

  private IUserPI initByUserPI;

  private Date initDate;

  private IReasonPI reasonPI;

  private Integer postCountAction;

  /**
   * Cached status; stays null until set directly or derived from statusCodePI in getStatus.
   */
  private IStockCountFormDTO.Status status;

  /**
   * Count lines grouped by a string key, created empty with the object and never replaced by any
   * method here, so getSessionLines returns this same map each time.
   */
  private HashMap<String, List<IStockCountLine>> sessionLines = new HashMap<String, List<IStockCountLine>>();


  /**
   * Stamps the creation date with the current time at construction, after the parent constructor
   * has run.
   */
  public StockCountFormDTO() {
    super();
    setDateCreated(new Date());
  }


  /**
   * Maps the status code constant to the enum on first read: for example a constant of 71702
   * matches the third test and yields IN_PROGRESS, the same as 71701. A constant matching none of
   * the five values leaves status null, so the mapping is retried on every later call. A status
   * code must be set while status is still unset, since getStatusCodePI() is dereferenced without
   * a null check.
   */
  public IStockCountFormDTO.Status getStatus() {

    // lazy initialised status value
    if (this.status == null) {
      // Going through setStatus means the first derivation also calls setModified.
      if (getStatusCodePI().getConstant().intValue() == 71707) {
        setStatus(Status.PLANNED);
      } else if (getStatusCodePI().getConstant().intValue() == 71701) {
        setStatus(Status.IN_PROGRESS);
      } else if (getStatusCodePI().getConstant().intValue() == 71702) {
        setStatus(Status.IN_PROGRESS);
      } else if (getStatusCodePI().getConstant().intValue() == 71703) {
        setStatus(Status.COMPLETE);
      } else if (getStatusCodePI().getConstant().intValue() == 71706) {
        setStatus(Status.DELETED);
      }
    }
    return status;
  }

  /**
   * Overrides any derived value; later changes to the status code are not reflected, because
   * getStatus only derives while this field is null.
   */
  public void setStatus(IStockCountFormDTO.Status status) {
    this.status = status;
    setModified();
  }

  /**
   * Returns null only if getSessionLines yields null; otherwise builds a new list on each call, so
   * adding to or removing from the result does not change sessionLines.
   */
  public List getStockCountLines() {
    // presume that sessionLines is initialised when stock count lines are fetched from db.
    if (getSessionLines() == null) {
      return null;
    }

    List stockCountLines = new ArrayList();
    // Lines appear group by group in HashMap key order, which is not defined; each group's list
    // must be non-null or addAll throws.
    for (String key : getSessionLines().keySet()) {
      stockCountLines.addAll((Collection) getSessionLines().get(key));
    }
    return stockCountLines;
  }


  public IValidationCodePI getDefaultStockCategoryPI() {
    return defaultStockCategoryPI;
  }


  /**
   * Every setter in this class stores the value and then calls setModified, so a change made
   * through any setter is handled the same way whichever field it touches.
   */
  public void setDefaultStockCategoryPI(IValidationCodePI defaultStockCategoryPI) {
    this.defaultStockCategoryPI = defaultStockCategoryPI;
    setModified();
  }


  public IValidationCodePI getDefaultStockConditionPI() {
    return defaultStockConditionPI;
  }


  public void setDefaultStockConditionPI(IValidationCodePI defaultStockConditionPI) {
    this.defaultStockConditionPI = defaultStockConditionPI;
    setModified();
  }


  public String getDescription() {
    return this.description;
  }


  public void setDescription(String description) {
    this.description = description;
    setModified();
  }


  public Date getEndDate() {
    return this.endDate;
  }


  public void setEndDate(Date endDate) {
    this.endDate = endDate;
    setModified();
  }


  public Date getExpectedCompletionDate() {
    return this.expectedCompletionDate;
  }


  public void setExpectedCompletionDate(Date expectedCompletionDate) {
    this.expectedCompletionDate = expectedCompletionDate;
    setModified();
  }


  public Date getExpectedStartDate() {
    return this.expectedStartDate;
  }


  public void setExpectedStartDate(Date expectedStartDate) {
    this.expectedStartDate = expectedStartDate;
    setModified();
  }


  public String getFiscalYear() {
    return this.fiscalYear;
  }


  public void setFiscalYear(String fiscalYear) {
    this.fiscalYear = fiscalYear;
    setModified();
  }


  public IUserPI getInitByUserPI() {
    return initByUserPI;
  }


  public void setInitByUserPI(IUserPI initByUserPI) {
    this.initByUserPI = initByUserPI;
    setModified();
  }


  public Date getInitDate() {
    return this.initDate;
  }


  public void setInitDate(Date initDate) {
    this.initDate = initDate;
    setModified();
  }


  public boolean getBlindCount() {
    return blindCount;
  }


  public void setBlindCount(boolean blindCount) {
    this.blindCount = blindCount;
    setModified();
  }


  public boolean getByPlanogram() {
    return byPlanogram;
  }


  public void setByPlanogram(boolean byPlanogram) {
    this.byPlanogram = byPlanogram;
    setModified();
  }


  public boolean getCountWhileStoreTrading() {
    return countWhileStoreTrading;
  }


  public void setCountWhileStoreTrading(boolean countWhileStoreTrading) {
    this.countWhileStoreTrading = countWhileStoreTrading;
    setModified();
  }


  public String getListName() {
    return this.listName;
  }


  public void setListName(String listName) {
    this.listName = listName;
    setModified();
  }


  public ILocationPI getLocationPI() {
    return this.locationPI;
  }


  public void setLocationPI(ILocationPI locationPI) {
    this.locationPI = locationPI;
    setModified();
  }


  public String getLocationId() {
    return locationId;
  }


  public void setLocationId(String locationId) {
    this.locationId = locationId;
    setModified();
  }


  public IOrganisationalUnitPI getOrganisationalUnitPI() {
    return this.organisationalUnitPI;
  }


  public void setOrganisationalUnitPI(IOrganisationalUnitPI organisationalUnitPI) {
    this.organisationalUnitPI = organisationalUnitPI;
    setModified();
  }


  public Integer getPostCountAction() {
    return postCountAction;
  }


  public void setPostCountAction(Integer postCountAction) {
    this.postCountAction = postCountAction;
    setModified();
  }


  public IProductGroupPI getProductGroupPI() {
    return this.productGroupPI;
  }


  public void setProductGroupPI(IProductGroupPI productGroupPI) {
    this.productGroupPI = productGroupPI;
    setModified();
  }


  public IReasonPI getReasonPI() {
    return reasonPI;
  }


  public void setReasonPI(IReasonPI reason) {
    this.reasonPI = reason;
    setModified();
  }


  public Date getStartDate() {
    return this.startDate;
  }


  public void setStartDate(Date startDate) {
    this.startDate = startDate;
    setModified();
  }


  public IValidationCodePI getStatusCodePI() {
    return statusCodePI;
  }


  /**
   * Does not clear the cached status, so once getStatus has derived or been given a value, a new
   * status code does not change what it returns.
   */
  public void setStatusCodePI(IValidationCodePI statusCodePI) {
    this.statusCodePI = statusCodePI;
    setModified();
  }


  public String getStockTakeNumber() {
    return this.stockTakeNumber;
  }


  public void setStockTakeNumber(String stockTakeNumber) {
    this.stockTakeNumber = stockTakeNumber;
    setModified();
  }


  /**
   * Returns the live map itself, not a copy; callers add lines here directly, and such additions
   * do not call setModified.
   */
  public HashMap<String, List<IStockCountLine>> getSessionLines() {
    return sessionLines;
  }


  public IValidationCodePI getTypePI() {
    return typePI;
  }


  public void setTypePI(IValidationCodePI type) {
    this.typePI = type;
    setModified();
  }


  public IUserPI getUserPI() {
    return userPI;
  }


  public void setUserPI(IUserPI userPI) {
    this.userPI = userPI;
    setModified();
  }


  public String getTableName() {
    return TABLE_NAME;
  }


}
