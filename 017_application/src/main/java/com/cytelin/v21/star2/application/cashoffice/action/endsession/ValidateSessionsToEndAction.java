/*
 * Sorts the till and operator sessions picked on the previous page into six confirmation lists,
 * stores them for the next page, and later lets that page edit one field of a stored session.
 * execute reads the two incoming lists from the session store and routes each selected session by
 * its status and online state. It may stop early with pendingPickupError, or fall back to input
 * when nothing was sorted. updateRowValueForField searches the offline and closed lists that
 * execute stored under fixed keys, so it finds a session only after execute has run in the same
 * scope.
 */
package com.cytelin.v21.star2.application.cashoffice.action.endsession;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IUpdateRowValueAction;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.application.common.util.SimpleBeanUtil;

import java.util.ArrayList;
import java.util.List;

public class ValidateSessionsToEndAction extends MultiSafeAction implements IUpdateRowValueAction {

    //variables from the previous page
    private List<MonetarySessionDisplayer> tillSessions;
    private List<MonetarySessionDisplayer> operatorSessions;

    //selected sessions, split by status and online state
    private List<MonetarySessionDisplayer> confirmOnlineTills;
    private List<MonetarySessionDisplayer> confirmOfflineTills;
    private List<MonetarySessionDisplayer> confirmOnlineOperators;
    private List<MonetarySessionDisplayer> confirmOfflineOperators;
    private List<MonetarySessionDisplayer> confirmEndingOfTillSession;
    private List<MonetarySessionDisplayer> confirmEndingOfOperatorSession;
    /**
     * Written only through updatePendingPickups, and once true it stays true for the rest of
     * execute. It is read after both loops have finished, so every selected session is still
     * sorted before the pending-pickup result is chosen.
     */
    private boolean hasPendingPickups;

    @Override
    public String execute() {
        // Stays SUCCESS unless the six lists end up empty together.
        String result = SUCCESS;

        //clear out any stored data in their arrays
        confirmOnlineTills = new ArrayList<MonetarySessionDisplayer>();
        confirmOfflineTills = new ArrayList<MonetarySessionDisplayer>();
        confirmOnlineOperators = new ArrayList<MonetarySessionDisplayer>();
        confirmOfflineOperators = new ArrayList<MonetarySessionDisplayer>();
        confirmEndingOfTillSession = new ArrayList<MonetarySessionDisplayer>();
        confirmEndingOfOperatorSession = new ArrayList<MonetarySessionDisplayer>();

        //we need to retrieve the store data which were saved out from the previous JSP
        tillSessions = (List<MonetarySessionDisplayer>) getSessionStore().retrieve("TILL_SESSIONS_TO_END", getScope());
        operatorSessions = (List<MonetarySessionDisplayer>) getSessionStore().retrieve("OPERATOR_SESSIONS_TO_END", getScope());

        //go through all the tillSessions that are passed out
        MonetarySessionDisplayer disp = null;
        // Example: till A is selected and Closed, till B is selected, Open and offline, and till C
        // is not selected. A goes to confirmEndingOfTillSession, B is deselected and goes to
        // confirmOfflineTills, and C goes to no list.
        if (tillSessions != null && tillSessions.size() > 0) {
            for (int i = 0; i < tillSessions.size(); i++) {
                disp = tillSessions.get(i);

                //if they're selected check their sessionStatus
                if (disp.isSelected()) {
                    // The status must not be null. It is compared ignoring case, and a status
                    // other than Closed or Open puts the session in no list, so it is not counted
                    // in the empty check below either.
                    String sessionStatus = disp.getSessionStatus();
                    //if it's closed add them to the confirmEndingOfTillSession array
                    if (sessionStatus.equalsIgnoreCase("Closed")) {
                        confirmEndingOfTillSession.add(disp);
                        // Only sessions that will actually be ended feed the pending-pickup check;
                        // offline open ones do not.
                        updatePendingPickups(disp.containsPendingPickups());

                        //if it's open
                    } else if (sessionStatus.equalsIgnoreCase("Open")) {
                        //check to see if they're online or offline and add them into the appropriate array
                        if (disp.getMonetaryRepository().isOnline()) {
                            confirmOnlineTills.add(disp);

                            updatePendingPickups(disp.containsPendingPickups());
                        } else {

                            //offline sessions are deselected and not force-ended
                            disp.setSelected(false);
                            disp.setForceEnd(false);
                            // Offline sessions are still listed and stored, so that
                            // updateRowValueForField can later set forceEnd on them through the
                            // offline store keys.
                            confirmOfflineTills.add(disp);
                        }
                    }
                }
            }
        }
        // Same routing as the till loop, applied to operator sessions and filling the operator
        // lists.
        if (operatorSessions != null && operatorSessions.size() > 0) {
            for (int i = 0; i < operatorSessions.size(); i++) {
                disp = operatorSessions.get(i);
                if (disp.isSelected()) {
                    String sessionStatus = disp.getSessionStatus();
                    if (sessionStatus.equalsIgnoreCase("Closed")) {
                        confirmEndingOfOperatorSession.add(disp);

                        updatePendingPickups(disp.containsPendingPickups());
                    } else if (sessionStatus.equalsIgnoreCase("Open")) {
                        if (disp.getMonetaryRepository().isOnline()) {
                            confirmOnlineOperators.add(disp);

                            updatePendingPickups(disp.containsPendingPickups());
                        } else {
                            disp.setSelected(false);
                            disp.setForceEnd(false);

                            confirmOfflineOperators.add(disp);
                        }
                    }
                }
            }
        }

        // Checked before the empty-selection test and before any store call. On this path none of
        // the six lists is written, so the store keeps whatever a previous run saved under those
        // keys.
        if (hasPendingPickups) {
            return "pendingPickupError";
        }

        // Offline sessions count here even though they were deselected. Example: one selected till
        // whose status is Suspended and nothing else selected gives a total of 0, so the action
        // returns input with an error.
        if ((confirmEndingOfOperatorSession.size() + confirmEndingOfTillSession.size() + confirmOnlineTills.size() + confirmOfflineTills.size() + confirmOfflineOperators.size() + confirmOnlineOperators.size()) == 0) {
            addActionError("errors.noSessionsSelected", true);
            result = "input";
        }

        // Runs on the input path too, so empty lists replace the earlier contents. The offline and
        // closed keys written here are the ones updateRowValueForField reads.
        getSessionStore().store("TILL_OPEN_ONLINE_STORE_KEY", getScope(), confirmOnlineTills);
        getSessionStore().store("TILL_OPEN_OFFLINE_STORE_KEY", getScope(), confirmOfflineTills);
        getSessionStore().store("OPERATOR_OPEN_ONLINE_STORE_KEY", getScope(), confirmOnlineOperators);
        getSessionStore().store("OPERATOR_OPEN_OFFLINE_STORE_KEY", getScope(), confirmOfflineOperators);
        getSessionStore().store("TILL_SESSION_CLOSED_STORE_KEY", getScope(), confirmEndingOfTillSession);
        getSessionStore().store("OPERATOR_SESSION_CLOSED_STORE_KEY", getScope(), confirmEndingOfOperatorSession);

        return result;
    }

