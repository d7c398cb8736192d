/*
 * Holds one menu entry as a persistence entity: a from-menu key and a to-menu key, a title, a
 * display position, a program name, description, state file, URL and a count, each paired with an
 * old_ copy. Each setter for a current value reports the value being replaced and the new one to
 * the inherited setModified before storing; the old_ setters store without reporting. equals and
 * hashCode use only the nine current values. toString prints current and old values side by side,
 * with the inherited action, modified and persisted state.
 */
package com.cytelin.v21.star.persistence.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Each current field has an old_ twin that is filled only through its setOld... method; nothing in
 * this class copies a current value into its old_ field.
 */
public class MenuItemDTO  extends PersistenceEntityImpl  {

    /**
     * Key fields are stored as SimplePrimaryKey, while their accessors accept and return the wider
     * PrimaryKey type.
     */
    protected SimplePrimaryKey menuIdFrom;
    protected SimplePrimaryKey old_menuIdFrom;
    protected SimplePrimaryKey menuIdTo;
    protected SimplePrimaryKey old_menuIdTo;
    protected String menuTitle;
    protected String old_menuTitle;
    protected int displaySequence;
    protected int old_displaySequence;
    protected String programName;
    protected String old_programName;
    protected String programDesc;
    protected String old_programDesc;
    protected String stateFile;
    protected String old_stateFile;
    protected String programURL;
    protected String old_programURL;
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    /**
     * Package-private, so code outside this package cannot call it directly and must create
     * instances another way.
     */
    MenuItemDTO() throws BOException {
    }

    public PrimaryKey getMenuIdFrom() {
        return menuIdFrom;
    }

    public void setMenuIdFrom(PrimaryKey menuIdFrom) {
        // setModified runs before the assignment, so it receives the value being replaced together
        // with the incoming one.
        setModified(this.menuIdFrom, menuIdFrom);
        // The cast follows setModified, so an argument that is not a SimplePrimaryKey throws
        // ClassCastException after setModified has run and leaves the field unchanged. A null
        // argument casts without error.
        this.menuIdFrom = (SimplePrimaryKey)menuIdFrom;
    }

    public PrimaryKey getOldMenuIdFrom() {
        return old_menuIdFrom;
    }

    /**
     * The same cast applies here, but without a setModified call, so recording an old key has no
     * effect on change tracking.
     */
    public void setOldMenuIdFrom(PrimaryKey menuIdFrom) {
        this.old_menuIdFrom = (SimplePrimaryKey)menuIdFrom;
    }

    public PrimaryKey getMenuIdTo() {
        return menuIdTo;
    }

    public void setMenuIdTo(PrimaryKey menuIdTo) {
        setModified(this.menuIdTo, menuIdTo);
        this.menuIdTo = (SimplePrimaryKey)menuIdTo;
    }

    public PrimaryKey getOldMenuIdTo() {
        return old_menuIdTo;
    }

    public void setOldMenuIdTo(PrimaryKey menuIdTo) {
        this.old_menuIdTo = (SimplePrimaryKey)menuIdTo;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        setModified(this.menuTitle, menuTitle);
        this.menuTitle = menuTitle;
    }

    public String getOldMenuTitle() {
        return old_menuTitle;
    }

    public void setOldMenuTitle(String menuTitle) {
        this.old_menuTitle = menuTitle;
    }

    public int getDisplaySequence() {
        return displaySequence;
    }

    public void setDisplaySequence(int displaySequence) {
        setModified(this.displaySequence, displaySequence);
        this.displaySequence = displaySequence;
    }

    public int getOldDisplaySequence() {
        return old_displaySequence;
    }

    public void setOldDisplaySequence(int displaySequence) {
        this.old_displaySequence = displaySequence;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        setModified(this.programName, programName);
        this.programName = programName;
    }

    public String getOldProgramName() {
        return old_programName;
    }

    public void setOldProgramName(String programName) {
        this.old_programName = programName;
    }

    public String getProgramDesc() {
        return programDesc;
    }

    public void setProgramDesc(String programDesc) {
        setModified(this.programDesc, programDesc);
        this.programDesc = programDesc;
    }

    public String getOldProgramDesc() {
        return old_programDesc;
    }

    public void setOldProgramDesc(String programDesc) {
        this.old_programDesc = programDesc;
    }

    public String getStateFile() {
        return stateFile;
    }

    public void setStateFile(String stateFile) {
        setModified(this.stateFile, stateFile);
        this.stateFile = stateFile;
    }

    public String getOldStateFile() {
        return old_stateFile;
    }

    public void setOldStateFile(String stateFile) {
        this.old_stateFile = stateFile;
    }

    public String getProgramURL() {
        return programURL;
    }

