/*
 * Persistence contract for an application user, extending the person contract with login details,
 * account status flags, language, country, and organisation permissions and roles. The password
 * and force-change flag are read-only here; their setters appear only on IUserPI.
 */
package com.cytelin.v21.star2.persistence.user;

import com.cytelin.v21.star2.domain.language.ILanguage;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.person.IPersonDTO;

import java.util.Collection;
import java.util.Date;

public interface IUserDTO extends IPersonDTO, IPersistenceEntity
{
    String getUsername();
    void setUsername(String username);

    String getPassword();

    PrimaryKey getInitialMenu();
    void setInitialMenu(PrimaryKey initialMenu);

    ILanguage getLanguage();

    void setLanguage(ILanguage language);

    String getCountryCode();

    void setCountryCode(String countryCode);

    boolean isForcePasswordChange();

    boolean isSuspended();

    void setSuspended(boolean suspended);

    boolean isClocksIn();

    void setClocksIn(boolean clocksIn);

    Date getDatePasswordChanged();

    void setDatePasswordChanged(Date datePasswordChanged);

    /**
     * In UserDTO, both collections are fetched through DAOs on first access when the user has a
     * primary key.
     */
    Collection getOrgPermissions();

    Collection getRoles();

    Integer getFailedLogonAttempts();

    void setFailedLogonAttempts(Integer failedLogonAttempts);

    boolean isLoggedOn();

    void setLoggedOn(boolean loggedOn);

    boolean isAskOrganisationLogon();

    void setAskOrganisationLogon(boolean askOrganisationLogon);

    boolean isAutomaticLogon();

    void setAutomaticLogon(boolean automaticLogon);
}