    /**
     * Does nothing when the organisation's cash office parameters allow ending with pending
     * pickups. Otherwise it copies the flag only while hasPendingPickups is false, so a later
     * false can never clear an earlier true.
     */
    private void updatePendingPickups(boolean containsPendingPickups) {
        if (!getUser().getLoggedOnOrganisation().getCashOfficeParameters().isEndWithPendingPickups()) {
            if (!hasPendingPickups) {
                hasPendingPickups = containsPendingPickups;
            }
        }

    }

    @SMDMethod
    public void updateRowValueForField(String key, String value, String fieldname) {
        List<MonetarySessionDisplayer> displayers = new ArrayList<MonetarySessionDisplayer>();

        //if we have a forceEnd we have to dig out the session information from the offline stores
        if (fieldname.equals("forceEnd")) {
            // Operators are added before tills, and the loop below stops at the first match, so
            // the order decides which session wins if ids collide.
            List<MonetarySessionDisplayer> temp = (List<MonetarySessionDisplayer>) getSessionStore().retrieve("OPERATOR_OPEN_OFFLINE_STORE_KEY", getScope());
            if (temp != null) {
                displayers.addAll(temp);
            }

            temp = (List<MonetarySessionDisplayer>) getSessionStore().retrieve("TILL_OPEN_OFFLINE_STORE_KEY", getScope());
            if (temp != null) {
                displayers.addAll(temp);
            }

            // otherwise just add all tills and operators in to our array
        } else {

            List<MonetarySessionDisplayer> temp = (List<MonetarySessionDisplayer>) getSessionStore().retrieve("TILL_SESSION_CLOSED_STORE_KEY", getScope());
            if (temp != null) {
                displayers.addAll(temp);
            }

            temp = (List<MonetarySessionDisplayer>) getSessionStore().retrieve("OPERATOR_SESSION_CLOSED_STORE_KEY", getScope());
            if (temp != null) {
                displayers.addAll(temp);
            }
        }
        if (displayers == null) {
            return;
        }

        //now just search the displayers for the key value that is passed in
        for (int i = 0; i < displayers.size(); i++) {
            MonetarySessionDisplayer displayer = displayers.get(i);

            // The key must equal the session id's plain-string form exactly; a value written
            // differently does not match and leaves every session unchanged.
            String displayerKey = displayer.getSessionId().toPlainString();

            if (displayerKey.equals(key)) {
                if (log.isDebugEnabled()) {
                    log.debug("Till " + displayer.getMonetaryRepository().getRepositoryName());
                    log.debug("Key: " + key);
                    log.debug("Value: " + value);
                    log.debug("Field Name: " + fieldname);
                }
                // The field name is used as the property name and the string value is handed over
                // as given. The change is made on the displayer object obtained from the store,
                // and no store call follows it.
                SimpleBeanUtil.setObject(displayer, fieldname, value);

                // Only the first matching session is updated.
                break;
            }
        }
    }

