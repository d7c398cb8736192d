package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.math.BigDecimal;

/**
 * Row holder for the stock card report. It has 35 tracked attributes, and each one is paired with
 * an old_ copy. It also carries the action, modified and persisted flags kept by
 * PersistenceEntityImpl. toString, hashCode and equals all walk the attributes in the same
 * declared order. A new attribute therefore needs its field, its old_ field, four accessors and a
 * line in each of those three methods.
 */
public class StockCardDTO extends PersistenceEntityImpl {

	// Attributes
	protected String supplierCode;
	/**
	 * Every old_ field mirrors the field declared just above it and is written only by its
	 * matching setOld method, never by the plain setter. After a plain set, the current value and
	 * the old copy may differ until a caller sets the old copy again.
	 */
	protected String old_supplierCode;
	protected String supplierName;
	protected String old_supplierName;
	protected String suppAddrLine1;
	protected String old_suppAddrLine1;
	protected String suppAddrLine2;
	protected String old_suppAddrLine2;
	protected String suppAddrLine3;
	protected String old_suppAddrLine3;
	protected String suppAddrLine4;
	protected String old_suppAddrLine4;
	protected String suppPostcode;
	protected String old_suppPostcode;
	protected String suppTel;
	protected String old_suppTel;
	protected String suppMobile;
	protected String old_suppMobile;
	protected String contactForename;
	protected String old_contactForename;
	protected String contactSurname;
	protected String old_contactSurname;
	protected String contactAddrLine1;
	protected String old_contactAddrLine1;
	protected String contactAddrLine2;
	protected String old_contactAddrLine2;
	protected String contactAddrLine3;
	protected String old_contactAddrLine3;
	protected String contactAddrLine4;
	protected String old_contactAddrLine4;
	protected String contactPostcode;
	protected String old_contactPostcode;
	protected String contactTel;
	protected String old_contactTel;
	protected String contactMobile;
	protected String old_contactMobile;
	/**
	 * The seven order and seven del day values, leadTime and stockCover are BigDecimal. Their
	 * equality and hash depend on scale, so 2 and 2.00 count as different values in equals and
	 * hashCode below.
	 */
	protected BigDecimal orderMon;
	protected BigDecimal old_orderMon;
	protected BigDecimal orderTue;
	protected BigDecimal old_orderTue;
	protected BigDecimal orderWed;
	protected BigDecimal old_orderWed;
	protected BigDecimal orderThu;
	protected BigDecimal old_orderThu;
	protected BigDecimal orderFri;
	protected BigDecimal old_orderFri;
	protected BigDecimal orderSat;
	protected BigDecimal old_orderSat;
	protected BigDecimal orderSun;
	protected BigDecimal old_orderSun;
	protected BigDecimal delMon;
	protected BigDecimal old_delMon;
	protected BigDecimal delTue;
	protected BigDecimal old_delTue;
	protected BigDecimal delWed;
	protected BigDecimal old_delWed;
	protected BigDecimal delThu;
	protected BigDecimal old_delThu;
	protected BigDecimal delFri;
	protected BigDecimal old_delFri;
	protected BigDecimal delSat;
	protected BigDecimal old_delSat;
	protected BigDecimal delSun;
	protected BigDecimal old_delSun;
	protected BigDecimal leadTime;
	protected BigDecimal old_leadTime;
	protected BigDecimal stockCover;
	protected BigDecimal old_stockCover;
	protected String newLinesDesc;
	protected String old_newLinesDesc;

	// Constructors
	StockCardDTO() throws BOException {}

	//****************************************************************/
	// Accessor methods
	//****************************************************************/

	/**
	* Returns attribute supplierCode.
    * @return supplierCode
    */
	public String getSupplierCode() {
		return supplierCode;
	}

	/**
	* Sets attribute supplierCode.
    * @param supplierCode supplierCode
    */
	public void setSupplierCode(String supplierCode) {
		// The stored value has to be read before the assignment below. With the two lines swapped,
		// setModified would receive the new value as both arguments. The call happens even when
		// the new value equals the current one; what counts as a change is decided in setModified,
		// not here.
		setModified(this.supplierCode, supplierCode);
		this.supplierCode = supplierCode;
	}

	/**
	 * Gets attribute supplierCode original value.
	 * The original value is the value persisted in database.
	 *
     * @return supplierCode
     */
	public String getOldSupplierCode() {
		// Returns null until setOldSupplierCode has been called, since the field has no initial
		// value and the plain setter never writes it.
		return old_supplierCode;
	}

	/**
	 * Sets attribute supplierCode original value.
	 *
     * @param supplierCode supplierCode
     */
	public void setOldSupplierCode(String supplierCode) {
		// Writes only the old copy and does not call setModified. Loading the persisted value
		// through this method leaves the modified state as it was.
		this.old_supplierCode = supplierCode;
	}

	/**
	* Returns attribute supplierName.
    * @return supplierName
    */
	public String getSupplierName() {
		return supplierName;
	}

	/**
	* Sets attribute supplierName.
    * @param supplierName supplierName
    */
	public void setSupplierName(String supplierName) {
		setModified(this.supplierName, supplierName);
		this.supplierName = supplierName;
	}

	/**
	 * Gets attribute supplierName original value.
	 * The original value is the value persisted in database.
	 *
     * @return supplierName
     */
	public String getOldSupplierName() {
		return old_supplierName;
	}

	/**
	 * Sets attribute supplierName original value.
	 *
     * @param supplierName supplierName
     */
	public void setOldSupplierName(String supplierName) {
		this.old_supplierName = supplierName;
	}

	/**
	* Returns attribute suppAddrLine1.
    * @return suppAddrLine1
    */
	public String getSuppAddrLine1() {
		return suppAddrLine1;
	}

	/**
	* Sets attribute suppAddrLine1.
    * @param suppAddrLine1 suppAddrLine1
    */
	public void setSuppAddrLine1(String suppAddrLine1) {
		setModified(this.suppAddrLine1, suppAddrLine1);
		this.suppAddrLine1 = suppAddrLine1;
	}

