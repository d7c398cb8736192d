package com.cytelin.v21.star.persistence.applicationuser;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Data File for the USER_ROLE table
 */
public class UserRoleDTO extends PersistenceEntityImpl
{
    /**
     * <p>
     * Definition of UserRole
     * </p>
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * Each old_ field holds the value as loaded and sits beside its current value. Their setters
     * never call setModified, so filling them does not mark the DTO as changed.
     */
    protected SimplePrimaryKey old_primaryKey;

    protected String roleCode;
    protected String old_roleCode;

    protected String roleName;
    protected String old_roleName;

    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    /**
     * Constructor Non-public as we don't want these directly created
     */
    UserRoleDTO() throws BOException
    {
        // Empty
    }

    /**
     * <p>
     * Getter for the ID
     * </p>
     * @return the ROLE_ID
     */
    @Override
    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    /**
     * <p>
     * Setter for ID
     * </p>
     * @param primaryKey set the primaryKey of this DTO
     */
    public void setPrimaryKey(PrimaryKey primaryKey)
    {
         // Mark as modified if the new value is different
        setModified(this.primaryKey, primaryKey);

        // setModified must see the previous key before the field is overwritten; swapping these
        // lines would compare the new key with itself. A PrimaryKey that is not a SimplePrimaryKey
        // fails this cast after the DTO has already been marked modified. Null passes the cast.
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /**
     * <p>
     * Getter for the old ID
     * </p>
     * @return the old ROLE_ID
     */
    public PrimaryKey getOldPrimaryKey()
    {
        return old_primaryKey;
    }

    /**
     * <p>
     * Setter for the old ID
     * </p>
     * @param primaryKey set the old ROLE_ID of this DTO
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey)
    {
        // The same cast rule applies here, but with no modified tracking.
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /**
     * <p>
     * Getter for the Role Code
     * </p>
     * @return the ROLE_CODE
     */
    public String getRoleCode()
    {
        return this.roleCode;
    }

    /**
     * <p>
     * Setter for the Role Code
     * </p>
     * @param roleCode set the ROLE_CODE of this DTO
     */
    public void setRoleCode(String roleCode)
    {
        // Mark as modified if the new value is different
        setModified(this.roleCode, roleCode);

        // setModified runs before the assignment so it compares the outgoing value with the
        // incoming one.
        this.roleCode = roleCode;
    }

    /**
     * <p>
     * Getter for the old Role Code
     * </p>
     * @return the old ROLE_CODE
     */
    public String getOldRoleCode()
    {
        return this.old_roleCode;
    }

    /**
     * <p>
     * Setter for the old Role Code
     * </p>
     * @param roleCode set the old ROLE_CODE of this DTO
     */
    public void setOldRoleCode(String roleCode)
    {
        this.old_roleCode = roleCode;
    }

    /**
     * <p>
     * Getter for the Role Name
     * </p>
     * @return the ROLE_NAME
     */
    public String getRoleName()
    {
        return this.roleName;
    }

    /**
     * <p>
     * Setter for the Role Name
     * </p>
     * @param roleName set the ROLE_NAME of this DTO
     */
    public void setRoleName( String roleName )
    {
        // Mark as modified if the new value is different
        setModified(this.roleName, roleName);

        this.roleName = roleName;
    }

    /**
     * <p>
     * Getter for the old Role Name
     * </p>
     * @return the old ROLE_NAME
     */
    public String getOldRoleName()
    {
        return this.old_roleName;
    }

    /**
     * <p>
     * Setter for the old Role Name
     * </p>
     * @param roleName set the old ROLE_NAME of this DTO
     */
    public void setOldRoleName(String roleName)
    {
        this.old_roleName = roleName;
    }

    /**
     * <p>
     * Getter for the lCount
     * </p>
     * @return the lCount
     */
    public BigDecimal getLCount()
    {
        return lCount;
    }

    /**
     * <p>
     * Setter for the lCount
     * </p>
     * @param lCount set the lCount of this DTO
     */
    @Override
    public void setLCount( BigDecimal lCount )
    {
        // Mark as modified if the new value is different
        setModified( this.lCount, lCount );

        this.lCount = lCount;
    }

    /**
     * <p>
     * Getter for the old lCount
     * </p>
     * @return the old lCount
     */
    public BigDecimal getOldLCount()
    {
        return old_lCount;
    }

    /**
     * <p>
     * Setter for the old lCount
     * </p>
     * @param lCount set the old lCount of this DTO
     */
    public void setOldLCount(BigDecimal lCount)
    {
        this.old_lCount = lCount;
    }

    /**
     * <p>
     * This method will answer with a string representation of this object
     * </p>
     * @return The String representation of this object
     */
    @Override
    public String toString()
    {
        StringBuffer s = new StringBuffer("UserRoleDTO");

        // Each old value is printed in brackets after the current one. A null value prints as
        // "null".
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" roleCode=").append(getRoleCode()).append(" (").append(getOldRoleCode()).append(")");
        s.append(" roleName=").append(getRoleName()).append(" (").append(getOldRoleName()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");

        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * <p>
     * Returns a hash code value for the object.
     * </p>
     */
    @Override
    public int hashCode()
    {
        // Only the four current values count, the same fields equals uses, so the two stay
        // consistent. Old values and the action, modified and persisted flags are ignored. With
        // every field null the result is 1*29*29*29*29 = 707281. Because these fields are mutable,
        // changing one after the DTO is placed in a hash-based collection leaves it in the wrong
        // bucket.
        int result = 1;
        result = 29 * result + ( primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + ( roleCode != null ? roleCode.hashCode() : 0);
        result = 29 * result + ( roleName != null ? roleName.hashCode() : 0);
        result = 29 * result + ( lCount != null ? lCount.hashCode() : 0);
        return result;
    }

    /**
     * <p>
     * Indicates whether some other object is "equal to" this one.
     * </p>
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // instanceof lets an instance of a registered extension class equal a plain UserRoleDTO
        // with the same values.
        if (!(o instanceof UserRoleDTO)) return false;

        final UserRoleDTO userRoleDTO = (UserRoleDTO) o;

        if (primaryKey != null ? !primaryKey.equals(userRoleDTO.primaryKey) : userRoleDTO.primaryKey != null) return false;
        if (roleCode != null ? !roleCode.equals(userRoleDTO.roleCode) : userRoleDTO.roleCode != null) return false;
        if (roleName != null ? !roleName.equals(userRoleDTO.roleName) : userRoleDTO.roleName != null) return false;
        // BigDecimal.equals and hashCode are scale-sensitive, so an lCount of 5 and one of 5.0
        // make the DTOs unequal.
        if (lCount != null ? !lCount.equals(userRoleDTO.lCount) : userRoleDTO.lCount != null) return false;

        return true;
    }

}