    public void setProgramURL(String programURL) {
        setModified(this.programURL, programURL);
        this.programURL = programURL;
    }

    public String getOldProgramURL() {
        return old_programURL;
    }

    public void setOldProgramURL(String programURL) {
        this.old_programURL = programURL;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

    /**
     * Overrides a setter declared by the superclass, so callers holding the base type also reach
     * this tracked version.
     */
    @Override
    public void setLCount(BigDecimal lCount) {
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal lCount) {
        this.old_lCount = lCount;
    }

    @Override
    public String toString() {
        // Example output fragment: a title of Main with no old title prints as " menuTitle=Main
        // (null)".
        StringBuffer s = new StringBuffer("MenuItemDTO");

        s.append(" menuIdFrom=").append(getMenuIdFrom()).append(" (").append(getOldMenuIdFrom()).append(")");

        s.append(" menuIdTo=").append(getMenuIdTo()).append(" (").append(getOldMenuIdTo()).append(")");

        s.append(" menuTitle=").append(getMenuTitle()).append(" (").append(getOldMenuTitle()).append(")");

        s.append(" displaySequence=").append(getDisplaySequence()).append(" (").append(getOldDisplaySequence()).append(")");

        s.append(" programName=").append(getProgramName()).append(" (").append(getOldProgramName()).append(")");

        s.append(" programDesc=").append(getProgramDesc()).append(" (").append(getOldProgramDesc()).append(")");

        s.append(" stateFile=").append(getStateFile()).append(" (").append(getOldStateFile()).append(")");

        s.append(" programURL=").append(getProgramURL()).append(" (").append(getOldProgramURL()).append(")");

        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");

        // These three values come from inherited state and are printed after all field pairs.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    @Override
    public int hashCode() {
         // Seeded with 1, and each step multiplies by 29 and adds the next value. Tracing the
         // first steps with both keys null gives 29*1+0=29, then 29*29+0=841.
         int result;
         result = 1;
         result = 29 * result + (menuIdFrom != null ? menuIdFrom.hashCode() : 0);
         result = 29 * result + (menuIdTo != null ? menuIdTo.hashCode() : 0);
         result = 29 * result + (menuTitle != null ? menuTitle.hashCode() : 0);
         // The int is added directly rather than hashed. Arithmetic overflow in any step wraps
         // silently in int.
         result = 29 * result + displaySequence;
         result = 29 * result + (programName != null ? programName.hashCode() : 0);
         result = 29 * result + (programDesc != null ? programDesc.hashCode() : 0);
         result = 29 * result + (stateFile != null ? stateFile.hashCode() : 0);
         result = 29 * result + (programURL != null ? programURL.hashCode() : 0);
         // The old_ fields and the inherited state are left out, matching the fields that equals
         // compares.
         result = 29 * result + (lCount != null ? lCount.hashCode() : 0);

         return result;
    }

    @Override
    public boolean equals(Object o){
        if(this == o) {
            return true;
        }

        // Also rejects null, and accepts subclass instances, so an extension class can compare
        // equal to a plain MenuItemDTO.
        if(!(o instanceof MenuItemDTO)) {
            return false;
        }

        MenuItemDTO menuItemDTO = (MenuItemDTO)o;

        // Null-safe comparison: two nulls count as equal, while null against a value does not.
        if (menuIdFrom != null ? !menuIdFrom.equals(menuItemDTO.menuIdFrom) : menuItemDTO.menuIdFrom != null) {
            return false;
        }

        if (menuIdTo != null ? !menuIdTo.equals(menuItemDTO.menuIdTo) : menuItemDTO.menuIdTo != null) {
            return false;
        }

        if (menuTitle != null ? !menuTitle.equals(menuItemDTO.menuTitle) : menuItemDTO.menuTitle != null) {
            return false;
        }

        if( displaySequence != menuItemDTO.displaySequence) {
            return false;
        }

        if (programName != null ? !programName.equals(menuItemDTO.programName) : menuItemDTO.programName != null) {
            return false;
        }

        if (programDesc != null ? !programDesc.equals(menuItemDTO.programDesc) : menuItemDTO.programDesc != null) {
            return false;
        }

        if (stateFile != null ? !stateFile.equals(menuItemDTO.stateFile) : menuItemDTO.stateFile != null) {
            return false;
        }

        if (programURL != null ? !programURL.equals(menuItemDTO.programURL) : menuItemDTO.programURL != null) {
            return false;
        }

        if (lCount != null ? !lCount.equals(menuItemDTO.lCount) : menuItemDTO.lCount != null) {
            return false;
        }

        // Reached only when all nine current values match. The old_ values and the inherited state
        // never take part in the comparison.
        return true;
    }
}
