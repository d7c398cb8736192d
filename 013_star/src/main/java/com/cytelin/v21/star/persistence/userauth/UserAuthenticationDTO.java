package com.cytelin.v21.star.persistence.userauth;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Value object linked to the STAR database table "APPLICATION_USER".
 *
 */
public class UserAuthenticationDTO extends PersistenceEntityImpl {

    // Attributes
    protected SimplePrimaryKey primaryKey;
    /**
     * Each attribute has a current field and an old_ field holding the value as loaded. The old_
     * fields change only through the setOld methods, which never call setModified.
     */
    protected SimplePrimaryKey old_primaryKey;

    protected String username;
    protected String old_username;

    protected String password;
    protected String old_password;

    protected int failedLogons;
    protected int old_failedLogons;

    protected boolean suspended;
    protected boolean old_suspended;

    protected boolean forceChangePassword;
    protected boolean old_forceChangePassword;
    
    protected String roleCode;
    protected String old_roleCode;
    
    protected boolean training;
    protected boolean old_training;
    
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;


    /**
     * Package-private, so code outside this package gets instances through
     * UserAuthenticationDTOHome.create.
     */
    UserAuthenticationDTO() throws BOException {
        super();
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl#getPrimaryKey
     */
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Set new attribute value.
     *
     * @param primaryKey New attribute value.
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified needs both the previous and the new value, so it must run before the field
        // is overwritten. Swapping these two lines would pass the new value twice.
        setModified(this.primaryKey, primaryKey);
        // A PrimaryKey that is not a SimplePrimaryKey fails here with ClassCastException. Null
        // passes through.
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Get original attribute value.
     *
     * @return PrimaryKey previous attribute value.
     */
    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    /**
     * Set original attribute value.
     *
     * @param primaryKey Original attribute value.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // Same cast rule as setPrimaryKey, but the modified state is left alone.
        old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Get new attribute value.
     *
     * @return String current attribute value.
     */
    public String getUsername() {
        return username;
    }

    /**
     * Set new attribute value.
     *
     * @param username New attribute value.
     */
    public void setUsername(String username) {
        // All the current-value setters below keep this order: record the change first, then
        // assign.
        setModified(this.username, username);
        this.username = username;
    }

    /**
     * Get original attribute value.
     *
     * @return String previous attribute value.
     */
    public String getOldUsername() {
        return old_username;
    }

    /**
     * Set original attribute value.
     *
     * @param username Original attribute value.
     */
    public void setOldUsername(String username) {
        old_username = username;
    }
    
    /**
     * Get new attribute value.
     *
     * @return String current attribute value.
     */
    public String getPassword() {
        return password;
    }

    /**
     * Set new attribute value.
     *
     * @param password New attribute value.
     */
    public void setPassword(String password) {
        setModified(this.password, password);
        this.password = password;
    }

    /**
     * Get original attribute value.
     *
     * @return String previous attribute value.
     */
    public String getOldPassword() {
        return old_password;
    }

    /**
     * Set original attribute value.
     *
     * @param password Original attribute value.
     */
    public void setOldPassword(String password) {
        old_password = password;
    }
    
    /**
     * Get new attribute value.
     *
     * @return int current attribute value.
     */
    public int getFailedLogons() {
        return failedLogons;
    }

    /**
     * Set new attribute value.
     *
     * @param failedLogons New attribute value.
     */
    public void setFailedLogons(int failedLogons) {
        setModified(this.failedLogons, failedLogons);
        this.failedLogons = failedLogons;
    }

    /**
     * Get original attribute value.
     *
     * @return int previous attribute value.
     */
    public int getOldFailedLogons() {
        return old_failedLogons;
    }

    /**
     * Set original attribute value.
     *
     * @param failedLogons Original attribute value.
     */
    public void setOldFailedLogons(int failedLogons) {
        old_failedLogons = failedLogons;
    }

    /**
     * Get new attribute value.
     *
     * @return boolean current attribute value.
     */
    public boolean getSuspended() {
        return suspended;
    }

    /**
     * Set new attribute value.
     *
     * @param suspended New attribute value.
     */
    public void setSuspended(boolean suspended) {
        setModified(this.suspended, suspended);
        this.suspended = suspended;
    }

    /**
     * Get original attribute value.
     *
     * @return boolean previous attribute value.
     */
    public boolean getOldSuspended() {
        return old_suspended;
    }

    /**
     * Set original attribute value.
     *
     * @param suspended Original attribute value.
     */
    public void setOldSuspended(boolean suspended) {
        old_suspended = suspended;
    }
    
    /**
     * Get new attribute value.
     *
     * @return boolean current attribute value.
     */
    public boolean getForceChangePassword() {
        return forceChangePassword;
    }

    /**
     * Set new attribute value.
     *
     * @param forceChangePassword New attribute value.
     */
    public void setForceChangePassword(boolean forceChangePassword) {
        setModified(this.forceChangePassword, forceChangePassword);
        this.forceChangePassword = forceChangePassword;
    }

    /**
     * Get original attribute value.
     *
     * @return boolean previous attribute value.
     */
    public boolean getOldForceChangePassword() {
        return old_forceChangePassword;
    }

    /**
     * Set original attribute value.
     *
     * @param forceChangePassword Original attribute value.
     */
    public void setOldForceChangePassword(boolean forceChangePassword) {
        old_forceChangePassword = forceChangePassword;
    }
    
    /**
     * Get new attribute value.
     *
     * @return String current attribute value.
     */
    public String getRoleCode() {
        return roleCode;
    }

    /**
     * Set new attribute value.
     *
     * @param roleCode New attribute value.
     */
    public void setRoleCode(String roleCode) {
        setModified(this.roleCode, roleCode);
        this.roleCode = roleCode;
    }

    /**
     * Get original attribute value.
     *
     * @return String previous attribute value.
     */
    public String getOldRoleCode() {
        return old_roleCode;
    }

    /**
     * Set original attribute value.
     *
     * @param roleCode Original attribute value.
     */
    public void setOldRoleCode(String roleCode) {
        old_roleCode = roleCode;
    }

    /**
     * Get new attribute value.
     *
     * @return boolean current attribute value.
     */
    public boolean getTraining() {
        return training;
    }

    /**
     * Set new attribute value.
     *
     * @param training New attribute value.
     */
    public void setTraining(boolean training) {
        setModified(this.training, training);
        this.training = training;
    }

    /**
     * Get original attribute value.
     *
     * @return boolean previous attribute value.
     */
    public boolean getOldTraining() {
        return old_training;
    }

    /**
     * Set original attribute value.
     *
     * @param training Original attribute value.
     */
    public void setOldTraining(boolean training) {
        old_training = training;
    }
    
    /**
     * Get the LCount.
     *
     * @return BigDecimal
     */
    public BigDecimal getLCount() {
        return lCount;
    }

    /**
     * Set the LCount.
     *
     * @param lCount
     *            BigDecimal holding the LCount value.
     */
    public void setLCount(BigDecimal lCount) {
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    /**
     * Gets the original LCount.
     *
     * @return BigDecimal
     */
    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    /**
     * Set the original LCount.
     *
     * @param lCount
     *            BigDecimal holding the original LCount value.
     */
    public void setOldLCount(BigDecimal lCount) {
        old_lCount = lCount;
    }
    
    /**
     * Return attribute contents as a string.
     *
     * @return String containing attribute contents.
     */
    public String toString() {
        // Each attribute prints as "name=current (original)", e.g. " failedLogons=2 (0)" after two
        // failed logons since the record was loaded.
        StringBuffer s = new StringBuffer("UserAuthenticationDTO");
        s.append(" primaryKey=").append(getPrimaryKey())
                .append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" username=").append(getUsername())
        	.append(" (").append(getOldUsername()).append(")");
        s.append(" password=").append(getPassword())
        	.append(" (").append(getOldPassword()).append(")");
        s.append(" failedLogons=").append(getFailedLogons())
        	.append(" (").append(getOldFailedLogons()).append(")");
        s.append(" suspended=").append(getSuspended())
        	.append(" (").append(getOldSuspended()).append(")");
        s.append(" forceChangePassword=").append(getForceChangePassword())
			.append(" (").append(getOldForceChangePassword()).append(")");
        s.append(" roleCode=").append(getRoleCode())
        	.append(" (").append(getOldRoleCode()).append(")");
        s.append(" training=").append(getTraining())
        	.append(" (").append(getOldTraining()).append(")");
        s.append(" lCount=").append(getLCount())
    		.append(" (").append(getOldLCount()).append(")");
        // The persistence state kept by PersistenceEntityImpl is printed after the attributes.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * The hashcode for this object is calculated on all the current attributes.
     *
     * @return int - the hashcode for this object.
     */
    public int hashCode() {
        int result;

        // Only current values take part, matching equals. The old_ values and the persistence
        // state are ignored. Int overflow wraps silently.
        result = 1;
        // Worked example: with a null key and username "a" (hash 97), the first two steps give
        // 29*(29*1+0)+97 = 938.
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (username != null ? username.hashCode() : 0);
        result = 29 * result + (password != null ? password.hashCode() : 0);
        result = 29 * result + failedLogons;
        // Booleans contribute 1 or 0, so flipping any flag changes the hash.
        result = 29 * result + (suspended ? 1 : 0);
        result = 29 * result + (forceChangePassword ? 1 : 0);
        result = 29 * result + (roleCode != null ? roleCode.hashCode() : 0);
        result = 29 * result + (training ? 1 : 0);
        // BigDecimal.hashCode depends on scale, which keeps it consistent with the scale-sensitive
        // comparison in equals.
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;
    }

    /**
     * The equals method for this object compares all the current attributes.
     *
     * @return boolean - the result of the comparison.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of instanceof, a subclass instance with the same current values compares equal
        // to a base instance.
        if (!(o instanceof UserAuthenticationDTO)) return false;

        final UserAuthenticationDTO userAuthenticationDTO = (UserAuthenticationDTO) o;

        // Reference fields are compared null-safely: two nulls match, but null against a value
        // does not.
        if (primaryKey != null ? !primaryKey.equals(userAuthenticationDTO.primaryKey) : userAuthenticationDTO.primaryKey != null) return false;
        if (username != null ? !username.equals(userAuthenticationDTO.username) : userAuthenticationDTO.username != null) return false;
        if (password != null ? !password.equals(userAuthenticationDTO.password) : userAuthenticationDTO.password != null) return false;
        if (failedLogons != userAuthenticationDTO.failedLogons) return false;
        if (suspended != userAuthenticationDTO.suspended) return false;
        if (forceChangePassword != userAuthenticationDTO.forceChangePassword) return false;
        if (roleCode != null ? !roleCode.equals(userAuthenticationDTO.roleCode) : userAuthenticationDTO.roleCode != null) return false;
        if (training != userAuthenticationDTO.training) return false;
        // BigDecimal.equals also compares scale, so 1.0 and 1.00 are unequal here.
        if (lCount != null ? !lCount.equals(userAuthenticationDTO.lCount) : userAuthenticationDTO.lCount != null) return false;

        return true;
    }

}
