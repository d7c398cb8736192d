/*
 * Holds one stock-take list record as pairs of fields: a current value and an old_ companion, each
 * pair with its own getter and setter. Each current-value setter first hands the previous and the
 * incoming value to the inherited setModified and only then overwrites the field. The setOld*
 * setters store directly without that call. Key-valued properties are exposed through the
 * PrimaryKey interface but stored as SimplePrimaryKey, so their setters cast the argument.
 * toString prints both halves of every pair plus the inherited action, modified and persisted
 * state, while equals and hashCode read only the current values.
 */
package com.cytelin.v21.star.persistence.stockcount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

/**
 * Base class of StockTakeListDTO, which adds a line collection and a cached frequency object but
 * inherits equals and hashCode from here unchanged.
 */
public class StockTakeListBaseDTO extends com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl 
{
    /**
     * Package-private, so only classes in this package can call new on it; the body adds nothing
     * beyond the implicit superclass constructor.
     */
    StockTakeListBaseDTO()
        throws BOException
    {
    }

    /**
     * Every property follows this layout: the plain field is the current value used by equals,
     * hashCode and setModified, and the old_ field is written only through its setOld* setter,
     * shown in toString and ignored by equals and hashCode.
     */
    protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey primaryKey;
    protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey old_primaryKey;
    protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey orgUnitKey;
    protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey old_orgUnitKey;
    protected String listName;
    protected String old_listName;
    protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey calendarGroupKey;
    protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey old_calendarGroupKey;
    protected DateOnly dateCreated;
    protected DateOnly old_dateCreated;
    /**
     * Stored as a long, but hashCode folds it in with an int cast that keeps only the low 32 bits.
     */
    protected long countFrequency;
    protected long old_countFrequency;
    protected DateOnly validFrom;
    protected DateOnly old_validFrom;
    protected DateOnly validTo;
    protected DateOnly old_validTo;
    protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey sectionStructureKey;
    protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey old_sectionStructureKey;
    protected int tolerance;
    protected int old_tolerance;
    protected String description;
    protected String old_description;
    protected java.util.Date dateModified;
    protected java.util.Date old_dateModified;
    protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey lastModifiedByUserKey;
    protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey old_lastModifiedByUserKey;
    /**
     * Boolean fields contribute 1 or 0 to the hash and are compared with != in equals.
     */
    protected boolean blindCount;
    protected boolean old_blindCount;
    /**
     * Compared with BigDecimal.equals, which is scale-sensitive, so values of 1.0 and 1.00 make
     * two otherwise identical DTOs unequal.
     */
    protected java.math.BigDecimal lCount;
    protected java.math.BigDecimal old_lCount;
    protected int lineCount;
    protected int old_lineCount;
    protected boolean byPlanogram;
    protected boolean old_byPlanogram;
    protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey postAction;
    protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey old_postAction;
    protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey reason;
    protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey old_reason;
    protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey category;
    protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey old_category;
    protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey condition;
    protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey old_condition;
    
