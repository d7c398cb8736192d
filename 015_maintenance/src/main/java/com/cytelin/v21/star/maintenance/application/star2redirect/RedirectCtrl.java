package com.cytelin.v21.star.maintenance.application.star2redirect;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.util.HexFormat;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The RedirectCtrl redirects to various other parts of star2.
 *
 */
public class RedirectCtrl extends BaseCtrl {

	// Configuration for where STAR2 lives.
	private static final String STAR2_URL_CONFIG = "application.star2redirect.";

	// The default application will be backoffice
	private static final String DEFAULT_APP = "backoffice";

	/**
	 * Process STAR request.
	 * 
	 */
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Throwable {
		// Get data from session and HTTP request.
		IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(request);
		LogonDTO logon = StrutsActionHelper.getLogon(request);
		PrimaryKey userId = logon.getPrimaryKey();
		String orgCode = storeOu.getCode();
		// Locate the required confgiuration.
		String app = getApp(request);
		String baseURL = getBaseURLParam(request, app);
		String context = getContextParam(app);
		String url = request.getParameter("url");
		String initialise = request.getParameter("initialise");
		if (initialise == null) {
			initialise = "false";
		}

		// Set the origin cookie, signed with the key STAR2 checks it with.
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(ConfigManager.getInstance().getConfiguration().getString(STAR2_URL_CONFIG + "key").getBytes("UTF-8"), "HmacSHA256"));
		String origin = userId + "-" + orgCode;
		Cookie cookie = new Cookie("visionStar", origin + "-" + HexFormat.of().formatHex(mac.doFinal(origin.getBytes("UTF-8"))));
		cookie.setPath("/");
		cookie.setMaxAge(120);

		response.addCookie(cookie);

		// Redirect to other parts of star2.
		response.sendRedirect(baseURL + context + url + "?initialise=" + initialise);
		return mapping.findForward("Success");
	}

	/**
	 * Get the context to be used by the redirect.
	 */
	private String getContextParam(String app) {
		String configParam = STAR2_URL_CONFIG + app + ".context";
		String context;

		try {
			context = ConfigManager.getInstance().getConfiguration().getString(configParam);
		} catch (ConfigException e) {
			context = "/" + app;
		}
		return context;
	}

	/**
	 * Get the base URL from configuration. If it isn't configured then use the
	 * URL of the current page.
	 */
	private String getBaseURLParam(HttpServletRequest request, String app) {
		String configParam = STAR2_URL_CONFIG + app + ".baseURL";
		String baseURL;

		try {
			baseURL = ConfigManager.getInstance().getConfiguration().getString(configParam);
		} catch (ConfigException e) {
			baseURL = request.getRequestURL().substring(0, request.getRequestURL().indexOf(request.getContextPath()));
		}
		return baseURL;
	}

	/**
	 * Get the app, default to backoffice.
	 */
	private String getApp(HttpServletRequest request) {
		String app = request.getParameter("app");

		if (app == null || app.equals("")) {
			app = DEFAULT_APP;
		}
		return app;
	}
}
