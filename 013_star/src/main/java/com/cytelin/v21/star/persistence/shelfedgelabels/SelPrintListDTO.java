/*
 * Holds one record of 37 values, and each value is kept twice: a current field and an old_
 * counterpart. Every current-value setter first passes the existing value and the incoming value
 * to the inherited setModified, and only then overwrites the field. The old_ setters just store
 * what they are given, so only current-value changes reach the base class. Key-typed accessors
 * accept and return the PrimaryKey interface but store a SimplePrimaryKey, casting on the way in.
 * toString prints each current value beside its old value plus base-class state, while equals and
 * hashCode read only the 37 current values.
 */
package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public class SelPrintListDTO extends PersistenceEntityImpl {
  /**
   * Each value comes as a pair. The plain field is the one its setter reports through setModified
   * and the one equals and hashCode read. The old_ twin is written only by its setOld method and
   * read only by its getOld method, which toString calls.
   */
  protected SimplePrimaryKey primaryKey;
  protected SimplePrimaryKey old_primaryKey;
  /**
   * Key fields are declared as SimplePrimaryKey although their accessors use PrimaryKey, so the
   * setters cast on the way in and the getters hand back the stored object unchanged.
   */
  protected SimplePrimaryKey sellingCodeKey;
  protected SimplePrimaryKey old_sellingCodeKey;
  protected SimplePrimaryKey productKey;
  protected SimplePrimaryKey old_productKey;
  protected SimplePrimaryKey mediaKey;
  protected SimplePrimaryKey old_mediaKey;
  /**
   * BigDecimal fields are compared with BigDecimal.equals, which counts scale. Values of 5 and 5.0
   * therefore make two records unequal even though the numbers match.
   */
  protected BigDecimal noToPrint;
  protected BigDecimal old_noToPrint;
  protected Date displayDate;
  protected Date old_displayDate;
  /**
   * A primitive boolean can't be null and starts as false. In hashCode it adds 1 when true and 0
   * when false instead of calling a hashCode method.
   */
  protected boolean hasBeenPrinted;
  protected boolean old_hasBeenPrinted;
  protected SimplePrimaryKey orgUnitKey;
  protected SimplePrimaryKey old_orgUnitKey;
  protected BigDecimal valReasonKey;
  protected BigDecimal old_valReasonKey;
  protected BigDecimal valSubReasonKey;
  protected BigDecimal old_valSubReasonKey;
  protected BigDecimal price;
  protected BigDecimal old_price;
  protected String name;
  protected String old_name;
  protected String productSku;
  protected String old_productSku;
  protected String sellingCode;
  protected String old_sellingCode;
  protected String productGroupCode;
  protected String old_productGroupCode;
  protected String productText;
  protected String old_productText;
  protected String pricePerText;
  protected String old_pricePerText;
  protected String geoCode;
  protected String old_geoCode;
  protected String size;
  protected String old_size;
  protected BigDecimal requestConst;
  protected BigDecimal old_requestConst;
  protected BigDecimal statusConst;
  protected BigDecimal old_statusConst;
  protected Date orderDate;
  protected Date old_orderDate;
  protected SimplePrimaryKey appUserKey;
  protected SimplePrimaryKey old_appUserKey;
  protected BigDecimal lCount;
  protected BigDecimal old_lCount;
  protected BigDecimal valSourceKey;
  protected BigDecimal old_valSourceKey;
  protected BigDecimal valStatusKey;
  protected BigDecimal old_valStatusKey;
  protected Date lastPrinted;
  protected Date old_lastPrinted;
  protected SimplePrimaryKey batchID;
  protected SimplePrimaryKey old_batchID;
  protected String storeCode;
  protected String old_storeCode;
  protected String productClass;
  protected String old_productClass;
  protected String mediaTypeName;
  protected String old_mediaTypeName;
  protected String prodDesc;
  protected String old_prodDesc;
  protected String packSize;
  protected String old_packSize;
  protected BigDecimal retailPrice;
  protected BigDecimal old_retailPrice;
  protected String prodStatus;
  protected String old_prodStatus;
  protected String stockHolding;
  protected String old_stockHolding;
  protected Date lastSold;
  protected Date old_lastSold;

  /**
   * Package-private, so only code in this package can construct the record. Every field starts as
   * null, except the two booleans, which start as false.
   */
  SelPrintListDTO() throws BOException {
  }

  /**
   * Satisfies the inherited getPrimaryKey with the current key and returns null until a key is
   * set. The old_ key is reachable only through getOldPrimaryKey.
   */
  @Override
  public PrimaryKey getPrimaryKey() {
    return this.primaryKey;
  }

  /**
   * The current value must reach setModified before the assignment; with the lines swapped, the
   * base class would be handed the new key as both arguments. A PrimaryKey that is not a
   * SimplePrimaryKey fails the cast with ClassCastException after setModified has already run, and
   * the field keeps its previous value. Null passes the cast.
   */
  public void setPrimaryKey(PrimaryKey primaryKey) {
    super.setModified(this.primaryKey, primaryKey);
    this.primaryKey = (SimplePrimaryKey) primaryKey;
  }

  /**
   * Returns whatever setOldPrimaryKey stored, or null if it was never called. It is not updated
   * when setPrimaryKey runs.
   */
  public PrimaryKey getOldPrimaryKey() {
    return this.old_primaryKey;
  }

  /**
   * Stores the prior key without calling setModified, so filling in old_ values never reports a
   * change. The same cast rule as in setPrimaryKey applies.
   */
  public void setOldPrimaryKey(PrimaryKey primaryKey) {
    this.old_primaryKey = (SimplePrimaryKey) primaryKey;
  }

  public PrimaryKey getSellingCodeKey() {
    return this.sellingCodeKey;
  }

  /**
   * Same order as setPrimaryKey: report the current and new key to setModified, then cast and
   * store.
   */
  public void setSellingCodeKey(PrimaryKey sellingCodeKey) {
    super.setModified(this.sellingCodeKey, sellingCodeKey);
    this.sellingCodeKey = (SimplePrimaryKey) sellingCodeKey;
  }

  public PrimaryKey getOldSellingCodeKey() {
    return this.old_sellingCodeKey;
  }

  public void setOldSellingCodeKey(PrimaryKey sellingCodeKey) {
    this.old_sellingCodeKey = (SimplePrimaryKey) sellingCodeKey;
  }

  /**
   * The result is typed as PrimaryKey, so callers that need SimplePrimaryKey methods must cast
   * back.
   */
  public PrimaryKey getProductKey() {
    return this.productKey;
  }

  public void setProductKey(PrimaryKey productKey) {
    super.setModified(this.productKey, productKey);
    this.productKey = (SimplePrimaryKey) productKey;
  }

  public PrimaryKey getOldProductKey() {
    return this.old_productKey;
  }

  /**
   * Casts like the current-value setter, so a foreign PrimaryKey type throws ClassCastException
   * here as well, with no setModified call beforehand.
   */
  public void setOldProductKey(PrimaryKey productKey) {
    this.old_productKey = (SimplePrimaryKey) productKey;
  }

  public PrimaryKey getMediaKey() {
    return this.mediaKey;
  }

  /**
   * Reports, casts and stores in that order, like every key setter in this class.
   */
  public void setMediaKey(PrimaryKey mediaKey) {
    super.setModified(this.mediaKey, mediaKey);
    this.mediaKey = (SimplePrimaryKey) mediaKey;
  }

  public PrimaryKey getOldMediaKey() {
    return this.old_mediaKey;
  }

  public void setOldMediaKey(PrimaryKey mediaKey) {
    this.old_mediaKey = (SimplePrimaryKey) mediaKey;
  }

  public BigDecimal getNoToPrint() {
    return this.noToPrint;
  }

  /**
   * Stores the caller's BigDecimal as given. Because BigDecimal is immutable, the record can't be
   * altered through that reference afterwards. Storing 2.0 where 2 was held still counts as
   * different under equals.
   */
  public void setNoToPrint(BigDecimal noToPrint) {
    super.setModified(this.noToPrint, noToPrint);
    this.noToPrint = noToPrint;
  }

  public BigDecimal getOldNoToPrint() {
    return this.old_noToPrint;
  }

  /**
   * Records the value the count had before editing. Nothing in this class compares it with
   * noToPrint.
   */
  public void setOldNoToPrint(BigDecimal noToPrint) {
    this.old_noToPrint = noToPrint;
  }

  /**
   * Returns the stored Date object itself. Calling setTime on the result changes this record, and
   * therefore its hashCode, without any setter running.
   */
  public Date getDisplayDate() {
    return this.displayDate;
  }

  /**
   * The caller's Date reference is kept, not a copy. If the caller later mutates that object,
   * displayDate changes with no setModified call.
   */
  public void setDisplayDate(Date displayDate) {
    super.setModified(this.displayDate, displayDate);
    this.displayDate = displayDate;
  }

  public Date getOldDisplayDate() {
    return this.old_displayDate;
  }

  public void setOldDisplayDate(Date displayDate) {
    this.old_displayDate = displayDate;
  }

  /**
   * Named get rather than is; toString reads the flag through this name.
   */
  public boolean getHasBeenPrinted() {
    return this.hasBeenPrinted;
  }

  /**
   * Passes the current flag first and the new one second, like every other current-value setter.
   */
  public void setHasBeenPrinted(boolean hasBeenPrinted) {
    super.setModified(this.hasBeenPrinted, hasBeenPrinted);
    this.hasBeenPrinted = hasBeenPrinted;
  }

  /**
   * Reads false until setOldHasBeenPrinted runs, because a primitive boolean can't be null. An
   * unset value can't be told apart from a stored false.
   */
  public boolean getOldHasBeenPrinted() {
    return this.old_hasBeenPrinted;
  }

  public void setOldHasBeenPrinted(boolean hasBeenPrinted) {
    this.old_hasBeenPrinted = hasBeenPrinted;
  }

  public PrimaryKey getOrgUnitKey() {
    return this.orgUnitKey;
  }

  /**
   * A non-SimplePrimaryKey argument throws at the cast, after setModified has already been called.
   */
  public void setOrgUnitKey(PrimaryKey orgUnitKey) {
    super.setModified(this.orgUnitKey, orgUnitKey);
    this.orgUnitKey = (SimplePrimaryKey) orgUnitKey;
  }

  public PrimaryKey getOldOrgUnitKey() {
    return this.old_orgUnitKey;
  }

  public void setOldOrgUnitKey(PrimaryKey orgUnitKey) {
    this.old_orgUnitKey = (SimplePrimaryKey) orgUnitKey;
  }

  public BigDecimal getValReasonKey() {
    return this.valReasonKey;
  }

  /**
   * Despite its name, this value is a plain BigDecimal: it is neither cast nor wrapped in a
   * SimplePrimaryKey, and it is compared by BigDecimal.equals.
   */
  public void setValReasonKey(BigDecimal valReasonKey) {
    super.setModified(this.valReasonKey, valReasonKey);
    this.valReasonKey = valReasonKey;
  }

  public BigDecimal getOldValReasonKey() {
    return this.old_valReasonKey;
  }

  public void setOldValReasonKey(BigDecimal valReasonKey) {
    this.old_valReasonKey = valReasonKey;
  }

  public BigDecimal getValSubReasonKey() {
    return this.valSubReasonKey;
  }

  /**
   * Independent of valReasonKey; nothing here checks that the two are set together or agree.
   */
  public void setValSubReasonKey(BigDecimal valSubReasonKey) {
    super.setModified(this.valSubReasonKey, valSubReasonKey);
    this.valSubReasonKey = valSubReasonKey;
  }

  public BigDecimal getOldValSubReasonKey() {
    return this.old_valSubReasonKey;
  }

  public void setOldValSubReasonKey(BigDecimal valSubReasonKey) {
    this.old_valSubReasonKey = valSubReasonKey;
  }

  public BigDecimal getPrice() {
    return this.price;
  }

  /**
   * price and retailPrice are separate fields, each with its own old_ value and its own
   * setModified call. Setting one leaves the other untouched.
   */
  public void setPrice(BigDecimal price) {
    super.setModified(this.price, price);
    this.price = price;
  }

  public BigDecimal getOldPrice() {
    return this.old_price;
  }

  public void setOldPrice(BigDecimal price) {
    this.old_price = price;
  }

  public String getName() {
    return this.name;
  }

  /**
   * Strings are compared with String.equals, which is case-sensitive, so "ABC" and "abc" count as
   * different in equals and usually give different hash codes.
   */
  public void setName(String name) {
    super.setModified(this.name, name);
    this.name = name;
  }

  public String getOldName() {
    return this.old_name;
  }

  public void setOldName(String name) {
    this.old_name = name;
  }

  public String getProductSku() {
    return this.productSku;
  }

  /**
   * Stored as given with no trimming or validation; surrounding spaces take part in equals and
   * hashCode.
   */
  public void setProductSku(String productSku) {
    super.setModified(this.productSku, productSku);
    this.productSku = productSku;
  }

  public String getOldProductSku() {
    return this.old_productSku;
  }

  public void setOldProductSku(String productSku) {
    this.old_productSku = productSku;
  }

  public String getSellingCode() {
    return this.sellingCode;
  }

  public void setSellingCode(String sellingCode) {
    super.setModified(this.sellingCode, sellingCode);
    this.sellingCode = sellingCode;
  }

  public String getOldSellingCode() {
    return this.old_sellingCode;
  }

  public void setOldSellingCode(String sellingCode) {
    this.old_sellingCode = sellingCode;
  }

  public String getProductGroupCode() {
    return this.productGroupCode;
  }

  public void setProductGroupCode(String productGroupCode) {
    super.setModified(this.productGroupCode, productGroupCode);
    this.productGroupCode = productGroupCode;
  }

  public String getOldProductGroupCode() {
    return this.old_productGroupCode;
  }

  public void setOldProductGroupCode(String productGroupCode) {
    this.old_productGroupCode = productGroupCode;
  }

  public String getProductText() {
    return this.productText;
  }

  public void setProductText(String productText) {
    super.setModified(this.productText, productText);
    this.productText = productText;
  }

  public String getOldProductText() {
    return this.old_productText;
  }

  public void setOldProductText(String productText) {
    this.old_productText = productText;
  }

  public String getPricePerText() {
    return this.pricePerText;
  }

  public void setPricePerText(String pricePerText) {
    super.setModified(this.pricePerText, pricePerText);
    this.pricePerText = pricePerText;
  }

  public String getOldPricePerText() {
    return this.old_pricePerText;
  }

  public void setOldPricePerText(String pricePerText) {
    this.old_pricePerText = pricePerText;
  }

  public String getGeoCode() {
    return this.geoCode;
  }

  public void setGeoCode(String geoCode) {
    super.setModified(this.geoCode, geoCode);
    this.geoCode = geoCode;
  }

  public String getOldGeoCode() {
    return this.old_geoCode;
  }

  public void setOldGeoCode(String geoCode) {
    this.old_geoCode = geoCode;
  }

  public String getSize() {
    return this.size;
  }

  public void setSize(String size) {
    super.setModified(this.size, size);
    this.size = size;
  }

  public String getOldSize() {
    return this.old_size;
  }

  public void setOldSize(String size) {
    this.old_size = size;
  }

  public BigDecimal getRequestConst() {
    return this.requestConst;
  }

  /**
   * equals compares this field through a labelled block rather than nested ifs, with the same
   * null-safe result.
   */
  public void setRequestConst(BigDecimal requestConst) {
    super.setModified(this.requestConst, requestConst);
    this.requestConst = requestConst;
  }

  public BigDecimal getOldRequestConst() {
    return this.old_requestConst;
  }

  public void setOldRequestConst(BigDecimal requestConst) {
    this.old_requestConst = requestConst;
  }

  public BigDecimal getStatusConst() {
    return this.statusConst;
  }

  /**
   * A BigDecimal like the other numeric fields, so a change of scale alone counts as a difference
   * in equals.
   */
  public void setStatusConst(BigDecimal statusConst) {
    super.setModified(this.statusConst, statusConst);
    this.statusConst = statusConst;
  }

  public BigDecimal getOldStatusConst() {
    return this.old_statusConst;
  }

  public void setOldStatusConst(BigDecimal statusConst) {
    this.old_statusConst = statusConst;
  }

  public Date getOrderDate() {
    return this.orderDate;
  }

  /**
   * As with displayDate, the Date reference is stored directly, and later mutation of that object
   * bypasses setModified.
   */
  public void setOrderDate(Date orderDate) {
    super.setModified(this.orderDate, orderDate);
    this.orderDate = orderDate;
  }

  public Date getOldOrderDate() {
    return this.old_orderDate;
  }

  public void setOldOrderDate(Date orderDate) {
    this.old_orderDate = orderDate;
  }

  public PrimaryKey getAppUserKey() {
    return this.appUserKey;
  }

  /**
   * Casts to SimplePrimaryKey after reporting the change, so a wrong key type fails only after
   * setModified.
   */
  public void setAppUserKey(PrimaryKey appUserKey) {
    super.setModified(this.appUserKey, appUserKey);
    this.appUserKey = (SimplePrimaryKey) appUserKey;
  }

  public PrimaryKey getOldAppUserKey() {
    return this.old_appUserKey;
  }

  public void setOldAppUserKey(PrimaryKey appUserKey) {
    this.old_appUserKey = (SimplePrimaryKey) appUserKey;
  }

  public BigDecimal getLCount() {
    return this.lCount;
  }

  /**
   * Overrides the supertype's setLCount. Callers holding a base-class reference reach this body,
   * which reports and stores the value like the other setters.
   */
  @Override
  public void setLCount(BigDecimal lCount) {
    super.setModified(this.lCount, lCount);
    this.lCount = lCount;
  }

  public BigDecimal getOldLCount() {
    return this.old_lCount;
  }

  public void setOldLCount(BigDecimal lCount) {
    this.old_lCount = lCount;
  }

  public BigDecimal getValSourceKey() {
    return this.valSourceKey;
  }

  /**
   * Reported and stored like the other BigDecimal setters; no range is enforced, so negative or
   * null values are accepted.
   */
  public void setValSourceKey(BigDecimal valSourceKey) {
    super.setModified(this.valSourceKey, valSourceKey);
    this.valSourceKey = valSourceKey;
  }

  public BigDecimal getOldValSourceKey() {
    return this.old_valSourceKey;
  }

  public void setOldValSourceKey(BigDecimal valSourceKey) {
    this.old_valSourceKey = valSourceKey;
  }

  public BigDecimal getValStatusKey() {
    return this.valStatusKey;
  }

  /**
   * equals compares this field with the same labelled-block form used for requestConst.
   */
  public void setValStatusKey(BigDecimal valStatusKey) {
    super.setModified(this.valStatusKey, valStatusKey);
    this.valStatusKey = valStatusKey;
  }

  public BigDecimal getOldValStatusKey() {
    return this.old_valStatusKey;
  }

  public void setOldValStatusKey(BigDecimal valStatusKey) {
    this.old_valStatusKey = valStatusKey;
  }

  public Date getLastPrinted() {
    return this.lastPrinted;
  }

  /**
   * The Date is held by reference, so mutating the caller's object later changes lastPrinted
   * silently.
   */
  public void setLastPrinted(Date lastPrinted) {
    super.setModified(this.lastPrinted, lastPrinted);
    this.lastPrinted = lastPrinted;
  }

  public Date getOldLastPrinted() {
    return this.old_lastPrinted;
  }

  public void setOldLastPrinted(Date lastPrinted) {
    this.old_lastPrinted = lastPrinted;
  }

  public PrimaryKey getBatchID() {
    return this.batchID;
  }

  /**
   * Key-typed like the other keys, so the batch identifier must be handed in as a SimplePrimaryKey
   * or null.
   */
  public void setBatchID(PrimaryKey batchID) {
    super.setModified(this.batchID, batchID);
    this.batchID = (SimplePrimaryKey) batchID;
  }

  public PrimaryKey getOldBatchID() {
    return this.old_batchID;
  }

  public void setOldBatchID(PrimaryKey batchID) {
    this.old_batchID = (SimplePrimaryKey) batchID;
  }

  public String getStoreCode() {
    return this.storeCode;
  }

  /**
   * Null here only matches null in equals and contributes 0 to hashCode.
   */
  public void setStoreCode(String storeCode) {
    super.setModified(this.storeCode, storeCode);
    this.storeCode = storeCode;
  }

  public String getOldStoreCode() {
    return this.old_storeCode;
  }

  public void setOldStoreCode(String storeCode) {
    this.old_storeCode = storeCode;
  }

  public String getProductClass() {
    return this.productClass;
  }

  /**
   * Reported to setModified before it is stored, like every current-value setter.
   */
  public void setProductClass(String productClass) {
    super.setModified(this.productClass, productClass);
    this.productClass = productClass;
  }

  public String getOldProductClass() {
    return this.old_productClass;
  }

  public void setOldProductClass(String productClass) {
    this.old_productClass = productClass;
  }

  public String getMediaTypeName() {
    return this.mediaTypeName;
  }

  public void setMediaTypeName(String mediaTypeName) {
    super.setModified(this.mediaTypeName, mediaTypeName);
    this.mediaTypeName = mediaTypeName;
  }

  public String getOldMediaTypeName() {
    return this.old_mediaTypeName;
  }

  public void setOldMediaTypeName(String mediaTypeName) {
    this.old_mediaTypeName = mediaTypeName;
  }

  public String getProdDesc() {
    return this.prodDesc;
  }

  public void setProdDesc(String prodDesc) {
    super.setModified(this.prodDesc, prodDesc);
    this.prodDesc = prodDesc;
  }

  public String getOldProdDesc() {
    return this.old_prodDesc;
  }

  public void setOldProdDesc(String prodDesc) {
    this.old_prodDesc = prodDesc;
  }

  public String getPackSize() {
    return this.packSize;
  }

  /**
   * packSize and size are distinct String fields, and each keeps its own old_ value.
   */
  public void setPackSize(String packSize) {
    super.setModified(this.packSize, packSize);
    this.packSize = packSize;
  }

  public String getOldPackSize() {
    return this.old_packSize;
  }

  public void setOldPackSize(String packSize) {
    this.old_packSize = packSize;
  }

  public BigDecimal getRetailPrice() {
    return this.retailPrice;
  }

  /**
   * Uses BigDecimal.equals in equals, so 3.5 and 3.50 differ.
   */
  public void setRetailPrice(BigDecimal retailPrice) {
    super.setModified(this.retailPrice, retailPrice);
    this.retailPrice = retailPrice;
  }

  public BigDecimal getOldRetailPrice() {
    return this.old_retailPrice;
  }

  public void setOldRetailPrice(BigDecimal retailPrice) {
    this.old_retailPrice = retailPrice;
  }

  public String getProdStatus() {
    return this.prodStatus;
  }

  public void setProdStatus(String prodStatus) {
    super.setModified(this.prodStatus, prodStatus);
    this.prodStatus = prodStatus;
  }

  public String getOldProdStatus() {
    return this.old_prodStatus;
  }

  public void setOldProdStatus(String prodStatus) {
    this.old_prodStatus = prodStatus;
  }

  public String getStockHolding() {
    return this.stockHolding;
  }

  public void setStockHolding(String stockHolding) {
    super.setModified(this.stockHolding, stockHolding);
    this.stockHolding = stockHolding;
  }

  public String getOldStockHolding() {
    return this.old_stockHolding;
  }

  public void setOldStockHolding(String stockHolding) {
    this.old_stockHolding = stockHolding;
  }

  public Date getLastSold() {
    return this.lastSold;
  }

  /**
   * Last of the 37 current-value setters. A new field needs the same setter pattern and must also
   * be added by hand to toString, hashCode and equals, which name every field explicitly.
   */
  public void setLastSold(Date lastSold) {
    super.setModified(this.lastSold, lastSold);
    this.lastSold = lastSold;
  }

  public Date getOldLastSold() {
    return this.old_lastSold;
  }

  /**
   * Stores without reporting, like every old_ setter.
   */
  public void setOldLastSold(Date lastSold) {
    this.old_lastSold = lastSold;
  }

  /**
   * Builds one line: the simple class name, then " name=current (old)" for each field in
   * declaration order, then the action and the modified and persisted flags from the base class. A
   * price edited from 2.40 to 2.50 appears as " price=2.50 (2.40)". Unset values print as null,
   * and keys print through their own toString.
   */
  @Override
  public String toString() {
    // The class literal is fixed rather than taken from getClass(), so a subclass instance still
    // prints as SelPrintListDTO.
    StringBuffer s = new StringBuffer(SelPrintListDTO.class.getSimpleName());
    s.append(" primaryKey=").append(this.getPrimaryKey()).append(" (").append(this.getOldPrimaryKey()).append(")");
    s.append(" sellingCodeKey=").append(this.getSellingCodeKey()).append(" (").append(this.getOldSellingCodeKey()).append(")");
    s.append(" productKey=").append(this.getProductKey()).append(" (").append(this.getOldProductKey()).append(")");
    s.append(" mediaKey=").append(this.getMediaKey()).append(" (").append(this.getOldMediaKey()).append(")");
    s.append(" noToPrint=").append(this.getNoToPrint()).append(" (").append(this.getOldNoToPrint()).append(")");
    s.append(" displayDate=").append(this.getDisplayDate()).append(" (").append(this.getOldDisplayDate()).append(")");
    s.append(" hasBeenPrinted=").append(this.getHasBeenPrinted()).append(" (").append(this.getOldHasBeenPrinted()).append(")");
    s.append(" orgUnitKey=").append(this.getOrgUnitKey()).append(" (").append(this.getOldOrgUnitKey()).append(")");
    s.append(" valReasonKey=").append(this.getValReasonKey()).append(" (").append(this.getOldValReasonKey()).append(")");
    s.append(" valSubReasonKey=").append(this.getValSubReasonKey()).append(" (").append(this.getOldValSubReasonKey()).append(")");
    s.append(" price=").append(this.getPrice()).append(" (").append(this.getOldPrice()).append(")");
    s.append(" name=").append(this.getName()).append(" (").append(this.getOldName()).append(")");
    s.append(" productSku=").append(this.getProductSku()).append(" (").append(this.getOldProductSku()).append(")");
    s.append(" sellingCode=").append(this.getSellingCode()).append(" (").append(this.getOldSellingCode()).append(")");
    s.append(" productGroupCode=").append(this.getProductGroupCode()).append(" (").append(this.getOldProductGroupCode()).append(")");
    s.append(" productText=").append(this.getProductText()).append(" (").append(this.getOldProductText()).append(")");
    s.append(" pricePerText=").append(this.getPricePerText()).append(" (").append(this.getOldPricePerText()).append(")");
    s.append(" geoCode=").append(this.getGeoCode()).append(" (").append(this.getOldGeoCode()).append(")");
    s.append(" size=").append(this.getSize()).append(" (").append(this.getOldSize()).append(")");
    s.append(" requestConst=").append(this.getRequestConst()).append(" (").append(this.getOldRequestConst()).append(")");
    s.append(" statusConst=").append(this.getStatusConst()).append(" (").append(this.getOldStatusConst()).append(")");
    s.append(" orderDate=").append(this.getOrderDate()).append(" (").append(this.getOldOrderDate()).append(")");
    s.append(" appUserKey=").append(this.getAppUserKey()).append(" (").append(this.getOldAppUserKey()).append(")");
    s.append(" lCount=").append(this.getLCount()).append(" (").append(this.getOldLCount()).append(")");
    s.append(" valSourceKey=").append(this.getValSourceKey()).append(" (").append(this.getOldValSourceKey()).append(")");
    s.append(" valStatusKey=").append(this.getValStatusKey()).append(" (").append(this.getOldValStatusKey()).append(")");
    s.append(" lastPrinted=").append(this.getLastPrinted()).append(" (").append(this.getOldLastPrinted()).append(")");
    s.append(" batchID=").append(this.getBatchID()).append(" (").append(this.getOldBatchID()).append(")");
    s.append(" storeCode=").append(this.getStoreCode()).append(" (").append(this.getOldStoreCode()).append(")");
    s.append(" productClass=").append(this.getProductClass()).append(" (").append(this.getOldProductClass()).append(")");
    s.append(" mediaTypeName=").append(this.getMediaTypeName()).append(" (").append(this.getOldMediaTypeName()).append(")");
    s.append(" prodDesc=").append(this.getProdDesc()).append(" (").append(this.getOldProdDesc()).append(")");
    s.append(" packSize=").append(this.getPackSize()).append(" (").append(this.getOldPackSize()).append(")");
    s.append(" retailPrice=").append(this.getRetailPrice()).append(" (").append(this.getOldRetailPrice()).append(")");
    s.append(" prodStatus=").append(this.getProdStatus()).append(" (").append(this.getOldProdStatus()).append(")");
    s.append(" stockHolding=").append(this.getStockHolding()).append(" (").append(this.getOldStockHolding()).append(")");
    s.append(" lastSold=").append(this.getLastSold()).append(" (").append(this.getOldLastSold()).append(")");
    // These three values come from the base class and appear only here; equals and hashCode ignore
    // them.
    s.append(" dtoAction=").append(this.getAction());
    s.append(" dtoModified=").append(this.isModified());
    s.append(" dtoPersisted=").append(this.isPersisted());
    return s.toString();
  }

  /**
   * Folds the 37 current fields in declaration order, starting from 1 and multiplying by 29 at
   * each step. A null field adds 0. Traced with primaryKey and sellingCodeKey both null, result
   * goes 1, then 29, then 841, and int overflow simply wraps. Old_ fields and base-class state are
   * left out, matching equals, so equal records hash alike as long as each field type keeps its
   * own equals and hashCode consistent.
   */
  @Override
  public int hashCode() {
    // Every current-value setter changes a field read here. A record must not be modified while it
    // is held in a HashSet or used as a HashMap key, or lookups will miss it.
    int result = 1;
    result = 29 * result + (this.primaryKey != null ? this.primaryKey.hashCode() : 0);
    result = 29 * result + (this.sellingCodeKey != null ? this.sellingCodeKey.hashCode() : 0);
    result = 29 * result + (this.productKey != null ? this.productKey.hashCode() : 0);
    result = 29 * result + (this.mediaKey != null ? this.mediaKey.hashCode() : 0);
    result = 29 * result + (this.noToPrint != null ? this.noToPrint.hashCode() : 0);
    result = 29 * result + (this.displayDate != null ? this.displayDate.hashCode() : 0);
    // hasBeenPrinted is primitive, so it contributes 1 or 0 directly.
    result = 29 * result + (this.hasBeenPrinted ? 1 : 0);
    result = 29 * result + (this.orgUnitKey != null ? this.orgUnitKey.hashCode() : 0);
    result = 29 * result + (this.valReasonKey != null ? this.valReasonKey.hashCode() : 0);
    result = 29 * result + (this.valSubReasonKey != null ? this.valSubReasonKey.hashCode() : 0);
    result = 29 * result + (this.price != null ? this.price.hashCode() : 0);
    result = 29 * result + (this.name != null ? this.name.hashCode() : 0);
    result = 29 * result + (this.productSku != null ? this.productSku.hashCode() : 0);
    result = 29 * result + (this.sellingCode != null ? this.sellingCode.hashCode() : 0);
    result = 29 * result + (this.productGroupCode != null ? this.productGroupCode.hashCode() : 0);
    result = 29 * result + (this.productText != null ? this.productText.hashCode() : 0);
    result = 29 * result + (this.pricePerText != null ? this.pricePerText.hashCode() : 0);
    result = 29 * result + (this.geoCode != null ? this.geoCode.hashCode() : 0);
    result = 29 * result + (this.size != null ? this.size.hashCode() : 0);
    result = 29 * result + (this.requestConst != null ? this.requestConst.hashCode() : 0);
    result = 29 * result + (this.statusConst != null ? this.statusConst.hashCode() : 0);
    result = 29 * result + (this.orderDate != null ? this.orderDate.hashCode() : 0);
    result = 29 * result + (this.appUserKey != null ? this.appUserKey.hashCode() : 0);
    result = 29 * result + (this.lCount != null ? this.lCount.hashCode() : 0);
    result = 29 * result + (this.valSourceKey != null ? this.valSourceKey.hashCode() : 0);
    result = 29 * result + (this.valStatusKey != null ? this.valStatusKey.hashCode() : 0);
    result = 29 * result + (this.lastPrinted != null ? this.lastPrinted.hashCode() : 0);
    result = 29 * result + (this.batchID != null ? this.batchID.hashCode() : 0);
    result = 29 * result + (this.storeCode != null ? this.storeCode.hashCode() : 0);
    result = 29 * result + (this.productClass != null ? this.productClass.hashCode() : 0);
    result = 29 * result + (this.mediaTypeName != null ? this.mediaTypeName.hashCode() : 0);
    result = 29 * result + (this.prodDesc != null ? this.prodDesc.hashCode() : 0);
    result = 29 * result + (this.packSize != null ? this.packSize.hashCode() : 0);
    result = 29 * result + (this.retailPrice != null ? this.retailPrice.hashCode() : 0);
    result = 29 * result + (this.prodStatus != null ? this.prodStatus.hashCode() : 0);
    result = 29 * result + (this.stockHolding != null ? this.stockHolding.hashCode() : 0);
    result = 29 * result + (this.lastSold != null ? this.lastSold.hashCode() : 0);
    return result;
  }

  /**
   * Returns true for the same object and false for anything that is not a SelPrintListDTO.
   * Otherwise it checks the 37 current fields in declaration order and returns at the first
   * difference. Each check is null-safe: two nulls match, while null against a value does not.
   * Because instanceof is used, a subclass instance can equal a plain one when the fields agree.
   */
  @Override
  public boolean equals(Object o) {
    if(this == o) {
      return true;
    } else if(!(o instanceof SelPrintListDTO)) {
      return false;
    } else {
      SelPrintListDTO selPrintListDTO = (SelPrintListDTO)o;
      if(this.primaryKey != null) {
        if(!this.primaryKey.equals(selPrintListDTO.primaryKey)) {
          return false;
        }
      } else if(selPrintListDTO.primaryKey != null) {
        return false;
      }

      if(this.sellingCodeKey != null) {
        if(!this.sellingCodeKey.equals(selPrintListDTO.sellingCodeKey)) {
          return false;
        }
      } else if(selPrintListDTO.sellingCodeKey != null) {
        return false;
      }

      if(this.productKey != null) {
        if(!this.productKey.equals(selPrintListDTO.productKey)) {
          return false;
        }
      } else if(selPrintListDTO.productKey != null) {
        return false;
      }

      if(this.mediaKey != null) {
        if(!this.mediaKey.equals(selPrintListDTO.mediaKey)) {
          return false;
        }
      } else if(selPrintListDTO.mediaKey != null) {
        return false;
      }

      if(this.noToPrint != null) {
        if(!this.noToPrint.equals(selPrintListDTO.noToPrint)) {
          return false;
        }
      } else if(selPrintListDTO.noToPrint != null) {
        return false;
      }

      if(this.displayDate != null) {
        if(!this.displayDate.equals(selPrintListDTO.displayDate)) {
          return false;
        }
      } else if(selPrintListDTO.displayDate != null) {
        return false;
      }

      // The primitive flag is compared with !=. The remaining checks sit inside the else branch
      // but run exactly as if they followed in sequence.
      if(this.hasBeenPrinted != selPrintListDTO.hasBeenPrinted) {
        return false;
      } else {
        if(this.orgUnitKey != null) {
          if(!this.orgUnitKey.equals(selPrintListDTO.orgUnitKey)) {
            return false;
          }
        } else if(selPrintListDTO.orgUnitKey != null) {
          return false;
        }

        if(this.valReasonKey != null) {
          if(!this.valReasonKey.equals(selPrintListDTO.valReasonKey)) {
            return false;
          }
        } else if(selPrintListDTO.valReasonKey != null) {
          return false;
        }

        if(this.valSubReasonKey != null) {
          if(!this.valSubReasonKey.equals(selPrintListDTO.valSubReasonKey)) {
            return false;
          }
        } else if(selPrintListDTO.valSubReasonKey != null) {
          return false;
        }

        if(this.price != null) {
          if(!this.price.equals(selPrintListDTO.price)) {
            return false;
          }
        } else if(selPrintListDTO.price != null) {
          return false;
        }

        if(this.name != null) {
          if(!this.name.equals(selPrintListDTO.name)) {
            return false;
          }
        } else if(selPrintListDTO.name != null) {
          return false;
        }

        if(this.productSku != null) {
          if(!this.productSku.equals(selPrintListDTO.productSku)) {
            return false;
          }
        } else if(selPrintListDTO.productSku != null) {
          return false;
        }

        if(this.sellingCode != null) {
          if(!this.sellingCode.equals(selPrintListDTO.sellingCode)) {
            return false;
          }
        } else if(selPrintListDTO.sellingCode != null) {
          return false;
        }

        if(this.productGroupCode != null) {
          if(!this.productGroupCode.equals(selPrintListDTO.productGroupCode)) {
            return false;
          }
        } else if(selPrintListDTO.productGroupCode != null) {
          return false;
        }

        if(this.productText != null) {
          if(!this.productText.equals(selPrintListDTO.productText)) {
            return false;
          }
        } else if(selPrintListDTO.productText != null) {
          return false;
        }

        if(this.pricePerText != null) {
          if(!this.pricePerText.equals(selPrintListDTO.pricePerText)) {
            return false;
          }
        } else if(selPrintListDTO.pricePerText != null) {
          return false;
        }

        if(this.geoCode != null) {
          if(!this.geoCode.equals(selPrintListDTO.geoCode)) {
            return false;
          }
        } else if(selPrintListDTO.geoCode != null) {
          return false;
        }

        if(this.size != null) {
          if(!this.size.equals(selPrintListDTO.size)) {
            return false;
          }
        } else if(selPrintListDTO.size != null) {
          return false;
        }

        // Labelled block: a match breaks out and skips the return false below, and any other
        // combination falls through to it. The outcome is the same as the nested-if checks around
        // it.
        requestConstCheck: {
          if(this.requestConst != null) {
            if(this.requestConst.equals(selPrintListDTO.requestConst)) {
              break requestConstCheck;
            }
          } else if(selPrintListDTO.requestConst == null) {
            break requestConstCheck;
          }

          return false;
        }

        if(this.statusConst != null) {
          if(!this.statusConst.equals(selPrintListDTO.statusConst)) {
            return false;
          }
        } else if(selPrintListDTO.statusConst != null) {
          return false;
        }

        if(this.orderDate != null) {
          if(!this.orderDate.equals(selPrintListDTO.orderDate)) {
            return false;
          }
        } else if(selPrintListDTO.orderDate != null) {
          return false;
        }

        if(this.appUserKey != null) {
          if(!this.appUserKey.equals(selPrintListDTO.appUserKey)) {
            return false;
          }
        } else if(selPrintListDTO.appUserKey != null) {
          return false;
        }

        if(this.lCount != null) {
          if(!this.lCount.equals(selPrintListDTO.lCount)) {
            return false;
          }
        } else if(selPrintListDTO.lCount != null) {
          return false;
        }

        if(this.valSourceKey != null) {
          if(!this.valSourceKey.equals(selPrintListDTO.valSourceKey)) {
            return false;
          }
        } else if(selPrintListDTO.valSourceKey != null) {
          return false;
        }

        // Same labelled-block form as the requestConst check: a match, or two nulls, breaks out,
        // and anything else returns false.
        valStatusKeyCheck: {
          if(this.valStatusKey != null) {
            if(this.valStatusKey.equals(selPrintListDTO.valStatusKey)) {
              break valStatusKeyCheck;
            }
          } else if(selPrintListDTO.valStatusKey == null) {
            break valStatusKeyCheck;
          }

          return false;
        }

        if(this.lastPrinted != null) {
          if(!this.lastPrinted.equals(selPrintListDTO.lastPrinted)) {
            return false;
          }
        } else if(selPrintListDTO.lastPrinted != null) {
          return false;
        }

        if(this.batchID != null) {
          if(!this.batchID.equals(selPrintListDTO.batchID)) {
            return false;
          }
        } else if(selPrintListDTO.batchID != null) {
          return false;
        }

        if(this.storeCode != null) {
          if(!this.storeCode.equals(selPrintListDTO.storeCode)) {
            return false;
          }
        } else if(selPrintListDTO.storeCode != null) {
          return false;
        }

        if(this.productClass != null) {
          if(!this.productClass.equals(selPrintListDTO.productClass)) {
            return false;
          }
        } else if(selPrintListDTO.productClass != null) {
          return false;
        }

        if(this.mediaTypeName != null) {
          if(!this.mediaTypeName.equals(selPrintListDTO.mediaTypeName)) {
            return false;
          }
        } else if(selPrintListDTO.mediaTypeName != null) {
          return false;
        }

        if(this.prodDesc != null) {
          if(!this.prodDesc.equals(selPrintListDTO.prodDesc)) {
            return false;
          }
        } else if(selPrintListDTO.prodDesc != null) {
          return false;
        }

        if(this.packSize != null) {
          if(!this.packSize.equals(selPrintListDTO.packSize)) {
            return false;
          }
        } else if(selPrintListDTO.packSize != null) {
          return false;
        }

        // retailPrice is compared with BigDecimal.equals as well, so a difference in scale alone
        // makes the records unequal.
        if(this.retailPrice != null) {
          if(!this.retailPrice.equals(selPrintListDTO.retailPrice)) {
            return false;
          }
        } else if(selPrintListDTO.retailPrice != null) {
          return false;
        }

        if(this.prodStatus != null) {
          if(!this.prodStatus.equals(selPrintListDTO.prodStatus)) {
            return false;
          }
        } else if(selPrintListDTO.prodStatus != null) {
          return false;
        }

        if(this.stockHolding != null) {
          if(!this.stockHolding.equals(selPrintListDTO.stockHolding)) {
            return false;
          }
        } else if(selPrintListDTO.stockHolding != null) {
          return false;
        }

        if(this.lastSold != null) {
          if(!this.lastSold.equals(selPrintListDTO.lastSold)) {
            return false;
          }
        } else if(selPrintListDTO.lastSold != null) {
          return false;
        }

        // Reached only when all 37 current fields matched. Old_ values and the base-class action,
        // modified and persisted flags never took part.
        return true;
      }
    }
  }
}
