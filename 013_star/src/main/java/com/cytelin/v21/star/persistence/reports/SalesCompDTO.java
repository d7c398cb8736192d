package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.math.BigDecimal;

/**
 * Persistence entity with a lvl3Code and lvl3Name pair and thirteen numbered salesQty and
 * salesValue pairs, each field with an old_ twin. Current fields go through setModified when set
 * and take part in equals and hashCode. The old_ twins do neither and show up only in their
 * accessors and toString. A new field needs its setter, toString, hashCode and equals updated
 * together, or equality and hashing drift apart.
 */
public class SalesCompDTO extends PersistenceEntityImpl {
    /**
     * Current values. These are the only fields equals and hashCode read. Two instances that
     * differ only in old_ values or in persistence state still compare equal.
     */
    protected String lvl3Code;
    /**
     * old_ twins are written only by the setOld methods. No setter here copies a current value
     * into them, so they stay null until a caller sets them.
     */
    protected String old_lvl3Code;
    protected String lvl3Name;
    protected String old_lvl3Name;
    /**
     * Quantities and values are BigDecimal, so scale takes part in equality and hashing: 2.0 and
     * 2.00 count as different.
     */
    protected BigDecimal salesQty1;
    protected BigDecimal old_salesQty1;
    protected BigDecimal salesValue1;
    protected BigDecimal old_salesValue1;
    protected BigDecimal salesQty2;
    protected BigDecimal old_salesQty2;
    protected BigDecimal salesValue2;
    protected BigDecimal old_salesValue2;
    protected BigDecimal salesQty3;
    protected BigDecimal old_salesQty3;
    protected BigDecimal salesValue3;
    protected BigDecimal old_salesValue3;
    protected BigDecimal salesQty4;
    protected BigDecimal old_salesQty4;
    protected BigDecimal salesValue4;
    protected BigDecimal old_salesValue4;
    protected BigDecimal salesQty5;
    protected BigDecimal old_salesQty5;
    protected BigDecimal salesValue5;
    protected BigDecimal old_salesValue5;
    protected BigDecimal salesQty6;
    protected BigDecimal old_salesQty6;
    protected BigDecimal salesValue6;
    protected BigDecimal old_salesValue6;
    protected BigDecimal salesQty7;
    protected BigDecimal old_salesQty7;
    protected BigDecimal salesValue7;
    protected BigDecimal old_salesValue7;
    protected BigDecimal salesQty8;
    protected BigDecimal old_salesQty8;
    protected BigDecimal salesValue8;
    protected BigDecimal old_salesValue8;
    protected BigDecimal salesQty9;
    protected BigDecimal old_salesQty9;
    protected BigDecimal salesValue9;
    protected BigDecimal old_salesValue9;
    protected BigDecimal salesQty10;
    protected BigDecimal old_salesQty10;
    protected BigDecimal salesValue10;
    protected BigDecimal old_salesValue10;
    protected BigDecimal salesQty11;
    protected BigDecimal old_salesQty11;
    protected BigDecimal salesValue11;
    protected BigDecimal old_salesValue11;
    protected BigDecimal salesQty12;
    protected BigDecimal old_salesQty12;
    protected BigDecimal salesValue12;
    protected BigDecimal old_salesValue12;
    protected BigDecimal salesQty13;
    protected BigDecimal old_salesQty13;
    protected BigDecimal salesValue13;
    protected BigDecimal old_salesValue13;

    /**
     * Package-private, so only classes in this package can create instances. The body is empty,
     * and the throws clause lets the implicit superclass constructor call propagate a BOException.
     */
    SalesCompDTO() throws BOException {

    }

    /**
     * Return the lvl3Code
     */
    public String getLvl3Code() {
        return lvl3Code;
    }

    /**
     * Set the lvl3Code
     *
     * @param lvl3Code    lvl3Code to set
     */
    public void setLvl3Code(String lvl3Code) {
        // setModified is handed the previous value and the incoming one, so it has to run before
        // the assignment. Called afterwards, both arguments would be the same object. Every
        // current-value setter below keeps this order.
        this.setModified(this.lvl3Code, lvl3Code);
        this.lvl3Code = lvl3Code;
    }

    /**
     * Returns the oldLvl3Code
     */
    public String getOldLvl3Code() {
        return old_lvl3Code;
    }

    /**
     * Set the oldLvl3Code
     *
     * @param lvl3Code    old lvl3Code to set
     */
    public void setOldLvl3Code(String lvl3Code) {
        // Writes the old_ twin directly, without setModified. The parameter reuses the current
        // field's name, but this assignment leaves lvl3Code itself untouched.
        this.old_lvl3Code = lvl3Code;
    }

    /**
     * Return the lvl3Name
     */
    public String getLvl3Name() {
        return lvl3Name;
    }

    /**
     * Set the lvl3Name
     *
     * @param lvl3Name    lvl3Name to set
     */
    public void setLvl3Name(String lvl3Name) {
        // Same order as setLvl3Code: the change is reported while the field still holds its prior
        // value.
        this.setModified(this.lvl3Name, lvl3Name);
        this.lvl3Name = lvl3Name;
    }

