/*
 * Before the action runs, this interceptor reads the session displayer stored under
 * "PM_SELECTED_SESSION" in the action's session store and scope. It copies the till name, session
 * id and formatted start date into a TillHeader bean and pushes that bean onto the invocation's
 * value stack, where the page can read its properties. If no displayer of that type is stored,
 * nothing is pushed and the action runs as normal.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.prepare;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;
import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.application.common.util.SessionStore;

/**
 * Interceptor to push some till info onto the stack for display on the jsp.
 */
public class TillHeaderInterceptor extends AbstractInterceptor

{

    /**
     * To define the header object.
     */
    public static class TillHeader
    {
        /**
         * All values are display-ready strings that intercept fills in; the bean computes nothing
         * itself.
         */
        private String sessionID;
        private String startDate;
        private String tillName;
        private String selectedSafeRepositoryName;

        /**
         * @return the sessionID
         */
        public String getSessionID()
        {
            return sessionID;
        }

        /**
         * @return the startDate
         */
        public String getStartDate()
        {
            return startDate;
        }

        /**
         * @return the tillName
         */
        public String getTillName()
        {
            return tillName;
        }

        /**
         * @param sessionID the sessionID to set
         */
        public void setSessionID(String sessionID)
        {
            this.sessionID = sessionID;
        }

        /**
         * @param startDate the startDate to set
         */
        public void setStartDate(String startDate)
        {
            this.startDate = startDate;
        }

        /**
         * @param tillName the tillName to set
         */
        public void setTillName(String tillName)
        {
            this.tillName = tillName;
        }

        /**
         * @param selectedSafeRepositoryName the selectedSafeRepositoryName to set
         */
        public void setSelectedSafeRepositoryName(String selectedSafeRepositoryName)
        {
            this.selectedSafeRepositoryName = selectedSafeRepositoryName;
        }

        /**
         * @return the selectedSafeRepositoryName
         */
        public String getSelectedSafeRepositoryName()
        {
            return selectedSafeRepositoryName;
        }
    }


    /**
     * Interceptor to push till info to action.
     * {@inheritDoc}
     * @see com.opensymphony.xwork2.interceptor.AbstractInterceptor#intercept(com.opensymphony.xwork2.ActionInvocation)
     */
    @Override
    public String intercept(ActionInvocation invocation) throws Exception
    {

        // The cast needs every intercepted action to extend SessionAwareBaseAction; any other
        // action fails with ClassCastException before it runs.
        SessionAwareBaseAction action = (SessionAwareBaseAction) invocation.getAction();
        MonetarySessionDisplayer msd = getDisplayer(action);

        if (msd != null)
        {
            TillHeader header = new TillHeader();
            // Without a repository the till name is left null, so the page gets an empty till name
            // rather than an error.
            if (msd.getMonetaryRepository() != null)
            {
                header.setTillName(msd.getMonetaryRepository().getRepositoryName());
            }
            else
            {
                header.setSelectedSafeRepositoryName(null);
            }

            // No null check precedes this call, so a displayer without a session id fails here.
            header.setSessionID(msd.getSessionId().toPlainString());
            header.setStartDate(Dates.displayDateTime(msd.getSessionStartDate()));
            // The header goes on top of the value stack, so lookups for its property names resolve
            // to it before reaching the action.
            invocation.getStack().push(header);
        }

        // The header is pushed before invoke, so it is in place while the action and its result
        // render; the result code passes through unchanged.
        String invoke = invocation.invoke();

        return invoke;
    }

    /**
     * Returns null both when nothing is stored under the key and when the stored object is another
     * type, since instanceof is false for null.
     */
    private MonetarySessionDisplayer getDisplayer(SessionAwareBaseAction action)
    {
        SessionStore sessionStore = action.getSessionStore();
        String scope = action.getScope();

        Object obj = sessionStore.retrieve("PM_SELECTED_SESSION", scope);

        if (obj instanceof MonetarySessionDisplayer)
        {
            return (MonetarySessionDisplayer) obj;
        }

        return null;

    }

}
