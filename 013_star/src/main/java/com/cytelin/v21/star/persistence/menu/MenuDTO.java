package com.cytelin.v21.star.persistence.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * MenuDTO
 */

public class MenuDTO extends PersistenceEntityImpl {

    /** The Primary Key of this Object */
    protected SimplePrimaryKey primaryKey;
    /**
     * Each old_ field holds the value as last loaded. Its setter never calls setModified, so
     * writing it never flags the DTO as changed. createDTO copies each current value into its old_
     * partner.
     */
    protected SimplePrimaryKey old_primaryKey;
    /** The Menu Title */
    protected String menuTitle;
    protected String old_menuTitle;
    /** The Function Name */
    protected String functionName;
    protected String old_functionName;
    /** The StateFile */
    protected String stateFile;
    protected String old_stateFile;
    /** The Uri */
    protected String uri;
    protected String old_uri;
    /** The Function Access Point Id */
    protected SimplePrimaryKey functionAccessPoint;
    protected SimplePrimaryKey old_functionAccessPoint;
    /** The Icon Filename */
    protected String icon;
    protected String old_icon;
    /** The LCount */
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    
    /**
     * Package-private, so code outside this package gets instances through MenuDTOHome.create(),
     * which instantiates reflectively from inside the package.
     */
    MenuDTO() throws BOException {
        super();
    }

    /**
     * Gets the primaryKey attribute of the MenuDTO object
     *
     * @return the primaryKey attribute of the MenuDTO object
     */
    @Override
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Sets the primaryKey attribute of the MenuDTO object
     *
     * @param primaryKey the new primaryKey attribute of the MenuDTO object
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified receives the current field and the new value, so it must run before the
        // assignment. After the assignment both arguments would be the same object. Every tracked
        // setter below follows this order.
        setModified(this.primaryKey, primaryKey);
        // Only SimplePrimaryKey is accepted. Any other PrimaryKey type throws ClassCastException,
        // while null passes the cast.
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Gets the old primaryKey attribute of the MenuDTO object
     *
     * @return the old primaryKey attribute of the MenuDTO object
     */
    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    /**
     * Sets the old primaryKey attribute of the MenuDTO object
     *
     * @param primaryKey the old primaryKey attribute of the MenuDTO object
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // Same cast rule as setPrimaryKey, but no modification tracking.
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Gets the menuTitle attribute of the MenuDTO object
     *
     * @return the menuTitle attribute of the MenuDTO object
     */
    public String getMenuTitle() {
        return menuTitle;
    }

    /**
     * Sets the menuTitle attribute of the MenuDTO object
     *
     * @param menuTitle the new menuTitle attribute of the MenuDTO object
     */
    public void setMenuTitle(String menuTitle) {
        setModified(this.menuTitle, menuTitle);
        this.menuTitle = menuTitle;
    }

    /**
     * Gets the old menuTitle attribute of the MenuDTO object
     *
     * @return the old menuTitle attribute of the MenuDTO object
     */
    public String getOldMenuTitle() {
        return old_menuTitle;
    }

    /**
     * Sets the old menuTitle attribute of the MenuDTO object
     *
     * @param menuTitle the old menuTitle attribute of the MenuDTO object
     */
    public void setOldMenuTitle(String menuTitle) {
        this.old_menuTitle = menuTitle;
    }

    /**
     * Gets the functionName attribute of the MenuDTO object
     *
     * @return the functionName attribute of the MenuDTO object
     */
    public String getFunctionName() {
        return functionName;
    }

    /**
     * Sets the functionName attribute of the MenuDTO object
     *
     * @param functionName the new functionName attribute of the MenuDTO object
     */
    public void setFunctionName(String functionName) {
        setModified(this.functionName, functionName);
        this.functionName = functionName;
    }

    /**
     * Gets the old functionName attribute of the MenuDTO object
     *
     * @return the old functionName attribute of the MenuDTO object
     */
    public String getOldFunctionName() {
        return old_functionName;
    }

    /**
     * Sets the old functionName attribute of the MenuDTO object
     *
     * @param functionName the old functionName attribute of the MenuDTO object
     */
    public void setOldFunctionName(String functionName) {
        this.old_functionName = functionName;
    }

