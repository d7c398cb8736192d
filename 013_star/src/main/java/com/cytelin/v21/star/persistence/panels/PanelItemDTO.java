/*
 * Holds one panel item record as a persistence entity that keeps, for every column, a current
 * value beside an old_ twin. Each current-value setter first hands the value being replaced and
 * the incoming value to the inherited setModified, then stores the new value. The setOld* methods
 * store their value without calling setModified. equals and hashCode read only current values, so
 * two items that differ only in old values are equal. toString prints each current value with its
 * old value in parentheses, then the inherited action, modified and persisted state.
 */
package com.cytelin.v21.star.persistence.panels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * The constructor is package-private, so code outside this package cannot call new directly;
 * PanelItemDTOHome.create in the same package builds instances reflectively and may return a
 * subclass.
 */
public class PanelItemDTO extends PersistenceEntityImpl
{

// ------------------------------ FIELDS ------------------------------

    protected SimplePrimaryKey primaryKey;
    /**
     * Each old_ field pairs with the field declared just above it and is written only through its
     * setOld* method; no method here copies a current value into its old_ twin.
     */
    protected SimplePrimaryKey old_primaryKey;

    protected SimplePrimaryKey panelId;
    protected SimplePrimaryKey old_panelId;

    protected SimplePrimaryKey panelGroupId;
    protected SimplePrimaryKey old_panelGroupId;

    protected String label;
    protected String old_label;

    /**
     * row and col are plain ints that start at 0 before any setter runs, so an unset position
     * reads the same as row 0, column 0.
     */
    protected int row;
    protected int old_row;

    protected int col;
    protected int old_col;

    protected String eventAction;
    protected String old_eventAction;

    protected String imageUp;
    protected String old_imageUp;

    protected String imageDown;
    protected String old_imageDown;

    protected String imageDisabled;
    protected String old_imageDisabled;

    /**
     * Kept as an int rather than a boolean, so any value passes through unchecked; hashCode adds
     * it raw.
     */
    protected int alwaysActive;
    protected int old_alwaysActive;

    protected String eventData;
    protected String old_eventData;

    protected String renderer;
    protected String old_renderer;

    /**
     * The key and the int constant below it are separate fields with separate setters, and nothing
     * in this class keeps the two in step.
     */
    protected SimplePrimaryKey validationCodeActionType;
    protected SimplePrimaryKey old_validationCodeActionType;

    protected int validationCodeActionTypeConstant;
    protected int old_validationCodeActionTypeConstant;


    /**
     * equals on BigDecimal compares scale as well as value, so an lCount of 1.0 and one of 1.00
     * make two otherwise identical items unequal.
     */
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;


// --------------------------- CONSTRUCTORS ---------------------------

    PanelItemDTO() throws BOException
    {
    }

// --------------------- GETTER / SETTER METHODS ---------------------