    /**
     * Returns the oldLvl3Name
     */
    public String getOldLvl3Name() {
        return old_lvl3Name;
    }

    /**
     * Set the oldLvl3Name
     *
     * @param lvl3Name    old lvl3Name to set
     */
    public void setOldLvl3Name(String lvl3Name) {
        // Direct write with no setModified call, like every old_ setter.
        this.old_lvl3Name = lvl3Name;
    }

    /**
     * Return the salesQty1
     */
    public BigDecimal getSalesQty1() {
        return salesQty1;
    }

    /**
     * Set the salesQty1
     *
     * @param salesQty1    salesQty1 to set
     */
    public void setSalesQty1(BigDecimal salesQty1) {
        // setModified first, while salesQty1 still holds the previous value. All the remaining
        // salesQty and salesValue setters repeat this order.
        this.setModified(this.salesQty1, salesQty1);
        this.salesQty1 = salesQty1;
    }

    /**
     * Returns the oldSalesQty1
     */
    public BigDecimal getOldSalesQty1() {
        return old_salesQty1;
    }

    /**
     * Set the oldSalesQty1
     *
     * @param salesQty1    old salesQty1 to set
     */
    public void setOldSalesQty1(BigDecimal salesQty1) {
        // Only old_salesQty1 changes. salesQty1 stays as it was, and setModified is not called.
        this.old_salesQty1 = salesQty1;
    }

    /**
     * Return the salesValue1
     */
    public BigDecimal getSalesValue1() {
        return salesValue1;
    }

    /**
     * Set the salesValue1
     *
     * @param salesValue1    salesValue1 to set
     */
    public void setSalesValue1(BigDecimal salesValue1) {
        // The previous salesValue1 reaches setModified before it is overwritten.
        this.setModified(this.salesValue1, salesValue1);
        this.salesValue1 = salesValue1;
    }

    /**
     * Returns the oldSalesValue1
     */
    public BigDecimal getOldSalesValue1() {
        return old_salesValue1;
    }

    /**
     * Set the oldSalesValue1
     *
     * @param salesValue1    old salesValue1 to set
     */
    public void setOldSalesValue1(BigDecimal salesValue1) {
        this.old_salesValue1 = salesValue1;
    }

    /**
     * Return the salesQty2
     */
    public BigDecimal getSalesQty2() {
        return salesQty2;
    }

    /**
     * Set the salesQty2
     *
     * @param salesQty2    salesQty2 to set
     */
    public void setSalesQty2(BigDecimal salesQty2) {
        // The prior salesQty2 goes to setModified before the assignment.
        this.setModified(this.salesQty2, salesQty2);
        this.salesQty2 = salesQty2;
    }

    /**
     * Returns the oldSalesQty2
     */
    public BigDecimal getOldSalesQty2() {
        return old_salesQty2;
    }

    /**
     * Set the oldSalesQty2
     *
     * @param salesQty2    old salesQty2 to set
     */
    public void setOldSalesQty2(BigDecimal salesQty2) {
        this.old_salesQty2 = salesQty2;
    }

    /**
     * Return the salesValue2
     */
    public BigDecimal getSalesValue2() {
        return salesValue2;
    }

    /**
     * Set the salesValue2
     *
     * @param salesValue2    salesValue2 to set
     */
    public void setSalesValue2(BigDecimal salesValue2) {
        // setModified sees the old salesValue2 first.
        this.setModified(this.salesValue2, salesValue2);
        this.salesValue2 = salesValue2;
    }

    /**
     * Returns the oldSalesValue2
     */
    public BigDecimal getOldSalesValue2() {
        return old_salesValue2;
    }

    /**
     * Set the oldSalesValue2
     *
     * @param salesValue2    old salesValue2 to set
     */
    public void setOldSalesValue2(BigDecimal salesValue2) {
        this.old_salesValue2 = salesValue2;
    }

    /**
     * Return the salesQty3
     */
    public BigDecimal getSalesQty3() {
        return salesQty3;
    }

    /**
     * Set the salesQty3
     *
     * @param salesQty3    salesQty3 to set
     */
    public void setSalesQty3(BigDecimal salesQty3) {
        // The prior salesQty3 is reported before being replaced.
        this.setModified(this.salesQty3, salesQty3);
        this.salesQty3 = salesQty3;
    }

    /**
     * Returns the oldSalesQty3
     */
    public BigDecimal getOldSalesQty3() {
        return old_salesQty3;
    }

    /**
     * Set the oldSalesQty3
     *
     * @param salesQty3    old salesQty3 to set
     */
    public void setOldSalesQty3(BigDecimal salesQty3) {
        this.old_salesQty3 = salesQty3;
    }

    /**
     * Return the salesValue3
     */
    public BigDecimal getSalesValue3() {
        return salesValue3;
    }

