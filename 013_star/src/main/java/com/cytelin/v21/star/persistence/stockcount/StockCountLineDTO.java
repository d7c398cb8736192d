/*
 * Holds one stock-count line as a mutable entity in which every attribute is kept twice, as a
 * current value and an old_ copy. Each setter for a current value first passes the value being
 * replaced and the incoming one to the inherited setModified, then stores the new value. The
 * setOld setters write the old_ fields directly, without that call. Attributes typed as PrimaryKey
 * in the accessors are stored as SimplePrimaryKey. toString prints each current value beside its
 * old copy, plus the inherited action, modified and persisted state, whereas equals and hashCode
 * look only at current values.
 */
package com.cytelin.v21.star.persistence.stockcount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Every attribute follows the same six-member pattern: getter, setter, old getter, old setter,
 * field and old_ field. toString, hashCode and equals list the attributes by hand, so an added
 * attribute needs an entry in all three, or it will be missing from printing and comparison.
 * Because the only constructor is package-private, no class outside this package can create or
 * subclass it.
 */
public class StockCountLineDTO extends PersistenceEntityImpl {
  /**
   * Callers must handle BOException because it is declared here, even though the body is empty.
   * Fields start at Java defaults: null for object fields, false for userAddedItem, and 0 for
   * sequence and the four constant ints. The old_ copies hold those same defaults until set.
   */
  StockCountLineDTO() throws BOException {
  }