    public PrimaryKey getPrimaryKey()
    {
        return this.primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey)
    {
        // setModified runs before the assignment so it still receives the value being replaced;
        // with the two lines swapped it would be given the new value twice.
        setModified(this.primaryKey, primaryKey);
        // A null key passes the cast, but a PrimaryKey that is not a SimplePrimaryKey throws
        // ClassCastException, and only after setModified has already been called.
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey()
    {
        return this.old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey)
    {
        // Unlike setPrimaryKey, this stores the old key without calling setModified, and the same
        // cast rule applies.
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getPanelId()
    {
        return this.panelId;
    }

    public void setPanelId(PrimaryKey panelId)
    {
        setModified(this.panelId, panelId);
        // The cast accepts null but rejects any PrimaryKey that is not a SimplePrimaryKey, after
        // setModified has already run.
        this.panelId = (SimplePrimaryKey) panelId;
    }

    public PrimaryKey getOldPanelId()
    {
        return this.old_panelId;
    }

    public void setOldPanelId(PrimaryKey panelId)
    {
        this.old_panelId = (SimplePrimaryKey) panelId;
    }

    public PrimaryKey getPanelGroupId()
    {
        return this.panelGroupId;
    }

    public void setPanelGroupId(PrimaryKey panelGroupId)
    {
        setModified(this.panelGroupId, panelGroupId);
        // The cast accepts null but rejects any PrimaryKey that is not a SimplePrimaryKey, after
        // setModified has already run.
        this.panelGroupId = (SimplePrimaryKey) panelGroupId;
    }

    public PrimaryKey getOldPanelGroupId()
    {
        return this.old_panelGroupId;
    }

    public void setOldPanelGroupId(PrimaryKey panelGroupId)
    {
        this.old_panelGroupId = (SimplePrimaryKey) panelGroupId;
    }

    public String getLabel()
    {
        return this.label;
    }

    public void setLabel(String label)
    {
        setModified(this.label, label);
        this.label = label;
    }

    public String getOldLabel()
    {
        return this.old_label;
    }

    public void setOldLabel(String label)
    {
        this.old_label = label;
    }

    public int getRow()
    {
        return this.row;
    }

    public void setRow(int row)
    {
        // setModified is given the int being replaced and the new int, in that order, before the
        // field changes.
        setModified(this.row, row);
        this.row = row;
    }

    public int getOldRow()
    {
        return this.old_row;
    }

    public void setOldRow(int row)
    {
        this.old_row = row;
    }

    public int getCol()
    {
        return this.col;
    }

    public void setCol(int col)
    {
        setModified(this.col, col);
        this.col = col;
    }

    public int getOldCol()
    {
        return this.old_col;
    }

    public void setOldCol(int col)
    {
        this.old_col = col;
    }

    public String getEventAction()
    {
        return this.eventAction;
    }

    public void setEventAction(String eventAction)
    {
        setModified(this.eventAction, eventAction);
        this.eventAction = eventAction;
    }

    public String getOldEventAction()
    {
        return this.old_eventAction;
    }

    public void setOldEventAction(String eventAction)
    {
        this.old_eventAction = eventAction;
    }

    public String getImageUp()
    {
        return this.imageUp;
    }

    public void setImageUp(String imageUp)
    {
        setModified(this.imageUp, imageUp);
        this.imageUp = imageUp;
    }

    public String getOldImageUp()
    {
        return this.old_imageUp;
    }

    public void setOldImageUp(String imageUp)
    {
        this.old_imageUp = imageUp;
    }

    public String getImageDown()
    {
        return this.imageDown;
    }

    public void setImageDown(String imageDown)
    {
        setModified(this.imageDown, imageDown);
        this.imageDown = imageDown;
    }

    public String getOldImageDown()
    {
        return this.old_imageDown;
    }

    public void setOldImageDown(String imageDown)
    {
        this.old_imageDown = imageDown;
    }

    public String getImageDisabled()
    {
        return this.imageDisabled;
    }

    public void setImageDisabled(String imageDisabled)
    {
        setModified(this.imageDisabled, imageDisabled);
        this.imageDisabled = imageDisabled;
    }

    public String getOldImageDisabled()
    {
        return this.old_imageDisabled;
    }

    public void setOldImageDisabled(String imageDisabled)
    {
        this.old_imageDisabled = imageDisabled;
    }

    public int getAlwaysActive()
    {
        return this.alwaysActive;
    }

    public void setAlwaysActive(int alwaysActive)
    {
        setModified(this.alwaysActive, alwaysActive);
        // The int is stored unchecked, so 0, 1 or any other number is accepted.
        this.alwaysActive = alwaysActive;
    }

    public int getOldAlwaysActive()
    {
        return this.old_alwaysActive;
    }

    public void setOldAlwaysActive(int alwaysActive)
    {
        this.old_alwaysActive = alwaysActive;
    }

    public String getEventData()
    {
        return this.eventData;
    }

    public void setEventData(String eventData)
    {
        setModified(this.eventData, eventData);
        this.eventData = eventData;
    }

    public String getOldEventData()
    {
        return this.old_eventData;
    }

    public void setOldEventData(String eventData)
    {
        this.old_eventData = eventData;
    }

    public String getRenderer()
    {
        return this.renderer;
    }

    public void setRenderer(String renderer)
    {
        setModified(this.renderer, renderer);
        this.renderer = renderer;
    }

    public String getOldRenderer()
    {
        return this.old_renderer;
    }

    public void setOldRenderer(String renderer)
    {
        this.old_renderer = renderer;
    }

    public PrimaryKey getValidationCodeActionType()
    {
        return this.validationCodeActionType;
    }

    public void setValidationCodeActionType(PrimaryKey validationCodeActionType)
    {
        setModified(this.validationCodeActionType, validationCodeActionType);
        // The cast accepts null but rejects any PrimaryKey that is not a SimplePrimaryKey; setting
        // the key leaves validationCodeActionTypeConstant unchanged.
        this.validationCodeActionType = (SimplePrimaryKey) validationCodeActionType;
    }

    public PrimaryKey getOldValidationCodeActionType()
    {
        return this.old_validationCodeActionType;
    }

    public void setOldValidationCodeActionType(PrimaryKey validationCodeActionType)
    {
        this.old_validationCodeActionType = (SimplePrimaryKey) validationCodeActionType;
    }

   public int getValidationCodeActionTypeConstant()
    {
        return this.validationCodeActionTypeConstant;
    }

    public void setValidationCodeActionTypeConstant(int validationCodeActionTypeConstant)
    {
        setModified(this.validationCodeActionTypeConstant, validationCodeActionTypeConstant);
        // Changing the constant does not touch validationCodeActionType, so callers that need both
        // set must call both setters.
        this.validationCodeActionTypeConstant = validationCodeActionTypeConstant;
    }

    public int getOldValidationCodeActionTypeConstant()
    {
        return this.old_validationCodeActionTypeConstant;
    }

    public void setOldValidationCodeActionTypeConstant(int validationCodeActionTypeConstant)
    {
        this.old_validationCodeActionTypeConstant = validationCodeActionTypeConstant;
    }

 
    public BigDecimal getLCount()
    {
        return this.lCount;
    }

    public void setLCount(BigDecimal lCount)
    {
        setModified(this.lCount, lCount);
        // The BigDecimal reference is stored as given, with its scale kept, and that scale then
        // counts in equals.
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount()
    {
        return this.old_lCount;
    }

    public void setOldLCount(BigDecimal lCount)
    {
        this.old_lCount = lCount;
    }

// ------------------------ CANONICAL METHODS ------------------------

    public String toString()
    {
        // Prefixes the output with the class name as a literal, so a subclass instance still
        // prints as PanelItemDTO.
        StringBuffer s = new StringBuffer("PanelItemDTO");
        // StringBuffer.append(Object) writes "null" for a null reference, so an item with no old
        // key prints " primaryKey=<current> (null)".
        s.append(" primaryKey=").append(getPrimaryKey())
                .append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" panelId=").append(getPanelId())
                .append(" (").append(getOldPanelId()).append(")");
        s.append(" panelGroupId=").append(getPanelGroupId())
                .append(" (").append(getOldPanelGroupId()).append(")");
        s.append(" label=").append(getLabel())
                .append(" (").append(getOldLabel()).append(")");
        // Old int values print as 0 when never set, the same as a real 0.
        s.append(" row=").append(getRow())
                .append(" (").append(getOldRow()).append(")");
        s.append(" col=").append(getCol())
                .append(" (").append(getOldCol()).append(")");
        s.append(" eventAction=").append(getEventAction())
                .append(" (").append(getOldEventAction()).append(")");
        s.append(" imageUp=").append(getImageUp())
                .append(" (").append(getOldImageUp()).append(")");
        s.append(" imageDown=").append(getImageDown())
                .append(" (").append(getOldImageDown()).append(")");
        s.append(" imageDisabled=").append(getImageDisabled())
                .append(" (").append(getOldImageDisabled()).append(")");
        s.append(" alwaysActive=").append(getAlwaysActive())
                .append(" (").append(getOldAlwaysActive()).append(")");
        s.append(" eventData=").append(getEventData())
                .append(" (").append(getOldEventData()).append(")");
        s.append(" renderer=").append(getRenderer())
                .append(" (").append(getOldRenderer()).append(")");
        s.append(" validationCodeActionType=").append(getValidationCodeActionType())
                .append(" (").append(getOldValidationCodeActionType()).append(")");
        s.append(" validationCodeActionTypeConstant=").append(getValidationCodeActionTypeConstant())
                .append(" (").append(getOldValidationCodeActionTypeConstant()).append(")");
        s.append(" lCount=").append(getLCount())
                .append(" (").append(getOldLCount()).append(")");

        // The inherited entity state comes after all column pairs, giving action, modified flag
        // and persisted flag in that order.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    public int hashCode()
    {
        // Starts at 1 and for each current field multiplies by 29 and adds that field's hash, so
        // order matters: with primaryKey and panelId both null the result is 29 after the first
        // step and 841 after the second. int overflow wraps silently, which only affects spread,
        // not consistency with equals.
        int result = 1;
        // A null field adds 0, matching equals, where two nulls count as equal.
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (panelId != null ? panelId.hashCode() : 0);
        result = 29 * result + (panelGroupId != null ? panelGroupId.hashCode() : 0);
        result = 29 * result + (label != null ? label.hashCode() : 0);
        // Int columns are added directly with no hashing, so row 3 adds 3.
        result = 29 * result + row;
        result = 29 * result + col;
        result = 29 * result + (eventAction != null ? eventAction.hashCode() : 0);
        result = 29 * result + (imageUp != null ? imageUp.hashCode() : 0);
        result = 29 * result + (imageDown != null ? imageDown.hashCode() : 0);
        result = 29 * result + (imageDisabled != null ? imageDisabled.hashCode() : 0);
        result = 29 * result + alwaysActive;
        result = 29 * result + (eventData != null ? eventData.hashCode() : 0);
        result = 29 * result + (renderer != null ? renderer.hashCode() : 0);
        result = 29 * result + (validationCodeActionType != null ? validationCodeActionType.hashCode() : 0);
        result = 29 * result + validationCodeActionTypeConstant;
        // BigDecimal.hashCode also depends on scale, which keeps it consistent with
        // BigDecimal.equals used below.
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;
    }

    public boolean equals(Object o)
    {
        if (this == o) return true;
        // instanceof accepts subclasses, so an extension instance can equal a plain PanelItemDTO
        // with the same values; a null argument also returns false here.
        if (!(o instanceof PanelItemDTO)) return false;

        final PanelItemDTO panelItemDTO = (PanelItemDTO) o;

        // Null-safe comparison: both null counts as equal, exactly one null as unequal, otherwise
        // the field's equals decides. The same pattern repeats for each object field below.
        if (primaryKey != null ? !primaryKey.equals(panelItemDTO.primaryKey) : panelItemDTO.primaryKey != null) return false;
        if (panelId != null ? !panelId.equals(panelItemDTO.panelId) : panelItemDTO.panelId != null) return false;
        if (panelGroupId != null ? !panelGroupId.equals(panelItemDTO.panelGroupId) : panelItemDTO.panelGroupId != null) return false;
        if (label != null ? !label.equals(panelItemDTO.label) : panelItemDTO.label != null) return false;
        // Int columns compare with !=, so a value of 0 that was never set matches a real 0.
        if (row != panelItemDTO.row) return false;
        if (col != panelItemDTO.col) return false;
        if (eventAction != null ? !eventAction.equals(panelItemDTO.eventAction) : panelItemDTO.eventAction != null) return false;
        if (imageUp != null ? !imageUp.equals(panelItemDTO.imageUp) : panelItemDTO.imageUp != null) return false;
        if (imageDown != null ? !imageDown.equals(panelItemDTO.imageDown) : panelItemDTO.imageDown != null) return false;
        if (imageDisabled != null ? !imageDisabled.equals(panelItemDTO.imageDisabled) : panelItemDTO.imageDisabled != null) return false;
        if (alwaysActive != panelItemDTO.alwaysActive) return false;
        if (eventData != null ? !eventData.equals(panelItemDTO.eventData) : panelItemDTO.eventData != null) return false;
        if (renderer != null ? !renderer.equals(panelItemDTO.renderer) : panelItemDTO.renderer != null) return false;
        if (validationCodeActionType != null ? !validationCodeActionType.equals(panelItemDTO.validationCodeActionType) : panelItemDTO.validationCodeActionType != null) return false;
        if (validationCodeActionTypeConstant != panelItemDTO.validationCodeActionTypeConstant) return false;
        // lCount uses BigDecimal.equals, so values with different scale are unequal.
        if (lCount != null ? !lCount.equals(panelItemDTO.lCount) : panelItemDTO.lCount != null) return false;

        // Reached only when every current field matches; old_ fields and the inherited action,
        // modified and persisted state are never compared.
        return true;
    }
}