    /**
     * Gets the stateFile attribute of the MenuDTO object
     *
     * @return the stateFile attribute of the MenuDTO object
     */
    public String getStateFile() {
        return stateFile;
    }

    /**
     * Sets the stateFile attribute of the MenuDTO object
     *
     * @param stateFile the new stateFile attribute of the MenuDTO object
     */
    public void setStateFile(String stateFile) {
        setModified(this.stateFile, stateFile);
        this.stateFile = stateFile;
    }

    /**
     * Gets the old stateFile attribute of the MenuDTO object
     *
     * @return the old stateFile attribute of the MenuDTO object
     */
    public String getOldStateFile() {
        return old_stateFile;
    }

    /**
     * Sets the old stateFile attribute of the MenuDTO object
     *
     * @param stateFile the old stateFile attribute of the MenuDTO object
     */
    public void setOldStateFile(String stateFile) {
        this.old_stateFile = stateFile;
    }

    /**
     * Gets the uri attribute of the MenuDTO object
     *
     * @return the uri attribute of the MenuDTO object
     */
    public String getUri() {
        return uri;
    }

    /**
     * Sets the uri attribute of the MenuDTO object
     *
     * @param uri the new uri attribute of the MenuDTO object
     */
    public void setUri(String uri) {
        setModified(this.uri, uri);
        this.uri = uri;
    }

    /**
     * Gets the old uri attribute of the MenuDTO object
     *
     * @return the old uri attribute of the MenuDTO object
     */
    public String getOldUri() {
        return old_uri;
    }

    /**
     * Sets the old uri attribute of the MenuDTO object
     *
     * @param uri the old uri attribute of the MenuDTO object
     */
    public void setOldUri(String uri) {
        this.old_uri = uri;
    }

    /**
     * Gets the functionAccessPoint attribute of the MenuDTO object
     *
     * @return the functionAccessPoint attribute of the MenuDTO object
     */
    public PrimaryKey getFunctionAccessPoint() {
        return functionAccessPoint;
    }

    /**
     * Sets the functionAccessPoint attribute of the MenuDTO object
     *
     * @param functionAccessPoint the new functionAccessPoint attribute of the MenuDTO object
     */
    public void setFunctionAccessPoint(PrimaryKey functionAccessPoint) {
        setModified(this.functionAccessPoint, functionAccessPoint);
        // Same SimplePrimaryKey cast rule as setPrimaryKey: other key types throw
        // ClassCastException, null is accepted.
        this.functionAccessPoint = (SimplePrimaryKey) functionAccessPoint;
    }

    /**
     * Gets the old functionAccessPoint attribute of the MenuDTO object
     *
     * @return the old functionAccessPoint attribute of the MenuDTO object
     */
    public PrimaryKey getOldFunctionAccessPoint() {
        return old_functionAccessPoint;
    }

    /**
     * Sets the old functionAccessPoint attribute of the MenuDTO object
     *
     * @param functionAccessPoint the old functionAccessPoint attribute of the MenuDTO object
     */
    public void setOldFunctionAccessPoint(PrimaryKey functionAccessPoint) {
        // Cast as above; not tracked as a modification.
        this.old_functionAccessPoint = (SimplePrimaryKey) functionAccessPoint;
    }

    /**
     * Gets the icon attribute of the MenuDTO object
     *
     * @return the icon attribute of the MenuDTO object
     */
    public String getIcon() {
        return icon;
    }

    /**
     * Sets the icon attribute of the MenuDTO object
     *
     * @param icon the new icon attribute of the MenuDTO object
     */
    public void setIcon(String icon) {
        setModified(this.icon, icon);
        this.icon = icon;
    }

    /**
     * Gets the old icon attribute of the MenuDTO object
     *
     * @return the old icon attribute of the MenuDTO object
     */
    public String getOldIcon() {
        return old_icon;
    }

    /**
     * Sets the old icon attribute of the MenuDTO object
     *
     * @param icon the old icon attribute of the MenuDTO object
     */
    public void setOldIcon(String icon) {
        this.old_icon = icon;
    }

    /**
     * Gets the lCount attribute of the MenuDTO object
     *
     * @return the lCount attribute of the MenuDTO object
     */
    public BigDecimal getLCount() {
        return lCount;
    }