    /**
     * Set the salesValue3
     *
     * @param salesValue3    salesValue3 to set
     */
    public void setSalesValue3(BigDecimal salesValue3) {
        // setModified must run before salesValue3 is overwritten.
        this.setModified(this.salesValue3, salesValue3);
        this.salesValue3 = salesValue3;
    }

    /**
     * Returns the oldSalesValue3
     */
    public BigDecimal getOldSalesValue3() {
        return old_salesValue3;
    }

    /**
     * Set the oldSalesValue3
     *
     * @param salesValue3    old salesValue3 to set
     */
    public void setOldSalesValue3(BigDecimal salesValue3) {
        this.old_salesValue3 = salesValue3;
    }

    /**
     * Return the salesQty4
     */
    public BigDecimal getSalesQty4() {
        return salesQty4;
    }

    /**
     * Set the salesQty4
     *
     * @param salesQty4    salesQty4 to set
     */
    public void setSalesQty4(BigDecimal salesQty4) {
        // The previous salesQty4 goes to setModified first.
        this.setModified(this.salesQty4, salesQty4);
        this.salesQty4 = salesQty4;
    }

    /**
     * Returns the oldSalesQty4
     */
    public BigDecimal getOldSalesQty4() {
        return old_salesQty4;
    }

    /**
     * Set the oldSalesQty4
     *
     * @param salesQty4    old salesQty4 to set
     */
    public void setOldSalesQty4(BigDecimal salesQty4) {
        this.old_salesQty4 = salesQty4;
    }

    /**
     * Return the salesValue4
     */
    public BigDecimal getSalesValue4() {
        return salesValue4;
    }

    /**
     * Set the salesValue4
     *
     * @param salesValue4    salesValue4 to set
     */
    public void setSalesValue4(BigDecimal salesValue4) {
        // The prior salesValue4 is reported before the assignment.
        this.setModified(this.salesValue4, salesValue4);
        this.salesValue4 = salesValue4;
    }

    /**
     * Returns the oldSalesValue4
     */
    public BigDecimal getOldSalesValue4() {
        return old_salesValue4;
    }

    /**
     * Set the oldSalesValue4
     *
     * @param salesValue4    old salesValue4 to set
     */
    public void setOldSalesValue4(BigDecimal salesValue4) {
        this.old_salesValue4 = salesValue4;
    }

    /**
     * Return the salesQty5
     */
    public BigDecimal getSalesQty5() {
        return salesQty5;
    }

    /**
     * Set the salesQty5
     *
     * @param salesQty5    salesQty5 to set
     */
    public void setSalesQty5(BigDecimal salesQty5) {
        // setModified sees the old salesQty5 before it is replaced.
        this.setModified(this.salesQty5, salesQty5);
        this.salesQty5 = salesQty5;
    }

    /**
     * Returns the oldSalesQty5
     */
    public BigDecimal getOldSalesQty5() {
        return old_salesQty5;
    }

    /**
     * Set the oldSalesQty5
     *
     * @param salesQty5    old salesQty5 to set
     */
    public void setOldSalesQty5(BigDecimal salesQty5) {
        this.old_salesQty5 = salesQty5;
    }

    /**
     * Return the salesValue5
     */
    public BigDecimal getSalesValue5() {
        return salesValue5;
    }

    /**
     * Set the salesValue5
     *
     * @param salesValue5    salesValue5 to set
     */
    public void setSalesValue5(BigDecimal salesValue5) {
        // The previous salesValue5 goes to setModified first.
        this.setModified(this.salesValue5, salesValue5);
        this.salesValue5 = salesValue5;
    }

    /**
     * Returns the oldSalesValue5
     */
    public BigDecimal getOldSalesValue5() {
        return old_salesValue5;
    }

    /**
     * Set the oldSalesValue5
     *
     * @param salesValue5    old salesValue5 to set
     */
    public void setOldSalesValue5(BigDecimal salesValue5) {
        this.old_salesValue5 = salesValue5;
    }

    /**
     * Return the salesQty6
     */
    public BigDecimal getSalesQty6() {
        return salesQty6;
    }

    /**
     * Set the salesQty6
     *
     * @param salesQty6    salesQty6 to set
     */
    public void setSalesQty6(BigDecimal salesQty6) {
        // The prior salesQty6 is reported before the assignment.
        this.setModified(this.salesQty6, salesQty6);
        this.salesQty6 = salesQty6;
    }

    /**
     * Returns the oldSalesQty6
     */
    public BigDecimal getOldSalesQty6() {
        return old_salesQty6;
    }

    /**
     * Set the oldSalesQty6
     *
     * @param salesQty6    old salesQty6 to set
     */
    public void setOldSalesQty6(BigDecimal salesQty6) {
        this.old_salesQty6 = salesQty6;
    }

    /**
     * Return the salesValue6
     */
    public BigDecimal getSalesValue6() {
        return salesValue6;
    }

    /**
     * Set the salesValue6
     *
     * @param salesValue6    salesValue6 to set
     */
    public void setSalesValue6(BigDecimal salesValue6) {
        // setModified must run before salesValue6 changes.
        this.setModified(this.salesValue6, salesValue6);
        this.salesValue6 = salesValue6;
    }

