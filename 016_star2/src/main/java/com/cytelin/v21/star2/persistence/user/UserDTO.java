/*
 * Holds an application user's state on top of the person record, passing each tracked change to
 * setModified before the field is assigned. Organisation permissions and roles are loaded lazily
 * through DAOs obtained from ObjectFactory, at most once per instance. amendRoles and
 * amendOrganisations merge incoming entries into those loaded lists by code. The table name
 * defaults to APPLICATION_USER and decides whether getChangeXMLColumns returns the user column map
 * or the superclass's person map.
 */
package com.cytelin.v21.star2.persistence.user;

import com.cytelin.v21.star2.domain.language.ILanguage;
import com.cytelin.v21.star2.domain.user.IOrgPermission;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.user.IUserRole;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.person.PersonDTO;
import com.cytelin.v21.star2.persistence.role.IRoleDAO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

public abstract class UserDTO extends PersonDTO implements IUserPI
{
    private String username;

    private String password;

    private PrimaryKey initialMenu;

    private ILanguage language;

    private String countryCode;

    private boolean forcePasswordChange;

    private boolean suspended;

    private boolean clocksIn;

    /**
     * Null until loaded or first amended. orgPermissionsLoaded prevents a second DAO call even
     * when the load returned null.
     */
    private Collection orgPermissions;

    private boolean orgPermissionsLoaded;

    /**
     * Uses the same lazy scheme as orgPermissions, guarded by rolesLoaded.
     */
    private Collection roles;

    private boolean rolesLoaded;

    private Date datePasswordChanged;

    private Integer failedLogonAttempts;

    private boolean loggedOn;

    private boolean askOrganisationLogon;

    private boolean automaticLogon;

    private PrimaryKey personId;

    private BigDecimal personLcount;