	/**
	 * Gets attribute suppAddrLine1 original value.
	 * The original value is the value persisted in database.
	 *
     * @return suppAddrLine1
     */
	public String getOldSuppAddrLine1() {
		return old_suppAddrLine1;
	}

	/**
	 * Sets attribute suppAddrLine1 original value.
	 *
     * @param suppAddrLine1 suppAddrLine1
     */
	public void setOldSuppAddrLine1(String suppAddrLine1) {
		this.old_suppAddrLine1 = suppAddrLine1;
	}

	/**
	* Returns attribute suppAddrLine2.
    * @return suppAddrLine2
    */
	public String getSuppAddrLine2() {
		return suppAddrLine2;
	}

	/**
	* Sets attribute suppAddrLine2.
    * @param suppAddrLine2 suppAddrLine2
    */
	public void setSuppAddrLine2(String suppAddrLine2) {
		setModified(this.suppAddrLine2, suppAddrLine2);
		this.suppAddrLine2 = suppAddrLine2;
	}

	/**
	 * Gets attribute suppAddrLine2 original value.
	 * The original value is the value persisted in database.
	 *
     * @return suppAddrLine2
     */
	public String getOldSuppAddrLine2() {
		return old_suppAddrLine2;
	}

	/**
	 * Sets attribute suppAddrLine2 original value.
	 *
     * @param suppAddrLine2 suppAddrLine2
     */
	public void setOldSuppAddrLine2(String suppAddrLine2) {
		this.old_suppAddrLine2 = suppAddrLine2;
	}

	/**
	* Returns attribute suppAddrLine3.
    * @return suppAddrLine3
    */
	public String getSuppAddrLine3() {
		return suppAddrLine3;
	}

	/**
	* Sets attribute suppAddrLine3.
    * @param suppAddrLine3 suppAddrLine3
    */
	public void setSuppAddrLine3(String suppAddrLine3) {
		setModified(this.suppAddrLine3, suppAddrLine3);
		this.suppAddrLine3 = suppAddrLine3;
	}

	/**
	 * Gets attribute suppAddrLine3 original value.
	 * The original value is the value persisted in database.
	 *
     * @return suppAddrLine3
     */
	public String getOldSuppAddrLine3() {
		return old_suppAddrLine3;
	}

	/**
	 * Sets attribute suppAddrLine3 original value.
	 *
     * @param suppAddrLine3 suppAddrLine3
     */
	public void setOldSuppAddrLine3(String suppAddrLine3) {
		this.old_suppAddrLine3 = suppAddrLine3;
	}

	/**
	* Returns attribute suppAddrLine4.
    * @return suppAddrLine4
    */
	public String getSuppAddrLine4() {
		return suppAddrLine4;
	}

	/**
	* Sets attribute suppAddrLine4.
    * @param suppAddrLine4 suppAddrLine4
    */
	public void setSuppAddrLine4(String suppAddrLine4) {
		setModified(this.suppAddrLine4, suppAddrLine4);
		this.suppAddrLine4 = suppAddrLine4;
	}

	/**
	 * Gets attribute suppAddrLine4 original value.
	 * The original value is the value persisted in database.
	 *
     * @return suppAddrLine4
     */
	public String getOldSuppAddrLine4() {
		return old_suppAddrLine4;
	}

	/**
	 * Sets attribute suppAddrLine4 original value.
	 *
     * @param suppAddrLine4 suppAddrLine4
     */
	public void setOldSuppAddrLine4(String suppAddrLine4) {
		this.old_suppAddrLine4 = suppAddrLine4;
	}

	/**
	* Returns attribute suppPostcode.
    * @return suppPostcode
    */
	public String getSuppPostcode() {
		return suppPostcode;
	}

	/**
	* Sets attribute suppPostcode.
    * @param suppPostcode suppPostcode
    */
	public void setSuppPostcode(String suppPostcode) {
		setModified(this.suppPostcode, suppPostcode);
		this.suppPostcode = suppPostcode;
	}

	/**
	 * Gets attribute suppPostcode original value.
	 * The original value is the value persisted in database.
	 *
     * @return suppPostcode
     */
	public String getOldSuppPostcode() {
		return old_suppPostcode;
	}

	/**
	 * Sets attribute suppPostcode original value.
	 *
     * @param suppPostcode suppPostcode
     */
	public void setOldSuppPostcode(String suppPostcode) {
		this.old_suppPostcode = suppPostcode;
	}

	/**
	* Returns attribute suppTel.
    * @return suppTel
    */
	public String getSuppTel() {
		return suppTel;
	}

	/**
	* Sets attribute suppTel.
    * @param suppTel suppTel
    */
	public void setSuppTel(String suppTel) {
		setModified(this.suppTel, suppTel);
		this.suppTel = suppTel;
	}

	/**
	 * Gets attribute suppTel original value.
	 * The original value is the value persisted in database.
	 *
     * @return suppTel
     */
	public String getOldSuppTel() {
		return old_suppTel;
	}

	/**
	 * Sets attribute suppTel original value.
	 *
     * @param suppTel suppTel
     */
	public void setOldSuppTel(String suppTel) {
		this.old_suppTel = suppTel;
	}

	/**
	* Returns attribute suppMobile.
    * @return suppMobile
    */
	public String getSuppMobile() {
		return suppMobile;
	}

	/**
	* Sets attribute suppMobile.
    * @param suppMobile suppMobile
    */
	public void setSuppMobile(String suppMobile) {
		setModified(this.suppMobile, suppMobile);
		this.suppMobile = suppMobile;
	}

	/**
	 * Gets attribute suppMobile original value.
	 * The original value is the value persisted in database.
	 *
     * @return suppMobile
     */
	public String getOldSuppMobile() {
		return old_suppMobile;
	}

	/**
	 * Sets attribute suppMobile original value.
	 *
     * @param suppMobile suppMobile
     */
	public void setOldSuppMobile(String suppMobile) {
		this.old_suppMobile = suppMobile;
	}

	/**
	* Returns attribute contactForename.
    * @return contactForename
    */
	public String getContactForename() {
		return contactForename;
	}