    /**
     * Returns the oldSalesValue6
     */
    public BigDecimal getOldSalesValue6() {
        return old_salesValue6;
    }

    /**
     * Set the oldSalesValue6
     *
     * @param salesValue6    old salesValue6 to set
     */
    public void setOldSalesValue6(BigDecimal salesValue6) {
        this.old_salesValue6 = salesValue6;
    }

    /**
     * Return the salesQty7
     */
    public BigDecimal getSalesQty7() {
        return salesQty7;
    }

    /**
     * Set the salesQty7
     *
     * @param salesQty7    salesQty7 to set
     */
    public void setSalesQty7(BigDecimal salesQty7) {
        // The previous salesQty7 goes to setModified first.
        this.setModified(this.salesQty7, salesQty7);
        this.salesQty7 = salesQty7;
    }

    /**
     * Returns the oldSalesQty7
     */
    public BigDecimal getOldSalesQty7() {
        return old_salesQty7;
    }

    /**
     * Set the oldSalesQty7
     *
     * @param salesQty7    old salesQty7 to set
     */
    public void setOldSalesQty7(BigDecimal salesQty7) {
        this.old_salesQty7 = salesQty7;
    }

    /**
     * Return the salesValue7
     */
    public BigDecimal getSalesValue7() {
        return salesValue7;
    }

    /**
     * Set the salesValue7
     *
     * @param salesValue7    salesValue7 to set
     */
    public void setSalesValue7(BigDecimal salesValue7) {
        // The prior salesValue7 is reported before being replaced.
        this.setModified(this.salesValue7, salesValue7);
        this.salesValue7 = salesValue7;
    }

    /**
     * Returns the oldSalesValue7
     */
    public BigDecimal getOldSalesValue7() {
        return old_salesValue7;
    }

    /**
     * Set the oldSalesValue7
     *
     * @param salesValue7    old salesValue7 to set
     */
    public void setOldSalesValue7(BigDecimal salesValue7) {
        this.old_salesValue7 = salesValue7;
    }

    /**
     * Return the salesQty8
     */
    public BigDecimal getSalesQty8() {
        return salesQty8;
    }

    /**
     * Set the salesQty8
     *
     * @param salesQty8    salesQty8 to set
     */
    public void setSalesQty8(BigDecimal salesQty8) {
        // setModified sees the old salesQty8 first.
        this.setModified(this.salesQty8, salesQty8);
        this.salesQty8 = salesQty8;
    }

    /**
     * Returns the oldSalesQty8
     */
    public BigDecimal getOldSalesQty8() {
        return old_salesQty8;
    }

    /**
     * Set the oldSalesQty8
     *
     * @param salesQty8    old salesQty8 to set
     */
    public void setOldSalesQty8(BigDecimal salesQty8) {
        this.old_salesQty8 = salesQty8;
    }

    /**
     * Return the salesValue8
     */
    public BigDecimal getSalesValue8() {
        return salesValue8;
    }

    /**
     * Set the salesValue8
     *
     * @param salesValue8    salesValue8 to set
     */
    public void setSalesValue8(BigDecimal salesValue8) {
        // The previous salesValue8 goes to setModified before the assignment.
        this.setModified(this.salesValue8, salesValue8);
        this.salesValue8 = salesValue8;
    }

    /**
     * Returns the oldSalesValue8
     */
    public BigDecimal getOldSalesValue8() {
        return old_salesValue8;
    }

    /**
     * Set the oldSalesValue8
     *
     * @param salesValue8    old salesValue8 to set
     */
    public void setOldSalesValue8(BigDecimal salesValue8) {
        this.old_salesValue8 = salesValue8;
    }

    /**
     * Return the salesQty9
     */
    public BigDecimal getSalesQty9() {
        return salesQty9;
    }

    /**
     * Set the salesQty9
     *
     * @param salesQty9    salesQty9 to set
     */
    public void setSalesQty9(BigDecimal salesQty9) {
        // The prior salesQty9 is reported first.
        this.setModified(this.salesQty9, salesQty9);
        this.salesQty9 = salesQty9;
    }

    /**
     * Returns the oldSalesQty9
     */
    public BigDecimal getOldSalesQty9() {
        return old_salesQty9;
    }

    /**
     * Set the oldSalesQty9
     *
     * @param salesQty9    old salesQty9 to set
     */
    public void setOldSalesQty9(BigDecimal salesQty9) {
        this.old_salesQty9 = salesQty9;
    }

    /**
     * Return the salesValue9
     */
    public BigDecimal getSalesValue9() {
        return salesValue9;
    }

    /**
     * Set the salesValue9
     *
     * @param salesValue9    salesValue9 to set
     */
    public void setSalesValue9(BigDecimal salesValue9) {
        // setModified must run before salesValue9 is overwritten.
        this.setModified(this.salesValue9, salesValue9);
        this.salesValue9 = salesValue9;
    }

