package com.cytelin.v21.star.persistence.settlementterm;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * DTO class for direct persistence of Settlement Term Data
 *
 */
public class SettlementTermDTO
        extends PersistenceEntityImpl {

    //
    // fields for the dto
    //
    /**
     * Key for this record
     */
    protected SimplePrimaryKey primaryKey;

    /**
     * Key for this record received from the DB
     */
    protected SimplePrimaryKey old_primaryKey;

    /**
     * Description of the settlement term
     */
    protected String settlementDescription;

    /**
     * Description of the settlement term received from the DB
     */
    protected String old_settlementDescription;

    /**
     * Number of days from inception to settlement
     */
    protected BigDecimal settlementDays;

    /**
     * Number of days from inception to settlement received from the DB
     */
    protected BigDecimal old_settlementDays;

    /**
     * Number of months from inception to settlement
     */
    protected BigDecimal settlementMonths;

    /**
     * Number of months from inception to settlement received from the DB
     */
    protected BigDecimal old_settlementMonths;

    /**
     * Number of days in a settlement month
     */
    protected BigDecimal settlementDaysInMonth;

    /**
     * Number of days in a settlement month received from the DB
     */
    protected BigDecimal old_settlementDaysInMonth;

    /**
     * Number of months in a settlement year
     */
    protected BigDecimal settlementMonthsInYear;

    /**
     * Number of months in a settlement year received from the DB
     */
    protected BigDecimal old_settlementMonthsInYear;

    /**
     * Lock count
     */
    protected BigDecimal lCount;

    /**
     *  lock count received from the DB
     */
    protected BigDecimal old_lCount;

    /**
     * Package-private, so code outside this package gets instances through
     * SettlementTermDTOHome.create(), which may return a registered subclass instead.
     */
    SettlementTermDTO()
            throws BOException {
    }


    /**
     * Get the value of field primaryKey - Key for this record
     *
     * @return the value of field primaryKey.
     */
    @Override
    public PrimaryKey getPrimaryKey() {

        return primaryKey;
    }

    /**
     * Set the value of field primaryKey - Key for this record
     *
     * @param primaryKey Key for this record
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified must see the previous value, so it runs before the field is overwritten.
        // Swapping these two lines would compare the new key with itself. Every current-value
        // setter below keeps the same order.
        setModified(this.primaryKey, primaryKey);
        // The cast lets null through but throws ClassCastException for any PrimaryKey that is not
        // a SimplePrimaryKey.
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Get the value of old field primaryKey.  This can be used to track change to
     * the field over its lifecycle in the application.
     *
     * @return the value of field primaryKey retrieved from the db.
     */
    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    /**
     * Set the value of field primaryKey retrieved from the db.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // Old-value setters assign without calling setModified, so recording what came from the
        // database never marks the DTO as changed. The same cast rule as setPrimaryKey applies
        // here.
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Get the value of field settlementDescription - Description of the settlement term
     *
     * @return the value of field settlementDescription.
     */
    public String getSettlementDescription() {

        return settlementDescription;
    }

    /**
     * Set the value of field settlementDescription - Description of the settlement term
     *
     * @param settlementDescription Description of the settlement term
     */
    public void setSettlementDescription(String settlementDescription) {
        setModified(this.settlementDescription, settlementDescription);
        this.settlementDescription = settlementDescription;
    }

    /**
     * Get the value of old field settlementDescription.  This can be used to track change to
     * the field over its lifecycle in the application.
     *
     * @return the value of field settlementDescription retrieved from the db.
     */
    public String getOldSettlementDescription() {
        return old_settlementDescription;
    }

    /**
     * Set the value of field settlementDescription retrieved from the db.
     */
    public void setOldSettlementDescription(String settlementDescription) {
        this.old_settlementDescription = settlementDescription;
    }

    /**
     * Get the value of field settlementDays - Number of days from inception to settlement
     *
     * @return the value of field settlementDays.
     */
    public BigDecimal getSettlementDays() {

        return settlementDays;
    }

    /**
     * Set the value of field settlementDays - Number of days from inception to settlement
     *
     * @param settlementDays Number of days from inception to settlement
     */
    public void setSettlementDays(BigDecimal settlementDays) {
        setModified(this.settlementDays, settlementDays);
        this.settlementDays = settlementDays;
    }

    /**
     * Get the value of old field settlementDays.  This can be used to track change to
     * the field over its lifecycle in the application.
     *
     * @return the value of field settlementDays retrieved from the db.
     */
    public BigDecimal getOldSettlementDays() {
        return old_settlementDays;
    }

    /**
     * Set the value of field settlementDays retrieved from the db.
     */
    public void setOldSettlementDays(BigDecimal settlementDays) {
        this.old_settlementDays = settlementDays;
    }

    /**
     * Get the value of field settlementMonths - Number of months from inception to settlement
     *
     * @return the value of field settlementMonths.
     */
    public BigDecimal getSettlementMonths() {

        return settlementMonths;
    }

    /**
     * Set the value of field settlementMonths - Number of months from inception to settlement
     *
     * @param settlementMonths Number of months from inception to settlement
     */
    public void setSettlementMonths(BigDecimal settlementMonths) {
        setModified(this.settlementMonths, settlementMonths);
        this.settlementMonths = settlementMonths;
    }

    /**
     * Get the value of old field settlementMonths.  This can be used to track change to
     * the field over its lifecycle in the application.
     *
     * @return the value of field settlementMonths retrieved from the db.
     */
    public BigDecimal getOldSettlementMonths() {
        return old_settlementMonths;
    }

    /**
     * Set the value of field settlementMonths retrieved from the db.
     */
    public void setOldSettlementMonths(BigDecimal settlementMonths) {
        this.old_settlementMonths = settlementMonths;
    }

    /**
     * Get the value of field settlementDaysInMonth - Number of days in a settlement month
     *
     * @return the value of field settlementDaysInMonth.
     */
    public BigDecimal getSettlementDaysInMonth() {

        return settlementDaysInMonth;
    }

    /**
     * Set the value of field settlementDaysInMonth - Number of days in a settlement month
     *
     * @param settlementDaysInMonth Number of days in a settlement month
     */
    public void setSettlementDaysInMonth(BigDecimal settlementDaysInMonth) {
        setModified(this.settlementDaysInMonth, settlementDaysInMonth);
        this.settlementDaysInMonth = settlementDaysInMonth;
    }

    /**
     * Get the value of old field settlementDaysInMonth.  This can be used to track change to
     * the field over its lifecycle in the application.
     *
     * @return the value of field settlementDaysInMonth retrieved from the db.
     */
    public BigDecimal getOldSettlementDaysInMonth() {
        return old_settlementDaysInMonth;
    }

    /**
     * Set the value of field settlementDaysInMonth retrieved from the db.
     */
    public void setOldSettlementDaysInMonth(BigDecimal settlementDaysInMonth) {
        this.old_settlementDaysInMonth = settlementDaysInMonth;
    }

    /**
     * Get the value of field settlementMonthsInYear - Number of months in a settlement year
     *
     * @return the value of field settlementMonthsInYear.
     */
    public BigDecimal getSettlementMonthsInYear() {

        return settlementMonthsInYear;
    }

    /**
     * Set the value of field settlementMonthsInYear - Number of months in a settlement year
     *
     * @param settlementMonthsInYear Number of months in a settlement year
     */
    public void setSettlementMonthsInYear(BigDecimal settlementMonthsInYear) {
        setModified(this.settlementMonthsInYear, settlementMonthsInYear);
        this.settlementMonthsInYear = settlementMonthsInYear;
    }

    /**
     * Get the value of old field settlementMonthsInYear.  This can be used to track change to
     * the field over its lifecycle in the application.
     *
     * @return the value of field settlementMonthsInYear retrieved from the db.
     */
    public BigDecimal getOldSettlementMonthsInYear() {
        return old_settlementMonthsInYear;
    }

    /**
     * Set the value of field settlementMonthsInYear retrieved from the db.
     */
    public void setOldSettlementMonthsInYear(BigDecimal settlementMonthsInYear) {
        this.old_settlementMonthsInYear = settlementMonthsInYear;
    }

    /**
     * Get the value of field lCount - Lock count
     *
     * @return the value of field lCount.
     */
    public BigDecimal getLCount() {

        return lCount;
    }

    /**
     * Set the value of field lCount - Lock count
     *
     * @param lCount Lock count
     */
    @Override
    public void setLCount(BigDecimal lCount) {
        // This overrides the base-class setter, so base-class code that writes the lock count runs
        // through this method and its change tracking.
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    /**
     * Get the value of old field lCount.  This can be used to track change to
     * the field over its lifecycle in the application.
     *
     * @return the value of field lCount retrieved from the db.
     */
    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    /**
     * Set the value of field lCount retrieved from the db.
     */
    public void setOldLCount(BigDecimal lCount) {
        this.old_lCount = lCount;
    }

    /**
     * Each field prints as its current value followed by the database value in brackets, e.g.
     * settlementDays=30 (45). A null prints as the word null.
     */
    @Override
    public String toString() {
        StringBuffer s = new StringBuffer("SettlementTermDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" settlementDescription=").append(getSettlementDescription()).append(" (").append(getOldSettlementDescription()).append(")");
        s.append(" settlementDays=").append(getSettlementDays()).append(" (").append(getOldSettlementDays()).append(")");
        s.append(" settlementMonths=").append(getSettlementMonths()).append(" (").append(getOldSettlementMonths()).append(")");
        s.append(" settlementDaysInMonth=").append(getSettlementDaysInMonth()).append(" (").append(getOldSettlementDaysInMonth()).append(")");
        s.append(" settlementMonthsInYear=").append(getSettlementMonthsInYear()).append(" (").append(getOldSettlementMonthsInYear()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        // The action, modified and persisted flags come from PersistenceEntityImpl and are not
        // part of equals or hashCode.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Override hashcode to allow the DTO to be placed inside a <code>Set</code> or to be
     * used as the key in a <code>Map</code>. The hash is built from all current field values.
     * 
     * @return Returns the hash code value for this DTO instance
     */
    @Override
    public int hashCode() {
            // Only the current fields feed the hash; the old_ values are left out, matching
            // equals. A DTO whose fields change while it sits in a HashSet, or serves as a HashMap
            // key, will no longer be found there.
            int result = 1;

            // A null field contributes 0. With every field null the result is 29 to the power 7
            // wrapped to int: 17249876309 - 4 * 4294967296 = 70007125.
            result = 29 * result + ((this.primaryKey == null) ? 0 : this.primaryKey.hashCode());
            
            
            result = 29 * result + ((this.settlementDescription == null) ? 0 : this.settlementDescription.hashCode());
            
            // BigDecimal hashes and compares including its scale, so 30 and 30.00 give different
            // hashes here and unequal DTOs in equals.
            result = 29 * result + ((this.settlementDays == null) ? 0 : this.settlementDays.hashCode());
            
            result = 29 * result + ((this.settlementMonths == null) ? 0 : this.settlementMonths.hashCode());
            
            result = 29 * result + ((this.settlementDaysInMonth == null) ? 0 : this.settlementDaysInMonth.hashCode());
            
            result = 29 * result + ((this.settlementMonthsInYear == null) ? 0 : this.settlementMonthsInYear.hashCode());
            
            // lCount is included, so two DTOs for the same row stop being equal once one of them
            // carries a newer lock count.
            result = 29 * result + ((this.lCount == null) ? 0 : this.lCount.hashCode());
                        

            return result;
    }

    /**
     * Overriding equals in order to be put in sets
     * @param o
     *
     * @return boolean flag
     */
    @Override
    public boolean equals(Object o) {
        // equals checks the same seven fields as hashCode, each in the same null-safe way. When a
        // field is added, keep both lists in step.
        if ( this == o ) {
            return true;
        }
        // instanceof lets an instance of a registered subclass equal a plain SettlementTermDTO
        // holding the same values.
        if ( !(o instanceof SettlementTermDTO) )
            return false;

        final SettlementTermDTO settlementTermDTO = (SettlementTermDTO) o;

        // Two null keys count as equal; a null key and a non-null key do not.
        if ( ((primaryKey!=null) ? !primaryKey.equals( settlementTermDTO.primaryKey ) : (settlementTermDTO.primaryKey!=null)) ) {
            return false;
        }
        
        if ( ((settlementDescription!=null) ? !settlementDescription.equals( settlementTermDTO.settlementDescription ) : (settlementTermDTO.settlementDescription!=null)) ) {
            return false;
        }
        
        if ( ((settlementDays!=null) ? !settlementDays.equals( settlementTermDTO.settlementDays ) : (settlementTermDTO.settlementDays!=null)) ) {
            return false;
        }
        
        if ( ((settlementMonths!=null) ? !settlementMonths.equals( settlementTermDTO.settlementMonths ) : (settlementTermDTO.settlementMonths!=null)) ) {
            return false;
        }
        
        if ( ((settlementDaysInMonth!=null) ? !settlementDaysInMonth.equals( settlementTermDTO.settlementDaysInMonth ) : (settlementTermDTO.settlementDaysInMonth!=null)) ) {
            return false;
        }
        
        if ( ((settlementMonthsInYear!=null) ? !settlementMonthsInYear.equals( settlementTermDTO.settlementMonthsInYear ) : (settlementTermDTO.settlementMonthsInYear!=null)) ) {
            return false;
        }
        
        if ( ((lCount!=null) ? !lCount.equals( settlementTermDTO.lCount ) : (settlementTermDTO.lCount!=null)) ) {
            return false;
        }
                

        // The old_ fields and the base-class flags play no part in equality.
        return true;
    }



}
