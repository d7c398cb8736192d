/*
 * Shared base for the promotion maintenance actions. It holds the promotion service and the
 * logged-on user, and it keeps request-bound values (maintenance mode, viewing mode, tile title)
 * in fields until the matching store method copies them into the session. The readers take their
 * flags from the session rather than from the fields, so a setter has no effect on isCopyMode or
 * the viewing-mode checks until storeMode or storeViewingMode has run. The stored viewing mode and
 * the user's central flag decide which organisational unit getOrguContext returns, and
 * getDefaultCampaign asks the service for that unit's default campaign.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.promotion.IPromotionalCampaign;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.promotion.IPromotionService;

import java.util.List;

public class AbstractBaseAction extends SessionAwareBaseAction implements IUserAware {

    /**
     * Session key and values for the maintenance mode. When nothing is stored, getModeFromSession
     * falls back to DEFAULT.
     */
    public static final String PROMOTION_MAINT_MODE_KEY = "mode";
    public static final String PROMOTION_MAINT_MODE_DEFAULT = "DEFAULT";
    public static final String PROMOTION_MAINT_MODE_COPY = "COPY";
    public static final String PROMOTION_MAINT_MODE_STATE_CHANGES = "STATE_CHANGE";
    public static final String PROMOTION_TILE_TITLE = "promotionTileTitle";
    /**
     * Private session key for the viewing mode, so the mode is only written through
     * storeViewingMode and only read through getViewingModeFromSession.
     */
    private static final String MODE_KEY = "CAMPAIGN_MODE";
    protected static final String MODE_LOCAL = "LOCAL";
    protected static final String MODE_CENTRAL = "CENTRAL";
    /**
     * Compared with equals against the stored session string, so a stored "USER" still matches
     * this value.
     */
    private static final Object MODE_USER = "USER";
    /**
     * Key for the campaign being maintained. The key below holds "true" while that campaign came
     * from the default-campaign lookup.
     */
    public static final String PROMOTION_CAMPAIGN_SESSION_KEY = "promotion_campaign";
    public static final String PROMOTION_CAMPAIGN_DEFAUT_KEY = "campaign_default";
    public static final String BYPASS = "bypass";


    private IPromotionService promotionService;
    private IUser user;
    /**
     * Bound from the request and written to the session only by storeMode. A null value leaves the
     * mode already stored untouched.
     */
    private Object mode;
    private String viewingMode;
    private String title;

    public AbstractBaseAction(IPromotionService promotionService) {
        this.promotionService = promotionService;
    }

    /**
     * Clears all the values in session that have been set to have this scope
     */
    protected final void clearSession() {
        getSessionStore().removeAttributes(getScope());
    }

    public IPromotionService getPromotionService() {
        return promotionService;
    }

    public final IUser getUser() {
        return user;
    }

    public void setPromotionService(IPromotionService promotionService) {
        this.promotionService = promotionService;
    }

    public final void setUser(IUser user) {
        this.user = user;
    }

    public boolean isViewingModeLocal() {
        return MODE_LOCAL.equals(getViewingModeFromSession());
    }

    /**
     * A missing viewing mode counts as central, so with nothing stored getOrguContext works at
     * company level for a central user.
     */
    public boolean isViewingModeCentral() {
        return MODE_CENTRAL.equals(getViewingModeFromSession()) || getViewingModeFromSession() == null;
    }

    public boolean isViewingModeUser() {
        return MODE_USER.equals(getViewingModeFromSession());
    }

    public final String getViewingModeFromSession() {
        return retrieveSessionString(MODE_KEY);
    }

    public final void setViewingMode(String viewingMode) {
        this.viewingMode = viewingMode;
    }

    public final void storeViewingMode() {
        // A null viewing mode keeps the earlier stored mode in place; it does not clear it.
        if (viewingMode != null) {
            storeSessionValue(MODE_KEY, viewingMode);
        }
    }

    protected final IPromotionalCampaign getDefaultCampaign() {
        IOrganisationalUnit orgu = getOrguContext();
        IPromotionalCampaign campaign = getPromotionService().getDefaultCampaign(orgu);
        return campaign;
    }


    /**
     * Local, user and any unrecognised mode give the logged-on unit. Only central, or no stored
     * mode, moves up to its company, and only for a central user: a user logged on to a store
     * views (and saves) the store's campaigns, as the switch board's local viewing does. A user
     * must be set, or this fails.
     */
    protected final IOrganisationalUnit getOrguContext() {
        IOrganisationalUnit loggedOnOrganisation = getUser().getLoggedOnOrganisation();
        // Example: a non-central user with CENTRAL stored takes this branch and gets the logged-on
        // unit, not its company.
        if (isViewingModeLocal() || !getUser().isCentralUser()) {
            return loggedOnOrganisation;
        } else if (isViewingModeCentral()) {
            return loggedOnOrganisation.getCompany();
        } else if (isViewingModeUser()) {
            return loggedOnOrganisation;
        } else {
            return loggedOnOrganisation;
        }
    }


    public boolean isDefaultCampaignInUse() {
        // Only the exact string "true" counts. A missing key or any other value reads as false.
        return "true".equals(retrieveSessionString(PROMOTION_CAMPAIGN_DEFAUT_KEY));
    }

    public String getModeFromSession() {
        String mode = retrieveSessionString(PROMOTION_MAINT_MODE_KEY);
        // Example: with nothing stored this returns "DEFAULT", so isCopyMode is false.
        return mode != null ? mode : PROMOTION_MAINT_MODE_DEFAULT;
    }

    public boolean isCopyMode() {
        return PROMOTION_MAINT_MODE_COPY.equals(getModeFromSession());
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void storeMode() {
        if (mode != null) {
            storeSessionValue(PROMOTION_MAINT_MODE_KEY, mode);
        }
    }

    public List getTileTitleDefinitionList() {
        // When no title definition is loaded yet on this request, this falls back to the title
        // that storeTitle saved earlier, so the title survives across requests.
        if (super.getTileTitleDefinitionList().isEmpty()) {
            setTileTitleDefinition(retrieveSessionString(PROMOTION_TILE_TITLE));
        }
        return super.getTileTitleDefinitionList();
    }

    public void storeTitle() {
        if (title != null) {
            storeSessionValue(PROMOTION_TILE_TITLE, title);
        }
    }


    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Needs a user to be set. It writes "true" under one of central_user and local_user and
     * removes the other, so after the call exactly one of the two flags is present.
     */
    protected void determineUser() {
        if (getUser().isCentralUser()) {
            removeSessionValue("local_user");
            storeSessionValue("central_user", "true");
        } else {
            removeSessionValue("central_user");
            storeSessionValue("local_user", "true");
        }
    }
}