    /**
     * Returns the oldSalesValue9
     */
    public BigDecimal getOldSalesValue9() {
        return old_salesValue9;
    }

    /**
     * Set the oldSalesValue9
     *
     * @param salesValue9    old salesValue9 to set
     */
    public void setOldSalesValue9(BigDecimal salesValue9) {
        this.old_salesValue9 = salesValue9;
    }

    /**
     * Return the salesQty10
     */
    public BigDecimal getSalesQty10() {
        return salesQty10;
    }

    /**
     * Set the salesQty10
     *
     * @param salesQty10    salesQty10 to set
     */
    public void setSalesQty10(BigDecimal salesQty10) {
        // The previous salesQty10 goes to setModified first.
        this.setModified(this.salesQty10, salesQty10);
        this.salesQty10 = salesQty10;
    }

    /**
     * Returns the oldSalesQty10
     */
    public BigDecimal getOldSalesQty10() {
        return old_salesQty10;
    }

    /**
     * Set the oldSalesQty10
     *
     * @param salesQty10    old salesQty10 to set
     */
    public void setOldSalesQty10(BigDecimal salesQty10) {
        this.old_salesQty10 = salesQty10;
    }

    /**
     * Return the salesValue10
     */
    public BigDecimal getSalesValue10() {
        return salesValue10;
    }

    /**
     * Set the salesValue10
     *
     * @param salesValue10    salesValue10 to set
     */
    public void setSalesValue10(BigDecimal salesValue10) {
        // The prior salesValue10 is reported before the assignment.
        this.setModified(this.salesValue10, salesValue10);
        this.salesValue10 = salesValue10;
    }

    /**
     * Returns the oldSalesValue10
     */
    public BigDecimal getOldSalesValue10() {
        return old_salesValue10;
    }

    /**
     * Set the oldSalesValue10
     *
     * @param salesValue10    old salesValue10 to set
     */
    public void setOldSalesValue10(BigDecimal salesValue10) {
        this.old_salesValue10 = salesValue10;
    }

    /**
     * Return the salesQty11
     */
    public BigDecimal getSalesQty11() {
        return salesQty11;
    }

    /**
     * Set the salesQty11
     *
     * @param salesQty11    salesQty11 to set
     */
    public void setSalesQty11(BigDecimal salesQty11) {
        // setModified sees the old salesQty11 before it is replaced.
        this.setModified(this.salesQty11, salesQty11);
        this.salesQty11 = salesQty11;
    }

    /**
     * Returns the oldSalesQty11
     */
    public BigDecimal getOldSalesQty11() {
        return old_salesQty11;
    }

    /**
     * Set the oldSalesQty11
     *
     * @param salesQty11    old salesQty11 to set
     */
    public void setOldSalesQty11(BigDecimal salesQty11) {
        this.old_salesQty11 = salesQty11;
    }

    /**
     * Return the salesValue11
     */
    public BigDecimal getSalesValue11() {
        return salesValue11;
    }

    /**
     * Set the salesValue11
     *
     * @param salesValue11    salesValue11 to set
     */
    public void setSalesValue11(BigDecimal salesValue11) {
        // The previous salesValue11 goes to setModified first.
        this.setModified(this.salesValue11, salesValue11);
        this.salesValue11 = salesValue11;
    }

    /**
     * Returns the oldSalesValue11
     */
    public BigDecimal getOldSalesValue11() {
        return old_salesValue11;
    }

    /**
     * Set the oldSalesValue11
     *
     * @param salesValue11    old salesValue11 to set
     */
    public void setOldSalesValue11(BigDecimal salesValue11) {
        this.old_salesValue11 = salesValue11;
    }

    /**
     * Return the salesQty12
     */
    public BigDecimal getSalesQty12() {
        return salesQty12;
    }

    /**
     * Set the salesQty12
     *
     * @param salesQty12    salesQty12 to set
     */
    public void setSalesQty12(BigDecimal salesQty12) {
        // The prior salesQty12 is reported before the assignment.
        this.setModified(this.salesQty12, salesQty12);
        this.salesQty12 = salesQty12;
    }

    /**
     * Returns the oldSalesQty12
     */
    public BigDecimal getOldSalesQty12() {
        return old_salesQty12;
    }

    /**
     * Set the oldSalesQty12
     *
     * @param salesQty12    old salesQty12 to set
     */
    public void setOldSalesQty12(BigDecimal salesQty12) {
        this.old_salesQty12 = salesQty12;
    }

    /**
     * Return the salesValue12
     */
    public BigDecimal getSalesValue12() {
        return salesValue12;
    }

    /**
     * Set the salesValue12
     *
     * @param salesValue12    salesValue12 to set
     */
    public void setSalesValue12(BigDecimal salesValue12) {
        // setModified must run before salesValue12 changes.
        this.setModified(this.salesValue12, salesValue12);
        this.salesValue12 = salesValue12;
    }

    /**
     * Returns the oldSalesValue12
     */
    public BigDecimal getOldSalesValue12() {
        return old_salesValue12;
    }

