/*
 * Drives the cheque entry step of a payment-media flow. Each request reads the selected payment
 * displayer and the cheque list from the session store, then acts on the button that was pressed.
 * Add and Delete rewrite the list under PM_CHEQUE_DISPLAYERS, Prev clears the cheque list and the
 * selection, and a plain request seeds one blank cheque. Next attaches the cheques to the payment
 * displayer and promotes the edited denomination copy under PM_DENOMINATIONS_DISPLAYERS_TEMP to
 * the stored list, checking denominations first when no cheque list exists. Row edits arriving
 * through updateRowValueForField change the rows of the session list between requests.
 */
package com.cytelin.v21.star2.application.common.action.paymentmedias;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.action.IUpdateRowValueAction;
import com.cytelin.v21.star2.application.common.action.display.ChequeDisplayer;
import com.cytelin.v21.star2.application.common.action.display.DenominationsDisplayer;
import com.cytelin.v21.star2.application.common.action.display.PaymentMediaDisplayer;
import com.cytelin.v21.star2.application.common.util.SimpleBeanUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

public class ProcessChequeAction extends BaseSessionAction implements IUpdateRowValueAction {

    /**
     * Set from the session list at the start of execute and replaced by the add and delete
     * helpers, which store their result back under PM_CHEQUE_DISPLAYERS.
     */
    private Collection<ChequeDisplayer> chequeDisplayers;

    /**
     * Name of the selected payment media, filled on every execute for the page; it has a getter
     * but no setter.
     */
    private String paymentType;

    /**
     * Mode string compared case-insensitively against reconciliation, safeReconciliation, PBANKING
     * and HOBanking to choose how cheques are created, filtered and seeded.
     */
    private String pmType;

    /**
     * Index of the last cheque row as text, e.g. "2" for three cheques, and "-1" once the list is
     * empty.
     */
    private String currentChequeID;

    private Collection<DenominationsDisplayer> denominationDisplayers;

    /**
     * True for either reconciliation mode; addChequeDisplayer then creates cheques with type 2
     * instead of 1.
     */
    private boolean isReconciliationMode() {
        boolean result = pmType != null
                && (pmType.equalsIgnoreCase("reconciliation") || pmType
                        .equalsIgnoreCase("safeReconciliation"));
        return result;
    }

    public Collection<ChequeDisplayer> getChequeDisplayers() {
        return this.chequeDisplayers;
    }

    public void setChequeDisplayers(Collection<ChequeDisplayer> chequeDisplayers) {
        this.chequeDisplayers = chequeDisplayers;
    }