	/**
	* Sets attribute contactForename.
    * @param contactForename contactForename
    */
	public void setContactForename(String contactForename) {
		setModified(this.contactForename, contactForename);
		this.contactForename = contactForename;
	}

	/**
	 * Gets attribute contactForename original value.
	 * The original value is the value persisted in database.
	 *
     * @return contactForename
     */
	public String getOldContactForename() {
		return old_contactForename;
	}

	/**
	 * Sets attribute contactForename original value.
	 *
     * @param contactForename contactForename
     */
	public void setOldContactForename(String contactForename) {
		this.old_contactForename = contactForename;
	}

	/**
	* Returns attribute contactSurname.
    * @return contactSurname
    */
	public String getContactSurname() {
		return contactSurname;
	}

	/**
	* Sets attribute contactSurname.
    * @param contactSurname contactSurname
    */
	public void setContactSurname(String contactSurname) {
		setModified(this.contactSurname, contactSurname);
		this.contactSurname = contactSurname;
	}

	/**
	 * Gets attribute contactSurname original value.
	 * The original value is the value persisted in database.
	 *
     * @return contactSurname
     */
	public String getOldContactSurname() {
		return old_contactSurname;
	}

	/**
	 * Sets attribute contactSurname original value.
	 *
     * @param contactSurname contactSurname
     */
	public void setOldContactSurname(String contactSurname) {
		this.old_contactSurname = contactSurname;
	}

	/**
	* Returns attribute contactAddrLine1.
    * @return contactAddrLine1
    */
	public String getContactAddrLine1() {
		return contactAddrLine1;
	}

	/**
	* Sets attribute contactAddrLine1.
    * @param contactAddrLine1 contactAddrLine1
    */
	public void setContactAddrLine1(String contactAddrLine1) {
		setModified(this.contactAddrLine1, contactAddrLine1);
		this.contactAddrLine1 = contactAddrLine1;
	}

	/**
	 * Gets attribute contactAddrLine1 original value.
	 * The original value is the value persisted in database.
	 *
     * @return contactAddrLine1
     */
	public String getOldContactAddrLine1() {
		return old_contactAddrLine1;
	}

	/**
	 * Sets attribute contactAddrLine1 original value.
	 *
     * @param contactAddrLine1 contactAddrLine1
     */
	public void setOldContactAddrLine1(String contactAddrLine1) {
		this.old_contactAddrLine1 = contactAddrLine1;
	}

	/**
	* Returns attribute contactAddrLine2.
    * @return contactAddrLine2
    */
	public String getContactAddrLine2() {
		return contactAddrLine2;
	}

	/**
	* Sets attribute contactAddrLine2.
    * @param contactAddrLine2 contactAddrLine2
    */
	public void setContactAddrLine2(String contactAddrLine2) {
		setModified(this.contactAddrLine2, contactAddrLine2);
		this.contactAddrLine2 = contactAddrLine2;
	}

	/**
	 * Gets attribute contactAddrLine2 original value.
	 * The original value is the value persisted in database.
	 *
     * @return contactAddrLine2
     */
	public String getOldContactAddrLine2() {
		return old_contactAddrLine2;
	}

	/**
	 * Sets attribute contactAddrLine2 original value.
	 *
     * @param contactAddrLine2 contactAddrLine2
     */
	public void setOldContactAddrLine2(String contactAddrLine2) {
		this.old_contactAddrLine2 = contactAddrLine2;
	}

	/**
	* Returns attribute contactAddrLine3.
    * @return contactAddrLine3
    */
	public String getContactAddrLine3() {
		return contactAddrLine3;
	}

	/**
	* Sets attribute contactAddrLine3.
    * @param contactAddrLine3 contactAddrLine3
    */
	public void setContactAddrLine3(String contactAddrLine3) {
		setModified(this.contactAddrLine3, contactAddrLine3);
		this.contactAddrLine3 = contactAddrLine3;
	}

	/**
	 * Gets attribute contactAddrLine3 original value.
	 * The original value is the value persisted in database.
	 *
     * @return contactAddrLine3
     */
	public String getOldContactAddrLine3() {
		return old_contactAddrLine3;
	}

	/**
	 * Sets attribute contactAddrLine3 original value.
	 *
     * @param contactAddrLine3 contactAddrLine3
     */
	public void setOldContactAddrLine3(String contactAddrLine3) {
		this.old_contactAddrLine3 = contactAddrLine3;
	}

	/**
	* Returns attribute contactAddrLine4.
    * @return contactAddrLine4
    */
	public String getContactAddrLine4() {
		return contactAddrLine4;
	}

	/**
	* Sets attribute contactAddrLine4.
    * @param contactAddrLine4 contactAddrLine4
    */
	public void setContactAddrLine4(String contactAddrLine4) {
		setModified(this.contactAddrLine4, contactAddrLine4);
		this.contactAddrLine4 = contactAddrLine4;
	}

	/**
	 * Gets attribute contactAddrLine4 original value.
	 * The original value is the value persisted in database.
	 *
     * @return contactAddrLine4
     */
	public String getOldContactAddrLine4() {
		return old_contactAddrLine4;
	}

	/**
	 * Sets attribute contactAddrLine4 original value.
	 *
     * @param contactAddrLine4 contactAddrLine4
     */
	public void setOldContactAddrLine4(String contactAddrLine4) {
		this.old_contactAddrLine4 = contactAddrLine4;
	}

	/**
	* Returns attribute contactPostcode.
    * @return contactPostcode
    */
	public String getContactPostcode() {
		return contactPostcode;
	}

	/**
	* Sets attribute contactPostcode.
    * @param contactPostcode contactPostcode
    */
	public void setContactPostcode(String contactPostcode) {
		setModified(this.contactPostcode, contactPostcode);
		this.contactPostcode = contactPostcode;
	}

	/**
	 * Gets attribute contactPostcode original value.
	 * The original value is the value persisted in database.
	 *
     * @return contactPostcode
     */
	public String getOldContactPostcode() {
		return old_contactPostcode;
	}