    /**
     * Set the oldSalesValue12
     *
     * @param salesValue12    old salesValue12 to set
     */
    public void setOldSalesValue12(BigDecimal salesValue12) {
        this.old_salesValue12 = salesValue12;
    }

    /**
     * Return the salesQty13
     */
    public BigDecimal getSalesQty13() {
        return salesQty13;
    }

    /**
     * Set the salesQty13
     *
     * @param salesQty13    salesQty13 to set
     */
    public void setSalesQty13(BigDecimal salesQty13) {
        // The previous salesQty13 goes to setModified first.
        this.setModified(this.salesQty13, salesQty13);
        this.salesQty13 = salesQty13;
    }

    /**
     * Returns the oldSalesQty13
     */
    public BigDecimal getOldSalesQty13() {
        return old_salesQty13;
    }

    /**
     * Set the oldSalesQty13
     *
     * @param salesQty13    old salesQty13 to set
     */
    public void setOldSalesQty13(BigDecimal salesQty13) {
        this.old_salesQty13 = salesQty13;
    }

    /**
     * Return the salesValue13
     */
    public BigDecimal getSalesValue13() {
        return salesValue13;
    }

    /**
     * Set the salesValue13
     *
     * @param salesValue13    salesValue13 to set
     */
    public void setSalesValue13(BigDecimal salesValue13) {
        // The prior salesValue13 is reported before it is replaced.
        this.setModified(this.salesValue13, salesValue13);
        this.salesValue13 = salesValue13;
    }

    /**
     * Returns the oldSalesValue13
     */
    public BigDecimal getOldSalesValue13() {
        return old_salesValue13;
    }

    /**
     * Set the oldSalesValue13
     *
     * @param salesValue13    old salesValue13 to set
     */
    public void setOldSalesValue13(BigDecimal salesValue13) {
        this.old_salesValue13 = salesValue13;
    }

    @Override
    public String toString() {
        // Reads through the getters, while equals and hashCode read the fields directly. A
        // subclass overriding a getter therefore changes the printed text but not equality. Each
        // entry shows the current value and then the old one in parentheses, and a null prints as
        // "null". For example, salesQty1 of 5 with an old value of 3 gives " salesQty1=5 (3)".
        StringBuffer s = new StringBuffer("SalesCompDTO");
        s.append(" lvl3Code=").append(this.getLvl3Code()).append(" (").append(this.getOldLvl3Code()).append(")");
        s.append(" lvl3Name=").append(this.getLvl3Name()).append(" (").append(this.getOldLvl3Name()).append(")");
        s.append(" salesQty1=").append(this.getSalesQty1()).append(" (").append(this.getOldSalesQty1()).append(")");
        s.append(" salesValue1=").append(this.getSalesValue1()).append(" (").append(this.getOldSalesValue1()).append(")");
        s.append(" salesQty2=").append(this.getSalesQty2()).append(" (").append(this.getOldSalesQty2()).append(")");
        s.append(" salesValue2=").append(this.getSalesValue2()).append(" (").append(this.getOldSalesValue2()).append(")");
        s.append(" salesQty3=").append(this.getSalesQty3()).append(" (").append(this.getOldSalesQty3()).append(")");
        s.append(" salesValue3=").append(this.getSalesValue3()).append(" (").append(this.getOldSalesValue3()).append(")");
        s.append(" salesQty4=").append(this.getSalesQty4()).append(" (").append(this.getOldSalesQty4()).append(")");
        s.append(" salesValue4=").append(this.getSalesValue4()).append(" (").append(this.getOldSalesValue4()).append(")");
        s.append(" salesQty5=").append(this.getSalesQty5()).append(" (").append(this.getOldSalesQty5()).append(")");
        s.append(" salesValue5=").append(this.getSalesValue5()).append(" (").append(this.getOldSalesValue5()).append(")");
        s.append(" salesQty6=").append(this.getSalesQty6()).append(" (").append(this.getOldSalesQty6()).append(")");
        s.append(" salesValue6=").append(this.getSalesValue6()).append(" (").append(this.getOldSalesValue6()).append(")");
        s.append(" salesQty7=").append(this.getSalesQty7()).append(" (").append(this.getOldSalesQty7()).append(")");
        s.append(" salesValue7=").append(this.getSalesValue7()).append(" (").append(this.getOldSalesValue7()).append(")");
        s.append(" salesQty8=").append(this.getSalesQty8()).append(" (").append(this.getOldSalesQty8()).append(")");
        s.append(" salesValue8=").append(this.getSalesValue8()).append(" (").append(this.getOldSalesValue8()).append(")");
        s.append(" salesQty9=").append(this.getSalesQty9()).append(" (").append(this.getOldSalesQty9()).append(")");
        s.append(" salesValue9=").append(this.getSalesValue9()).append(" (").append(this.getOldSalesValue9()).append(")");
        s.append(" salesQty10=").append(this.getSalesQty10()).append(" (").append(this.getOldSalesQty10()).append(")");
        s.append(" salesValue10=").append(this.getSalesValue10()).append(" (").append(this.getOldSalesValue10()).append(")");
        s.append(" salesQty11=").append(this.getSalesQty11()).append(" (").append(this.getOldSalesQty11()).append(")");
        s.append(" salesValue11=").append(this.getSalesValue11()).append(" (").append(this.getOldSalesValue11()).append(")");
        s.append(" salesQty12=").append(this.getSalesQty12()).append(" (").append(this.getOldSalesQty12()).append(")");
        s.append(" salesValue12=").append(this.getSalesValue12()).append(" (").append(this.getOldSalesValue12()).append(")");
        s.append(" salesQty13=").append(this.getSalesQty13()).append(" (").append(this.getOldSalesQty13()).append(")");
        s.append(" salesValue13=").append(this.getSalesValue13()).append(" (").append(this.getOldSalesValue13()).append(")");
        // The last three entries come from superclass state that equals and hashCode ignore.
        s.append(" dtoAction=").append(this.getAction());
        s.append(" dtoModified=").append(this.isModified());
        s.append(" dtoPersisted=").append(this.isPersisted());

        return s.toString();
    }

