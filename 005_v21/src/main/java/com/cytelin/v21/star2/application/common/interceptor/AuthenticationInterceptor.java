package com.cytelin.v21.star2.application.common.interceptor;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionInvocation;
import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.service.user.IUserService;

import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.log4j.MDC;
import org.apache.struts2.StrutsStatics;
import org.springframework.beans.factory.BeanCreationException;
import org.springframework.util.StringUtils;

/**
 * Authenticate User
 * 
 *    
 */

public class AuthenticationInterceptor extends SessionInterceptor {

    /** Instance of logger */
    private static final Logger logger = Logger.getLogger(AuthenticationInterceptor.class);
	
	@Override
	public String intercept(ActionInvocation actionInvocation) throws Exception {
	    
	    Map session = actionInvocation.getInvocationContext().getSession();

		IUser user = (IUser) getSessionStore(session).retrieve("USER", "LOGON");

		// Check if a user has been supplied via the visionStar cookie.
		// If data has been supplied, check if user and organisation is the same as the one in session and if not create session 
		user = remoteAccess(user, actionInvocation, session);
		// if no user could be determined redirect to welcome page
		if (user == null) {
			return "welcome";
		}

		// user found
		if (Logger.getLogger(PerfInterceptor.class).isDebugEnabled()) {
			MDC.put("uname", StringUtils.trimAllWhitespace(user.getForename()) 
					+ StringUtils.trimAllWhitespace(user.getSurname()));
		}
		
		//Populate user injected field if Action implementing IUserAware
        if (actionInvocation.getAction() instanceof IUserAware) {
            ((IUserAware) actionInvocation.getAction()).setUser(user);
        }
		
		return actionInvocation.invoke();
	}

	/**
	 * 
	 * Checks if a user to automatically log in to the system has been 
	 * supplied in the visionStar cookie. 
	 *  
	 *  @param user The user retrieved from session.
	 *  @param actionInvocation 
	 *  @param session
	 *  @return the user supplied, or the user from the session if none was 
	 *  supplied, or null if an error occurred.
	 */
	private IUser remoteAccess(IUser user, ActionInvocation actionInvocation, Map session) {
	    
	    IUser tempUser = user;
	    
        try {
            // look for a cookie named visionStar in the real request associated with the action
            // this should contain the user code, organisation and their signature as a string dilimited with a -
            ActionContext context = actionInvocation.getInvocationContext();
            HttpServletRequest request = (HttpServletRequest) context.get(StrutsStatics.HTTP_REQUEST);
    
            Cookie[] cookies = request.getCookies();
    
            String info = null;
    
            for (int i = 0; cookies != null && i < cookies.length; i++) {
                if (cookies[i].getName().equals("visionStar")) {
                    info = cookies[i].getValue();
                    break;
                }
            }
    
            String userCode = null;
            String organisationCode = null;
            if (info != null) {
    
                String[] details = info.split("-");
    
                // should only be three if a correct value (user-organisation-signature),
                // signed by STAR with the star2redirect.key setting
                if (details != null && details.length == 3) {
                    Mac mac = Mac.getInstance("HmacSHA256");
                    mac.init(new SecretKeySpec(((String) ObjectFactory.getInstance().getInstance("star2redirect.key")).getBytes("UTF-8"), "HmacSHA256"));
                    String signature = HexFormat.of().formatHex(mac.doFinal((details[0] + "-" + details[1]).getBytes("UTF-8")));
                    if (MessageDigest.isEqual(signature.getBytes("UTF-8"), details[2].getBytes("UTF-8"))) {
                        userCode = details[0];
                        organisationCode = details[1];
                    }
                }
            }
    
            if (userCode == null || organisationCode == null) {
                // there is no user information (or no valid signature) in the cookie
                // so we just stick with the user stored in the session if there
                // is one.
                return user;
            }
    
            if (user != null && user.getId().equals(userCode)
                    && user.getLoggedOnOrganisation().getCode().equals(organisationCode)) {
                // the details we just got from the cookie are the same
                // so act like a normal session call
                return user;
            }
    
            // programmatic call to login the user using the userCode and
            // the organisationCode
    
            IUserService userService = null;
    
    
            try {
                userService = (IUserService) ObjectFactory.getInstance().getInstance(IUserService.class);
            } catch (BeanCreationException e) {
                Logger.getLogger(AuthenticationInterceptor.class).error(
                        "BeanCreation Exception: " + e.getMessage());
                throw e;
            }
    
            // Get user specify by the userCode
            user = userService.getUser(new SimplePrimaryKey(userCode));
            // Set org that user has come in with
            user.setLoggedOnOrgainsation(user.getOrganisation(organisationCode).getOrganisation());
            
            // for remote access users, config is as it is for session users, and reset on logge-on
            userService.configureUserReconcileBlindAbility(user);

            // Put user in session
            getSessionStore(session).clearSession();
            getSessionStore(session).store("USER", "LOGON", user);

            // need to ensure that the map key returned from the i18n interceptor
            // is stored so that the correct locale is used by the framework
            String languageCode = user.getLanguage().getAltCode();
            String countryCode = user.getCountryCode();

            Locale locale;
            if (countryCode == null) {
                locale = new Locale(languageCode, "");
            } else {
                locale = new Locale(languageCode, countryCode);
            }
            session.put("WW_TRANS_I18N_LOCALE", locale);
            tempUser = user;
        } catch (Exception e) {
            tempUser = null;
        }

        return tempUser;
	}
}