    /**
     * Returns "input" when Add or Next meets an invalid cheque, "input1" when Next meets a bad
     * denomination, "next" after a successful Next, and "success" otherwise.
     */
    @Override
    public String execute() {
        // Get paymentMedia
        PaymentMediaDisplayer displayer = (PaymentMediaDisplayer) getSessionStore()
                .retrieve("PM_SELECTED_PAYMENT_DISPLAYERS", getScope());
        // A selected payment displayer must already be in the session, since it is cast and
        // dereferenced without a check.
        paymentType = displayer.getPaymentMedia().getName();

        // Edit and set CHEQUE state here
        chequeDisplayers = (Collection<ChequeDisplayer>) getSessionStore()
                .retrieve("PM_CHEQUE_DISPLAYERS", getScope());
        if (chequeDisplayers != null) {
            // Points the current row at the last index, so three cheques give "2".
            setCurrentChequeID(String.valueOf(chequeDisplayers.size() - 1));
        }

        // Field validation on Add and Next: cheque values must be numeric and not 0
        boolean validation = false;
        // validateChequeDisplayers passes a null or empty list, so Add with no cheques yet is
        // allowed.
        if (isAddButtonPressed() || isNextButtonPressed()) {
            validation = validateChequeDisplayers(chequeDisplayers);
        }

        // Rejects the request before any list change, so one invalid row blocks both adding a
        // cheque and leaving the page.
        if (!validation && (isAddButtonPressed() || isNextButtonPressed())) {
            addActionError("errors.invalidCheque", true);
            return "input";
        }

        if (isAddButtonPressed()) {
            // Add cheque details.
            addChequeDisplayer(displayer);
        } else if (isDeleteButtonPressed()) {
            // Delete cheque details.
            deleteChequeDisplayer();
        } else if (isNextButtonPressed()) {
            // Go next

            // Clear out unselected cheques from Prepared Banking
            if (isPreparedBankingMode()) {
                // In prepared banking mode only ticked cheques go forward; the unticked rows are
                // removed from the collection read from the session, not from a copy.
                processChequeDisplayers(chequeDisplayers);
            }

            // Attaches the cheques to the selected payment displayer before that displayer is
            // cleared from the session below.
            displayer.setChequeDisplayers(chequeDisplayers);

            // If checkDenominations fails it stores the displayer again, undoing this clear for
            // the redisplay.
            getSessionStore().store("PM_SELECTED_PAYMENT_DISPLAYERS", getScope(), null);

            // Use the edited denominations if present, otherwise the stored ones
            Collection<DenominationsDisplayer> tempDisplayerList = (Collection<DenominationsDisplayer>) getSessionStore()
                    .retrieve("PM_DENOMINATIONS_DISPLAYERS_TEMP", getScope());
            // The temp list exists only after a denomination row was edited; otherwise the stored
            // list is used unchanged.
            if (tempDisplayerList == null) {
                tempDisplayerList = (Collection<DenominationsDisplayer>) getSessionStore()
                        .retrieve("PM_DENOMINATIONS_DISPLAYERS", getScope());
            }
            setDenominationDisplayers(tempDisplayerList);

            // Denominations are checked only when no cheque list is in the session.
            if (chequeDisplayers == null) {
                boolean denominationFlag = checkDenominations(tempDisplayerList, displayer);
                if (!denominationFlag) {
                    // On failure the temp key is not cleared, so the user's edits survive the
                    // redisplay.
                    return "input1";
                }
            }
            // The temporary copy becomes the stored list. The temp key is then cleared.
            getSessionStore().store("PM_DENOMINATIONS_DISPLAYERS", getScope(),
                    tempDisplayerList);
            // Clearing the temp key makes the next row edit start a fresh copy of the stored list.
            getSessionStore().store("PM_DENOMINATIONS_DISPLAYERS_TEMP", getScope(), null);

            return "next";
        } else if (isPrevButtonPressed()) {
            // Go previous
            getSessionStore().store("PM_CHEQUE_DISPLAYERS", getScope(), null);
            getSessionStore().store("PM_SELECTED_PAYMENT_DISPLAYERS", getScope(), null);
        } else {
            // If this is the first time
            boolean isEmpty = (chequeDisplayers == null || (chequeDisplayers != null && chequeDisplayers
                    .isEmpty()));
            // A blank cheque is added only when none exist, so reloading the page does not keep
            // adding rows; HOBanking mode adds none.
            if (isEmpty && isChequeEnabled()) {
                addChequeDisplayer(displayer);
            }
        }
        return "success";
    }

