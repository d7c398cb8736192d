/*
 * Clears stock count working state from the session in the current scope, removing the displayer,
 * entry lines, quick entry flag, search results, form header and selection checkboxes, then
 * returns next.
 */
package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.domain.user.IUser;

public class StockCountClearDownAction extends SessionAwareBaseAction implements IUserAware {

    private IUser user;

    /**
     * @see com.opensymphony.xwork2.Action#execute()
     * @return "next"
     */
    @Override
    public String execute() {

        // Removing the displayer makes the next setupComboBoxDisplayer call rebuild it from the
        // services instead of reusing it.
        getSessionStore().remove(StockCountBase.STOCKCOUNT_SESSION_KEY_DISPLAYER, getScope());

        getSessionStore().remove(StockCountBase.STOCKCOUNT_SESSION_KEY_ENTRYLINES, getScope());

        getSessionStore().remove(StockCountBase.STOCKCOUNT_SESSION_KEY_QUICKENTRY_ADDSTOCKITEMS, getScope());

        getSessionStore().remove(StockCountBase.STOCKCOUNT_SESSION_KEY_SEARCHRESULTS_DEVICESESSIONS, getScope());

        getSessionStore().remove(StockCountBase.STOCKCOUNT_SESSION_KEY_SEARCHRESULTS_FORMS, getScope());

        getSessionStore().remove(StockCountBase.STOCKCOUNT_SESSION_KEY_STOCKFORM, getScope());

        getSessionStore().remove(StockCountBase.STOCKCOUNT_SESSION_KEY_UNCONFIRMEDSTOCKCOUNTSSELECTED, getScope());

        // Removed by its literal name; StockCountBase declares no constant for it, so renaming it
        // means finding every use of the text.
        getSessionStore().remove("STOCKCOUNT_SESSION_KEY_SESSION", getScope());



        return "next";
    }

    /**
     * @see com.cytelin.v21.star2.application.common.action.IUserAware#setUser(com.cytelin.v21.star2.domain.user.IUser)
     */
    public void setUser(final IUser user) {
        this.user = user;
    }

    /**
     * @return Returns the user.
     */
    public IUser getUser() {
        return user;
    }

}