    /**
     * Folds the 28 current fields in declaration order, with multiplier 29 and a start of 1; a
     * null field adds 0. For example, a lvl3Code hashing to 5 gives 29*1+5 = 34, and a null
     * lvl3Name then gives 34*29 = 986. int overflow wraps silently, which is harmless for a hash.
     * Reordering the lines changes the result. The set of fields here must stay exactly the set
     * that equals compares.
     */
    @Override
    public int hashCode()
    {
        int result = 1;

        // These fields are mutable through public setters. Changing one after the instance is
        // stored in a HashSet, or used as a HashMap key, leaves it filed under its old hash.
        result = (29 * result) + ((lvl3Code != null) ? lvl3Code.hashCode() : 0);
        result = (29 * result) + ((lvl3Name != null) ? lvl3Name.hashCode() : 0);
        // BigDecimal.hashCode depends on scale, which matches the scale-sensitive equals below.
        result = (29 * result) + ((salesQty1 != null) ? salesQty1.hashCode() : 0);
        result = (29 * result) + ((salesValue1 != null) ? salesValue1.hashCode() : 0);
        result = (29 * result) + ((salesQty2 != null) ? salesQty2.hashCode() : 0);
        result = (29 * result) + ((salesValue2 != null) ? salesValue2.hashCode() : 0);
        result = (29 * result) + ((salesQty3 != null) ? salesQty3.hashCode() : 0);
        result = (29 * result) + ((salesValue3 != null) ? salesValue3.hashCode() : 0);
        result = (29 * result) + ((salesQty4 != null) ? salesQty4.hashCode() : 0);
        result = (29 * result) + ((salesValue4 != null) ? salesValue4.hashCode() : 0);
        result = (29 * result) + ((salesQty5 != null) ? salesQty5.hashCode() : 0);
        result = (29 * result) + ((salesValue5 != null) ? salesValue5.hashCode() : 0);
        result = (29 * result) + ((salesQty6 != null) ? salesQty6.hashCode() : 0);
        result = (29 * result) + ((salesValue6 != null) ? salesValue6.hashCode() : 0);
        result = (29 * result) + ((salesQty7 != null) ? salesQty7.hashCode() : 0);
        result = (29 * result) + ((salesValue7 != null) ? salesValue7.hashCode() : 0);
        result = (29 * result) + ((salesQty8 != null) ? salesQty8.hashCode() : 0);
        result = (29 * result) + ((salesValue8 != null) ? salesValue8.hashCode() : 0);
        result = (29 * result) + ((salesQty9 != null) ? salesQty9.hashCode() : 0);
        result = (29 * result) + ((salesValue9 != null) ? salesValue9.hashCode() : 0);
        result = (29 * result) + ((salesQty10 != null) ? salesQty10.hashCode() : 0);
        result = (29 * result) + ((salesValue10 != null) ? salesValue10.hashCode() : 0);
        result = (29 * result) + ((salesQty11 != null) ? salesQty11.hashCode() : 0);
        result = (29 * result) + ((salesValue11 != null) ? salesValue11.hashCode() : 0);
        result = (29 * result) + ((salesQty12 != null) ? salesQty12.hashCode() : 0);
        result = (29 * result) + ((salesValue12 != null) ? salesValue12.hashCode() : 0);
        result = (29 * result) + ((salesQty13 != null) ? salesQty13.hashCode() : 0);
        result = (29 * result) + ((salesValue13 != null) ? salesValue13.hashCode() : 0);

        return result;
    }