  public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}
	/**
	 * setModified receives the value being replaced and the incoming one, so it has to run before
	 * the assignment; after the assignment the field would already hold the new value and both
	 * arguments would be the same. The argument must be a SimplePrimaryKey or null, since any
	 * other PrimaryKey implementation fails the cast with ClassCastException. Because the cast
	 * follows setModified, that call has already happened when the exception is thrown.
	 */
	public void setPrimaryKey(PrimaryKey primaryKey) {
		setModified(this.primaryKey, primaryKey);
		this.primaryKey = (SimplePrimaryKey) primaryKey;
	}
	/**
	 * Returns only what setOldPrimaryKey stored. This class never copies the current key into the
	 * old field by itself, so the old copy stays null until a caller records one.
	 */
	public PrimaryKey getOldPrimaryKey() {
		return old_primaryKey;
	}
	/**
	 * Unlike setPrimaryKey, it does not call setModified, so storing an old value bypasses that
	 * inherited hook. The same SimplePrimaryKey-or-null cast still applies.
	 */
	public void setOldPrimaryKey(PrimaryKey primaryKey) {
		old_primaryKey = (SimplePrimaryKey) primaryKey;
	}
	/**
	 * Current key; read by toString, hashCode and equals.
	 */
	protected SimplePrimaryKey primaryKey;
	/**
	 * Old copy; toString prints it in parentheses, but hashCode and equals ignore it.
	 */
	protected SimplePrimaryKey old_primaryKey;
  public PrimaryKey getFormKey() {
		return formKey;
	}
	/**
	 * A null argument passes the cast and clears formKey. setModified still receives the previous
	 * key, so clearing a field takes the same path as changing it.
	 */
	public void setFormKey(PrimaryKey formKey) {
		setModified(this.formKey, formKey);
		this.formKey = (SimplePrimaryKey) formKey;
	}
	public PrimaryKey getOldFormKey() {
		return old_formKey;
	}
	public void setOldFormKey(PrimaryKey formKey) {
		old_formKey = (SimplePrimaryKey) formKey;
	}
	protected SimplePrimaryKey formKey;
	protected SimplePrimaryKey old_formKey;
  public PrimaryKey getProductGroupKey() {
		return productGroupKey;
	}
	/**
	 * productGroupKey is stored independently of productGroupCode and productGroupName. Setting it
	 * never updates them, so callers must keep the three in step themselves.
	 */
	public void setProductGroupKey(PrimaryKey productGroupKey) {
		setModified(this.productGroupKey, productGroupKey);
		this.productGroupKey = (SimplePrimaryKey) productGroupKey;
	}
	public PrimaryKey getOldProductGroupKey() {
		return old_productGroupKey;
	}
	public void setOldProductGroupKey(PrimaryKey productGroupKey) {
		old_productGroupKey = (SimplePrimaryKey) productGroupKey;
	}
	protected SimplePrimaryKey productGroupKey;
	protected SimplePrimaryKey old_productGroupKey;
  public PrimaryKey getSessionKey() {
		return sessionKey;
	}
	/**
	 * The parameter is declared as PrimaryKey and narrowed by the cast, and getSessionKey widens
	 * it back. The SimplePrimaryKey type is therefore visible only through the protected fields.
	 */
	public void setSessionKey(PrimaryKey sessionKey) {
		setModified(this.sessionKey, sessionKey);
		this.sessionKey = (SimplePrimaryKey) sessionKey;
	}
	public PrimaryKey getOldSessionKey() {
		return old_sessionKey;
	}
	public void setOldSessionKey(PrimaryKey sessionKey) {
		old_sessionKey = (SimplePrimaryKey) sessionKey;
	}
	protected SimplePrimaryKey sessionKey;
	protected SimplePrimaryKey old_sessionKey;
  public BigDecimal getStockValue() {
		return stockValue;
	}
	/**
	 * The BigDecimal is stored with whatever scale the caller used; no rounding or setScale
	 * happens here. That scale later matters to equals and hashCode.
	 */
	public void setStockValue(BigDecimal stockValue) {
		setModified(this.stockValue, stockValue);
		this.stockValue = stockValue;
	}
	public BigDecimal getOldStockValue() {
		return old_stockValue;
	}
	/**
	 * BigDecimal is immutable, so the same instance can sit in both stockValue and old_stockValue
	 * without a later change to one affecting the other.
	 */
	public void setOldStockValue(BigDecimal stockValue) {
		old_stockValue = stockValue;
	}
	protected BigDecimal stockValue;
	protected BigDecimal old_stockValue;
  public PrimaryKey getCurrencyKey() {
		return currencyKey;
	}
	/**
	 * Changing currencyKey leaves stockValue, retailPrice and cost untouched. No setter here
	 * converts amounts, so they keep whatever values were last set.
	 */
	public void setCurrencyKey(PrimaryKey currencyKey) {
		setModified(this.currencyKey, currencyKey);
		this.currencyKey = (SimplePrimaryKey) currencyKey;
	}
	public PrimaryKey getOldCurrencyKey() {
		return old_currencyKey;
	}
	public void setOldCurrencyKey(PrimaryKey currencyKey) {
		old_currencyKey = (SimplePrimaryKey) currencyKey;
	}
	protected SimplePrimaryKey currencyKey;
	protected SimplePrimaryKey old_currencyKey;
  public PrimaryKey getProductKey() {
		return productKey;
	}
	/**
	 * productKey, productSku, productName and productDescription are independent fields. Setting
	 * the key does not refresh the text fields, and equals compares each of them separately.
	 */
	public void setProductKey(PrimaryKey productKey) {
		setModified(this.productKey, productKey);
		this.productKey = (SimplePrimaryKey) productKey;
	}
	public PrimaryKey getOldProductKey() {
		return old_productKey;
	}
	public void setOldProductKey(PrimaryKey productKey) {
		old_productKey = (SimplePrimaryKey) productKey;
	}
	protected SimplePrimaryKey productKey;
	protected SimplePrimaryKey old_productKey;
  public PrimaryKey getSellingCodeKey() {
		return sellingCodeKey;
	}
	/**
	 * sellingCodeKey and the String sellingCode below are set independently; neither setter fills
	 * in the other.
	 */
	public void setSellingCodeKey(PrimaryKey sellingCodeKey) {
		setModified(this.sellingCodeKey, sellingCodeKey);
		this.sellingCodeKey = (SimplePrimaryKey) sellingCodeKey;
	}
	public PrimaryKey getOldSellingCodeKey() {
		return old_sellingCodeKey;
	}
	public void setOldSellingCodeKey(PrimaryKey sellingCodeKey) {
		old_sellingCodeKey = (SimplePrimaryKey) sellingCodeKey;
	}
	protected SimplePrimaryKey sellingCodeKey;
	protected SimplePrimaryKey old_sellingCodeKey;
  public String getSellingCode() {
		return sellingCode;
	}
	/**
	 * equals compares sellingCode with String.equals, which is case-sensitive, so A1 and a1 make
	 * two lines unequal.
	 */
	public void setSellingCode(String sellingCode) {
		setModified(this.sellingCode, sellingCode);
		this.sellingCode = sellingCode;
	}
	public String getOldSellingCode() {
		return old_sellingCode;
	}
	public void setOldSellingCode(String sellingCode) {
		old_sellingCode = sellingCode;
	}
	protected String sellingCode;
	protected String old_sellingCode;
  public BigDecimal getQuantityCounted() {
		return quantityCounted;
	}
	/**
	 * null is accepted and kept distinct from zero. In equals, a null quantityCounted never
	 * matches BigDecimal.ZERO, and toString prints it as quantityCounted=null.
	 */
	public void setQuantityCounted(BigDecimal quantityCounted) {
		setModified(this.quantityCounted, quantityCounted);
		this.quantityCounted = quantityCounted;
	}
	public BigDecimal getOldQuantityCounted() {
		return old_quantityCounted;
	}
	public void setOldQuantityCounted(BigDecimal quantityCounted) {
		old_quantityCounted = quantityCounted;
	}
	protected BigDecimal quantityCounted;
	protected BigDecimal old_quantityCounted;
  public BigDecimal getQuantityAtStart() {
		return quantityAtStart;
	}
	/**
	 * No setter computes a difference between quantityAtStart, quantityCounted and quantityAtEnd;
	 * each is stored exactly as passed.
	 */
	public void setQuantityAtStart(BigDecimal quantityAtStart) {
		setModified(this.quantityAtStart, quantityAtStart);
		this.quantityAtStart = quantityAtStart;
	}
	public BigDecimal getOldQuantityAtStart() {
		return old_quantityAtStart;
	}
	public void setOldQuantityAtStart(BigDecimal quantityAtStart) {
		old_quantityAtStart = quantityAtStart;
	}
	protected BigDecimal quantityAtStart;
	protected BigDecimal old_quantityAtStart;
  public PrimaryKey getStatusValidationCodeKey() {
		return statusValidationCodeKey;
	}
	/**
	 * statusValidationCodeKey, statusConstant and statusDescription are set separately, and none
	 * of the three setters reads or updates another.
	 */
	public void setStatusValidationCodeKey(PrimaryKey statusValidationCodeKey) {
		setModified(this.statusValidationCodeKey, statusValidationCodeKey);
		this.statusValidationCodeKey = (SimplePrimaryKey) statusValidationCodeKey;
	}
	public PrimaryKey getOldStatusValidationCodeKey() {
		return old_statusValidationCodeKey;
	}
	public void setOldStatusValidationCodeKey(PrimaryKey statusValidationCodeKey) {
		old_statusValidationCodeKey = (SimplePrimaryKey) statusValidationCodeKey;
	}
	protected SimplePrimaryKey statusValidationCodeKey;
	protected SimplePrimaryKey old_statusValidationCodeKey;
  public PrimaryKey getTypeValidationCodeKey() {
		return typeValidationCodeKey;
	}
	/**
	 * Follows the same loose pairing as the status fields: typeConstant and typeDescription are
	 * separate fields that this setter neither reads nor changes.
	 */
	public void setTypeValidationCodeKey(PrimaryKey typeValidationCodeKey) {
		setModified(this.typeValidationCodeKey, typeValidationCodeKey);
		this.typeValidationCodeKey = (SimplePrimaryKey) typeValidationCodeKey;
	}
	public PrimaryKey getOldTypeValidationCodeKey() {
		return old_typeValidationCodeKey;
	}
	public void setOldTypeValidationCodeKey(PrimaryKey typeValidationCodeKey) {
		old_typeValidationCodeKey = (SimplePrimaryKey) typeValidationCodeKey;
	}
	protected SimplePrimaryKey typeValidationCodeKey;
	protected SimplePrimaryKey old_typeValidationCodeKey;
  public PrimaryKey getDeliveryNoteKey() {
		return deliveryNoteKey;
	}
	/**
	 * May stay null. equals treats two null deliveryNoteKey values as equal, and a null against a
	 * non-null key as unequal, without calling equals on null.
	 */
	public void setDeliveryNoteKey(PrimaryKey deliveryNoteKey) {
		setModified(this.deliveryNoteKey, deliveryNoteKey);
		this.deliveryNoteKey = (SimplePrimaryKey) deliveryNoteKey;
	}
	public PrimaryKey getOldDeliveryNoteKey() {
		return old_deliveryNoteKey;
	}
	public void setOldDeliveryNoteKey(PrimaryKey deliveryNoteKey) {
		old_deliveryNoteKey = (SimplePrimaryKey) deliveryNoteKey;
	}
	protected SimplePrimaryKey deliveryNoteKey;
	protected SimplePrimaryKey old_deliveryNoteKey;
  public Date getFirstScanDate() {
		return firstScanDate;
	}
	/**
	 * The Date instance is stored by reference, and getFirstScanDate returns that same instance.
	 * Calling setTime on a passed or returned Date therefore changes this line without any
	 * setModified call.
	 */
	public void setFirstScanDate(Date firstScanDate) {
		setModified(this.firstScanDate, firstScanDate);
		this.firstScanDate = firstScanDate;
	}
	public Date getOldFirstScanDate() {
		return old_firstScanDate;
	}
	/**
	 * If the same Date object is passed here and to setFirstScanDate, both fields share it, so a
	 * later setTime on that object moves both values at once.
	 */
	public void setOldFirstScanDate(Date firstScanDate) {
		old_firstScanDate = firstScanDate;
	}
	protected Date firstScanDate;
	protected Date old_firstScanDate;
  public Date getConfirmedDate() {
		return confirmedDate;
	}
	/**
	 * Date.equals compares millisecond timestamps. Two confirmedDate values one millisecond apart
	 * make the lines unequal, even though toString shows both through Date.toString, which has
	 * only second precision.
	 */
	public void setConfirmedDate(Date confirmedDate) {
		setModified(this.confirmedDate, confirmedDate);
		this.confirmedDate = confirmedDate;
	}
	public Date getOldConfirmedDate() {
		return old_confirmedDate;
	}
	public void setOldConfirmedDate(Date confirmedDate) {
		old_confirmedDate = confirmedDate;
	}
	protected Date confirmedDate;
	protected Date old_confirmedDate;
  public PrimaryKey getConfirmedByKey() {
		return confirmedByKey;
	}
	/**
	 * Not tied to confirmedDate: either one can be set or left null without the other.
	 */
	public void setConfirmedByKey(PrimaryKey confirmedByKey) {
		setModified(this.confirmedByKey, confirmedByKey);
		this.confirmedByKey = (SimplePrimaryKey) confirmedByKey;
	}
	public PrimaryKey getOldConfirmedByKey() {
		return old_confirmedByKey;
	}
	public void setOldConfirmedByKey(PrimaryKey confirmedByKey) {
		old_confirmedByKey = (SimplePrimaryKey) confirmedByKey;
	}
	protected SimplePrimaryKey confirmedByKey;
	protected SimplePrimaryKey old_confirmedByKey;
  public PrimaryKey getStockCategoryValidationCodeKey() {
		return stockCategoryValidationCodeKey;
	}
	/**
	 * hashCode includes this key through SimplePrimaryKey.hashCode. This DTO's equals and hashCode
	 * stay consistent only if SimplePrimaryKey keeps its own pair consistent.
	 */
	public void setStockCategoryValidationCodeKey(PrimaryKey stockCategoryValidationCodeKey) {
		setModified(this.stockCategoryValidationCodeKey, stockCategoryValidationCodeKey);
		this.stockCategoryValidationCodeKey = (SimplePrimaryKey) stockCategoryValidationCodeKey;
	}
	public PrimaryKey getOldStockCategoryValidationCodeKey() {
		return old_stockCategoryValidationCodeKey;
	}
	public void setOldStockCategoryValidationCodeKey(PrimaryKey stockCategoryValidationCodeKey) {
		old_stockCategoryValidationCodeKey = (SimplePrimaryKey) stockCategoryValidationCodeKey;
	}
	protected SimplePrimaryKey stockCategoryValidationCodeKey;
	protected SimplePrimaryKey old_stockCategoryValidationCodeKey;
  public PrimaryKey getStockConditionValidationCodeKey() {
		return stockConditionValidationCodeKey;
	}
	/**
	 * A null key here adds 0 to hashCode, the same as a key whose own hashCode is 0, but equals
	 * still tells those two cases apart.
	 */
	public void setStockConditionValidationCodeKey(PrimaryKey stockConditionValidationCodeKey) {
		setModified(this.stockConditionValidationCodeKey, stockConditionValidationCodeKey);
		this.stockConditionValidationCodeKey = (SimplePrimaryKey) stockConditionValidationCodeKey;
	}
	public PrimaryKey getOldStockConditionValidationCodeKey() {
		return old_stockConditionValidationCodeKey;
	}
	public void setOldStockConditionValidationCodeKey(PrimaryKey stockConditionValidationCodeKey) {
		old_stockConditionValidationCodeKey = (SimplePrimaryKey) stockConditionValidationCodeKey;
	}
	protected SimplePrimaryKey stockConditionValidationCodeKey;
	protected SimplePrimaryKey old_stockConditionValidationCodeKey;
  public PrimaryKey getLocationKey() {
		return locationKey;
	}
	/**
	 * locationReference and locationDescription are not derived from this key; toString shows all
	 * three separately.
	 */
	public void setLocationKey(PrimaryKey locationKey) {
		setModified(this.locationKey, locationKey);
		this.locationKey = (SimplePrimaryKey) locationKey;
	}
	public PrimaryKey getOldLocationKey() {
		return old_locationKey;
	}
	public void setOldLocationKey(PrimaryKey locationKey) {
		old_locationKey = (SimplePrimaryKey) locationKey;
	}
	protected SimplePrimaryKey locationKey;
	protected SimplePrimaryKey old_locationKey;
  public PrimaryKey getCnstKey() {
		return cnstKey;
	}
	/**
	 * The setter does not compare old and new values itself, so setting the same key again still
	 * calls setModified; whether that counts as a change is decided there.
	 */
	public void setCnstKey(PrimaryKey cnstKey) {
		setModified(this.cnstKey, cnstKey);
		this.cnstKey = (SimplePrimaryKey) cnstKey;
	}
	public PrimaryKey getOldCnstKey() {
		return old_cnstKey;
	}
	public void setOldCnstKey(PrimaryKey cnstKey) {
		old_cnstKey = (SimplePrimaryKey) cnstKey;
	}
	protected SimplePrimaryKey cnstKey;
	protected SimplePrimaryKey old_cnstKey;
  public BigDecimal getRetailPrice() {
		return retailPrice;
	}
	/**
	 * Stored apart from cost and currentStock; no setter here multiplies prices by quantities or
	 * checks the sign.
	 */
	public void setRetailPrice(BigDecimal retailPrice) {
		setModified(this.retailPrice, retailPrice);
		this.retailPrice = retailPrice;
	}
	public BigDecimal getOldRetailPrice() {
		return old_retailPrice;
	}
	public void setOldRetailPrice(BigDecimal retailPrice) {
		old_retailPrice = retailPrice;
	}
	protected BigDecimal retailPrice;
	protected BigDecimal old_retailPrice;
  public Date getDateUnkReqested() {
		return dateUnkReqested;
	}
	/**
	 * Like the other Date fields, it is held by reference. When it is null, toString prints
	 * dateUnkReqested=null.
	 */
	public void setDateUnkReqested(Date dateUnkReqested) {
		setModified(this.dateUnkReqested, dateUnkReqested);
		this.dateUnkReqested = dateUnkReqested;
	}
	public Date getOldDateUnkReqested() {
		return old_dateUnkReqested;
	}
	public void setOldDateUnkReqested(Date dateUnkReqested) {
		old_dateUnkReqested = dateUnkReqested;
	}
	protected Date dateUnkReqested;
	protected Date old_dateUnkReqested;
  public BigDecimal getQuantityAtEnd() {
		return quantityAtEnd;
	}
	/**
	 * In toString, a BigDecimal such as 0.0000001 prints as 1E-7, because BigDecimal.toString
	 * switches to exponent notation for small values.
	 */
	public void setQuantityAtEnd(BigDecimal quantityAtEnd) {
		setModified(this.quantityAtEnd, quantityAtEnd);
		this.quantityAtEnd = quantityAtEnd;
	}
	public BigDecimal getOldQuantityAtEnd() {
		return old_quantityAtEnd;
	}
	public void setOldQuantityAtEnd(BigDecimal quantityAtEnd) {
		old_quantityAtEnd = quantityAtEnd;
	}
	protected BigDecimal quantityAtEnd;
	protected BigDecimal old_quantityAtEnd;
  public String getTemplateName() {
		return templateName;
	}
	/**
	 * Strings are immutable, so keeping the caller's reference cannot let later changes leak into
	 * this line.
	 */
	public void setTemplateName(String templateName) {
		setModified(this.templateName, templateName);
		this.templateName = templateName;
	}
	public String getOldTemplateName() {
		return old_templateName;
	}
	public void setOldTemplateName(String templateName) {
		old_templateName = templateName;
	}
	protected String templateName;
	protected String old_templateName;
  public boolean getUserAddedItem() {
		return userAddedItem;
	}
	/**
	 * Primitive, so it defaults to false and can never be null. hashCode adds 1 for true and 0 for
	 * false.
	 */
	public void setUserAddedItem(boolean userAddedItem) {
		setModified(this.userAddedItem, userAddedItem);
		this.userAddedItem = userAddedItem;
	}
	public boolean getOldUserAddedItem() {
		return old_userAddedItem;
	}
	public void setOldUserAddedItem(boolean userAddedItem) {
		old_userAddedItem = userAddedItem;
	}
	protected boolean userAddedItem;
	protected boolean old_userAddedItem;
  public int getSequence() {
		return sequence;
	}
	/**
	 * Defaults to 0 until set, and equals cannot tell that default apart from an explicit 0.
	 * hashCode adds the int itself: sequence 3 adds 3 after the running result is multiplied by
	 * 29.
	 */
	public void setSequence(int sequence) {
		setModified(this.sequence, sequence);
		this.sequence = sequence;
	}
	public int getOldSequence() {
		return old_sequence;
	}
	/**
	 * old_sequence also starts at 0, so a line whose old values were never recorded prints
	 * sequence=3 (0) in toString when sequence is 3.
	 */
	public void setOldSequence(int sequence) {
		old_sequence = sequence;
	}
	protected int sequence;
	protected int old_sequence;
  public PrimaryKey getUnitOfMeasureKey() {
		return unitOfMeasureKey;
	}
	/**
	 * unitOfMeasureKey is separate from countingUnit, unitSize1 and unitSize2, which are plain
	 * Strings with their own setters.
	 */
	public void setUnitOfMeasureKey(PrimaryKey unitOfMeasureKey) {
		setModified(this.unitOfMeasureKey, unitOfMeasureKey);
		this.unitOfMeasureKey = (SimplePrimaryKey) unitOfMeasureKey;
	}
	public PrimaryKey getOldUnitOfMeasureKey() {
		return old_unitOfMeasureKey;
	}
	public void setOldUnitOfMeasureKey(PrimaryKey unitOfMeasureKey) {
		old_unitOfMeasureKey = (SimplePrimaryKey) unitOfMeasureKey;
	}
	protected SimplePrimaryKey unitOfMeasureKey;
	protected SimplePrimaryKey old_unitOfMeasureKey;
  public PrimaryKey getUnitOfMeasureContents() {
		return unitOfMeasureContents;
	}
	/**
	 * Although its name differs from the other keys, it is handled exactly like them, including
	 * the SimplePrimaryKey cast. It is separate from the BigDecimal contents field.
	 */
	public void setUnitOfMeasureContents(PrimaryKey unitOfMeasureContents) {
		setModified(this.unitOfMeasureContents, unitOfMeasureContents);
		this.unitOfMeasureContents = (SimplePrimaryKey) unitOfMeasureContents;
	}
	public PrimaryKey getOldUnitOfMeasureContents() {
		return old_unitOfMeasureContents;
	}
	public void setOldUnitOfMeasureContents(PrimaryKey unitOfMeasureContents) {
		old_unitOfMeasureContents = (SimplePrimaryKey) unitOfMeasureContents;
	}
	protected SimplePrimaryKey unitOfMeasureContents;
	protected SimplePrimaryKey old_unitOfMeasureContents;
  public BigDecimal getContents() {
		return contents;
	}
	/**
	 * contents is a BigDecimal that no setter relates to unitOfMeasureContents or to the quantity
	 * fields.
	 */
	public void setContents(BigDecimal contents) {
		setModified(this.contents, contents);
		this.contents = contents;
	}
	public BigDecimal getOldContents() {
		return old_contents;
	}
	public void setOldContents(BigDecimal contents) {
		old_contents = contents;
	}
	protected BigDecimal contents;
	protected BigDecimal old_contents;
  public PrimaryKey getProductPositionKey() {
		return productPositionKey;
	}
	/**
	 * productPositionName and productPositionDescription are stored separately and are not looked
	 * up from this key.
	 */
	public void setProductPositionKey(PrimaryKey productPositionKey) {
		setModified(this.productPositionKey, productPositionKey);
		this.productPositionKey = (SimplePrimaryKey) productPositionKey;
	}
	public PrimaryKey getOldProductPositionKey() {
		return old_productPositionKey;
	}
	public void setOldProductPositionKey(PrimaryKey productPositionKey) {
		old_productPositionKey = (SimplePrimaryKey) productPositionKey;
	}
	protected SimplePrimaryKey productPositionKey;
	protected SimplePrimaryKey old_productPositionKey;
  public BigDecimal getLCount() {
		return lCount;
	}
	/**
	 * Stored as passed, including null; no other field is computed from lCount.
	 */
	public void setLCount(BigDecimal lCount) {
		setModified(this.lCount, lCount);
		this.lCount = lCount;
	}
	public BigDecimal getOldLCount() {
		return old_lCount;
	}
	public void setOldLCount(BigDecimal lCount) {
		old_lCount = lCount;
	}
	protected BigDecimal lCount;
	protected BigDecimal old_lCount;
  public String getProductGroupCode() {
		return productGroupCode;
	}
	/**
	 * Kept alongside productGroupKey. equals compares both, so lines with the same key but
	 * different codes are unequal.
	 */
	public void setProductGroupCode(String productGroupCode) {
		setModified(this.productGroupCode, productGroupCode);
		this.productGroupCode = productGroupCode;
	}
	public String getOldProductGroupCode() {
		return old_productGroupCode;
	}
	public void setOldProductGroupCode(String productGroupCode) {
		old_productGroupCode = productGroupCode;
	}
	protected String productGroupCode;
	protected String old_productGroupCode;
  public String getProductGroupName() {
		return productGroupName;
	}
	/**
	 * A change to the name alone is enough to make two lines unequal, since equals compares
	 * display strings as strictly as keys.
	 */
	public void setProductGroupName(String productGroupName) {
		setModified(this.productGroupName, productGroupName);
		this.productGroupName = productGroupName;
	}
	public String getOldProductGroupName() {
		return old_productGroupName;
	}
	public void setOldProductGroupName(String productGroupName) {
		old_productGroupName = productGroupName;
	}
	protected String productGroupName;
	protected String old_productGroupName;
  public int getTypeConstant() {
		return typeConstant;
	}
	/**
	 * Compared with == in equals and added directly in hashCode; its default of 0 is
	 * indistinguishable from an explicit 0.
	 */
	public void setTypeConstant(int typeConstant) {
		setModified(this.typeConstant, typeConstant);
		this.typeConstant = typeConstant;
	}
	public int getOldTypeConstant() {
		return old_typeConstant;
	}
	public void setOldTypeConstant(int typeConstant) {
		old_typeConstant = typeConstant;
	}
	protected int typeConstant;
	protected int old_typeConstant;
  public String getTypeDescription() {
		return typeDescription;
	}
	/**
	 * Not derived from typeConstant. A line can carry any description next to any constant, and
	 * equals compares both.
	 */
	public void setTypeDescription(String typeDescription) {
		setModified(this.typeDescription, typeDescription);
		this.typeDescription = typeDescription;
	}
	public String getOldTypeDescription() {
		return old_typeDescription;
	}
	public void setOldTypeDescription(String typeDescription) {
		old_typeDescription = typeDescription;
	}
	protected String typeDescription;
	protected String old_typeDescription;
  public int getStockCategoryConstant() {
		return stockCategoryConstant;
	}
	/**
	 * Negative values are stored and hashed unchanged; hashCode adds the raw int, so -1 subtracts
	 * 1 after the multiplication by 29.
	 */
	public void setStockCategoryConstant(int stockCategoryConstant) {
		setModified(this.stockCategoryConstant, stockCategoryConstant);
		this.stockCategoryConstant = stockCategoryConstant;
	}
	public int getOldStockCategoryConstant() {
		return old_stockCategoryConstant;
	}
	public void setOldStockCategoryConstant(int stockCategoryConstant) {
		old_stockCategoryConstant = stockCategoryConstant;
	}
	protected int stockCategoryConstant;
	protected int old_stockCategoryConstant;
  public String getStockCategoryDescription() {
		return stockCategoryDescription;
	}
	public void setStockCategoryDescription(String stockCategoryDescription) {
		setModified(this.stockCategoryDescription, stockCategoryDescription);
		this.stockCategoryDescription = stockCategoryDescription;
	}
	public String getOldStockCategoryDescription() {
		return old_stockCategoryDescription;
	}
	public void setOldStockCategoryDescription(String stockCategoryDescription) {
		old_stockCategoryDescription = stockCategoryDescription;
	}
	protected String stockCategoryDescription;
	protected String old_stockCategoryDescription;
  public int getStockConditionConstant() {
		return stockConditionConstant;
	}
	public void setStockConditionConstant(int stockConditionConstant) {
		setModified(this.stockConditionConstant, stockConditionConstant);
		this.stockConditionConstant = stockConditionConstant;
	}
	public int getOldStockConditionConstant() {
		return old_stockConditionConstant;
	}
	public void setOldStockConditionConstant(int stockConditionConstant) {
		old_stockConditionConstant = stockConditionConstant;
	}
	protected int stockConditionConstant;
	protected int old_stockConditionConstant;
  public String getStockConditionDescription() {
		return stockConditionDescription;
	}
	public void setStockConditionDescription(String stockConditionDescription) {
		setModified(this.stockConditionDescription, stockConditionDescription);
		this.stockConditionDescription = stockConditionDescription;
	}
	public String getOldStockConditionDescription() {
		return old_stockConditionDescription;
	}
	public void setOldStockConditionDescription(String stockConditionDescription) {
		old_stockConditionDescription = stockConditionDescription;
	}
	protected String stockConditionDescription;
	protected String old_stockConditionDescription;
  public int getStatusConstant() {
		return statusConstant;
	}
	public void setStatusConstant(int statusConstant) {
		setModified(this.statusConstant, statusConstant);
		this.statusConstant = statusConstant;
	}
	public int getOldStatusConstant() {
		return old_statusConstant;
	}
	public void setOldStatusConstant(int statusConstant) {
		old_statusConstant = statusConstant;
	}
	protected int statusConstant;
	protected int old_statusConstant;
  public String getStatusDescription() {
		return statusDescription;
	}
	public void setStatusDescription(String statusDescription) {
		setModified(this.statusDescription, statusDescription);
		this.statusDescription = statusDescription;
	}
	public String getOldStatusDescription() {
		return old_statusDescription;
	}
	public void setOldStatusDescription(String statusDescription) {
		old_statusDescription = statusDescription;
	}
	protected String statusDescription;
	protected String old_statusDescription;
  /**
   * Stored apart from productKey and sellingCode, and none of the three is checked against the
   * others.
   */
  public String getProductSku() {
		return productSku;
	}
	public void setProductSku(String productSku) {
		setModified(this.productSku, productSku);
		this.productSku = productSku;
	}
	public String getOldProductSku() {
		return old_productSku;
	}
	public void setOldProductSku(String productSku) {
		old_productSku = productSku;
	}
	protected String productSku;
	protected String old_productSku;
  public String getProductDescription() {
		return productDescription;
	}
	public void setProductDescription(String productDescription) {
		setModified(this.productDescription, productDescription);
		this.productDescription = productDescription;
	}
	public String getOldProductDescription() {
		return old_productDescription;
	}
	public void setOldProductDescription(String productDescription) {
		old_productDescription = productDescription;
	}
	protected String productDescription;
	protected String old_productDescription;
  public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		setModified(this.productName, productName);
		this.productName = productName;
	}
	public String getOldProductName() {
		return old_productName;
	}
	public void setOldProductName(String productName) {
		old_productName = productName;
	}
	protected String productName;
	protected String old_productName;
  public String getLocationReference() {
		return locationReference;
	}
	public void setLocationReference(String locationReference) {
		setModified(this.locationReference, locationReference);
		this.locationReference = locationReference;
	}
	public String getOldLocationReference() {
		return old_locationReference;
	}
	public void setOldLocationReference(String locationReference) {
		old_locationReference = locationReference;
	}
	protected String locationReference;
	protected String old_locationReference;
  public String getLocationDescription() {
		return locationDescription;
	}
	public void setLocationDescription(String locationDescription) {
		setModified(this.locationDescription, locationDescription);
		this.locationDescription = locationDescription;
	}
	public String getOldLocationDescription() {
		return old_locationDescription;
	}
	public void setOldLocationDescription(String locationDescription) {
		old_locationDescription = locationDescription;
	}
	protected String locationDescription;
	protected String old_locationDescription;
  public String getProductPositionName() {
		return productPositionName;
	}
	public void setProductPositionName(String productPositionName) {
		setModified(this.productPositionName, productPositionName);
		this.productPositionName = productPositionName;
	}
	public String getOldProductPositionName() {
		return old_productPositionName;
	}
	public void setOldProductPositionName(String productPositionName) {
		old_productPositionName = productPositionName;
	}
	protected String productPositionName;
	protected String old_productPositionName;
  public String getProductPositionDescription() {
		return productPositionDescription;
	}
	public void setProductPositionDescription(String productPositionDescription) {
		setModified(this.productPositionDescription, productPositionDescription);
		this.productPositionDescription = productPositionDescription;
	}
	public String getOldProductPositionDescription() {
		return old_productPositionDescription;
	}
	public void setOldProductPositionDescription(String productPositionDescription) {
		old_productPositionDescription = productPositionDescription;
	}
	protected String productPositionDescription;
	protected String old_productPositionDescription;
  /**
   * Like the other BigDecimal fields, it may be negative or null; nothing here checks its sign or
   * range.
   */
  public BigDecimal getCurrentStock() {
		return currentStock;
	}
	public void setCurrentStock(BigDecimal currentStock) {
		setModified(this.currentStock, currentStock);
		this.currentStock = currentStock;
	}
	public BigDecimal getOldCurrentStock() {
		return old_currentStock;
	}
	public void setOldCurrentStock(BigDecimal currentStock) {
		old_currentStock = currentStock;
	}
	protected BigDecimal currentStock;
	protected BigDecimal old_currentStock;
  /**
   * No check relates cost to retailPrice or stockValue; each keeps the scale and sign the caller
   * passed.
   */
  public BigDecimal getCost() {
		return cost;
	}
	public void setCost(BigDecimal cost) {
		setModified(this.cost, cost);
		this.cost = cost;
	}
	public BigDecimal getOldCost() {
		return old_cost;
	}
	public void setOldCost(BigDecimal cost) {
		old_cost = cost;
	}
	protected BigDecimal cost;
	protected BigDecimal old_cost;
  /**
   * size is a String, so equals compares it as text: 10 and 010 count as different sizes.
   */
  public String getSize() {
		return size;
	}
	public void setSize(String size) {
		setModified(this.size, size);
		this.size = size;
	}
	public String getOldSize() {
		return old_size;
	}
	public void setOldSize(String size) {
		old_size = size;
	}
	protected String size;
	protected String old_size;
  public String getCountingUnit() {
		return countingUnit;
	}
	public void setCountingUnit(String countingUnit) {
		setModified(this.countingUnit, countingUnit);
		this.countingUnit = countingUnit;
	}
	public String getOldCountingUnit() {
		return old_countingUnit;
	}
	public void setOldCountingUnit(String countingUnit) {
		old_countingUnit = countingUnit;
	}
	protected String countingUnit;
	protected String old_countingUnit;
  /**
   * unitSize1 and unitSize2 are independent Strings. Swapping their values still gives an object
   * that is unequal under equals, and generally one with a different hashCode, because hashCode
   * weighs each field by its position.
   */
  public String getUnitSize1() {
		return unitSize1;
	}
	public void setUnitSize1(String unitSize1) {
		setModified(this.unitSize1, unitSize1);
		this.unitSize1 = unitSize1;
	}
	public String getOldUnitSize1() {
		return old_unitSize1;
	}
	public void setOldUnitSize1(String unitSize1) {
		old_unitSize1 = unitSize1;
	}
	protected String unitSize1;
	protected String old_unitSize1;
  public String getUnitSize2() {
		return unitSize2;
	}
	public void setUnitSize2(String unitSize2) {
		setModified(this.unitSize2, unitSize2);
		this.unitSize2 = unitSize2;
	}
	public String getOldUnitSize2() {
		return old_unitSize2;
	}
	public void setOldUnitSize2(String unitSize2) {
		old_unitSize2 = unitSize2;
	}
	protected String unitSize2;
	protected String old_unitSize2;
  /**
   * Builds a single line: the literal StockCountLineDTO, then, for every attribute, " name=current
   * (old)", then the inherited action, modified and persisted state. StringBuffer.append writes
   * null as the text null, so an unset key appears as primaryKey=null (null). Other values go
   * through their own toString: keys via SimplePrimaryKey, dates via Date and amounts via
   * BigDecimal.
   */
  public String toString() {
    StringBuffer s = new StringBuffer("StockCountLineDTO");

			// Values are read through the getters rather than the fields, so a subclass overriding
			// a getter changes what is printed here.
			s.append(" primaryKey=").append(getPrimaryKey());
				s.append(" (").append(getOldPrimaryKey()).append(")");
			s.append(" formKey=").append(getFormKey());
				s.append(" (").append(getOldFormKey()).append(")");
			s.append(" productGroupKey=").append(getProductGroupKey());
				s.append(" (").append(getOldProductGroupKey()).append(")");
			s.append(" sessionKey=").append(getSessionKey());
				s.append(" (").append(getOldSessionKey()).append(")");
			s.append(" stockValue=").append(getStockValue());
				s.append(" (").append(getOldStockValue()).append(")");
			s.append(" currencyKey=").append(getCurrencyKey());
				s.append(" (").append(getOldCurrencyKey()).append(")");
			s.append(" productKey=").append(getProductKey());
				s.append(" (").append(getOldProductKey()).append(")");
			s.append(" sellingCodeKey=").append(getSellingCodeKey());
				s.append(" (").append(getOldSellingCodeKey()).append(")");
			s.append(" sellingCode=").append(getSellingCode());
				s.append(" (").append(getOldSellingCode()).append(")");
			s.append(" quantityCounted=").append(getQuantityCounted());
				s.append(" (").append(getOldQuantityCounted()).append(")");
			s.append(" quantityAtStart=").append(getQuantityAtStart());
				s.append(" (").append(getOldQuantityAtStart()).append(")");
			s.append(" statusValidationCodeKey=").append(getStatusValidationCodeKey());
				s.append(" (").append(getOldStatusValidationCodeKey()).append(")");
			s.append(" typeValidationCodeKey=").append(getTypeValidationCodeKey());
				s.append(" (").append(getOldTypeValidationCodeKey()).append(")");
			s.append(" deliveryNoteKey=").append(getDeliveryNoteKey());
				s.append(" (").append(getOldDeliveryNoteKey()).append(")");
			s.append(" firstScanDate=").append(getFirstScanDate());
				s.append(" (").append(getOldFirstScanDate()).append(")");
			s.append(" confirmedDate=").append(getConfirmedDate());
				s.append(" (").append(getOldConfirmedDate()).append(")");
			s.append(" confirmedByKey=").append(getConfirmedByKey());
				s.append(" (").append(getOldConfirmedByKey()).append(")");
			s.append(" stockCategoryValidationCodeKey=").append(getStockCategoryValidationCodeKey());
				s.append(" (").append(getOldStockCategoryValidationCodeKey()).append(")");
			s.append(" stockConditionValidationCodeKey=").append(getStockConditionValidationCodeKey());
				s.append(" (").append(getOldStockConditionValidationCodeKey()).append(")");
			s.append(" locationKey=").append(getLocationKey());
				s.append(" (").append(getOldLocationKey()).append(")");
			s.append(" cnstKey=").append(getCnstKey());
				s.append(" (").append(getOldCnstKey()).append(")");
			s.append(" retailPrice=").append(getRetailPrice());
				s.append(" (").append(getOldRetailPrice()).append(")");
			s.append(" dateUnkReqested=").append(getDateUnkReqested());
				s.append(" (").append(getOldDateUnkReqested()).append(")");
			s.append(" quantityAtEnd=").append(getQuantityAtEnd());
				s.append(" (").append(getOldQuantityAtEnd()).append(")");
			s.append(" templateName=").append(getTemplateName());
				s.append(" (").append(getOldTemplateName()).append(")");
			s.append(" userAddedItem=").append(getUserAddedItem());
				s.append(" (").append(getOldUserAddedItem()).append(")");
			s.append(" sequence=").append(getSequence());
				s.append(" (").append(getOldSequence()).append(")");
			s.append(" unitOfMeasureKey=").append(getUnitOfMeasureKey());
				s.append(" (").append(getOldUnitOfMeasureKey()).append(")");
			s.append(" unitOfMeasureContents=").append(getUnitOfMeasureContents());
				s.append(" (").append(getOldUnitOfMeasureContents()).append(")");
			s.append(" contents=").append(getContents());
				s.append(" (").append(getOldContents()).append(")");
			s.append(" productPositionKey=").append(getProductPositionKey());
				s.append(" (").append(getOldProductPositionKey()).append(")");
			s.append(" lCount=").append(getLCount());
				s.append(" (").append(getOldLCount()).append(")");
			s.append(" productGroupCode=").append(getProductGroupCode());
				s.append(" (").append(getOldProductGroupCode()).append(")");
			s.append(" productGroupName=").append(getProductGroupName());
				s.append(" (").append(getOldProductGroupName()).append(")");
			s.append(" typeConstant=").append(getTypeConstant());
				s.append(" (").append(getOldTypeConstant()).append(")");
			s.append(" typeDescription=").append(getTypeDescription());
				s.append(" (").append(getOldTypeDescription()).append(")");
			s.append(" stockCategoryConstant=").append(getStockCategoryConstant());
				s.append(" (").append(getOldStockCategoryConstant()).append(")");
			s.append(" stockCategoryDescription=").append(getStockCategoryDescription());
				s.append(" (").append(getOldStockCategoryDescription()).append(")");
			s.append(" stockConditionConstant=").append(getStockConditionConstant());
				s.append(" (").append(getOldStockConditionConstant()).append(")");
			s.append(" stockConditionDescription=").append(getStockConditionDescription());
				s.append(" (").append(getOldStockConditionDescription()).append(")");
			s.append(" statusConstant=").append(getStatusConstant());
				s.append(" (").append(getOldStatusConstant()).append(")");
			s.append(" statusDescription=").append(getStatusDescription());
				s.append(" (").append(getOldStatusDescription()).append(")");
			s.append(" productSku=").append(getProductSku());
				s.append(" (").append(getOldProductSku()).append(")");
			s.append(" productDescription=").append(getProductDescription());
				s.append(" (").append(getOldProductDescription()).append(")");
			s.append(" productName=").append(getProductName());
				s.append(" (").append(getOldProductName()).append(")");
			s.append(" locationReference=").append(getLocationReference());
				s.append(" (").append(getOldLocationReference()).append(")");
			s.append(" locationDescription=").append(getLocationDescription());
				s.append(" (").append(getOldLocationDescription()).append(")");
			s.append(" productPositionName=").append(getProductPositionName());
				s.append(" (").append(getOldProductPositionName()).append(")");
			s.append(" productPositionDescription=").append(getProductPositionDescription());
				s.append(" (").append(getOldProductPositionDescription()).append(")");
			s.append(" currentStock=").append(getCurrentStock());
				s.append(" (").append(getOldCurrentStock()).append(")");
			s.append(" cost=").append(getCost());
				s.append(" (").append(getOldCost()).append(")");
			s.append(" size=").append(getSize());
				s.append(" (").append(getOldSize()).append(")");
			s.append(" countingUnit=").append(getCountingUnit());
				s.append(" (").append(getOldCountingUnit()).append(")");
			s.append(" unitSize1=").append(getUnitSize1());
				s.append(" (").append(getOldUnitSize1()).append(")");
			s.append(" unitSize2=").append(getUnitSize2());
				s.append(" (").append(getOldUnitSize2()).append(")");
		// These three come from PersistenceEntityImpl and are printed after all attributes; they
		// have no old counterpart.
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
  }
  /**
   * Combines only current values, starting from 1 and applying result = 29 * result + h for each
   * field in declaration order. Here h is 0 for null, the object's own hashCode otherwise, 1 or 0
   * for userAddedItem, and the raw value for int fields. Example: with primaryKey null, result
   * becomes 29 * 1 + 0 = 29; if formKey's hashCode is 5, it becomes 29 * 29 + 5 = 846. int
   * arithmetic wraps on overflow, so the result may turn negative without error.
   */
  public int hashCode() {

			// Every current field feeds the hash. Changing any of them through a setter after the
			// object is put in a HashSet or used as a HashMap key changes its hash code, and the
			// collection may no longer find it.
			int result = 1;
			result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
			result = 29 * result + (formKey != null ? formKey.hashCode() : 0);
			result = 29 * result + (productGroupKey != null ? productGroupKey.hashCode() : 0);
			result = 29 * result + (sessionKey != null ? sessionKey.hashCode() : 0);
			result = 29 * result + (stockValue != null ? stockValue.hashCode() : 0);
			result = 29 * result + (currencyKey != null ? currencyKey.hashCode() : 0);
			result = 29 * result + (productKey != null ? productKey.hashCode() : 0);
			result = 29 * result + (sellingCodeKey != null ? sellingCodeKey.hashCode() : 0);
			result = 29 * result + (sellingCode != null ? sellingCode.hashCode() : 0);
			result = 29 * result + (quantityCounted != null ? quantityCounted.hashCode() : 0);
			result = 29 * result + (quantityAtStart != null ? quantityAtStart.hashCode() : 0);
			result = 29 * result + (statusValidationCodeKey != null ? statusValidationCodeKey.hashCode() : 0);
			result = 29 * result + (typeValidationCodeKey != null ? typeValidationCodeKey.hashCode() : 0);
			result = 29 * result + (deliveryNoteKey != null ? deliveryNoteKey.hashCode() : 0);
			result = 29 * result + (firstScanDate != null ? firstScanDate.hashCode() : 0);
			result = 29 * result + (confirmedDate != null ? confirmedDate.hashCode() : 0);
			result = 29 * result + (confirmedByKey != null ? confirmedByKey.hashCode() : 0);
			result = 29 * result + (stockCategoryValidationCodeKey != null ? stockCategoryValidationCodeKey.hashCode() : 0);
			result = 29 * result + (stockConditionValidationCodeKey != null ? stockConditionValidationCodeKey.hashCode() : 0);
			result = 29 * result + (locationKey != null ? locationKey.hashCode() : 0);
			result = 29 * result + (cnstKey != null ? cnstKey.hashCode() : 0);
			result = 29 * result + (retailPrice != null ? retailPrice.hashCode() : 0);
			result = 29 * result + (dateUnkReqested != null ? dateUnkReqested.hashCode() : 0);
			result = 29 * result + (quantityAtEnd != null ? quantityAtEnd.hashCode() : 0);
			result = 29 * result + (templateName != null ? templateName.hashCode() : 0);
			result = 29 * result + (userAddedItem ? 1 : 0);
			// The four constant ints below are added the same way, so two lines differing only in
			// such an int get hashes that differ by that amount times a power of 29.
			result = 29 * result + sequence;
			result = 29 * result + (unitOfMeasureKey != null ? unitOfMeasureKey.hashCode() : 0);
			result = 29 * result + (unitOfMeasureContents != null ? unitOfMeasureContents.hashCode() : 0);
			result = 29 * result + (contents != null ? contents.hashCode() : 0);
			result = 29 * result + (productPositionKey != null ? productPositionKey.hashCode() : 0);
			result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
			result = 29 * result + (productGroupCode != null ? productGroupCode.hashCode() : 0);
			result = 29 * result + (productGroupName != null ? productGroupName.hashCode() : 0);
			result = 29 * result + typeConstant;
			result = 29 * result + (typeDescription != null ? typeDescription.hashCode() : 0);
			result = 29 * result + stockCategoryConstant;
			result = 29 * result + (stockCategoryDescription != null ? stockCategoryDescription.hashCode() : 0);
			result = 29 * result + stockConditionConstant;
			result = 29 * result + (stockConditionDescription != null ? stockConditionDescription.hashCode() : 0);
			result = 29 * result + statusConstant;
			result = 29 * result + (statusDescription != null ? statusDescription.hashCode() : 0);
			result = 29 * result + (productSku != null ? productSku.hashCode() : 0);
			result = 29 * result + (productDescription != null ? productDescription.hashCode() : 0);
			result = 29 * result + (productName != null ? productName.hashCode() : 0);
			result = 29 * result + (locationReference != null ? locationReference.hashCode() : 0);
			result = 29 * result + (locationDescription != null ? locationDescription.hashCode() : 0);
			result = 29 * result + (productPositionName != null ? productPositionName.hashCode() : 0);
			result = 29 * result + (productPositionDescription != null ? productPositionDescription.hashCode() : 0);
			result = 29 * result + (currentStock != null ? currentStock.hashCode() : 0);
			result = 29 * result + (cost != null ? cost.hashCode() : 0);
			result = 29 * result + (size != null ? size.hashCode() : 0);
			result = 29 * result + (countingUnit != null ? countingUnit.hashCode() : 0);
			result = 29 * result + (unitSize1 != null ? unitSize1.hashCode() : 0);
			result = 29 * result + (unitSize2 != null ? unitSize2.hashCode() : 0);

		return result;
  }
  /**
   * Compares exactly the same current fields as hashCode, in the same order. Equal objects
   * therefore get equal hash codes, as long as the field types keep their own equals and hashCode
   * consistent. Two lines that differ only in their old_ fields or in inherited state compare
   * equal.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    // Uses instanceof rather than a class comparison, so an instance of a subclass can equal a
    // plain StockCountLineDTO; instanceof also yields false for null.
    if (!(o instanceof StockCountLineDTO)) return false;

    final StockCountLineDTO stockCountLineDTO = (StockCountLineDTO) o;

			// Each reference field uses the null-safe pattern: if this side is non-null, delegate
			// to its equals; otherwise require the other side to be null too. The first mismatch
			// returns false at once.
			if (primaryKey != null ? !primaryKey.equals(stockCountLineDTO.primaryKey) : stockCountLineDTO.primaryKey != null) return false;
			if (formKey != null ? !formKey.equals(stockCountLineDTO.formKey) : stockCountLineDTO.formKey != null) return false;
			if (productGroupKey != null ? !productGroupKey.equals(stockCountLineDTO.productGroupKey) : stockCountLineDTO.productGroupKey != null) return false;
			if (sessionKey != null ? !sessionKey.equals(stockCountLineDTO.sessionKey) : stockCountLineDTO.sessionKey != null) return false;
			// BigDecimal fields are compared with equals, not compareTo, so a stockValue of 2.0
			// does not match one of 2.00.
			if (stockValue != null ? !stockValue.equals(stockCountLineDTO.stockValue) : stockCountLineDTO.stockValue != null) return false;
			if (currencyKey != null ? !currencyKey.equals(stockCountLineDTO.currencyKey) : stockCountLineDTO.currencyKey != null) return false;
			if (productKey != null ? !productKey.equals(stockCountLineDTO.productKey) : stockCountLineDTO.productKey != null) return false;
			if (sellingCodeKey != null ? !sellingCodeKey.equals(stockCountLineDTO.sellingCodeKey) : stockCountLineDTO.sellingCodeKey != null) return false;
			if (sellingCode != null ? !sellingCode.equals(stockCountLineDTO.sellingCode) : stockCountLineDTO.sellingCode != null) return false;
			if (quantityCounted != null ? !quantityCounted.equals(stockCountLineDTO.quantityCounted) : stockCountLineDTO.quantityCounted != null) return false;
			if (quantityAtStart != null ? !quantityAtStart.equals(stockCountLineDTO.quantityAtStart) : stockCountLineDTO.quantityAtStart != null) return false;
			if (statusValidationCodeKey != null ? !statusValidationCodeKey.equals(stockCountLineDTO.statusValidationCodeKey) : stockCountLineDTO.statusValidationCodeKey != null) return false;
			if (typeValidationCodeKey != null ? !typeValidationCodeKey.equals(stockCountLineDTO.typeValidationCodeKey) : stockCountLineDTO.typeValidationCodeKey != null) return false;
			if (deliveryNoteKey != null ? !deliveryNoteKey.equals(stockCountLineDTO.deliveryNoteKey) : stockCountLineDTO.deliveryNoteKey != null) return false;
			// Date fields compare by millisecond timestamp through Date.equals.
			if (firstScanDate != null ? !firstScanDate.equals(stockCountLineDTO.firstScanDate) : stockCountLineDTO.firstScanDate != null) return false;
			if (confirmedDate != null ? !confirmedDate.equals(stockCountLineDTO.confirmedDate) : stockCountLineDTO.confirmedDate != null) return false;
			if (confirmedByKey != null ? !confirmedByKey.equals(stockCountLineDTO.confirmedByKey) : stockCountLineDTO.confirmedByKey != null) return false;
			if (stockCategoryValidationCodeKey != null ? !stockCategoryValidationCodeKey.equals(stockCountLineDTO.stockCategoryValidationCodeKey) : stockCountLineDTO.stockCategoryValidationCodeKey != null) return false;
			if (stockConditionValidationCodeKey != null ? !stockConditionValidationCodeKey.equals(stockCountLineDTO.stockConditionValidationCodeKey) : stockCountLineDTO.stockConditionValidationCodeKey != null) return false;
			if (locationKey != null ? !locationKey.equals(stockCountLineDTO.locationKey) : stockCountLineDTO.locationKey != null) return false;
			if (cnstKey != null ? !cnstKey.equals(stockCountLineDTO.cnstKey) : stockCountLineDTO.cnstKey != null) return false;
			if (retailPrice != null ? !retailPrice.equals(stockCountLineDTO.retailPrice) : stockCountLineDTO.retailPrice != null) return false;
			if (dateUnkReqested != null ? !dateUnkReqested.equals(stockCountLineDTO.dateUnkReqested) : stockCountLineDTO.dateUnkReqested != null) return false;
			if (quantityAtEnd != null ? !quantityAtEnd.equals(stockCountLineDTO.quantityAtEnd) : stockCountLineDTO.quantityAtEnd != null) return false;
			if (templateName != null ? !templateName.equals(stockCountLineDTO.templateName) : stockCountLineDTO.templateName != null) return false;
            // Primitive fields are compared directly with !=, so no null handling is needed for
            // userAddedItem, sequence or the constant ints.
            if (userAddedItem != stockCountLineDTO.userAddedItem) return false;
			if (sequence != stockCountLineDTO.sequence) return false;
			if (unitOfMeasureKey != null ? !unitOfMeasureKey.equals(stockCountLineDTO.unitOfMeasureKey) : stockCountLineDTO.unitOfMeasureKey != null) return false;
			if (unitOfMeasureContents != null ? !unitOfMeasureContents.equals(stockCountLineDTO.unitOfMeasureContents) : stockCountLineDTO.unitOfMeasureContents != null) return false;
			if (contents != null ? !contents.equals(stockCountLineDTO.contents) : stockCountLineDTO.contents != null) return false;
			if (productPositionKey != null ? !productPositionKey.equals(stockCountLineDTO.productPositionKey) : stockCountLineDTO.productPositionKey != null) return false;
			if (lCount != null ? !lCount.equals(stockCountLineDTO.lCount) : stockCountLineDTO.lCount != null) return false;
			if (productGroupCode != null ? !productGroupCode.equals(stockCountLineDTO.productGroupCode) : stockCountLineDTO.productGroupCode != null) return false;
			if (productGroupName != null ? !productGroupName.equals(stockCountLineDTO.productGroupName) : stockCountLineDTO.productGroupName != null) return false;
			if (typeConstant != stockCountLineDTO.typeConstant) return false;
			if (typeDescription != null ? !typeDescription.equals(stockCountLineDTO.typeDescription) : stockCountLineDTO.typeDescription != null) return false;
			if (stockCategoryConstant != stockCountLineDTO.stockCategoryConstant) return false;
			if (stockCategoryDescription != null ? !stockCategoryDescription.equals(stockCountLineDTO.stockCategoryDescription) : stockCountLineDTO.stockCategoryDescription != null) return false;
			if (stockConditionConstant != stockCountLineDTO.stockConditionConstant) return false;
			if (stockConditionDescription != null ? !stockConditionDescription.equals(stockCountLineDTO.stockConditionDescription) : stockCountLineDTO.stockConditionDescription != null) return false;
			if (statusConstant != stockCountLineDTO.statusConstant) return false;
			if (statusDescription != null ? !statusDescription.equals(stockCountLineDTO.statusDescription) : stockCountLineDTO.statusDescription != null) return false;
			if (productSku != null ? !productSku.equals(stockCountLineDTO.productSku) : stockCountLineDTO.productSku != null) return false;
			if (productDescription != null ? !productDescription.equals(stockCountLineDTO.productDescription) : stockCountLineDTO.productDescription != null) return false;
			if (productName != null ? !productName.equals(stockCountLineDTO.productName) : stockCountLineDTO.productName != null) return false;
			if (locationReference != null ? !locationReference.equals(stockCountLineDTO.locationReference) : stockCountLineDTO.locationReference != null) return false;
			if (locationDescription != null ? !locationDescription.equals(stockCountLineDTO.locationDescription) : stockCountLineDTO.locationDescription != null) return false;
			if (productPositionName != null ? !productPositionName.equals(stockCountLineDTO.productPositionName) : stockCountLineDTO.productPositionName != null) return false;
			if (productPositionDescription != null ? !productPositionDescription.equals(stockCountLineDTO.productPositionDescription) : stockCountLineDTO.productPositionDescription != null) return false;
			if (currentStock != null ? !currentStock.equals(stockCountLineDTO.currentStock) : stockCountLineDTO.currentStock != null) return false;
			if (cost != null ? !cost.equals(stockCountLineDTO.cost) : stockCountLineDTO.cost != null) return false;
			if (size != null ? !size.equals(stockCountLineDTO.size) : stockCountLineDTO.size != null) return false;
			if (countingUnit != null ? !countingUnit.equals(stockCountLineDTO.countingUnit) : stockCountLineDTO.countingUnit != null) return false;
			if (unitSize1 != null ? !unitSize1.equals(stockCountLineDTO.unitSize1) : stockCountLineDTO.unitSize1 != null) return false;
			if (unitSize2 != null ? !unitSize2.equals(stockCountLineDTO.unitSize2) : stockCountLineDTO.unitSize2 != null) return false;
    return true;
  }
}
