/*
 * Carries the narrow form of a user-role link, holding just the user key, the role key and the
 * count, each with an old_ baseline beside it. It follows the rules of UserRoleLinkDTO:
 * current-value setters call setModified with the prior and new value before assigning, setOld
 * methods assign without reporting, and equals and hashCode use only the three current values.
 */
package com.cytelin.v21.star.persistence.applicationuser;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class UserRoleLinkMiniDTO extends PersistenceEntityImpl  {




    protected SimplePrimaryKey userId;
    protected SimplePrimaryKey old_userId;
    protected SimplePrimaryKey roleId;
    protected SimplePrimaryKey old_roleId;
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;


    /**
     * Package-private; UserRoleLinkMiniDTOHome.create reaches it reflectively, and
     * UserRoleLinkMiniDbDAO.createDTO calls create for every fetched row.
     */
    UserRoleLinkMiniDTO() throws BOException {
    }

    public PrimaryKey getUserId() {
        return userId;
    }

    /**
     * An argument that is not a SimplePrimaryKey fails the cast only after setModified has already
     * been called.
     */
    public void setUserId(PrimaryKey userId) {
        this.setModified(this.userId, userId);
        this.userId = (SimplePrimaryKey) userId;
    }

    public PrimaryKey getOldUserId() {
        return old_userId;
    }

    public void setOldUserId(PrimaryKey userId) {
        this.old_userId = (SimplePrimaryKey) userId;
    }

    public PrimaryKey getRoleId() {
        return roleId;
    }

    public void setRoleId(PrimaryKey roleId) {
        this.setModified(this.roleId, roleId);
        this.roleId = (SimplePrimaryKey) roleId;
    }

    public PrimaryKey getOldRoleId() {
        return old_roleId;
    }

    public void setOldRoleId(PrimaryKey roleId) {
        this.old_roleId = (SimplePrimaryKey) roleId;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

    /**
     * Overrides a setter declared higher in the hierarchy; BigDecimal keeps scale, so setting 5.0
     * over 5 counts as a different value for equals.
     */
    @Override
    public void setLCount(BigDecimal lCount) {
        this.setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal lCount) {
        this.old_lCount = lCount;
    }




    public String toString() {
        StringBuffer s = new StringBuffer("UserRoleLinkMiniDTO");
        s.append(" userId=").append(this.getUserId()).append(" (").append(this.getOldUserId()).append(")");
        s.append(" roleId=").append(this.getRoleId()).append(" (").append(this.getOldRoleId()).append(")");
        s.append(" lCount=").append(this.getLCount()).append(" (").append(this.getOldLCount()).append(")");
        s.append(" dtoAction=").append(this.getAction());
        s.append(" dtoModified=").append(this.isModified());
        s.append(" dtoPersisted=").append(this.isPersisted());
        return s.toString();
    }


    /**
     * Starts at 1 and, for each field, multiplies by 29 and adds that field's hash, with null
     * counting as 0, so a DTO with all three null hashes to 29 cubed, 24389.
     */
    public int hashCode() {
        int result;
        result = 1;
        result = 29 * result + ((this.userId != null ? this.userId.hashCode() : 0));
        result = 29 * result + ((this.roleId != null ? this.roleId.hashCode() : 0));
        result = 29 * result + ((this.lCount != null ? this.lCount.hashCode() : 0));
        return result;
    }


    /**
     * Compares the two keys and the count, with null equal only to null; baselines and persistence
     * state are ignored.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserRoleLinkMiniDTO)) return false;
        final UserRoleLinkMiniDTO userRoleLinkMiniDTO = (UserRoleLinkMiniDTO) o;
        if (this.userId != null ? !this.userId.equals(userRoleLinkMiniDTO.userId) : userRoleLinkMiniDTO.userId != null)
            return false;
        if (this.roleId != null ? !this.roleId.equals(userRoleLinkMiniDTO.roleId) : userRoleLinkMiniDTO.roleId != null)
            return false;
        if (this.lCount != null ? !this.lCount.equals(userRoleLinkMiniDTO.lCount) : userRoleLinkMiniDTO.lCount != null)
            return false;
        return true;
    }



}