    /**
     * Null means the default APPLICATION_USER; see getTableName.
     */
    private String tableName;

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        // The old value is read before the assignment, so setModified receives both the old and
        // the new value.
        setModified(this.username, username);
        this.username = username;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        setModified(this.password, password);
        this.password = password;
    }

    public PrimaryKey getInitialMenu()
    {
        return initialMenu;
    }

    public void setInitialMenu(PrimaryKey initialMenu)
    {
        setModified(this.initialMenu, initialMenu);
        this.initialMenu = initialMenu;
    }

    public boolean isForcePasswordChange()
    {
        return forcePasswordChange;
    }

    public void setForcePasswordChange(boolean forcePasswordChange)
    {
        setModified(this.forcePasswordChange, forcePasswordChange);
        this.forcePasswordChange = forcePasswordChange;
    }

    public boolean isSuspended()
    {
        return suspended;
    }

    public void setSuspended(boolean suspended)
    {
        setModified(this.suspended, suspended);
        this.suspended = suspended;
    }

    public boolean isClocksIn()
    {
        return clocksIn;
    }

    public void setClocksIn(boolean clocksIn)
    {
        setModified(this.clocksIn, clocksIn);
        this.clocksIn = clocksIn;
    }

    public ILanguage getLanguage()
    {
        return language;
    }

    public void setLanguage(ILanguage language)
    {
        setModified(this.language, language);
        this.language = language;
    }

    public String getCountryCode()
    {
        return countryCode;
    }

    public void setCountryCode(String countryCode)
    {
        this.countryCode = countryCode;
    }

    public Date getDatePasswordChanged()
    {
        return datePasswordChanged;
    }

    public void setDatePasswordChanged(Date datePasswordChanged)
    {
        setModified(this.datePasswordChanged, datePasswordChanged);
        this.datePasswordChanged = datePasswordChanged;
    }

    public Collection getOrgPermissions()
    {
        // An existing list, or a null primary key, counts as already loaded, so no query runs.
        // Example: a user with a null key and no list returns null with no DAO call. A user with a
        // key and no list queries once, and later calls reuse that result, even if it is null.
        if ((orgPermissions != null) || (getPrimaryKey() == null))
        {
            orgPermissionsLoaded = true;
        }
        if (!orgPermissionsLoaded)
        {
            // The flag is set before the query, so a query that throws or returns null is not
            // retried on later calls.
            orgPermissionsLoaded = true;
            // The cast assumes the concrete subclass also implements IUser.
            orgPermissions = ((IUserDAO) ObjectFactory.getInstance().getInstance(IUserDAO.class)).getOrgPermissions((IUser)this);
        }
        return orgPermissions;
    }

    public Collection getRoles()
    {
        // Same rules as getOrgPermissions: an existing list or a null key skips the query.
        if ((roles != null) || (this.getPrimaryKey() == null))
        {
            rolesLoaded = true;
        }
        if (!rolesLoaded)
        {
            rolesLoaded = true;
            roles = ((IRoleDAO) ObjectFactory.getInstance().getInstance(IRoleDAO.class)).getUserRoles(this);
        }
        return roles;
    }

    /**
     * Merges one role into the role list by role code. A match copies training mode and follows
     * the incoming deleted state; with no match, the role is appended. Example: stored role X is
     * deleted and incoming X is not, so the stored entry is marked modified and takes the incoming
     * training mode.
     */
    protected void amendRoles(IUserRole role)
    {
        // getRoles loads stored roles first; an empty list is created only when none are
        // available.
        if (getRoles() == null)
        {
            roles = new ArrayList();
        }

        boolean found = false;
        // Every entry with a matching code is updated, not just the first; found only records that
        // some entry matched.
        for (Object userRole1 : getRoles())
        {
             IUserRole userRole = (IUserRole)userRole1;
            if (userRole.getRole().getCode().equals(role.getRole().getCode()))
            {
                found = true;
                userRole.setTrainingMode(role.isTrainingMode());
                if (role.isDeleted())
                {
                    userRole.setDeleted();
                }
                else
                {
                    if (userRole.isDeleted())
                    {
                        userRole.setModified();
                    }
                }
            }
        }
        // Adds to the field directly, which is non-null here because of the null check above.
        if (!found)
            roles.add(role);
    }

    /**
     * Merges one organisation permission by organisation code, as amendRoles does, copying the
     * preferred flag. When the incoming permission is preferred, it also clears preferred on every
     * other entry. Example: entries A (preferred) and B; amending B as preferred leaves B
     * preferred and A not.
     */
    protected void amendOrganisations(IOrgPermission permission)
    {
        // As in amendRoles, stored permissions are loaded before an empty list is created.
        if (getOrgPermissions() == null)
        {
            orgPermissions = new ArrayList();
        }
        boolean found = false;
        for (Object orgPermission1 : getOrgPermissions())
        {
             IOrgPermission orgPermission = (IOrgPermission)orgPermission1;
            if (orgPermission.getOrganisation().getCode().equals(permission.getOrganisation().getCode()))
            {
                found = true;
                orgPermission.setPreferred(permission.isPreferred());
                if (permission.isDeleted())
                {
                    orgPermission.setDeleted();
                }
                else
                {
                    if (orgPermission.isDeleted())
                    {
                        orgPermission.setModified();
                    }
                }
            }
            // When the incoming permission is not preferred, the other entries keep their flags.
            if (
                !(orgPermission.getOrganisation().getCode().equals(permission.getOrganisation().getCode()))
                &&
                permission.isPreferred())
            {
                orgPermission.setPreferred(false);
            }
        }
        // An appended permission keeps its own preferred flag; the loop has already cleared the
        // flag on the others.
        if (!found)
            orgPermissions.add(permission);
    }

    public Integer getFailedLogonAttempts()
    {
        return failedLogonAttempts;
    }

    public void setFailedLogonAttempts(Integer failedLogonAttempts)
    {
        setModified(this.failedLogonAttempts, failedLogonAttempts);
        this.failedLogonAttempts = failedLogonAttempts;
    }

    public boolean isLoggedOn()
    {
        return loggedOn;
    }

    public void setLoggedOn(boolean loggedOn)
    {
        setModified(this.loggedOn, loggedOn);
        this.loggedOn = loggedOn;
    }

    public boolean isAskOrganisationLogon()
    {
        return askOrganisationLogon;
    }

    public void setAskOrganisationLogon(boolean askOrganisationLogon)
    {
        setModified(this.askOrganisationLogon, askOrganisationLogon);
        this.askOrganisationLogon = askOrganisationLogon;
    }

    public boolean isAutomaticLogon()
    {
        return automaticLogon;
    }

    public void setAutomaticLogon(boolean automaticLogon)
    {
        setModified(this.automaticLogon, automaticLogon);
        this.automaticLogon = automaticLogon;
    }

    public PrimaryKey getPersonId()
    {
        return personId;
    }

    public void setPersonId(PrimaryKey orgId)
    {
        this.personId = orgId;
    }

    public BigDecimal getPersonLcount()
    {
        return personLcount;
    }

    public void setPersonLcount(BigDecimal orgLcount)
    {
        this.personLcount = orgLcount;
    }

    public String getTableName()
    {
        // Falls back lazily to IUserPI.TABLE_NAME, so setting null restores the default on the
        // next read.
        if (tableName == null)
        {
            tableName = IUserPI.TABLE_NAME;
        }
        return tableName;
    }

    public void setTableName(String tableName)
    {
        this.tableName = tableName;
    }

    public HashMap getChangeXMLColumns()
    {
        // Only the user table uses this map; any other table name set through setTableName gets
        // the mapping from PersonDTO.
        if (getTableName().equals(IUserPI.TABLE_NAME))
        {
            HashMap columns = new HashMap();

            // Keys are property paths and values are column names; language.primaryKey reads
            // through the language object. Country code, clocks-in, initial menu and the two
            // lazily loaded lists have no entry.
            columns.put("primaryKey", "AUSR_ID");
            columns.put("username", "AUSR_LOGIN_NAME");
            columns.put("suspended", "AUSR_SUSPEND");
            columns.put("automaticLogon", "AUSR_AUTO_LOGON");
            columns.put("password", "AUSR_PASSWORD");
            columns.put("forcePasswordChange", "AUSR_FORCE_CHANGE");
            columns.put("datePasswordChanged", "AUSR_PWORD_CHANGED");
            columns.put("loggedOn", "AUSR_LOGGED_ON");
            columns.put("failedLogonAttempts", "AUSR_FAILED_LOGONS");
            columns.put("askOrganisationLogon", "AUSR_ASK_ORGU");
            columns.put("language.primaryKey", "LNGT_ID");

            return columns;
        }
        else
        {
            return super.getChangeXMLColumns();
        }
    }
}