	/**
	 * Sets attribute contactPostcode original value.
	 *
     * @param contactPostcode contactPostcode
     */
	public void setOldContactPostcode(String contactPostcode) {
		this.old_contactPostcode = contactPostcode;
	}

	/**
	* Returns attribute contactTel.
    * @return contactTel
    */
	public String getContactTel() {
		return contactTel;
	}

	/**
	* Sets attribute contactTel.
    * @param contactTel contactTel
    */
	public void setContactTel(String contactTel) {
		setModified(this.contactTel, contactTel);
		this.contactTel = contactTel;
	}

	/**
	 * Gets attribute contactTel original value.
	 * The original value is the value persisted in database.
	 *
     * @return contactTel
     */
	public String getOldContactTel() {
		return old_contactTel;
	}

	/**
	 * Sets attribute contactTel original value.
	 *
     * @param contactTel contactTel
     */
	public void setOldContactTel(String contactTel) {
		this.old_contactTel = contactTel;
	}

	/**
	* Returns attribute contactMobile.
    * @return contactMobile
    */
	public String getContactMobile() {
		return contactMobile;
	}

	/**
	* Sets attribute contactMobile.
    * @param contactMobile contactMobile
    */
	public void setContactMobile(String contactMobile) {
		setModified(this.contactMobile, contactMobile);
		this.contactMobile = contactMobile;
	}

	/**
	 * Gets attribute contactMobile original value.
	 * The original value is the value persisted in database.
	 *
     * @return contactMobile
     */
	public String getOldContactMobile() {
		return old_contactMobile;
	}

	/**
	 * Sets attribute contactMobile original value.
	 *
     * @param contactMobile contactMobile
     */
	public void setOldContactMobile(String contactMobile) {
		this.old_contactMobile = contactMobile;
	}

	/**
	* Returns attribute orderMon.
    * @return orderMon
    */
	public BigDecimal getOrderMon() {
		return orderMon;
	}

	/**
	* Sets attribute orderMon.
    * @param orderMon orderMon
    */
	public void setOrderMon(BigDecimal orderMon) {
		// Follows the same order as the other setters: the stored value goes to setModified before
		// it is replaced. A value of a different scale, such as 5.0 after 5, is a different value
		// to equals and hashCode even though it is numerically the same.
		setModified(this.orderMon, orderMon);
		this.orderMon = orderMon;
	}

	/**
	 * Gets attribute orderMon original value.
	 * The original value is the value persisted in database.
	 *
     * @return orderMon
     */
	public BigDecimal getOldOrderMon() {
		return old_orderMon;
	}

	/**
	 * Sets attribute orderMon original value.
	 *
     * @param orderMon orderMon
     */
	public void setOldOrderMon(BigDecimal orderMon) {
		this.old_orderMon = orderMon;
	}

	/**
	* Returns attribute orderTue.
    * @return orderTue
    */
	public BigDecimal getOrderTue() {
		return orderTue;
	}

	/**
	* Sets attribute orderTue.
    * @param orderTue orderTue
    */
	public void setOrderTue(BigDecimal orderTue) {
		setModified(this.orderTue, orderTue);
		this.orderTue = orderTue;
	}

	/**
	 * Gets attribute orderTue original value.
	 * The original value is the value persisted in database.
	 *
     * @return orderTue
     */
	public BigDecimal getOldOrderTue() {
		return old_orderTue;
	}

	/**
	 * Sets attribute orderTue original value.
	 *
     * @param orderTue orderTue
     */
	public void setOldOrderTue(BigDecimal orderTue) {
		this.old_orderTue = orderTue;
	}

	/**
	* Returns attribute orderWed.
    * @return orderWed
    */
	public BigDecimal getOrderWed() {
		return orderWed;
	}

	/**
	* Sets attribute orderWed.
    * @param orderWed orderWed
    */
	public void setOrderWed(BigDecimal orderWed) {
		setModified(this.orderWed, orderWed);
		this.orderWed = orderWed;
	}

	/**
	 * Gets attribute orderWed original value.
	 * The original value is the value persisted in database.
	 *
     * @return orderWed
     */
	public BigDecimal getOldOrderWed() {
		return old_orderWed;
	}

	/**
	 * Sets attribute orderWed original value.
	 *
     * @param orderWed orderWed
     */
	public void setOldOrderWed(BigDecimal orderWed) {
		this.old_orderWed = orderWed;
	}

	/**
	* Returns attribute orderThu.
    * @return orderThu
    */
	public BigDecimal getOrderThu() {
		return orderThu;
	}

	/**
	* Sets attribute orderThu.
    * @param orderThu orderThu
    */
	public void setOrderThu(BigDecimal orderThu) {
		setModified(this.orderThu, orderThu);
		this.orderThu = orderThu;
	}

	/**
	 * Gets attribute orderThu original value.
	 * The original value is the value persisted in database.
	 *
     * @return orderThu
     */
	public BigDecimal getOldOrderThu() {
		return old_orderThu;
	}

	/**
	 * Sets attribute orderThu original value.
	 *
     * @param orderThu orderThu
     */
	public void setOldOrderThu(BigDecimal orderThu) {
		this.old_orderThu = orderThu;
	}

	/**
	* Returns attribute orderFri.
    * @return orderFri
    */
	public BigDecimal getOrderFri() {
		return orderFri;
	}

	/**
	* Sets attribute orderFri.
    * @param orderFri orderFri
    */
	public void setOrderFri(BigDecimal orderFri) {
		setModified(this.orderFri, orderFri);
		this.orderFri = orderFri;
	}

	/**
	 * Gets attribute orderFri original value.
	 * The original value is the value persisted in database.
	 *
     * @return orderFri
     */
	public BigDecimal getOldOrderFri() {
		return old_orderFri;
	}

	/**
	 * Sets attribute orderFri original value.
	 *
     * @param orderFri orderFri
     */
	public void setOldOrderFri(BigDecimal orderFri) {
		this.old_orderFri = orderFri;
	}

	/**
	* Returns attribute orderSat.
    * @return orderSat
    */
	public BigDecimal getOrderSat() {
		return orderSat;
	}