    /**
     * Returns SUCCESS and does no other work.
     */
    public String smd() {
        return SUCCESS;
    }

    /****************************************************************/
    /* PLAIN OLD GETTERS/SETTERS *************************************/
    /****************************************************************/
    /**
     * @return tillSessions
     */
    public List<MonetarySessionDisplayer> getTillSessions() {
        return tillSessions;
    }

    /**
     * @param tillSessions the tillSessions to set
     */
    public void setTillSessions(List<MonetarySessionDisplayer> tillSessions) {
        this.tillSessions = tillSessions;
    }

    /**
     * @return operatorSessions
     */
    public List<MonetarySessionDisplayer> getOperatorSessions() {
        return operatorSessions;
    }

    /**
     * @param operatorSessions the operatorSessions to set
     */
    public void setOperatorSessions(List<MonetarySessionDisplayer> operatorSessions) {
        this.operatorSessions = operatorSessions;
    }

    /**
     * @return confirmOnlineTills
     */
    public List<MonetarySessionDisplayer> getConfirmOnlineTills() {
        return confirmOnlineTills;
    }

    /**
     * @param confirmOnlineTills the confirmOnlineTills to set
     */
    public void setConfirmOnlineTills(List<MonetarySessionDisplayer> confirmOnlineTills) {
        this.confirmOnlineTills = confirmOnlineTills;
    }

    /**
     * @return confirmOfflineTills
     */
    public List<MonetarySessionDisplayer> getConfirmOfflineTills() {
        return confirmOfflineTills;
    }

    /**
     * @param confirmOfflineTills the confirmOfflineTills to set
     */
    public void setConfirmOfflineTills(List<MonetarySessionDisplayer> confirmOfflineTills) {
        this.confirmOfflineTills = confirmOfflineTills;
    }

    /**
     * @return confirmOnlineOperators
     */
    public List<MonetarySessionDisplayer> getConfirmOnlineOperators() {
        return confirmOnlineOperators;
    }

    /**
     * @param confirmOnlineOperators the confirmOnlineOperators to set
     */
    public void setConfirmOnlineOperators(List<MonetarySessionDisplayer> confirmOnlineOperators) {
        this.confirmOnlineOperators = confirmOnlineOperators;
    }

    /**
     * @return confirmOfflineOperators
     */
    public List<MonetarySessionDisplayer> getConfirmOfflineOperators() {
        return confirmOfflineOperators;
    }

    /**
     * @param confirmOfflineOperators the confirmOfflineOperators to set
     */
    public void setConfirmOfflineOperators(List<MonetarySessionDisplayer> confirmOfflineOperators) {
        this.confirmOfflineOperators = confirmOfflineOperators;
    }

    /**
     * @return confirmEndingOfTillSession
     */
    public List<MonetarySessionDisplayer> getConfirmEndingOfTillSession() {
        return confirmEndingOfTillSession;
    }

    /**
     * @param confirmEndingOfTillSession the confirmEndingOfTillSession to set
     */
    public void setConfirmEndingOfTillSession(List<MonetarySessionDisplayer> confirmEndingOfTillSession) {
        this.confirmEndingOfTillSession = confirmEndingOfTillSession;
    }

    /**
     * @return confirmEndingOfOperatorSession
     */
    public List<MonetarySessionDisplayer> getConfirmEndingOfOperatorSession() {
        return confirmEndingOfOperatorSession;
    }

    /**
     * @param confirmEndingOfOperatorSession the confirmEndingOfOperatorSession
     * to set
     */
    public void setConfirmEndingOfOperatorSession(List<MonetarySessionDisplayer> confirmEndingOfOperatorSession) {
        this.confirmEndingOfOperatorSession = confirmEndingOfOperatorSession;
    }

    @Override
    public String getSessionEvent() {
        // Fixed event code for this action; the exchange actions return "I" instead.
        return "E";
    }
}
