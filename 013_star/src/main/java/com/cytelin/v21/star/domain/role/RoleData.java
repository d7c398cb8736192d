/*
 * Carries a role's RoleDTO together with collections of its user links, sales roles and users. The
 * primary key, code and name are read and written straight through to the wrapped RoleDTO.
 */
package com.cytelin.v21.star.domain.role;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.role.RoleDTO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Vector;

public class RoleData extends PersistenceEntityImpl implements Serializable  {

    private RoleDTO role;    
    /**
     * The collections start as empty Vectors, so their getters return a non-null collection until
     * a setter replaces it.
     */
    private Collection appUserRoleLinks = new Vector();
    private Collection salesRoles = new Vector();
    private Collection users = new Vector();
    private String code;
    private String name;

    
    public RoleData() throws BOException {}
    public RoleDTO getRole() {
        return role;
    }
    public void setRole(RoleDTO role) {
        this.role = role;
    }
    public Collection getAppUserRoleLinks() {
        return appUserRoleLinks;
    }
    public void setAppUserRoleLinks(Collection appUserRoleLinks) {
        this.appUserRoleLinks = appUserRoleLinks;
    }
    public Collection getUsers() {
        return users;
    }
    public void setUsers(Collection users) {
        this.users = users;
    }
    /**
     * The delegating accessors need setRole first; with no RoleDTO set, getRole() returns null and
     * these calls throw NullPointerException.
     */
    public void setPrimaryKey(PrimaryKey pk) {
        getRole().setPrimaryKey(pk);
    }
    public PrimaryKey getPrimaryKey() {
        return getRole().getPrimaryKey();
    }
    public void setCode(String code) {
        getRole().setCode(code);
    }
    public String getCode() {
        return getRole().getCode();
    }
    public void setName(String name) {
        getRole().setName(name);
    }
    public String getName() {
        return getRole().getName();
    }
    public String toString() {
        String s = "RoleData";
        // String concatenation prints null if no role is set, so toString still works before
        // setRole.
        s += " roleDTO=" + getRole();          
        return s;
    }
    public void setLCount(BigDecimal lcount) {

    }
    /**
     * setLCount discards its argument and this getter always returns null.
     */
    public BigDecimal getLCount() {
        return null;    
    }
}