    @Override
    public boolean equals(Object o)
    {
        // Identity shortcut that skips the 28 field comparisons.
        if (this == o) {
            return true;
        }

        // instanceof is false for null, so a null argument returns false here. Because it is
        // instanceof and not a class comparison, a subclass instance can equal a SalesCompDTO with
        // the same current values.
        if (!(o instanceof SalesCompDTO)) {
            return false;
        }

        SalesCompDTO salesCompDTO = (SalesCompDTO) o;

        // Null-safe comparison: null equals only null, and otherwise String.equals decides,
        // case-sensitively.
        if (lvl3Code != null ? !lvl3Code.equals(salesCompDTO.lvl3Code) : salesCompDTO.lvl3Code != null) {
            return false;
        }

        if (lvl3Name != null ? !lvl3Name.equals(salesCompDTO.lvl3Name) : salesCompDTO.lvl3Name != null) {
            return false;
        }

        // BigDecimal.equals compares value and scale, so a quantity of 1.0 does not equal 1.00
        // here. compareTo would treat them as equal, but this check does not use it.
        if (salesQty1 != null ? !salesQty1.equals(salesCompDTO.salesQty1) : salesCompDTO.salesQty1 != null) {
            return false;
        }

        if (salesValue1 != null ? !salesValue1.equals(salesCompDTO.salesValue1) : salesCompDTO.salesValue1 != null) {
            return false;
        }

        if (salesQty2 != null ? !salesQty2.equals(salesCompDTO.salesQty2) : salesCompDTO.salesQty2 != null) {
            return false;
        }

        if (salesValue2 != null ? !salesValue2.equals(salesCompDTO.salesValue2) : salesCompDTO.salesValue2 != null) {
            return false;
        }

        if (salesQty3 != null ? !salesQty3.equals(salesCompDTO.salesQty3) : salesCompDTO.salesQty3 != null) {
            return false;
        }

        if (salesValue3 != null ? !salesValue3.equals(salesCompDTO.salesValue3) : salesCompDTO.salesValue3 != null) {
            return false;
        }

        if (salesQty4 != null ? !salesQty4.equals(salesCompDTO.salesQty4) : salesCompDTO.salesQty4 != null) {
            return false;
        }

        if (salesValue4 != null ? !salesValue4.equals(salesCompDTO.salesValue4) : salesCompDTO.salesValue4 != null) {
            return false;
        }

        if (salesQty5 != null ? !salesQty5.equals(salesCompDTO.salesQty5) : salesCompDTO.salesQty5 != null) {
            return false;
        }

        if (salesValue5 != null ? !salesValue5.equals(salesCompDTO.salesValue5) : salesCompDTO.salesValue5 != null) {
            return false;
        }

        if (salesQty6 != null ? !salesQty6.equals(salesCompDTO.salesQty6) : salesCompDTO.salesQty6 != null) {
            return false;
        }

        if (salesValue6 != null ? !salesValue6.equals(salesCompDTO.salesValue6) : salesCompDTO.salesValue6 != null) {
            return false;
        }

        if (salesQty7 != null ? !salesQty7.equals(salesCompDTO.salesQty7) : salesCompDTO.salesQty7 != null) {
            return false;
        }

        if (salesValue7 != null ? !salesValue7.equals(salesCompDTO.salesValue7) : salesCompDTO.salesValue7 != null) {
            return false;
        }

        if (salesQty8 != null ? !salesQty8.equals(salesCompDTO.salesQty8) : salesCompDTO.salesQty8 != null) {
            return false;
        }

        if (salesValue8 != null ? !salesValue8.equals(salesCompDTO.salesValue8) : salesCompDTO.salesValue8 != null) {
            return false;
        }

        if (salesQty9 != null ? !salesQty9.equals(salesCompDTO.salesQty9) : salesCompDTO.salesQty9 != null) {
            return false;
        }

        if (salesValue9 != null ? !salesValue9.equals(salesCompDTO.salesValue9) : salesCompDTO.salesValue9 != null) {
            return false;
        }

        if (salesQty10 != null ? !salesQty10.equals(salesCompDTO.salesQty10) : salesCompDTO.salesQty10 != null) {
            return false;
        }

        if (salesValue10 != null ? !salesValue10.equals(salesCompDTO.salesValue10) : salesCompDTO.salesValue10 != null) {
            return false;
        }

        if (salesQty11 != null ? !salesQty11.equals(salesCompDTO.salesQty11) : salesCompDTO.salesQty11 != null) {
            return false;
        }

        if (salesValue11 != null ? !salesValue11.equals(salesCompDTO.salesValue11) : salesCompDTO.salesValue11 != null) {
            return false;
        }

        if (salesQty12 != null ? !salesQty12.equals(salesCompDTO.salesQty12) : salesCompDTO.salesQty12 != null) {
            return false;
        }

        if (salesValue12 != null ? !salesValue12.equals(salesCompDTO.salesValue12) : salesCompDTO.salesValue12 != null) {
            return false;
        }

        if (salesQty13 != null ? !salesQty13.equals(salesCompDTO.salesQty13) : salesCompDTO.salesQty13 != null) {
            return false;
        }

        if (salesValue13 != null ? !salesValue13.equals(salesCompDTO.salesValue13) : salesCompDTO.salesValue13 != null) {
            return false;
        }

        // All 28 current fields matched. old_ fields and persistence state were never compared.
        return true;
    }


}
