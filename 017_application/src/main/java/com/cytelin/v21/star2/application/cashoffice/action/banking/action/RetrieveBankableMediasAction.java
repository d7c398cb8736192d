/*
 * Loads the bankable session events for the logged-on unit, wraps them as preselected displayers,
 * and stores both the displayers and the raw events for the other action banking steps. updateRow,
 * exposed as a JSON method, sets one value on the value stack by a property path after checking
 * the path's shape.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.action;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.opensymphony.xwork2.ActionContext;
import com.cytelin.v21.star2.application.common.action.display.SessionEventDisplayer;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.service.banking.IBankingService;

import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

public class RetrieveBankableMediasAction extends AbstractActionBankingAction {

    /**
     * Accepts a word followed by dotted names, numeric indexes or quoted word keys, for example
     * model.sessionEvents[2].selected; anything with spaces, parentheses or operators fails.
     */
    private static final Pattern PROPERTY_PATH =
            Pattern.compile("\\w+((\\.\\w+)|(\\[\\d+\\])|(\\['\\w+'\\]))*");

    /**
     * Rejects any path containing a segment named exactly class, such as model.class.x or
     * a['class'], while names like classes still pass.
     */
    private static final Pattern CLASS_SEGMENT =
            Pattern.compile("(^|\\.|\\[')class(\\.|\\[|'\\]|$)");

    private IBankingService bankingService;

    public RetrieveBankableMediasAction(IBankingService bankingService){
        this.bankingService = bankingService;
    }

    @Override
    public String execute() {
        Collection<ISessionEvent> bankableSessionEvents = getBankingService().getBankableMedias(getUser().getLoggedOnOrganisation());

        List<SessionEventDisplayer> sessionEvents = createDisplayers(bankableSessionEvents, false);
        
        // Setting the fresh list recomputes the new-day flags before it is stored; the first
        // getModel call may read the previously stored rows, which are then replaced.
        getModel().setSessionEvents(sessionEvents);
        
        // So its visible on pages
        getSessionStore().store("AB_SESSION_EVENTS_DISPLAYERS", getScope(), sessionEvents);
        
        // store the actual session event objects so we can use them later on in other methods
        getSessionStore().store("AB_SESSION_EVENTS", getScope(), bankableSessionEvents);

        return SUCCESS;
    }

    @SMDMethod
	public void updateRow(String key, String value)
	{
		if (!isPropertyPath(key)) {
			log.error("Invalid row key for update");
			return;
		}

		try {

			// The value stack converts the string to the target property's type; a failure is only
			// logged, so the page gets no error.
			ActionContext.getContext().getValueStack().setValue(key, value);

		} catch (RuntimeException e) {
            log.error(e);
		}


	}

    public IBankingService getBankingService() {
        return bankingService;
    }

    private static boolean isPropertyPath(String key) {
        return key != null
                && PROPERTY_PATH.matcher(key).matches()
                && !CLASS_SEGMENT.matcher(key).find();
    }

}