	/**
	* Sets attribute orderSat.
    * @param orderSat orderSat
    */
	public void setOrderSat(BigDecimal orderSat) {
		setModified(this.orderSat, orderSat);
		this.orderSat = orderSat;
	}

	/**
	 * Gets attribute orderSat original value.
	 * The original value is the value persisted in database.
	 *
     * @return orderSat
     */
	public BigDecimal getOldOrderSat() {
		return old_orderSat;
	}

	/**
	 * Sets attribute orderSat original value.
	 *
     * @param orderSat orderSat
     */
	public void setOldOrderSat(BigDecimal orderSat) {
		this.old_orderSat = orderSat;
	}

	/**
	* Returns attribute orderSun.
    * @return orderSun
    */
	public BigDecimal getOrderSun() {
		return orderSun;
	}

	/**
	* Sets attribute orderSun.
    * @param orderSun orderSun
    */
	public void setOrderSun(BigDecimal orderSun) {
		setModified(this.orderSun, orderSun);
		this.orderSun = orderSun;
	}

	/**
	 * Gets attribute orderSun original value.
	 * The original value is the value persisted in database.
	 *
     * @return orderSun
     */
	public BigDecimal getOldOrderSun() {
		return old_orderSun;
	}

	/**
	 * Sets attribute orderSun original value.
	 *
     * @param orderSun orderSun
     */
	public void setOldOrderSun(BigDecimal orderSun) {
		this.old_orderSun = orderSun;
	}

	/**
	* Returns attribute delMon.
    * @return delMon
    */
	public BigDecimal getDelMon() {
		return delMon;
	}

	/**
	* Sets attribute delMon.
    * @param delMon delMon
    */
	public void setDelMon(BigDecimal delMon) {
		setModified(this.delMon, delMon);
		this.delMon = delMon;
	}

	/**
	 * Gets attribute delMon original value.
	 * The original value is the value persisted in database.
	 *
     * @return delMon
     */
	public BigDecimal getOldDelMon() {
		return old_delMon;
	}

	/**
	 * Sets attribute delMon original value.
	 *
     * @param delMon delMon
     */
	public void setOldDelMon(BigDecimal delMon) {
		this.old_delMon = delMon;
	}

	/**
	* Returns attribute delTue.
    * @return delTue
    */
	public BigDecimal getDelTue() {
		return delTue;
	}

	/**
	* Sets attribute delTue.
    * @param delTue delTue
    */
	public void setDelTue(BigDecimal delTue) {
		setModified(this.delTue, delTue);
		this.delTue = delTue;
	}

	/**
	 * Gets attribute delTue original value.
	 * The original value is the value persisted in database.
	 *
     * @return delTue
     */
	public BigDecimal getOldDelTue() {
		return old_delTue;
	}

	/**
	 * Sets attribute delTue original value.
	 *
     * @param delTue delTue
     */
	public void setOldDelTue(BigDecimal delTue) {
		this.old_delTue = delTue;
	}

	/**
	* Returns attribute delWed.
    * @return delWed
    */
	public BigDecimal getDelWed() {
		return delWed;
	}

	/**
	* Sets attribute delWed.
    * @param delWed delWed
    */
	public void setDelWed(BigDecimal delWed) {
		setModified(this.delWed, delWed);
		this.delWed = delWed;
	}

	/**
	 * Gets attribute delWed original value.
	 * The original value is the value persisted in database.
	 *
     * @return delWed
     */
	public BigDecimal getOldDelWed() {
		return old_delWed;
	}

	/**
	 * Sets attribute delWed original value.
	 *
     * @param delWed delWed
     */
	public void setOldDelWed(BigDecimal delWed) {
		this.old_delWed = delWed;
	}

	/**
	* Returns attribute delThu.
    * @return delThu
    */
	public BigDecimal getDelThu() {
		return delThu;
	}

	/**
	* Sets attribute delThu.
    * @param delThu delThu
    */
	public void setDelThu(BigDecimal delThu) {
		setModified(this.delThu, delThu);
		this.delThu = delThu;
	}

	/**
	 * Gets attribute delThu original value.
	 * The original value is the value persisted in database.
	 *
     * @return delThu
     */
	public BigDecimal getOldDelThu() {
		return old_delThu;
	}

	/**
	 * Sets attribute delThu original value.
	 *
     * @param delThu delThu
     */
	public void setOldDelThu(BigDecimal delThu) {
		this.old_delThu = delThu;
	}

	/**
	* Returns attribute delFri.
    * @return delFri
    */
	public BigDecimal getDelFri() {
		return delFri;
	}

	/**
	* Sets attribute delFri.
    * @param delFri delFri
    */
	public void setDelFri(BigDecimal delFri) {
		setModified(this.delFri, delFri);
		this.delFri = delFri;
	}

	/**
	 * Gets attribute delFri original value.
	 * The original value is the value persisted in database.
	 *
     * @return delFri
     */
	public BigDecimal getOldDelFri() {
		return old_delFri;
	}

	/**
	 * Sets attribute delFri original value.
	 *
     * @param delFri delFri
     */
	public void setOldDelFri(BigDecimal delFri) {
		this.old_delFri = delFri;
	}

	/**
	* Returns attribute delSat.
    * @return delSat
    */
	public BigDecimal getDelSat() {
		return delSat;
	}

	/**
	* Sets attribute delSat.
    * @param delSat delSat
    */
	public void setDelSat(BigDecimal delSat) {
		setModified(this.delSat, delSat);
		this.delSat = delSat;
	}

	/**
	 * Gets attribute delSat original value.
	 * The original value is the value persisted in database.
	 *
     * @return delSat
     */
	public BigDecimal getOldDelSat() {
		return old_delSat;
	}

	/**
	 * Sets attribute delSat original value.
	 *
     * @param delSat delSat
     */
	public void setOldDelSat(BigDecimal delSat) {
		this.old_delSat = delSat;
	}

	/**
	* Returns attribute delSun.
    * @return delSun
    */
	public BigDecimal getDelSun() {
		return delSun;
	}