    /**
     * Method to check denominations before navigating to the next page
     * 
     * @param tempDisplayerList
     * @param displayer
     * @return
     */
    private boolean checkDenominations(Collection<DenominationsDisplayer> tempDisplayerList,
            PaymentMediaDisplayer displayer) {

        // Returns true for a null or empty list; stops at the first bad row, records an error and
        // puts the selected payment displayer back into the session.
        boolean result = true;

        if (tempDisplayerList == null || tempDisplayerList.size() == 0) {
            return result;
        }
        for (DenominationsDisplayer denominationDisplayer : tempDisplayerList) {
            int denominationType = denominationDisplayer.getDenomination().getDenominationType()
                    .intValue();
            String denominationName = denominationDisplayer.getDenomination().getName();
            BigDecimal denominationValue = denominationDisplayer.getDenomination().getValue();
            BigDecimal enteredDenominationValue;
            try {
                // A non-numeric entry fails here before any division, and the error names the
                // entered text and the denomination.
                enteredDenominationValue = new BigDecimal(denominationDisplayer.getValue());
            } catch (NumberFormatException nfe) {
                addActionError("errors.incorrectDenomination", new String[] {
                        denominationDisplayer.getValue(), denominationName }, true);
                getSessionStore()
                        .store("PM_SELECTED_PAYMENT_DISPLAYERS", getScope(), displayer);
                setDenominationDisplayers(tempDisplayerList);
                result = false;
                break;
            }

            BigDecimal result2 = null;
            String formatDenomination = "";
            // Type 52002 and zero-value denominations skip the multiple check: formatDenomination
            // stays empty, decimalDigits becomes "0" and result2 stays null, so the row passes.
            if (denominationType != 52002
                    && denominationValue.compareTo(BigDecimal.ZERO) != 0) {
                // The quotient is rounded to 2 places, so any remainder is checked as well.
                result2 = enteredDenominationValue.divide(denominationValue, 2, 4);
                // Rounding mode 4 is ROUND_HALF_UP. Example: 0.75 against 0.50 gives 1.50, digits
                // "50", so the row is rejected; 2.50 against 0.50 gives 5.00 and passes.
                formatDenomination = result2.toString();
            }

            int index = formatDenomination.indexOf(".");

            String decimalDigits = null;
            if (index > -1) {
                decimalDigits = formatDenomination.substring(index + 1);
            } else {
                decimalDigits = "0";
            }

            // The remainder test catches what rounding hides: 1.001 against 1 divides to 1.00 with
            // digits "00" but leaves remainder 0.001, so it is rejected.
            if (Integer.valueOf(decimalDigits) > 0 || (result2 != null
                    && enteredDenominationValue.remainder(denominationValue).signum() != 0)) {
                addActionError("errors.incorrectDenomination", new String[] {
                        enteredDenominationValue.toString(), denominationName }, true);
                getSessionStore()
                        .store("PM_SELECTED_PAYMENT_DISPLAYERS", getScope(), displayer);
                setDenominationDisplayers(tempDisplayerList);
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Removes unselected rows through the iterator, changing the caller's collection in place.
     */
    private void processChequeDisplayers(Collection<ChequeDisplayer> chequeDisplayers) {
        if (chequeDisplayers != null && chequeDisplayers.size() > 0) {
            Iterator<ChequeDisplayer> iterator = chequeDisplayers.iterator();
            while (iterator.hasNext()) {
                ChequeDisplayer displayer = iterator.next();
                if (!displayer.isSelected()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Only HOBanking mode disables the blank first cheque; prepared banking is checked first and
     * returns true like every other mode.
     */
    private boolean isChequeEnabled() {
        if (isPreparedBankingMode()) {
            return true;
        }

        if (pmType != null && pmType.equalsIgnoreCase("HOBanking")) {
            return false;
        } else {
            return true;
        }
    }

    private boolean isPreparedBankingMode() {
        return pmType != null && pmType.equalsIgnoreCase("PBANKING");
    }

    /**
     * Fails on the first row whose value is null, not a number, or zero at any scale such as
     * "0.00"; a null or empty list passes.
     */
    private boolean validateChequeDisplayers(Collection<ChequeDisplayer> displayers) {
        if (displayers != null && displayers.size() > 0) {
            for (Iterator<ChequeDisplayer> displayerIT = displayers.iterator(); displayerIT
                    .hasNext();) {
                try {
                    ChequeDisplayer displayer = displayerIT.next();
                    if (displayer.getValue() == null
                            || new BigDecimal(displayer.getValue()).compareTo(BigDecimal.ZERO) == 0) {
                        return false;
                    }
                } catch (NumberFormatException nfe) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Builds a new list with the new cheque first and the existing session rows after it, stores
     * it under PM_CHEQUE_DISPLAYERS and sets currentChequeID to the old size, which is the last
     * index of the new list.
     */
    private void addChequeDisplayer(PaymentMediaDisplayer paymentDisplayer) {
        Collection<ChequeDisplayer> displayers = (Collection<ChequeDisplayer>) getSessionStore()
                .retrieve("PM_CHEQUE_DISPLAYERS", getScope());

        int size = 0;
        if (displayers != null) {
            size = displayers.size();
        }

        // New cheque goes first, followed by the existing ones; type 2 in reconciliation mode
        setChequeDisplayers(new ArrayList<ChequeDisplayer>());
        // The line number is the current time in milliseconds cut to an int;
        // updateRowValueForField finds rows by this number.
        ChequeDisplayer displayer = new ChequeDisplayer(paymentDisplayer.getPaymentMedia().getId(),
                new Long(new Date().getTime()).intValue(), paymentDisplayer
                        .getPaymentMedia().getDisplayText(), isReconciliationMode() ? 2 : 1);
        getChequeDisplayers().add(displayer);

        if (displayers != null && displayers.size() > 0) {
            getChequeDisplayers().addAll(displayers);
        }
        getSessionStore().store("PM_CHEQUE_DISPLAYERS", getScope(), getChequeDisplayers());
        setCurrentChequeID(String.valueOf(size));
    }

    /**
     * Removes every ticked row from the session list in place, stores the list again and points
     * currentChequeID at the new last index, "-1" if none remain; a missing list stays null.
     */
    private void deleteChequeDisplayer() {
        // Delete collected data
        Collection<ChequeDisplayer> displayerList = (Collection<ChequeDisplayer>) getSessionStore()
                .retrieve("PM_CHEQUE_DISPLAYERS", getScope());
        if (displayerList != null && displayerList.size() > 0) {
            Iterator<ChequeDisplayer> it = displayerList.iterator();
            ChequeDisplayer displayer;
            while (it.hasNext()) {
                displayer = it.next();
                if (displayer.isSelected())
                    it.remove();
            }
        }
        setChequeDisplayers(displayerList);
        if (displayerList != null) {
            setCurrentChequeID(String.valueOf(displayerList.size() - 1));
        }
        getSessionStore().store("PM_CHEQUE_DISPLAYERS", getScope(), displayerList);
    }

    public String smd() {
        return "success";
    }

    /**
     * The key is a cheque line number as text; only the first matching row is passed with
     * fieldname and value to SimpleBeanUtil.setObject, and that row is the object inside the list
     * the session store returned, not a copy made here.
     */
    @SMDMethod
    public void updateRowValueForField(String key, String value, String fieldname) {
        // Edit and set CHEQUE state here
        String sessionID;
        Iterator<ChequeDisplayer> it;
        ChequeDisplayer displayer;
        Collection<ChequeDisplayer> displayerList = (Collection<ChequeDisplayer>) getSessionStore()
                .retrieve("PM_CHEQUE_DISPLAYERS", getScope());
        it = displayerList.iterator();
        while (it.hasNext()) {
            displayer = it.next();
            sessionID = "" + displayer.getLineNumber();
            if (sessionID.equals(key)) {
                if (log.isDebugEnabled()) {
                    log.debug("Session id: " + sessionID);
                    log.debug("Key: " + key);
                    log.debug("Value: " + value);
                    log.debug("Field Name: " + fieldname);
                }
                SimpleBeanUtil.setObject(displayer, fieldname, value);
                log.info("CHECK: " + displayer.isSelected());
                break;
            }
        }
    }

    /**
     * @return Returns the currentChequeID.
     */
    public String getCurrentChequeID() {
        return currentChequeID;
    }

    /**
     * @param currentChequeID
     *            The currentChequeID to set.
     */
    public void setCurrentChequeID(String currentChequeID) {
        this.currentChequeID = currentChequeID;
    }

    /**
     * @return Returns the paymentType.
     */
    public String getPaymentType() {
        return paymentType;
    }

    /**
     * @return Returns the pmType.
     */
    public String getPmType() {
        return pmType;
    }

    /**
     * @param pmType
     *            The pmType to set.
     */
    public void setPmType(String pmType) {
        this.pmType = pmType;
    }

    public Collection<DenominationsDisplayer> getDenominationDisplayers() {
        return denominationDisplayers;
    }

    public void setDenominationDisplayers(
            Collection<DenominationsDisplayer> denominationDisplayers) {
        this.denominationDisplayers = denominationDisplayers;
    }

}
