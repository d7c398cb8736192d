/*
 * Authenticates a username and password through ILogonService and refuses users who have no
 * initial menu, a past leaving date or no org permissions. Otherwise it stores the user in a
 * freshly cleared session store and puts a Locale built from the user's language and country into
 * the Struts session map. The returned result selects the next screen: "changePassword",
 * "storeSelection", SUCCESS or INPUT.
 */
package com.cytelin.v21.star2.application.common.action.logon;

import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.user.IOrgPermission;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.util.Dates;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.logon.InvalidUserException;
import com.cytelin.v21.star2.service.logon.PasswordExpiredException;

import java.util.Locale;
import java.util.Map;

import org.apache.struts2.interceptor.SessionAware;

/**
 * Logon
 * 
 * 
 */
public class LogonAction extends SessionAwareBaseAction implements SessionAware {

    private String username;
    private String password;

    private ILogonService logonService;

    private Map session;

    /**
     * Leaves logonService null; execute needs the instance passed to the one-argument constructor.
     */
    public LogonAction() {
        super();
    }

    /**
     * Constructor injection
     */
    public LogonAction(ILogonService logonService) {
        this.logonService = logonService;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Map getSession() {
        return session;
    }

    public void setSession(Map session) {
        this.session = session;
    }

    public String execute() {
        String result = SUCCESS;
        IUser user = null;
        try {
            user = logonService.logonUser(getUsername(), getPassword());

        } catch (InvalidUserException e) {
            // The exception message is used as a resource key for the error text.
            addActionError(getText(e.getMessage()));
            return INPUT;

        } catch (PasswordExpiredException e) {
            // The checks below still run for an expired password and can replace this result with
            // INPUT.
            result = "changePassword";
            user = e.getUser();
        }

        // is there an initial menu?
        if (user.getInitialMenu() == null) {
            addActionError(getText("logon.error.noaccess"));
            return INPUT;
        }

        // check if user has left the company
        if (user.getDateLeaving() != null
                && !(Dates.isFuture(user.getDateLeaving()) || Dates.isToday(user.getDateLeaving()))) {
            // A leaving date before today is refused: yesterday's date is neither future nor
            // today, but today's date still logs on.
            addActionError(getText("logon.error.noaccess"));
            return INPUT;
        }

        // was there an org permission?
        if (user.getOrgPermissions() == null || user.getOrgPermissions().size() == 0) {
            addActionError(getText("logon.error.noaccess"));
            return INPUT;
        }

        if (user.getOrgPermissions().size() > 1) {
            // With several permissions SUCCESS becomes "storeSelection", but an earlier
            // "changePassword" is kept and takes precedence.
            result = SUCCESS.equals(result) ? "storeSelection" : result;
        } else {
            // single org permission so set it
            IOrganisationalUnit organisation = ((IOrgPermission) user.getOrgPermissions().iterator().next())
                    .getOrganisation();
            // With exactly one permission its organisation is set directly, and the result stays
            // as it was.
            user.setLoggedOnOrgainsation(organisation);
        }

        // log on success
        getSessionStore().clearSession();
        // The user is stored only after the session store is cleared, so nothing from a previous
        // session survives the new logon.
        getSessionStore().store("USER", getScope(), user);

        String languageCode = user.getLanguage().getAltCode();
        String countryCode = user.getCountryCode();

        // A null country code gives a language-only locale: language "en" with country "GB" gives
        // en_GB, and with a null country just en.
        Locale locale = (countryCode == null) ? new Locale(languageCode, "") : new Locale(languageCode, countryCode);
        getSession().put("WW_TRANS_I18N_LOCALE", locale);

        return result;
    }

}