	/**
	* Sets attribute delSun.
    * @param delSun delSun
    */
	public void setDelSun(BigDecimal delSun) {
		setModified(this.delSun, delSun);
		this.delSun = delSun;
	}

	/**
	 * Gets attribute delSun original value.
	 * The original value is the value persisted in database.
	 *
     * @return delSun
     */
	public BigDecimal getOldDelSun() {
		return old_delSun;
	}

	/**
	 * Sets attribute delSun original value.
	 *
     * @param delSun delSun
     */
	public void setOldDelSun(BigDecimal delSun) {
		this.old_delSun = delSun;
	}

	/**
	* Returns attribute leadTime.
    * @return leadTime
    */
	public BigDecimal getLeadTime() {
		return leadTime;
	}

	/**
	* Sets attribute leadTime.
    * @param leadTime leadTime
    */
	public void setLeadTime(BigDecimal leadTime) {
		setModified(this.leadTime, leadTime);
		this.leadTime = leadTime;
	}

	/**
	 * Gets attribute leadTime original value.
	 * The original value is the value persisted in database.
	 *
     * @return leadTime
     */
	public BigDecimal getOldLeadTime() {
		return old_leadTime;
	}

	/**
	 * Sets attribute leadTime original value.
	 *
     * @param leadTime leadTime
     */
	public void setOldLeadTime(BigDecimal leadTime) {
		this.old_leadTime = leadTime;
	}

	/**
	* Returns attribute stockCover.
    * @return stockCover
    */
	public BigDecimal getStockCover() {
		return stockCover;
	}

	/**
	* Sets attribute stockCover.
    * @param stockCover stockCover
    */
	public void setStockCover(BigDecimal stockCover) {
		setModified(this.stockCover, stockCover);
		this.stockCover = stockCover;
	}

	/**
	 * Gets attribute stockCover original value.
	 * The original value is the value persisted in database.
	 *
     * @return stockCover
     */
	public BigDecimal getOldStockCover() {
		return old_stockCover;
	}

	/**
	 * Sets attribute stockCover original value.
	 *
     * @param stockCover stockCover
     */
	public void setOldStockCover(BigDecimal stockCover) {
		this.old_stockCover = stockCover;
	}

	/**
	* Returns attribute newLinesDesc.
    * @return newLinesDesc
    */
	public String getNewLinesDesc() {
		return newLinesDesc;
	}

	/**
	* Sets attribute newLinesDesc.
    * @param newLinesDesc newLinesDesc
    */
	public void setNewLinesDesc(String newLinesDesc) {
		setModified(this.newLinesDesc, newLinesDesc);
		this.newLinesDesc = newLinesDesc;
	}

	/**
	 * Gets attribute newLinesDesc original value.
	 * The original value is the value persisted in database.
	 *
     * @return newLinesDesc
     */
	public String getOldNewLinesDesc() {
		return old_newLinesDesc;
	}

	/**
	 * Sets attribute newLinesDesc original value.
	 *
     * @param newLinesDesc newLinesDesc
     */
	public void setOldNewLinesDesc(String newLinesDesc) {
		this.old_newLinesDesc = newLinesDesc;
	}

	//****************************************************************/
	// Other methods
	//****************************************************************/

	/**
	* To String method
	*/
	public String toString(){
		// Each attribute prints as name=current (old). A null on either side prints as the text
		// null, so an old copy that was never set shows as (null). Example: supplierCode=A1 (A0).
		StringBuffer s = new StringBuffer("StockCardDTO");
		s.append(" supplierCode=").append(getSupplierCode()).append(" (").append(getOldSupplierCode()).append(")");
		s.append(" supplierName=").append(getSupplierName()).append(" (").append(getOldSupplierName()).append(")");
		s.append(" suppAddrLine1=").append(getSuppAddrLine1()).append(" (").append(getOldSuppAddrLine1()).append(")");
		s.append(" suppAddrLine2=").append(getSuppAddrLine2()).append(" (").append(getOldSuppAddrLine2()).append(")");
		s.append(" suppAddrLine3=").append(getSuppAddrLine3()).append(" (").append(getOldSuppAddrLine3()).append(")");
		s.append(" suppAddrLine4=").append(getSuppAddrLine4()).append(" (").append(getOldSuppAddrLine4()).append(")");
		s.append(" suppPostcode=").append(getSuppPostcode()).append(" (").append(getOldSuppPostcode()).append(")");
		s.append(" suppTel=").append(getSuppTel()).append(" (").append(getOldSuppTel()).append(")");
		s.append(" suppMobile=").append(getSuppMobile()).append(" (").append(getOldSuppMobile()).append(")");
		s.append(" contactForename=").append(getContactForename()).append(" (").append(getOldContactForename()).append(")");
		s.append(" contactSurname=").append(getContactSurname()).append(" (").append(getOldContactSurname()).append(")");
		s.append(" contactAddrLine1=").append(getContactAddrLine1()).append(" (").append(getOldContactAddrLine1()).append(")");
		s.append(" contactAddrLine2=").append(getContactAddrLine2()).append(" (").append(getOldContactAddrLine2()).append(")");
		s.append(" contactAddrLine3=").append(getContactAddrLine3()).append(" (").append(getOldContactAddrLine3()).append(")");
		s.append(" contactAddrLine4=").append(getContactAddrLine4()).append(" (").append(getOldContactAddrLine4()).append(")");
		s.append(" contactPostcode=").append(getContactPostcode()).append(" (").append(getOldContactPostcode()).append(")");
		s.append(" contactTel=").append(getContactTel()).append(" (").append(getOldContactTel()).append(")");
		s.append(" contactMobile=").append(getContactMobile()).append(" (").append(getOldContactMobile()).append(")");
		s.append(" orderMon=").append(getOrderMon()).append(" (").append(getOldOrderMon()).append(")");
		s.append(" orderTue=").append(getOrderTue()).append(" (").append(getOldOrderTue()).append(")");
		s.append(" orderWed=").append(getOrderWed()).append(" (").append(getOldOrderWed()).append(")");
		s.append(" orderThu=").append(getOrderThu()).append(" (").append(getOldOrderThu()).append(")");
		s.append(" orderFri=").append(getOrderFri()).append(" (").append(getOldOrderFri()).append(")");
		s.append(" orderSat=").append(getOrderSat()).append(" (").append(getOldOrderSat()).append(")");
		s.append(" orderSun=").append(getOrderSun()).append(" (").append(getOldOrderSun()).append(")");
		s.append(" delMon=").append(getDelMon()).append(" (").append(getOldDelMon()).append(")");
		s.append(" delTue=").append(getDelTue()).append(" (").append(getOldDelTue()).append(")");
		s.append(" delWed=").append(getDelWed()).append(" (").append(getOldDelWed()).append(")");
		s.append(" delThu=").append(getDelThu()).append(" (").append(getOldDelThu()).append(")");
		s.append(" delFri=").append(getDelFri()).append(" (").append(getOldDelFri()).append(")");
		s.append(" delSat=").append(getDelSat()).append(" (").append(getOldDelSat()).append(")");
		s.append(" delSun=").append(getDelSun()).append(" (").append(getOldDelSun()).append(")");
		s.append(" leadTime=").append(getLeadTime()).append(" (").append(getOldLeadTime()).append(")");
		s.append(" stockCover=").append(getStockCover()).append(" (").append(getOldStockCover()).append(")");
		s.append(" newLinesDesc=").append(getNewLinesDesc()).append(" (").append(getOldNewLinesDesc()).append(")");
		// These last three entries come from PersistenceEntityImpl and are the only state outside
		// the 35 attribute pairs that appears in the text.
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}