    /**
     * Returns the stored SimplePrimaryKey through the PrimaryKey interface, or null if no key was
     * ever set.
     */
    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }
    
    /**
     * setModified must run before the assignment so it receives the previous key; swapping the two
     * lines would pass the new key as both arguments. The cast throws ClassCastException for any
     * PrimaryKey that is not a SimplePrimaryKey, and it does so after setModified has already been
     * called; a null argument passes the cast.
     */
    public void setPrimaryKey(PrimaryKey primaryKey)
    {
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)primaryKey;
    }
    
    public PrimaryKey getOldPrimaryKey()
    {
        return old_primaryKey;
    }
    
    /**
     * Stores the key without calling setModified, so filling in the old value never registers as a
     * change; the same cast rule as setPrimaryKey applies.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey)
    {
        this.old_primaryKey = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)primaryKey;
    }
    
    public PrimaryKey getOrgUnitKey()
    {
        return orgUnitKey;
    }
    
    /**
     * Same order as setPrimaryKey: setModified sees the previous and the new value, then the cast
     * and store follow.
     */
    public void setOrgUnitKey(PrimaryKey orgUnitKey)
    {
        setModified(this.orgUnitKey, orgUnitKey);
        this.orgUnitKey = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)orgUnitKey;
    }
    
    public PrimaryKey getOldOrgUnitKey()
    {
        return old_orgUnitKey;
    }
    
    public void setOldOrgUnitKey(PrimaryKey orgUnitKey)
    {
        this.old_orgUnitKey = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)orgUnitKey;
    }
    
    public String getListName()
    {
        return listName;
    }
    
    /**
     * String properties need no cast, and null is stored as given and later treated as equal only
     * to another null.
     */
    public void setListName(String listName)
    {
        setModified(this.listName, listName);
        this.listName = listName;
    }
    
    public String getOldListName()
    {
        return old_listName;
    }
    
    public void setOldListName(String listName)
    {
        this.old_listName = listName;
    }
    
    public PrimaryKey getCalendarGroupKey()
    {
        return calendarGroupKey;
    }
    
    public void setCalendarGroupKey(PrimaryKey calendarGroupKey)
    {
        setModified(this.calendarGroupKey, calendarGroupKey);
        this.calendarGroupKey = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)calendarGroupKey;
    }
    
    public PrimaryKey getOldCalendarGroupKey()
    {
        return old_calendarGroupKey;
    }
    
    public void setOldCalendarGroupKey(PrimaryKey calendarGroupKey)
    {
        this.old_calendarGroupKey = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)calendarGroupKey;
    }
    
    public DateOnly getDateCreated()
    {
        return dateCreated;
    }
    
    /**
     * DateOnly values are stored as the same reference the caller passes, after setModified has
     * seen the old and new values.
     */
    public void setDateCreated(DateOnly dateCreated)
    {
        setModified(this.dateCreated, dateCreated);
        this.dateCreated = dateCreated;
    }
    
    public DateOnly getOldDateCreated()
    {
        return old_dateCreated;
    }
    
    public void setOldDateCreated(DateOnly dateCreated)
    {
        this.old_dateCreated = dateCreated;
    }
    
    public long getCountFrequency()
    {
        return countFrequency;
    }
    
    /**
     * StockTakeListDTO.setFrequencyData writes the frequency through this setter, so a frequency
     * change made that way also passes through setModified.
     */
    public void setCountFrequency(long countFrequency)
    {
        setModified(this.countFrequency, countFrequency);
        this.countFrequency = countFrequency;
    }
    
    public long getOldCountFrequency()
    {
        return old_countFrequency;
    }
    
    public void setOldCountFrequency(long countFrequency)
    {
        this.old_countFrequency = countFrequency;
    }
    
    public DateOnly getValidFrom()
    {
        return validFrom;
    }
    
    public void setValidFrom(DateOnly validFrom)
    {
        setModified(this.validFrom, validFrom);
        this.validFrom = validFrom;
    }
    
    public DateOnly getOldValidFrom()
    {
        return old_validFrom;
    }
    
    public void setOldValidFrom(DateOnly validFrom)
    {
        this.old_validFrom = validFrom;
    }
    
    public DateOnly getValidTo()
    {
        return validTo;
    }
    
    public void setValidTo(DateOnly validTo)
    {
        setModified(this.validTo, validTo);
        this.validTo = validTo;
    }
    
    public DateOnly getOldValidTo()
    {
        return old_validTo;
    }
    
    public void setOldValidTo(DateOnly validTo)
    {
        this.old_validTo = validTo;
    }
    
    public PrimaryKey getSectionStructureKey()
    {
        return sectionStructureKey;
    }
    
    public void setSectionStructureKey(PrimaryKey sectionStructureKey)
    {
        setModified(this.sectionStructureKey, sectionStructureKey);
        this.sectionStructureKey = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)sectionStructureKey;
    }
    
    public PrimaryKey getOldSectionStructureKey()
    {
        return old_sectionStructureKey;
    }
    
    public void setOldSectionStructureKey(PrimaryKey sectionStructureKey)
    {
        this.old_sectionStructureKey = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)sectionStructureKey;
    }
    
    public int getTolerance()
    {
        return tolerance;
    }
    
    /**
     * An int property: hashCode adds it to the running result without conversion, and equals
     * compares it with !=.
     */
    public void setTolerance(int tolerance)
    {
        setModified(this.tolerance, tolerance);
        this.tolerance = tolerance;
    }
    
    public int getOldTolerance()
    {
        return old_tolerance;
    }
    
    public void setOldTolerance(int tolerance)
    {
        this.old_tolerance = tolerance;
    }
    
    public String getDescription()
    {
        return description;
    }
    
    public void setDescription(String description)
    {
        setModified(this.description, description);
        this.description = description;
    }
    
    public String getOldDescription()
    {
        return old_description;
    }
    
    public void setOldDescription(String description)
    {
        this.old_description = description;
    }
    
    public java.util.Date getDateModified()
    {
        return dateModified;
    }
    
    /**
     * java.util.Date equality compares the millisecond instant, so two dates on the same day but
     * at different times are not equal.
     */
    public void setDateModified(java.util.Date dateModified)
    {
        setModified(this.dateModified, dateModified);
        this.dateModified = dateModified;
    }
    
    public java.util.Date getOldDateModified()
    {
        return old_dateModified;
    }
    
    public void setOldDateModified(java.util.Date dateModified)
    {
        this.old_dateModified = dateModified;
    }
    
    public PrimaryKey getLastModifiedByUserKey()
    {
        return lastModifiedByUserKey;
    }
    
    public void setLastModifiedByUserKey(PrimaryKey lastModifiedByUserKey)
    {
        setModified(this.lastModifiedByUserKey, lastModifiedByUserKey);
        this.lastModifiedByUserKey = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)lastModifiedByUserKey;
    }
    
    public PrimaryKey getOldLastModifiedByUserKey()
    {
        return old_lastModifiedByUserKey;
    }
    
    public void setOldLastModifiedByUserKey(PrimaryKey lastModifiedByUserKey)
    {
        this.old_lastModifiedByUserKey = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)lastModifiedByUserKey;
    }
    
    public boolean getBlindCount()
    {
        return blindCount;
    }
    
    /**
     * Primitive setters follow the same old-then-new order for setModified before the field is
     * replaced.
     */
    public void setBlindCount(boolean blindCount)
    {
        setModified(this.blindCount, blindCount);
        this.blindCount = blindCount;
    }
    
    public boolean getOldBlindCount()
    {
        return old_blindCount;
    }
    
    public void setOldBlindCount(boolean blindCount)
    {
        this.old_blindCount = blindCount;
    }
    
    public java.math.BigDecimal getLCount()
    {
        return lCount;
    }
    
    /**
     * Because equality is scale-sensitive, replacing 2.0 with 2.00 still yields a DTO that no
     * longer equals its previous state.
     */
    public void setLCount(java.math.BigDecimal lCount)
    {
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }
    
    public java.math.BigDecimal getOldLCount()
    {
        return old_lCount;
    }
    
    public void setOldLCount(java.math.BigDecimal lCount)
    {
        this.old_lCount = lCount;
    }
    
    public int getLineCount()
    {
        return lineCount;
    }
    
    /**
     * Same pattern for the int line count: setModified gets the old and new value, then the field
     * is updated.
     */
    public void setLineCount(int lineCount)
    {
        setModified(this.lineCount, lineCount);
        this.lineCount = lineCount;
    }
    
    public int getOldLineCount()
    {
        return old_lineCount;
    }
    
    public void setOldLineCount(int lineCount)
    {
        this.old_lineCount = lineCount;
    }
    
    public boolean getByPlanogram()
    {
        return byPlanogram;
    }
    
    public void setByPlanogram(boolean byPlanogram)
    {
        setModified(this.byPlanogram, byPlanogram);
        this.byPlanogram = byPlanogram;
    }
    
    public boolean getOldByPlanogram()
    {
        return old_byPlanogram;
    }
    
    public void setOldByPlanogram(boolean byPlanogram)
    {
        this.old_byPlanogram = byPlanogram;
    }
    
    public PrimaryKey getPostAction()
    {
        return postAction;
    }
    
    public void setPostAction(PrimaryKey postAction)
    {
        setModified(this.postAction, postAction);
        this.postAction = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)postAction;
    }
    
    public PrimaryKey getOldPostAction()
    {
        return old_postAction;
    }
    
    public void setOldPostAction(PrimaryKey postAction)
    {
        this.old_postAction = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)postAction;
    }
    
    public PrimaryKey getReason()
    {
        return reason;
    }
    
    public void setReason(PrimaryKey reason)
    {
        setModified(this.reason, reason);
        this.reason = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)reason;
    }
    
    public PrimaryKey getOldReason()
    {
        return old_reason;
    }
    
    public void setOldReason(PrimaryKey reason)
    {
        this.old_reason = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)reason;
    }
    
    public PrimaryKey getCategory()
    {
        return category;
    }
    
    public void setCategory(PrimaryKey category)
    {
        setModified(this.category, category);
        this.category = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)category;
    }
    
    public PrimaryKey getOldCategory()
    {
        return old_category;
    }
    
    public void setOldCategory(PrimaryKey category)
    {
        this.old_category = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)category;
    }
    
    public PrimaryKey getCondition()
    {
        return condition;
    }
    
    public void setCondition(PrimaryKey condition)
    {
        setModified(this.condition, condition);
        this.condition = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)condition;
    }
    
    public PrimaryKey getOldCondition()
    {
        return old_condition;
    }
    
    public void setOldCondition(PrimaryKey condition)
    {
        this.old_condition = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)condition;
    }
    
    /**
     * Builds a single line of "name=current (old)" segments in field order, for example "
     * listName=A (B)". Any reference never set prints as null, so a freshly filled DTO often shows
     * (null) on the old side. Values are read through the getters, so a subclass overriding a
     * getter changes the output here.
     */
    public java.lang.String toString()
    {
        StringBuffer s = new StringBuffer("StockTakeListBaseDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" orgUnitKey=").append(getOrgUnitKey()).append(" (").append(getOldOrgUnitKey()).append(")");
        s.append(" listName=").append(getListName()).append(" (").append(getOldListName()).append(")");
        s.append(" calendarGroupKey=").append(getCalendarGroupKey()).append(" (").append(getOldCalendarGroupKey()).append(")");
        s.append(" dateCreated=").append(getDateCreated()).append(" (").append(getOldDateCreated()).append(")");
        s.append(" countFrequency=").append(getCountFrequency()).append(" (").append(getOldCountFrequency()).append(")");
        s.append(" validFrom=").append(getValidFrom()).append(" (").append(getOldValidFrom()).append(")");
        s.append(" validTo=").append(getValidTo()).append(" (").append(getOldValidTo()).append(")");
        s.append(" sectionStructureKey=").append(getSectionStructureKey()).append(" (").append(getOldSectionStructureKey()).append(")");
        s.append(" tolerance=").append(getTolerance()).append(" (").append(getOldTolerance()).append(")");
        s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
        s.append(" dateModified=").append(getDateModified()).append(" (").append(getOldDateModified()).append(")");
        s.append(" lastModifiedByUserKey=").append(getLastModifiedByUserKey()).append(" (").append(getOldLastModifiedByUserKey()).append(")");
        s.append(" blindCount=").append(getBlindCount()).append(" (").append(getOldBlindCount()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" lineCount=").append(getLineCount()).append(" (").append(getOldLineCount()).append(")");
        s.append(" byPlanogram=").append(getByPlanogram()).append(" (").append(getOldByPlanogram()).append(")");
        s.append(" postAction=").append(getPostAction()).append(" (").append(getOldPostAction()).append(")");
        s.append(" reason=").append(getReason()).append(" (").append(getOldReason()).append(")");
        s.append(" category=").append(getCategory()).append(" (").append(getOldCategory()).append(")");
        s.append(" condition=").append(getCondition()).append(" (").append(getOldCondition()).append(")");
        // The inherited action, modified and persisted state appears only in this string; none of
        // it takes part in equals or hashCode.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Folds the 21 current-value fields in the same order as equals, using result = 29 * result +
     * part from a start of 1. A null reference contributes 0, a boolean 1 or 0, and int overflow
     * simply wraps. For example, a null primaryKey turns 1 into 29, then a null orgUnitKey makes
     * 841.
     */
    public int hashCode()
    {
        int result = 1;
        result = 29 * result + (primaryKey != null ? this.primaryKey.hashCode() : 0);
        result = 29 * result + (orgUnitKey != null ? this.orgUnitKey.hashCode() : 0);
        result = 29 * result + (listName != null ? this.listName.hashCode() : 0);
        result = 29 * result + (calendarGroupKey != null ? this.calendarGroupKey.hashCode() : 0);
        result = 29 * result + (dateCreated != null ? this.dateCreated.hashCode() : 0);
        // The cast truncates, so a countFrequency of 4294967297 adds 1 here just as a value of 1
        // does; equals still tells them apart because it compares the full long.
        result = 29 * result + (int) this.countFrequency;
        result = 29 * result + (validFrom != null ? this.validFrom.hashCode() : 0);
        result = 29 * result + (validTo != null ? this.validTo.hashCode() : 0);
        result = 29 * result + (sectionStructureKey != null ? this.sectionStructureKey.hashCode() : 0);
        // tolerance and lineCount are added to the result as they are.
        result = 29 * result + tolerance;
        result = 29 * result + (description != null ? this.description.hashCode() : 0);
        result = 29 * result + (dateModified != null ? this.dateModified.hashCode() : 0);
        result = 29 * result + (lastModifiedByUserKey != null ? this.lastModifiedByUserKey.hashCode() : 0);
        // Booleans map to 1 for true and 0 for false.
        result = 29 * result + (blindCount ? 1 : 0);
        result = 29 * result + (lCount != null ? this.lCount.hashCode() : 0);
        result = 29 * result + lineCount;
        result = 29 * result + (byPlanogram ? 1 : 0);
        result = 29 * result + (postAction != null ? this.postAction.hashCode() : 0);
        result = 29 * result + (reason != null ? this.reason.hashCode() : 0);
        result = 29 * result + (category != null ? this.category.hashCode() : 0);
        result = 29 * result + (condition != null ? this.condition.hashCode() : 0);
        return result;
    }

    /**
     * Uses exactly the same 21 fields as hashCode, so equal objects always produce equal hashes,
     * and it returns false at the first field that differs.
     */
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // The instanceof test also rejects null, and it admits subclasses, so two StockTakeListDTO
        // objects are compared on these fields alone and their lines and frequency cache play no
        // part.
        if (!(o instanceof StockTakeListBaseDTO)) return false;
        StockTakeListBaseDTO stockTakeListBaseDTO = (StockTakeListBaseDTO)o;
        // Null-aware check: if this side is non-null, its equals decides; if it is null, the
        // fields match only when the other side is also null.
        if (primaryKey != null ? !this.primaryKey.equals(stockTakeListBaseDTO.primaryKey) : stockTakeListBaseDTO.primaryKey != null) return false;
        if (orgUnitKey != null ? !this.orgUnitKey.equals(stockTakeListBaseDTO.orgUnitKey) : stockTakeListBaseDTO.orgUnitKey != null) return false;
        if (listName != null ? !this.listName.equals(stockTakeListBaseDTO.listName) : stockTakeListBaseDTO.listName != null) return false;
        if (calendarGroupKey != null ? !this.calendarGroupKey.equals(stockTakeListBaseDTO.calendarGroupKey) : stockTakeListBaseDTO.calendarGroupKey != null) return false;
        if (dateCreated != null ? !this.dateCreated.equals(stockTakeListBaseDTO.dateCreated) : stockTakeListBaseDTO.dateCreated != null) return false;
        // Primitive fields are compared directly with !=, with no null handling needed.
        if (this.countFrequency != stockTakeListBaseDTO.countFrequency) return false;
        if (validFrom != null ? !this.validFrom.equals(stockTakeListBaseDTO.validFrom) : stockTakeListBaseDTO.validFrom != null) return false;
        if (validTo != null ? !this.validTo.equals(stockTakeListBaseDTO.validTo) : stockTakeListBaseDTO.validTo != null) return false;
        if (sectionStructureKey != null ? !this.sectionStructureKey.equals(stockTakeListBaseDTO.sectionStructureKey) : stockTakeListBaseDTO.sectionStructureKey != null) return false;
        if (this.tolerance != stockTakeListBaseDTO.tolerance) return false;
        if (description != null ? !this.description.equals(stockTakeListBaseDTO.description) : stockTakeListBaseDTO.description != null) return false;
        if (dateModified != null ? !this.dateModified.equals(stockTakeListBaseDTO.dateModified) : stockTakeListBaseDTO.dateModified != null) return false;
        if (lastModifiedByUserKey != null ? !this.lastModifiedByUserKey.equals(stockTakeListBaseDTO.lastModifiedByUserKey) : stockTakeListBaseDTO.lastModifiedByUserKey != null) return false;
        if (this.blindCount != stockTakeListBaseDTO.blindCount) return false;
        // A scale difference alone makes this check fail, so 1.0 and 1.00 are treated as different
        // values.
        if (lCount != null ? !this.lCount.equals(stockTakeListBaseDTO.lCount) : stockTakeListBaseDTO.lCount != null) return false;
        if (this.lineCount != stockTakeListBaseDTO.lineCount) return false;
        if (this.byPlanogram != stockTakeListBaseDTO.byPlanogram) return false;
        if (postAction != null ? !this.postAction.equals(stockTakeListBaseDTO.postAction) : stockTakeListBaseDTO.postAction != null) return false;
        if (reason != null ? !this.reason.equals(stockTakeListBaseDTO.reason) : stockTakeListBaseDTO.reason != null) return false;
        if (category != null ? !this.category.equals(stockTakeListBaseDTO.category) : stockTakeListBaseDTO.category != null) return false;
        if (condition != null ? !this.condition.equals(stockTakeListBaseDTO.condition) : stockTakeListBaseDTO.condition != null) return false;
        // Reached only when all 21 fields match.
        return true;
    }

}
