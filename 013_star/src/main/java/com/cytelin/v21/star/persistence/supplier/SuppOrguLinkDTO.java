/*
 * Holds one supplier/orgu link record as a pair of values per column: the current value and an
 * old_ copy that callers fill in separately. Each current-value setter first passes the value it
 * replaces and the new value to the inherited setModified, then stores the new value. Old-value
 * setters only store and never call setModified. toString prints every current/old pair and then
 * the inherited action, modified and persisted state. equals and hashCode use only the 46
 * current-value fields, so two instances with different old_ values or different persistence state
 * can still be equal.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public class SuppOrguLinkDTO extends PersistenceEntityImpl
{

	/**
	 * Narrowed to SimplePrimaryKey while the accessors use the wider PrimaryKey type. Because of
	 * this, setPrimaryKey has to cast whatever key it receives. The field stays null until a
	 * setter assigns it.
	 */
	protected SimplePrimaryKey	primaryKey;
	/**
	 * Each old_ field pairs with the current field of the same name. Only its own setOld method
	 * writes it, and nothing here copies the current value across. It stays null, or false for
	 * booleans, until a caller sets it.
	 */
	protected SimplePrimaryKey	old_primaryKey;
	/**
	 * Typed as a key even though it is a reference column, so setSupplierId has the same cast rule
	 * as setPrimaryKey.
	 */
	protected SimplePrimaryKey	supplierId;
	protected SimplePrimaryKey	old_supplierId;
	protected SimplePrimaryKey	orguId;
	protected SimplePrimaryKey	old_orguId;
	/**
	 * Every BigDecimal field may be null. equals compares these fields with BigDecimal.equals,
	 * which also looks at scale, so 1.0 and 1.00 count as different values here.
	 */
	protected BigDecimal	settlementId;
	protected BigDecimal	old_settlementId;
	/**
	 * Primitive flags start as false and cannot hold null, so an unset flag looks the same as an
	 * explicit false. In hashCode each flag adds 1 or 0.
	 */
	protected boolean	taxExempt;
	protected boolean	old_taxExempt;
	protected BigDecimal	defOrdLegt;
	protected BigDecimal	old_defOrdLegt;
	protected BigDecimal	defInvLegt;
	protected BigDecimal	old_defInvLegt;
	/**
	 * java.util.Date is mutable, and the setters and getters store and return the reference they
	 * are given. Changing that Date object afterwards changes this record without a call to
	 * setModified.
	 */
	protected Date  createdDate;
	protected Date  old_createdDate;
	protected Date  amendedDate;
	protected Date  old_amendedDate;
	protected boolean	intExt;
	protected boolean	old_intExt;
	protected BigDecimal	creditLimit;
	protected BigDecimal	old_creditLimit;
	protected boolean	cancOsord;
	protected boolean	old_cancOsord;
	protected boolean	sendToHo;
	protected boolean	old_sendToHo;
	protected BigDecimal	minimumOrderValue;
	protected BigDecimal	old_minimumOrderValue;
	protected BigDecimal	leadTime;
	protected BigDecimal	old_leadTime;
	protected BigDecimal	policyStock;
	protected BigDecimal	old_policyStock;
	protected boolean	homeImp;
	protected boolean	old_homeImp;
	protected boolean	autGoodsIn;
	protected boolean	old_autGoodsIn;
	protected BigDecimal	personId;
	protected BigDecimal	old_personId;
	protected BigDecimal	valcIdSolStatus;
	protected BigDecimal	old_valcIdSolStatus;
	protected BigDecimal	valcIdPaymentMethod;
	protected BigDecimal	old_valcIdPaymentMethod;
	protected BigDecimal	valcIdSupply;
	protected BigDecimal	old_valcIdSupply;
	/**
	 * A boxed Integer, so unlike the primitive day flags it can be null. Unboxing a null into an
	 * int throws NullPointerException.
	 */
	protected Integer	deliveryMaximumDays;
	protected Integer	old_deliveryMaximumDays;
	protected boolean	deliveryMonday;
	protected boolean	old_deliveryMonday;
	protected boolean	deliveryTuesday;
	protected boolean	old_deliveryTuesday;
	protected boolean	deliveryWednesday;
	protected boolean	old_deliveryWednesday;
	protected boolean	deliveryThursday;
	protected boolean	old_deliveryThursday;
	protected boolean	deliveryFriday;
	protected boolean	old_deliveryFriday;
	protected boolean	deliverySaturday;
	protected boolean	old_deliverySaturday;
	protected boolean	deliverySunday;
	protected boolean	old_deliverySunday;
	protected boolean	transmissionMonday;
	protected boolean	old_transmissionMonday;
	protected boolean	transmissionTuesday;
	protected boolean	old_transmissionTuesday;
	protected boolean	transmissionWednesday;
	protected boolean	old_transmissionWednesday;
	protected boolean	transmissionThursday;
	protected boolean	old_transmissionThursday;
	protected boolean	transmissionFriday;
	protected boolean	old_transmissionFriday;
	protected boolean	transmissionSaturday;
	protected boolean	old_transmissionSaturday;
	protected boolean	transmissionSunday;
	protected boolean	old_transmissionSunday;
	/**
	 * Compared in equals with String.equals, which is exact and case-sensitive. A null and an
	 * empty string are not equal.
	 */
	protected String	orderingCode;
	protected String	old_orderingCode;
	/**
	 * Seven TimeOnly fields, declared Sunday first, sit beside the seven transmission flags. No
	 * code here links a time to its flag, so a time can be set for a day whose flag is false.
	 */
	protected TimeOnly	transmissionTimeSun;
	protected TimeOnly	old_transmissionTimeSun;
	protected TimeOnly	transmissionTimeMon;
	protected TimeOnly	old_transmissionTimeMon;
	protected TimeOnly	transmissionTimeTue;
	protected TimeOnly	old_transmissionTimeTue;
	protected TimeOnly	transmissionTimeWed;
	protected TimeOnly	old_transmissionTimeWed;
	protected TimeOnly	transmissionTimeThu;
	protected TimeOnly	old_transmissionTimeThu;
	protected TimeOnly	transmissionTimeFri;
	protected TimeOnly	old_transmissionTimeFri;
	protected TimeOnly	transmissionTimeSat;
	protected TimeOnly	old_transmissionTimeSat;
	/**
	 * Its setter overrides a method declared in the supertype, so code that only knows
	 * PersistenceEntityImpl can update this value and have setModified called.
	 */
	protected BigDecimal	lCount;
	protected BigDecimal	old_lCount;

	
	/**
	 * Package-private constructor.
	 * 
	 * @throws BOException
	 *             If the DTO cannot be properly created.
	 */
	SuppOrguLinkDTO() throws BOException
	{
	}

	/**
	 * Returns the stored SimplePrimaryKey as a PrimaryKey. The result is null until setPrimaryKey
	 * has run.
	 */
	@Override
	public PrimaryKey getPrimaryKey()
	{
		return primaryKey;
	}

	/**
	 * Accepts any PrimaryKey but stores it as a SimplePrimaryKey. A key of another implementation
	 * fails the cast, while null passes the cast and is stored.
	 */
	public void setPrimaryKey(PrimaryKey key)
	{
        // setModified is called while the field still holds the previous value, so it receives
        // both the old and the new key. Swapping these two lines would pass the new key twice.
        this.setModified(this.primaryKey, key);
		 // If the cast throws ClassCastException, setModified has already been called, but the
		 // field keeps its previous key.
		 this.primaryKey = (SimplePrimaryKey)key;
	}

    /**
     * Returns only what setOldPrimaryKey stored. It is not derived from the current key.
     */
    public PrimaryKey getOldPrimaryKey() {

        return this.old_primaryKey;
    }

    /**
     * Does not call setModified, so filling in the old_ snapshot never goes through the
     * modification path. The cast rule of setPrimaryKey applies here as well.
     */
    public void setOldPrimaryKey(PrimaryKey key) {

			this.old_primaryKey = (SimplePrimaryKey)key;
    }

	/**
	 * The return type is PrimaryKey even though the field is narrower, so callers who need
	 * SimplePrimaryKey methods must cast.
	 */
	public PrimaryKey getSupplierId()
	{
		return supplierId;
    }

	/**
	 * Same order as setPrimaryKey: setModified is called with the replaced key and the new key,
	 * then the cast assignment runs. A non-SimplePrimaryKey argument fails only after setModified
	 * has been called.
	 */
	public void setSupplierId(PrimaryKey key)
	{
        this.setModified(this.supplierId, key);
		 this.supplierId = (SimplePrimaryKey)key;
	}

    public PrimaryKey getOldSupplierId() {

        return this.old_supplierId;
    }

    /**
     * Assigns without calling setModified and casts exactly as the current-value setter does.
     */
    public void setOldSupplierId(PrimaryKey key) {

		 this.old_supplierId = (SimplePrimaryKey)key;
    }

	public PrimaryKey getOrguId()
	{
		return orguId;
	}

	/**
	 * setModified is called before the cast, as in the other key setters. A failed cast leaves
	 * orguId unchanged.
	 */
	public void setOrguId(PrimaryKey key)
	{
        this.setModified(this.orguId, key);
		 this.orguId = (SimplePrimaryKey)key;
	}

	public PrimaryKey getOldOrguId() {

	    return this.old_orguId;
	}

	public void setOldOrguId(PrimaryKey key) {

		 this.old_orguId = (SimplePrimaryKey)key;
	}

	public BigDecimal getSettlementId()
	{
		return settlementId;
	}

	/**
	 * Stores the reference as given. null is accepted and passed to setModified like any other
	 * value.
	 */
	public void setSettlementId(BigDecimal obj)
	{
        this.setModified(this.settlementId, obj);
		 this.settlementId = obj;
	}

	public BigDecimal getOldSettlementId() {

	    return this.old_settlementId;
	}

	public void setOldSettlementId(BigDecimal obj) {

		 this.old_settlementId = obj;
	}

	/**
	 * Boolean accessors here use the get prefix rather than is, and toString and equals read
	 * through these names.
	 */
	public boolean getTaxExempt()
	{
		return taxExempt;
	}

	/**
	 * The flag's previous and new primitive values are handed to setModified before the field
	 * changes. Setting the same value again still makes the call.
	 */
	public void setTaxExempt(boolean obj)
	{
        this.setModified(this.taxExempt, obj);
		 this.taxExempt = obj;
	}

	public boolean getOldTaxExempt() {

	    return this.old_taxExempt;
	}

	public void setOldTaxExempt(boolean obj) {

		 this.old_taxExempt = obj;
	}

	public BigDecimal getDefOrdLegt()
	{
		return defOrdLegt;
	}

	public void setDefOrdLegt(BigDecimal obj)
	{
        this.setModified(this.defOrdLegt, obj);
		 this.defOrdLegt = obj;
	}

	public BigDecimal getOldDefOrdLegt() {

	    return this.old_defOrdLegt;
	}

	public void setOldDefOrdLegt(BigDecimal obj) {

		 this.old_defOrdLegt = obj;
	}

	public BigDecimal getDefInvLegt()
	{
		return defInvLegt;
	}

	public void setDefInvLegt(BigDecimal obj)
	{
        this.setModified(this.defInvLegt, obj);
		 this.defInvLegt = obj;
	}

	public BigDecimal getOldDefInvLegt() {

	    return this.old_defInvLegt;
	}

	public void setOldDefInvLegt(BigDecimal obj) {

		 this.old_defInvLegt = obj;
	}

	/**
	 * Returns the stored Date itself, so changes a caller makes to it show up in this record, in
	 * equals and in hashCode.
	 */
	public Date  getCreatedDate()
	{
		return createdDate;
	}

	public void setCreatedDate(Date  obj)
	{
        this.setModified(this.createdDate, obj);
		 // The (Date) cast is a no-op because obj already has type Date, and it does not copy the
		 // object.
		 this.createdDate = (Date )obj;
	}

	public Date  getOldCreatedDate() {

	    return this.old_createdDate;
	}

	/**
	 * Only fills the snapshot value and does not call setModified.
	 */
	public void setOldCreatedDate(Date  obj) {

		 this.old_createdDate = (Date )obj;
	}

	public Date  getAmendedDate()
	{
		return amendedDate;
	}

	public void setAmendedDate(Date  obj)
	{
        // setModified receives the old and new Date references before the assignment.
        this.setModified(this.amendedDate, obj);
		 this.amendedDate = (Date )obj;
	}

	public Date  getOldAmendedDate() {

	    return this.old_amendedDate;
	}

	public void setOldAmendedDate(Date  obj) {

		 this.old_amendedDate = (Date )obj;
	}

	public boolean getIntExt()
	{
		return intExt;
	}

	public void setIntExt(boolean obj)
	{
        this.setModified(this.intExt, obj);
		 this.intExt = obj;
	}

	public boolean getOldIntExt() {

	    return this.old_intExt;
	}

	public void setOldIntExt(boolean obj) {

		 this.old_intExt = obj;
	}

	public BigDecimal getCreditLimit()
	{
		return creditLimit;
	}

	/**
	 * Any BigDecimal is accepted, including null or negative values. No range is checked here.
	 */
	public void setCreditLimit(BigDecimal obj)
	{
        this.setModified(this.creditLimit, obj);
		 this.creditLimit = obj;
	}

	public BigDecimal getOldCreditLimit() {

	    return this.old_creditLimit;
	}

	public void setOldCreditLimit(BigDecimal obj) {

		 this.old_creditLimit = obj;
	}

	public boolean getCancOsord()
	{
		return cancOsord;
	}

	public void setCancOsord(boolean obj)
	{
        this.setModified(this.cancOsord, obj);
		 this.cancOsord = obj;
	}

	public boolean getOldCancOsord() {

	    return this.old_cancOsord;
	}

	public void setOldCancOsord(boolean obj) {

		 this.old_cancOsord = obj;
	}

	public boolean getSendToHo()
	{
		return sendToHo;
	}

	public void setSendToHo(boolean obj)
	{
        this.setModified(this.sendToHo, obj);
		 this.sendToHo = obj;
	}

	public boolean getOldSendToHo() {

	    return this.old_sendToHo;
	}

	public void setOldSendToHo(boolean obj) {

		 this.old_sendToHo = obj;
	}

	public BigDecimal getMinimumOrderValue()
	{
		return minimumOrderValue;
	}

	/**
	 * Stores the value without range or scale checks. Because equals is scale-sensitive, a value
	 * reloaded with another scale makes the record unequal.
	 */
	public void setMinimumOrderValue(BigDecimal obj)
	{
        this.setModified(this.minimumOrderValue, obj);
		 this.minimumOrderValue = obj;
	}

	public BigDecimal getOldMinimumOrderValue() {

	    return this.old_minimumOrderValue;
	}

	public void setOldMinimumOrderValue(BigDecimal obj) {

		 this.old_minimumOrderValue = obj;
	}

	public BigDecimal getLeadTime()
	{
		return leadTime;
	}

	public void setLeadTime(BigDecimal obj)
	{
        this.setModified(this.leadTime, obj);
		 this.leadTime = obj;
	}

	public BigDecimal getOldLeadTime() {

	    return this.old_leadTime;
	}

	public void setOldLeadTime(BigDecimal obj) {

		 this.old_leadTime = obj;
	}

	public BigDecimal getPolicyStock()
	{
		return policyStock;
	}

	public void setPolicyStock(BigDecimal obj)
	{
        this.setModified(this.policyStock, obj);
		 this.policyStock = obj;
	}

	public BigDecimal getOldPolicyStock() {

	    return this.old_policyStock;
	}

	public void setOldPolicyStock(BigDecimal obj) {

		 this.old_policyStock = obj;
	}

	public boolean getHomeImp()
	{
		return homeImp;
	}

	public void setHomeImp(boolean obj)
	{
        this.setModified(this.homeImp, obj);
		 this.homeImp = obj;
	}

	public boolean getOldHomeImp() {

	    return this.old_homeImp;
	}

	public void setOldHomeImp(boolean obj) {

		 this.old_homeImp = obj;
	}

	public boolean getAutGoodsIn()
	{
		return autGoodsIn;
	}

	public void setAutGoodsIn(boolean obj)
	{
        this.setModified(this.autGoodsIn, obj);
		 this.autGoodsIn = obj;
	}

	public boolean getOldAutGoodsIn() {

	    return this.old_autGoodsIn;
	}

	public void setOldAutGoodsIn(boolean obj) {

		 this.old_autGoodsIn = obj;
	}

	public BigDecimal getPersonId()
	{
		return personId;
	}

	public void setPersonId(BigDecimal obj)
	{
        this.setModified(this.personId, obj);
		 this.personId = obj;
	}

	public BigDecimal getOldPersonId() {

	    return this.old_personId;
	}

	public void setOldPersonId(BigDecimal obj) {

		 this.old_personId = obj;
	}

	public BigDecimal getValcIdSolStatus()
	{
		return valcIdSolStatus;
	}

	public void setValcIdSolStatus(BigDecimal obj)
	{
        this.setModified(this.valcIdSolStatus, obj);
		 this.valcIdSolStatus = obj;
	}

	public BigDecimal getOldValcIdSolStatus() {

	    return this.old_valcIdSolStatus;
	}

	public void setOldValcIdSolStatus(BigDecimal obj) {

		 this.old_valcIdSolStatus = obj;
	}

	public BigDecimal getValcIdPaymentMethod()
	{
		return valcIdPaymentMethod;
	}

	public void setValcIdPaymentMethod(BigDecimal obj)
	{
        this.setModified(this.valcIdPaymentMethod, obj);
		 this.valcIdPaymentMethod = obj;
	}

	public BigDecimal getOldValcIdPaymentMethod() {

	    return this.old_valcIdPaymentMethod;
	}

	public void setOldValcIdPaymentMethod(BigDecimal obj) {

		 this.old_valcIdPaymentMethod = obj;
	}

	public BigDecimal getValcIdSupply()
	{
		return valcIdSupply;
	}

	public void setValcIdSupply(BigDecimal obj)
	{
        this.setModified(this.valcIdSupply, obj);
		 this.valcIdSupply = obj;
	}

	public BigDecimal getOldValcIdSupply() {

	    return this.old_valcIdSupply;
	}

	public void setOldValcIdSupply(BigDecimal obj) {

		 this.old_valcIdSupply = obj;
	}

	/**
	 * May return null. Code that assigns the result to an int unboxes it and throws
	 * NullPointerException when no value is set.
	 */
	public Integer getDeliveryMaximumDays()
	{
		return deliveryMaximumDays;
	}

	/**
	 * Accepts null and any integer, including zero and negative numbers. No bounds are applied.
	 */
	public void setDeliveryMaximumDays(Integer obj)
	{
        this.setModified(this.deliveryMaximumDays, obj);
		 this.deliveryMaximumDays = obj;
	}

	public Integer getOldDeliveryMaximumDays() {

	    return this.old_deliveryMaximumDays;
	}

	public void setOldDeliveryMaximumDays(Integer obj) {

		 this.old_deliveryMaximumDays = obj;
	}

	/**
	 * The seven delivery flags are independent fields. Nothing here requires any of them to be
	 * true, so all seven can be false at once.
	 */
	public boolean getDeliveryMonday()
	{
		return deliveryMonday;
	}

	public void setDeliveryMonday(boolean obj)
	{
        this.setModified(this.deliveryMonday, obj);
		 this.deliveryMonday = obj;
	}

	public boolean getOldDeliveryMonday() {

	    return this.old_deliveryMonday;
	}

	public void setOldDeliveryMonday(boolean obj) {

		 this.old_deliveryMonday = obj;
	}

	public boolean getDeliveryTuesday()
	{
		return deliveryTuesday;
	}

	public void setDeliveryTuesday(boolean obj)
	{
        this.setModified(this.deliveryTuesday, obj);
		 this.deliveryTuesday = obj;
	}

	public boolean getOldDeliveryTuesday() {

	    return this.old_deliveryTuesday;
	}

	public void setOldDeliveryTuesday(boolean obj) {

		 this.old_deliveryTuesday = obj;
	}

	public boolean getDeliveryWednesday()
	{
		return deliveryWednesday;
	}

	public void setDeliveryWednesday(boolean obj)
	{
        this.setModified(this.deliveryWednesday, obj);
		 this.deliveryWednesday = obj;
	}

	public boolean getOldDeliveryWednesday() {

	    return this.old_deliveryWednesday;
	}

	public void setOldDeliveryWednesday(boolean obj) {

		 this.old_deliveryWednesday = obj;
	}

	public boolean getDeliveryThursday()
	{
		return deliveryThursday;
	}

	public void setDeliveryThursday(boolean obj)
	{
        this.setModified(this.deliveryThursday, obj);
		 this.deliveryThursday = obj;
	}

	public boolean getOldDeliveryThursday() {

	    return this.old_deliveryThursday;
	}

	public void setOldDeliveryThursday(boolean obj) {

		 this.old_deliveryThursday = obj;
	}

	public boolean getDeliveryFriday()
	{
		return deliveryFriday;
	}

	public void setDeliveryFriday(boolean obj)
	{
        this.setModified(this.deliveryFriday, obj);
		 this.deliveryFriday = obj;
	}

	public boolean getOldDeliveryFriday() {

	    return this.old_deliveryFriday;
	}

	public void setOldDeliveryFriday(boolean obj) {

		 this.old_deliveryFriday = obj;
	}

	public boolean getDeliverySaturday()
	{
		return deliverySaturday;
	}

	public void setDeliverySaturday(boolean obj)
	{
        this.setModified(this.deliverySaturday, obj);
		 this.deliverySaturday = obj;
	}

	public boolean getOldDeliverySaturday() {

	    return this.old_deliverySaturday;
	}

	public void setOldDeliverySaturday(boolean obj) {

		 this.old_deliverySaturday = obj;
	}

	public boolean getDeliverySunday()
	{
		return deliverySunday;
	}

	public void setDeliverySunday(boolean obj)
	{
        this.setModified(this.deliverySunday, obj);
		 this.deliverySunday = obj;
	}

	public boolean getOldDeliverySunday() {

	    return this.old_deliverySunday;
	}

	public void setOldDeliverySunday(boolean obj) {

		 this.old_deliverySunday = obj;
	}

	/**
	 * The transmission flags are separate from the delivery flags. Setting one of them never
	 * changes the matching delivery flag or TimeOnly field.
	 */
	public boolean getTransmissionMonday()
	{
		return transmissionMonday;
	}

	public void setTransmissionMonday(boolean obj)
	{
        this.setModified(this.transmissionMonday, obj);
		 this.transmissionMonday = obj;
	}

	public boolean getOldTransmissionMonday() {

	    return this.old_transmissionMonday;
	}

	public void setOldTransmissionMonday(boolean obj) {

		 this.old_transmissionMonday = obj;
	}

	public boolean getTransmissionTuesday()
	{
		return transmissionTuesday;
	}

	public void setTransmissionTuesday(boolean obj)
	{
        this.setModified(this.transmissionTuesday, obj);
		 this.transmissionTuesday = obj;
	}

	public boolean getOldTransmissionTuesday() {

	    return this.old_transmissionTuesday;
	}

	public void setOldTransmissionTuesday(boolean obj) {

		 this.old_transmissionTuesday = obj;
	}

	public boolean getTransmissionWednesday()
	{
		return transmissionWednesday;
	}

	public void setTransmissionWednesday(boolean obj)
	{
        this.setModified(this.transmissionWednesday, obj);
		 this.transmissionWednesday = obj;
	}

	public boolean getOldTransmissionWednesday() {

	    return this.old_transmissionWednesday;
	}

	public void setOldTransmissionWednesday(boolean obj) {

		 this.old_transmissionWednesday = obj;
	}

	public boolean getTransmissionThursday()
	{
		return transmissionThursday;
	}

	public void setTransmissionThursday(boolean obj)
	{
        this.setModified(this.transmissionThursday, obj);
		 this.transmissionThursday = obj;
	}

	public boolean getOldTransmissionThursday() {

	    return this.old_transmissionThursday;
	}

	public void setOldTransmissionThursday(boolean obj) {

		 this.old_transmissionThursday = obj;
	}

	public boolean getTransmissionFriday()
	{
		return transmissionFriday;
	}

	public void setTransmissionFriday(boolean obj)
	{
        this.setModified(this.transmissionFriday, obj);
		 this.transmissionFriday = obj;
	}

	public boolean getOldTransmissionFriday() {

	    return this.old_transmissionFriday;
	}

	public void setOldTransmissionFriday(boolean obj) {

		 this.old_transmissionFriday = obj;
	}

	public boolean getTransmissionSaturday()
	{
		return transmissionSaturday;
	}

	public void setTransmissionSaturday(boolean obj)
	{
        this.setModified(this.transmissionSaturday, obj);
		 this.transmissionSaturday = obj;
	}

	public boolean getOldTransmissionSaturday() {

	    return this.old_transmissionSaturday;
	}

	public void setOldTransmissionSaturday(boolean obj) {

		 this.old_transmissionSaturday = obj;
	}

	public boolean getTransmissionSunday()
	{
		return transmissionSunday;
	}

	public void setTransmissionSunday(boolean obj)
	{
        this.setModified(this.transmissionSunday, obj);
		 this.transmissionSunday = obj;
	}

	public boolean getOldTransmissionSunday() {

	    return this.old_transmissionSunday;
	}

	public void setOldTransmissionSunday(boolean obj) {

		 this.old_transmissionSunday = obj;
	}

	public String getOrderingCode()
	{
		return orderingCode;
	}

	/**
	 * Stores the String as given, including null or an empty string. Whitespace and case are kept
	 * exactly.
	 */
	public void setOrderingCode(String obj)
	{
        this.setModified(this.orderingCode, obj);
		 this.orderingCode = obj;
	}

	public String getOldOrderingCode() {

	    return this.old_orderingCode;
	}

	public void setOldOrderingCode(String obj) {

		 this.old_orderingCode = obj;
	}

	public TimeOnly getTransmissionTimeSun()
	{
		return transmissionTimeSun;
	}

	/**
	 * The setter for Sunday's time, like the other TimeOnly setters, calls setModified with the
	 * replaced and the new value before assigning.
	 */
	public void setTransmissionTimeSun(TimeOnly obj)
	{
        this.setModified(this.transmissionTimeSun, obj);
		 this.transmissionTimeSun = obj;
	}

	public TimeOnly getOldTransmissionTimeSun() {

	    return this.old_transmissionTimeSun;
	}

	public void setOldTransmissionTimeSun(TimeOnly obj) {

		 this.old_transmissionTimeSun = obj;
	}

	public TimeOnly getTransmissionTimeMon()
	{
		return transmissionTimeMon;
	}

	public void setTransmissionTimeMon(TimeOnly obj)
	{
        this.setModified(this.transmissionTimeMon, obj);
		 this.transmissionTimeMon = obj;
	}

	public TimeOnly getOldTransmissionTimeMon() {

	    return this.old_transmissionTimeMon;
	}

	public void setOldTransmissionTimeMon(TimeOnly obj) {

		 this.old_transmissionTimeMon = obj;
	}

	public TimeOnly getTransmissionTimeTue()
	{
		return transmissionTimeTue;
	}

	public void setTransmissionTimeTue(TimeOnly obj)
	{
        this.setModified(this.transmissionTimeTue, obj);
		 this.transmissionTimeTue = obj;
	}

	public TimeOnly getOldTransmissionTimeTue() {

	    return this.old_transmissionTimeTue;
	}

	public void setOldTransmissionTimeTue(TimeOnly obj) {

		 this.old_transmissionTimeTue = obj;
	}

	public TimeOnly getTransmissionTimeWed()
	{
		return transmissionTimeWed;
	}

	public void setTransmissionTimeWed(TimeOnly obj)
	{
        this.setModified(this.transmissionTimeWed, obj);
		 this.transmissionTimeWed = obj;
	}

	public TimeOnly getOldTransmissionTimeWed() {

	    return this.old_transmissionTimeWed;
	}

	public void setOldTransmissionTimeWed(TimeOnly obj) {

		 this.old_transmissionTimeWed = obj;
	}

	public TimeOnly getTransmissionTimeThu()
	{
		return transmissionTimeThu;
	}

	public void setTransmissionTimeThu(TimeOnly obj)
	{
        this.setModified(this.transmissionTimeThu, obj);
		 this.transmissionTimeThu = obj;
	}

	public TimeOnly getOldTransmissionTimeThu() {

	    return this.old_transmissionTimeThu;
	}

	public void setOldTransmissionTimeThu(TimeOnly obj) {

		 this.old_transmissionTimeThu = obj;
	}

	public TimeOnly getTransmissionTimeFri()
	{
		return transmissionTimeFri;
	}

	public void setTransmissionTimeFri(TimeOnly obj)
	{
        this.setModified(this.transmissionTimeFri, obj);
		 this.transmissionTimeFri = obj;
	}

	public TimeOnly getOldTransmissionTimeFri() {

	    return this.old_transmissionTimeFri;
	}

	public void setOldTransmissionTimeFri(TimeOnly obj) {

		 this.old_transmissionTimeFri = obj;
	}

	public TimeOnly getTransmissionTimeSat()
	{
		return transmissionTimeSat;
	}

	public void setTransmissionTimeSat(TimeOnly obj)
	{
        this.setModified(this.transmissionTimeSat, obj);
		 this.transmissionTimeSat = obj;
	}

	public TimeOnly getOldTransmissionTimeSat() {

	    return this.old_transmissionTimeSat;
	}

	public void setOldTransmissionTimeSat(TimeOnly obj) {

		 this.old_transmissionTimeSat = obj;
	}

	public BigDecimal getLCount()
	{
		return lCount;
	}

	/**
	 * Implements the supertype's setLCount, so calls made through a PersistenceEntityImpl
	 * reference reach this method and go through setModified.
	 */
	@Override
	public void setLCount(BigDecimal obj)
	{
        this.setModified(this.lCount, obj);
		 this.lCount = obj;
	}

	public BigDecimal getOldLCount() {

	    return this.old_lCount;
	}

	/**
	 * Like every old_ setter, it stores without calling setModified.
	 */
	public void setOldLCount(BigDecimal obj) {

		 this.old_lCount = obj;
	}

    /**
     * Produces one line of space-separated entries in field declaration order, each written as
     * name=current (old). It ends with the three values kept by the supertype.
     */
    @Override
    public String toString()
    {
        // StringBuffer is the synchronized variant of StringBuilder. The buffer is local, so no
        // other thread ever sees it.
        StringBuffer s = new StringBuffer();

        s.append("SuppOrguLinkDTO");
        // String concatenation turns null into the text null. For example, a key set with no old
        // key appears as " primaryKey=<key text> (null)".
        s.append(" primaryKey" + "=" + getPrimaryKey() + " (" + getOldPrimaryKey() + ")");
        s.append(" supplierId" + "=" + getSupplierId() + " (" + getOldSupplierId() + ")");
        s.append(" orguId" + "=" + getOrguId() + " (" + getOldOrguId() + ")");
        s.append(" settlementId" + "=" + getSettlementId() + " (" + getOldSettlementId() + ")");
        // Primitive flags print as true or false and never as null, because they always hold a
        // value.
        s.append(" taxExempt" + "=" + getTaxExempt() + " (" + getOldTaxExempt() + ")");
        s.append(" defOrdLegt" + "=" + getDefOrdLegt() + " (" + getOldDefOrdLegt() + ")");
        s.append(" defInvLegt" + "=" + getDefInvLegt() + " (" + getOldDefInvLegt() + ")");
        s.append(" createdDate" + "=" + getCreatedDate() + " (" + getOldCreatedDate() + ")");
        s.append(" amendedDate" + "=" + getAmendedDate() + " (" + getOldAmendedDate() + ")");
        s.append(" intExt" + "=" + getIntExt() + " (" + getOldIntExt() + ")");
        s.append(" creditLimit" + "=" + getCreditLimit() + " (" + getOldCreditLimit() + ")");
        s.append(" cancOsord" + "=" + getCancOsord() + " (" + getOldCancOsord() + ")");
        s.append(" sendToHo" + "=" + getSendToHo() + " (" + getOldSendToHo() + ")");
        s.append(" minimumOrderValue" + "=" + getMinimumOrderValue() + " (" + getOldMinimumOrderValue() + ")");
        s.append(" leadTime" + "=" + getLeadTime() + " (" + getOldLeadTime() + ")");
        s.append(" policyStock" + "=" + getPolicyStock() + " (" + getOldPolicyStock() + ")");
        s.append(" homeImp" + "=" + getHomeImp() + " (" + getOldHomeImp() + ")");
        s.append(" autGoodsIn" + "=" + getAutGoodsIn() + " (" + getOldAutGoodsIn() + ")");
        s.append(" personId" + "=" + getPersonId() + " (" + getOldPersonId() + ")");
        s.append(" valcIdSolStatus" + "=" + getValcIdSolStatus() + " (" + getOldValcIdSolStatus() + ")");
        s.append(" valcIdPaymentMethod" + "=" + getValcIdPaymentMethod() + " (" + getOldValcIdPaymentMethod() + ")");
        s.append(" valcIdSupply" + "=" + getValcIdSupply() + " (" + getOldValcIdSupply() + ")");
        s.append(" deliveryMaximumDays" + "=" + getDeliveryMaximumDays() + " (" + getOldDeliveryMaximumDays() + ")");
        s.append(" deliveryMonday" + "=" + getDeliveryMonday() + " (" + getOldDeliveryMonday() + ")");
        s.append(" deliveryTuesday" + "=" + getDeliveryTuesday() + " (" + getOldDeliveryTuesday() + ")");
        s.append(" deliveryWednesday" + "=" + getDeliveryWednesday() + " (" + getOldDeliveryWednesday() + ")");
        s.append(" deliveryThursday" + "=" + getDeliveryThursday() + " (" + getOldDeliveryThursday() + ")");
        s.append(" deliveryFriday" + "=" + getDeliveryFriday() + " (" + getOldDeliveryFriday() + ")");
        s.append(" deliverySaturday" + "=" + getDeliverySaturday() + " (" + getOldDeliverySaturday() + ")");
        s.append(" deliverySunday" + "=" + getDeliverySunday() + " (" + getOldDeliverySunday() + ")");
        s.append(" transmissionMonday" + "=" + getTransmissionMonday() + " (" + getOldTransmissionMonday() + ")");
        s.append(" transmissionTuesday" + "=" + getTransmissionTuesday() + " (" + getOldTransmissionTuesday() + ")");
        s.append(" transmissionWednesday" + "=" + getTransmissionWednesday() + " (" + getOldTransmissionWednesday() + ")");
        s.append(" transmissionThursday" + "=" + getTransmissionThursday() + " (" + getOldTransmissionThursday() + ")");
        s.append(" transmissionFriday" + "=" + getTransmissionFriday() + " (" + getOldTransmissionFriday() + ")");
        s.append(" transmissionSaturday" + "=" + getTransmissionSaturday() + " (" + getOldTransmissionSaturday() + ")");
        s.append(" transmissionSunday" + "=" + getTransmissionSunday() + " (" + getOldTransmissionSunday() + ")");
        s.append(" orderingCode" + "=" + getOrderingCode() + " (" + getOldOrderingCode() + ")");
        s.append(" transmissionTimeSun" + "=" + getTransmissionTimeSun() + " (" + getOldTransmissionTimeSun() + ")");
        s.append(" transmissionTimeMon" + "=" + getTransmissionTimeMon() + " (" + getOldTransmissionTimeMon() + ")");
        s.append(" transmissionTimeTue" + "=" + getTransmissionTimeTue() + " (" + getOldTransmissionTimeTue() + ")");
        s.append(" transmissionTimeWed" + "=" + getTransmissionTimeWed() + " (" + getOldTransmissionTimeWed() + ")");
        s.append(" transmissionTimeThu" + "=" + getTransmissionTimeThu() + " (" + getOldTransmissionTimeThu() + ")");
        s.append(" transmissionTimeFri" + "=" + getTransmissionTimeFri() + " (" + getOldTransmissionTimeFri() + ")");
        s.append(" transmissionTimeSat" + "=" + getTransmissionTimeSat() + " (" + getOldTransmissionTimeSat() + ")");
        s.append(" lCount" + "=" + getLCount() + " (" + getOldLCount() + ")");
        // These three entries come from the supertype's getAction, isModified and isPersisted.
        // equals and hashCode ignore them.
        s.append(" dtoAction" + "=" + getAction());
        s.append(" dtoModified" + "=" + isModified());
        s.append(" dtoPersisted" + "=" + isPersisted());

        return s.toString();
    }


	/**
	 * Combines the same 46 current-value fields that equals compares, so equal objects get equal
	 * hashes. Changing any field after the object has been put in a hash-based collection changes
	 * its hash.
	 */
	@Override
	public int hashCode()
	{
		// Starts at 1 and multiplies by 29 before adding each field. For example, with the first
		// four fields null and taxExempt true: 1, 29, 841, 24389, 707281, then 29*707281+1 =
		// 20511150.
		int result = 1;

		// A null reference adds 0, so a null field and a field whose own hashCode is 0 add the
		// same amount.
		result = 29 * result + ( primaryKey != null ? primaryKey.hashCode() : 0 );
		result = 29 * result + ( supplierId != null ? supplierId.hashCode() : 0 );
		result = 29 * result + ( orguId != null ? orguId.hashCode() : 0 );
		result = 29 * result + ( settlementId != null ? settlementId.hashCode() : 0 );
		// Booleans add 1 for true and 0 for false.
		result = 29 * result + ( taxExempt ? 1 : 0 );
		result = 29 * result + ( defOrdLegt != null ? defOrdLegt.hashCode() : 0 );
		result = 29 * result + ( defInvLegt != null ? defInvLegt.hashCode() : 0 );
		result = 29 * result + ( createdDate != null ? createdDate.hashCode() : 0 );
		result = 29 * result + ( amendedDate != null ? amendedDate.hashCode() : 0 );
		result = 29 * result + ( intExt ? 1 : 0 );
		result = 29 * result + ( creditLimit != null ? creditLimit.hashCode() : 0 );
		result = 29 * result + ( cancOsord ? 1 : 0 );
		result = 29 * result + ( sendToHo ? 1 : 0 );
		// Int arithmetic wraps silently once the running product goes past Integer.MAX_VALUE,
		// which 29 to the seventh power already does. The result is still the same each time for
		// the same field values.
		result = 29 * result + ( minimumOrderValue != null ? minimumOrderValue.hashCode() : 0 );
		result = 29 * result + ( leadTime != null ? leadTime.hashCode() : 0 );
		result = 29 * result + ( policyStock != null ? policyStock.hashCode() : 0 );
		result = 29 * result + ( homeImp ? 1 : 0 );
		result = 29 * result + ( autGoodsIn ? 1 : 0 );
		result = 29 * result + ( personId != null ? personId.hashCode() : 0 );
		result = 29 * result + ( valcIdSolStatus != null ? valcIdSolStatus.hashCode() : 0 );
		result = 29 * result + ( valcIdPaymentMethod != null ? valcIdPaymentMethod.hashCode() : 0 );
		result = 29 * result + ( valcIdSupply != null ? valcIdSupply.hashCode() : 0 );
		result = 29 * result + ( deliveryMaximumDays != null ? deliveryMaximumDays.hashCode() : 0 );
		result = 29 * result + ( deliveryMonday ? 1 : 0 );
		result = 29 * result + ( deliveryTuesday ? 1 : 0 );
		result = 29 * result + ( deliveryWednesday ? 1 : 0 );
		result = 29 * result + ( deliveryThursday ? 1 : 0 );
		result = 29 * result + ( deliveryFriday ? 1 : 0 );
		result = 29 * result + ( deliverySaturday ? 1 : 0 );
		result = 29 * result + ( deliverySunday ? 1 : 0 );
		result = 29 * result + ( transmissionMonday ? 1 : 0 );
		result = 29 * result + ( transmissionTuesday ? 1 : 0 );
		result = 29 * result + ( transmissionWednesday ? 1 : 0 );
		result = 29 * result + ( transmissionThursday ? 1 : 0 );
		result = 29 * result + ( transmissionFriday ? 1 : 0 );
		result = 29 * result + ( transmissionSaturday ? 1 : 0 );
		result = 29 * result + ( transmissionSunday ? 1 : 0 );
		result = 29 * result + ( orderingCode != null ? orderingCode.hashCode() : 0 );
		result = 29 * result + ( transmissionTimeSun != null ? transmissionTimeSun.hashCode() : 0 );
		result = 29 * result + ( transmissionTimeMon != null ? transmissionTimeMon.hashCode() : 0 );
		result = 29 * result + ( transmissionTimeTue != null ? transmissionTimeTue.hashCode() : 0 );
		result = 29 * result + ( transmissionTimeWed != null ? transmissionTimeWed.hashCode() : 0 );
		result = 29 * result + ( transmissionTimeThu != null ? transmissionTimeThu.hashCode() : 0 );
		result = 29 * result + ( transmissionTimeFri != null ? transmissionTimeFri.hashCode() : 0 );
		result = 29 * result + ( transmissionTimeSat != null ? transmissionTimeSat.hashCode() : 0 );
		// lCount is added last. Adding a new field means adding it here and in equals at the same
		// time.
		result = 29 * result + ( lCount != null ? lCount.hashCode() : 0 );

		return result;
	}

	/**
	 * Compares the 46 current-value fields one by one and returns false at the first difference.
	 */
	@Override
	public boolean equals(final Object o)
	{
		// When both references point to the same object, it returns true at once without comparing
		// any field.
		if ( this == o )
		{
			return true;
		}
		// instanceof is false for null, so equals(null) returns false. A subclass instance passes
		// this check and is compared field by field.
		if ( !( o instanceof SuppOrguLinkDTO ) )
		{
			return false;
		}
		final SuppOrguLinkDTO suppOrguLinkDTO = (SuppOrguLinkDTO)o;
		// Null-safe pattern: if this side is non-null, its equals decides. If it is null, the
		// other side must also be null.
		if ( primaryKey != null ? !primaryKey.equals( suppOrguLinkDTO.primaryKey ) : suppOrguLinkDTO.primaryKey != null )
		{
			return false;
		}
		if ( supplierId != null ? !supplierId.equals( suppOrguLinkDTO.supplierId ) : suppOrguLinkDTO.supplierId != null )
		{
			return false;
		}
		if ( orguId != null ? !orguId.equals( suppOrguLinkDTO.orguId ) : suppOrguLinkDTO.orguId != null )
		{
			return false;
		}
		// BigDecimal.equals also compares scale. With settlementId 5 here and 5.0 on the other
		// object, this check returns false even though compareTo would return 0.
		if ( settlementId != null ? !settlementId.equals( suppOrguLinkDTO.settlementId ) : suppOrguLinkDTO.settlementId != null )
		{
			return false;
		}
		// Primitive flags are compared directly with != because they cannot be null.
		if ( taxExempt != suppOrguLinkDTO.taxExempt )
		{
			return false;
		}
		if ( defOrdLegt != null ? !defOrdLegt.equals( suppOrguLinkDTO.defOrdLegt ) : suppOrguLinkDTO.defOrdLegt != null )
		{
			return false;
		}
		if ( defInvLegt != null ? !defInvLegt.equals( suppOrguLinkDTO.defInvLegt ) : suppOrguLinkDTO.defInvLegt != null )
		{
			return false;
		}
		// Date.equals compares millisecond values, so two different Date objects holding the same
		// instant are equal here.
		if ( createdDate != null ? !createdDate.equals( suppOrguLinkDTO.createdDate ) : suppOrguLinkDTO.createdDate != null )
		{
			return false;
		}
		if ( amendedDate != null ? !amendedDate.equals( suppOrguLinkDTO.amendedDate ) : suppOrguLinkDTO.amendedDate != null )
		{
			return false;
		}
		if ( intExt != suppOrguLinkDTO.intExt )
		{
			return false;
		}
		if ( creditLimit != null ? !creditLimit.equals( suppOrguLinkDTO.creditLimit ) : suppOrguLinkDTO.creditLimit != null )
		{
			return false;
		}
		if ( cancOsord != suppOrguLinkDTO.cancOsord )
		{
			return false;
		}
		if ( sendToHo != suppOrguLinkDTO.sendToHo )
		{
			return false;
		}
		if ( minimumOrderValue != null ? !minimumOrderValue.equals( suppOrguLinkDTO.minimumOrderValue ) : suppOrguLinkDTO.minimumOrderValue != null )
		{
			return false;
		}
		if ( leadTime != null ? !leadTime.equals( suppOrguLinkDTO.leadTime ) : suppOrguLinkDTO.leadTime != null )
		{
			return false;
		}
		if ( policyStock != null ? !policyStock.equals( suppOrguLinkDTO.policyStock ) : suppOrguLinkDTO.policyStock != null )
		{
			return false;
		}
		if ( homeImp != suppOrguLinkDTO.homeImp )
		{
			return false;
		}
		if ( autGoodsIn != suppOrguLinkDTO.autGoodsIn )
		{
			return false;
		}
		if ( personId != null ? !personId.equals( suppOrguLinkDTO.personId ) : suppOrguLinkDTO.personId != null )
		{
			return false;
		}
		if ( valcIdSolStatus != null ? !valcIdSolStatus.equals( suppOrguLinkDTO.valcIdSolStatus ) : suppOrguLinkDTO.valcIdSolStatus != null )
		{
			return false;
		}
		if ( valcIdPaymentMethod != null ? !valcIdPaymentMethod.equals( suppOrguLinkDTO.valcIdPaymentMethod ) : suppOrguLinkDTO.valcIdPaymentMethod != null )
		{
			return false;
		}
		if ( valcIdSupply != null ? !valcIdSupply.equals( suppOrguLinkDTO.valcIdSupply ) : suppOrguLinkDTO.valcIdSupply != null )
		{
			return false;
		}
		// Integer.equals compares the int values, and a null on only one side makes the objects
		// unequal.
		if ( deliveryMaximumDays != null ? !deliveryMaximumDays.equals( suppOrguLinkDTO.deliveryMaximumDays ) : suppOrguLinkDTO.deliveryMaximumDays != null )
		{
			return false;
		}
		if ( deliveryMonday != suppOrguLinkDTO.deliveryMonday )
		{
			return false;
		}
		if ( deliveryTuesday != suppOrguLinkDTO.deliveryTuesday )
		{
			return false;
		}
		if ( deliveryWednesday != suppOrguLinkDTO.deliveryWednesday )
		{
			return false;
		}
		if ( deliveryThursday != suppOrguLinkDTO.deliveryThursday )
		{
			return false;
		}
		if ( deliveryFriday != suppOrguLinkDTO.deliveryFriday )
		{
			return false;
		}
		if ( deliverySaturday != suppOrguLinkDTO.deliverySaturday )
		{
			return false;
		}
		if ( deliverySunday != suppOrguLinkDTO.deliverySunday )
		{
			return false;
		}
		if ( transmissionMonday != suppOrguLinkDTO.transmissionMonday )
		{
			return false;
		}
		if ( transmissionTuesday != suppOrguLinkDTO.transmissionTuesday )
		{
			return false;
		}
		if ( transmissionWednesday != suppOrguLinkDTO.transmissionWednesday )
		{
			return false;
		}
		if ( transmissionThursday != suppOrguLinkDTO.transmissionThursday )
		{
			return false;
		}
		if ( transmissionFriday != suppOrguLinkDTO.transmissionFriday )
		{
			return false;
		}
		if ( transmissionSaturday != suppOrguLinkDTO.transmissionSaturday )
		{
			return false;
		}
		if ( transmissionSunday != suppOrguLinkDTO.transmissionSunday )
		{
			return false;
		}
		// The comparison is case-sensitive, so codes that differ only in letter case make the
		// records unequal.
		if ( orderingCode != null ? !orderingCode.equals( suppOrguLinkDTO.orderingCode ) : suppOrguLinkDTO.orderingCode != null )
		{
			return false;
		}
		if ( transmissionTimeSun != null ? !transmissionTimeSun.equals( suppOrguLinkDTO.transmissionTimeSun ) : suppOrguLinkDTO.transmissionTimeSun != null )
		{
			return false;
		}
		if ( transmissionTimeMon != null ? !transmissionTimeMon.equals( suppOrguLinkDTO.transmissionTimeMon ) : suppOrguLinkDTO.transmissionTimeMon != null )
		{
			return false;
		}
		if ( transmissionTimeTue != null ? !transmissionTimeTue.equals( suppOrguLinkDTO.transmissionTimeTue ) : suppOrguLinkDTO.transmissionTimeTue != null )
		{
			return false;
		}
		if ( transmissionTimeWed != null ? !transmissionTimeWed.equals( suppOrguLinkDTO.transmissionTimeWed ) : suppOrguLinkDTO.transmissionTimeWed != null )
		{
			return false;
		}
		if ( transmissionTimeThu != null ? !transmissionTimeThu.equals( suppOrguLinkDTO.transmissionTimeThu ) : suppOrguLinkDTO.transmissionTimeThu != null )
		{
			return false;
		}
		if ( transmissionTimeFri != null ? !transmissionTimeFri.equals( suppOrguLinkDTO.transmissionTimeFri ) : suppOrguLinkDTO.transmissionTimeFri != null )
		{
			return false;
		}
		if ( transmissionTimeSat != null ? !transmissionTimeSat.equals( suppOrguLinkDTO.transmissionTimeSat ) : suppOrguLinkDTO.transmissionTimeSat != null )
		{
			return false;
		}
		// Checked last. Any field added to this class must also be added to hashCode, so that
		// equal objects keep equal hashes.
		if ( lCount != null ? !lCount.equals( suppOrguLinkDTO.lCount ) : suppOrguLinkDTO.lCount != null )
		{
			return false;
		}
		// Reached only when every current field matches. The old_ fields and the persisted,
		// modified and action state are never compared.
		return true;
	}



}