	//****************************************************************
	// Equals and hashing methods
	//****************************************************************

	public int hashCode() {
		// Only current values feed the hash; old_ copies and the action, modified and persisted
		// flags are left out, matching equals. Each step is result = 29 * result + h, with a null
		// field counting as 0, and int arithmetic wraps silently on overflow. Example with two
		// fields a and b: 29 * (29 * 1 + ha) + hb = 841 + 29 * ha + hb. With all 35 fields, the
		// starting 1 ends up multiplied by 29 to the 35th power, wrapped to an int. The order of
		// the lines matters, so swapping the values of two fields generally changes the result.
		int result = 1;
		// Every plain setter changes a field that is hashed here. A DTO held in a HashSet, or used
		// as a HashMap key, must not be modified while it is stored there, or later lookups will
		// not find it.
		result = 29 * result + (supplierCode != null ? supplierCode.hashCode() : 0);
		result = 29 * result + (supplierName != null ? supplierName.hashCode() : 0);
		result = 29 * result + (suppAddrLine1 != null ? suppAddrLine1.hashCode() : 0);
		result = 29 * result + (suppAddrLine2 != null ? suppAddrLine2.hashCode() : 0);
		result = 29 * result + (suppAddrLine3 != null ? suppAddrLine3.hashCode() : 0);
		result = 29 * result + (suppAddrLine4 != null ? suppAddrLine4.hashCode() : 0);
		result = 29 * result + (suppPostcode != null ? suppPostcode.hashCode() : 0);
		result = 29 * result + (suppTel != null ? suppTel.hashCode() : 0);
		result = 29 * result + (suppMobile != null ? suppMobile.hashCode() : 0);
		result = 29 * result + (contactForename != null ? contactForename.hashCode() : 0);
		result = 29 * result + (contactSurname != null ? contactSurname.hashCode() : 0);
		result = 29 * result + (contactAddrLine1 != null ? contactAddrLine1.hashCode() : 0);
		result = 29 * result + (contactAddrLine2 != null ? contactAddrLine2.hashCode() : 0);
		result = 29 * result + (contactAddrLine3 != null ? contactAddrLine3.hashCode() : 0);
		result = 29 * result + (contactAddrLine4 != null ? contactAddrLine4.hashCode() : 0);
		result = 29 * result + (contactPostcode != null ? contactPostcode.hashCode() : 0);
		result = 29 * result + (contactTel != null ? contactTel.hashCode() : 0);
		result = 29 * result + (contactMobile != null ? contactMobile.hashCode() : 0);
		result = 29 * result + (orderMon != null ? orderMon.hashCode() : 0);
		result = 29 * result + (orderTue != null ? orderTue.hashCode() : 0);
		result = 29 * result + (orderWed != null ? orderWed.hashCode() : 0);
		result = 29 * result + (orderThu != null ? orderThu.hashCode() : 0);
		result = 29 * result + (orderFri != null ? orderFri.hashCode() : 0);
		result = 29 * result + (orderSat != null ? orderSat.hashCode() : 0);
		result = 29 * result + (orderSun != null ? orderSun.hashCode() : 0);
		result = 29 * result + (delMon != null ? delMon.hashCode() : 0);
		result = 29 * result + (delTue != null ? delTue.hashCode() : 0);
		result = 29 * result + (delWed != null ? delWed.hashCode() : 0);
		result = 29 * result + (delThu != null ? delThu.hashCode() : 0);
		result = 29 * result + (delFri != null ? delFri.hashCode() : 0);
		result = 29 * result + (delSat != null ? delSat.hashCode() : 0);
		result = 29 * result + (delSun != null ? delSun.hashCode() : 0);
		result = 29 * result + (leadTime != null ? leadTime.hashCode() : 0);
		result = 29 * result + (stockCover != null ? stockCover.hashCode() : 0);
		result = 29 * result + (newLinesDesc != null ? newLinesDesc.hashCode() : 0);
		return result;
	}