    /**
     * Sets the lCount attribute of the MenuDTO object
     *
     * @param lCount the new lCount attribute of the MenuDTO object
     */
    @Override
    public void setLCount(BigDecimal lCount) {
        // Overrides the base-class setter but keeps the same check-then-assign order, so lCount
        // changes are tracked too.
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    /**
     * Gets the old lCount attribute of the MenuDTO object
     *
     * @return the old lCount attribute of the MenuDTO object
     */
    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    /**
     * Sets the old lCount attribute of the MenuDTO object
     *
     * @param lCount the old lCount attribute of the MenuDTO object
     */
    public void setOldLCount(BigDecimal lCount) {
        this.old_lCount = lCount;
    }

    /**
     * Returns a String object representing this object.
     *
     * @return a String object representing this object.
     */
    @Override
    public String toString() {
        // Each field is printed with its old value in brackets, e.g. " menuTitle=Sales (Sales)",
        // followed by the base-class action, modified and persisted flags.
        StringBuffer s = new StringBuffer("MenuDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" menuTitle=").append(getMenuTitle()).append(" (").append(getOldMenuTitle()).append(")");
        s.append(" functionName=").append(getFunctionName()).append(" (").append(getOldFunctionName()).append(")");
        s.append(" stateFile=").append(getStateFile()).append(" (").append(getOldStateFile()).append(")");
        s.append(" uri=").append(getUri()).append(" (").append(getOldUri()).append(")");
        s.append(" functionAccessPoint=").append(getFunctionAccessPoint()).append(" (").append(getOldFunctionAccessPoint()).append(")");
        s.append(" icon=").append(getIcon()).append(" (").append(getOldIcon()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }


    /**
     * Returns the hash code for this object
     *
     * @return the hash code for this object
     */
    @Override
    public int hashCode() {
        // Hashes the same eight current fields that equals compares, so equal objects hash alike.
        // Old values and base-class state are left out, with null counting as 0. The hash changes
        // whenever a setter changes a field, so do not mutate an instance while it sits in a
        // hash-based collection.
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (menuTitle != null ? menuTitle.hashCode() : 0);
        result = 29 * result + (functionName != null ? functionName.hashCode() : 0);
        result = 29 * result + (stateFile != null ? stateFile.hashCode() : 0);
        result = 29 * result + (uri != null ? uri.hashCode() : 0);
        result = 29 * result + (functionAccessPoint != null ? functionAccessPoint.hashCode() : 0);
        result = 29 * result + (icon != null ? icon.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;
    }

    /**
     * Returns true if this object is equal to the object passed in, false otherwise.
     *
     * @param o the object to compare this with
     *
     * @return true if this object is equal to the object passed in, false otherwise.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof rather than getClass, so an extension subclass created through MenuDTOHome
        // can equal a plain MenuDTO with the same field values.
        if (!(o instanceof MenuDTO)) {
            return false;
        }

        final MenuDTO menuDTO = (MenuDTO) o;

        // Only current values take part; old_ values, action and the modified and persisted flags
        // are ignored.
        if (primaryKey != null ? !primaryKey.equals(menuDTO.primaryKey) : menuDTO.primaryKey != null) {
            return false;
        }
        if (menuTitle != null ? !menuTitle.equals(menuDTO.menuTitle) : menuDTO.menuTitle != null) {
            return false;
        }
        if (functionName != null ? !functionName.equals(menuDTO.functionName) : menuDTO.functionName != null) {
            return false;
        }
        if (stateFile != null ? !stateFile.equals(menuDTO.stateFile) : menuDTO.stateFile != null) {
            return false;
        }
        if (uri != null ? !uri.equals(menuDTO.uri) : menuDTO.uri != null) {
            return false;
        }
        if (functionAccessPoint != null ? !functionAccessPoint.equals(menuDTO.functionAccessPoint) : menuDTO.functionAccessPoint != null) {
            return false;
        }
        if (icon != null ? !icon.equals(menuDTO.icon) : menuDTO.icon != null) {
            return false;
        }
        // BigDecimal.equals is scale-sensitive: 2.0 and 2.00 are unequal here, and their hash
        // codes differ as well.
        if (lCount != null ? !lCount.equals(menuDTO.lCount) : menuDTO.lCount != null) {
            return false;
        }
        return true;
    }

}