	/**
	 * Two DTOs are equal when all 35 current values match, with null equal only to null. Old
	 * copies, the action and the modified and persisted flags are ignored. A persisted row and an
	 * unsaved copy holding the same values therefore compare equal.
	 */
	public boolean equals(Object o) {
		// Same instance: skips the 35 field comparisons.
		if (this == o) return true;
		// instanceof is false for null, so equals(null) returns false without a separate check. An
		// instance of a subclass passes this test and is compared on these same fields only.
		if (!(o instanceof com.cytelin.v21.star.persistence.reports.StockCardDTO)) return false;
		final com.cytelin.v21.star.persistence.reports.StockCardDTO stockCardDTO = (com.cytelin.v21.star.persistence.reports.StockCardDTO) o;
		// Each comparison has the same shape: when this side is non-null its equals decides;
		// otherwise the other side must be null as well. The first mismatch returns false at once.
		if (supplierCode != null ? !supplierCode.equals(stockCardDTO.supplierCode)
		                         : stockCardDTO.supplierCode != null) return false;
		if (supplierName != null ? !supplierName.equals(stockCardDTO.supplierName)
		                         : stockCardDTO.supplierName != null) return false;
		if (suppAddrLine1 != null ? !suppAddrLine1.equals(stockCardDTO.suppAddrLine1)
		                          : stockCardDTO.suppAddrLine1 != null) return false;
		if (suppAddrLine2 != null ? !suppAddrLine2.equals(stockCardDTO.suppAddrLine2)
		                          : stockCardDTO.suppAddrLine2 != null) return false;
		if (suppAddrLine3 != null ? !suppAddrLine3.equals(stockCardDTO.suppAddrLine3)
		                          : stockCardDTO.suppAddrLine3 != null) return false;
		if (suppAddrLine4 != null ? !suppAddrLine4.equals(stockCardDTO.suppAddrLine4)
		                          : stockCardDTO.suppAddrLine4 != null) return false;
		if (suppPostcode != null ? !suppPostcode.equals(stockCardDTO.suppPostcode)
		                         : stockCardDTO.suppPostcode != null) return false;
		if (suppTel != null ? !suppTel.equals(stockCardDTO.suppTel) : stockCardDTO.suppTel != null) return false;
		if (suppMobile != null ? !suppMobile.equals(stockCardDTO.suppMobile)
		                       : stockCardDTO.suppMobile != null) return false;
		if (contactForename != null ? !contactForename.equals(stockCardDTO.contactForename)
		                            : stockCardDTO.contactForename != null) return false;
		if (contactSurname != null ? !contactSurname.equals(stockCardDTO.contactSurname)
		                           : stockCardDTO.contactSurname != null) return false;
		if (contactAddrLine1 != null ? !contactAddrLine1.equals(stockCardDTO.contactAddrLine1)
		                             : stockCardDTO.contactAddrLine1 != null) return false;
		if (contactAddrLine2 != null ? !contactAddrLine2.equals(stockCardDTO.contactAddrLine2)
		                             : stockCardDTO.contactAddrLine2 != null) return false;
		if (contactAddrLine3 != null ? !contactAddrLine3.equals(stockCardDTO.contactAddrLine3)
		                             : stockCardDTO.contactAddrLine3 != null) return false;
		if (contactAddrLine4 != null ? !contactAddrLine4.equals(stockCardDTO.contactAddrLine4)
		                             : stockCardDTO.contactAddrLine4 != null) return false;
		if (contactPostcode != null ? !contactPostcode.equals(stockCardDTO.contactPostcode)
		                            : stockCardDTO.contactPostcode != null) return false;
		if (contactTel != null ? !contactTel.equals(stockCardDTO.contactTel)
		                       : stockCardDTO.contactTel != null) return false;
		if (contactMobile != null ? !contactMobile.equals(stockCardDTO.contactMobile)
		                          : stockCardDTO.contactMobile != null) return false;
		// BigDecimal.equals also compares scale, so an orderMon of 1.5 against 1.50 returns false
		// here. hashCode stays consistent with this, because BigDecimal.hashCode also depends on
		// scale.
		if (orderMon != null ? !orderMon.equals(stockCardDTO.orderMon)
		                     : stockCardDTO.orderMon != null) return false;
		if (orderTue != null ? !orderTue.equals(stockCardDTO.orderTue)
		                     : stockCardDTO.orderTue != null) return false;
		if (orderWed != null ? !orderWed.equals(stockCardDTO.orderWed)
		                     : stockCardDTO.orderWed != null) return false;
		if (orderThu != null ? !orderThu.equals(stockCardDTO.orderThu)
		                     : stockCardDTO.orderThu != null) return false;
		if (orderFri != null ? !orderFri.equals(stockCardDTO.orderFri)
		                     : stockCardDTO.orderFri != null) return false;
		if (orderSat != null ? !orderSat.equals(stockCardDTO.orderSat)
		                     : stockCardDTO.orderSat != null) return false;
		if (orderSun != null ? !orderSun.equals(stockCardDTO.orderSun)
		                     : stockCardDTO.orderSun != null) return false;
		// The day fields are compared one by one in declared order, Monday to Sunday. Moving a
		// quantity from one day to another makes the DTOs unequal, even when the weekly total is
		// the same.
		if (delMon != null ? !delMon.equals(stockCardDTO.delMon) : stockCardDTO.delMon != null) return false;
		if (delTue != null ? !delTue.equals(stockCardDTO.delTue) : stockCardDTO.delTue != null) return false;
		if (delWed != null ? !delWed.equals(stockCardDTO.delWed) : stockCardDTO.delWed != null) return false;
		if (delThu != null ? !delThu.equals(stockCardDTO.delThu) : stockCardDTO.delThu != null) return false;
		if (delFri != null ? !delFri.equals(stockCardDTO.delFri) : stockCardDTO.delFri != null) return false;
		if (delSat != null ? !delSat.equals(stockCardDTO.delSat) : stockCardDTO.delSat != null) return false;
		if (delSun != null ? !delSun.equals(stockCardDTO.delSun) : stockCardDTO.delSun != null) return false;
		if (leadTime != null ? !leadTime.equals(stockCardDTO.leadTime)
		                     : stockCardDTO.leadTime != null) return false;
		if (stockCover != null ? !stockCover.equals(stockCardDTO.stockCover)
		                       : stockCardDTO.stockCover != null) return false;
		if (newLinesDesc != null ? !newLinesDesc.equals(stockCardDTO.newLinesDesc)
		                         : stockCardDTO.newLinesDesc != null) return false;
		// Reached only when every one of the 35 attributes matched.
		return true;
	}
}
