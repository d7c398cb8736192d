/*
 * Drives the cheque-capture screen of banking preparation. The model holds the cheque rows, loaded
 * once from "PM_CHEQUE_DISPLAYERS" in getModel, and as a ModelDriven action its form fields are
 * bound onto that model. execute then adds a row, deletes the selected rows, discards the capture,
 * or on Next attaches the cheques to the payment media displayer saved under
 * "PM_SELECTED_PAYMENT_DISPLAYERS" and moves on. Each change writes the list back to session so
 * the next request starts from it.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.prepare;

import com.opensymphony.xwork2.ModelDriven;
import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.action.display.ChequeDisplayer;
import com.cytelin.v21.star2.application.common.action.display.DenominationsDisplayer;
import com.cytelin.v21.star2.application.common.action.display.PaymentMediaDisplayer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ProcessBankingChequeAction extends BaseSessionAction implements
        ModelDriven<ProcessBankingChequeAction.Model> {

    /**
     * Created lazily by getModel and reused for the rest of the request.
     */
    private Model model;

    public static class Model {
        private List<ChequeDisplayer> chequeDisplayers;

        public Model(List<ChequeDisplayer> chequeDisplayers) {
            this.chequeDisplayers = chequeDisplayers;
        }

        /**
         * Replaces the list instead of emptying it, so the list object already stored in session
         * keeps its rows.
         */
        public void clearChequeDisplayers() {
            chequeDisplayers = new ArrayList<ChequeDisplayer>();
        }

        public List<ChequeDisplayer> getChequeDisplayers() {
            return chequeDisplayers;
        }

        public boolean hasNoChequeDisplayers() {
            return chequeDisplayers == null
                    || (chequeDisplayers != null && chequeDisplayers.isEmpty());
        }

        public void setChequeDisplayers(List<ChequeDisplayer> list) {
            chequeDisplayers = list;
        }

        /**
         * A null list counts as valid. Otherwise each value must parse as a BigDecimal and be
         * nonzero: "0.00" fails because compareTo ignores scale, "abc" fails through
         * NumberFormatException, and negative amounts pass.
         */
        private boolean validateChequeDisplayers() {
            if (chequeDisplayers != null)
                for (ChequeDisplayer displayer : chequeDisplayers) {

                    try {
                        if (displayer.getValue() == null
                                || new BigDecimal(displayer.getValue())
                                        .compareTo(BigDecimal.ZERO) == 0) {
                            return false;
                        }
                    } catch (NumberFormatException nfe) {
                        return false;
                    }
                }
            return true;
        }
    }

    @SuppressWarnings("unchecked")
    private void addChequeDisplayer(PaymentMediaDisplayer paymentDisplayer) {
        Collection<ChequeDisplayer> displayers = (Collection<ChequeDisplayer>) getSessionStore()
                .retrieve("PM_CHEQUE_DISPLAYERS", getScope());
        // The model's list must be emptied before the new row is added; otherwise the session rows
        // bound into it would appear twice after addAll.
        model.clearChequeDisplayers();
        ChequeDisplayer displayer = new ChequeDisplayer(paymentDisplayer
                .getPaymentMedia().getId(), new Long(new Date().getTime())
                .intValue(), paymentDisplayer.getPaymentMedia().getDisplayText(), 1);
        model.getChequeDisplayers().add(displayer);
        if (displayers != null && displayers.size() > 0) {
            model.getChequeDisplayers().addAll(displayers);
        }

        getSessionStore().store("PM_CHEQUE_DISPLAYERS", getScope(),
                model.getChequeDisplayers());
    }

    /**
     * Checks that each entered denomination amount is a whole multiple of its face value: 6.00
     * over 2.00 gives 3.00 and passes, while 5.00 over 2.00 gives 2.50, whose digits "50" exceed
     * 0, and fails. A null or empty list passes. On the first failure it records an error, puts
     * the payment displayer back in session and returns false.
     */
    private boolean checkDenominations(
            Collection<DenominationsDisplayer> tempDisplayerList,
            PaymentMediaDisplayer displayer) {
        if (tempDisplayerList != null && tempDisplayerList.size() != 0) {
           
            for (DenominationsDisplayer denominationDisplayer : tempDisplayerList) {
                int denominationType = denominationDisplayer.getDenomination()
                        .getDenominationType().intValue();
                String denominationName = denominationDisplayer
                        .getDenomination().getName();
                BigDecimal denominationValue = denominationDisplayer
                        .getDenomination().getValue();
                BigDecimal enteredDenominationValue = new BigDecimal(
                        denominationDisplayer.getValue());
                BigDecimal result = null;
                String formatDenomination = "";
                // For type 52002 the division is skipped, so formatDenomination stays "",
                // decimalDigits becomes "0", result stays null, and the entry always passes.
                if (denominationType != 52002) {
                    // The quotient is rounded to 2 places, so any remainder is checked as well:
                    // 6.001 / 2.00 gives 3.00 but leaves 0.001 and fails.
                    result = enteredDenominationValue.divide(
                            denominationValue, 2, BigDecimal.ROUND_HALF_UP);
                    formatDenomination = result.toString();
                }
                int index = formatDenomination.indexOf(".");
                String decimalDigits = null;
                if (index > -1) {
                    decimalDigits = formatDenomination.substring(index + 1);
                } else {
                    decimalDigits = "0";
                }
                // With scale 2 the fraction holds at most two digits, so Integer.valueOf stays in
                // range.
                if (Integer.valueOf(decimalDigits) > 0 || (result != null
                        && enteredDenominationValue.remainder(denominationValue).signum() != 0)) {
                    addActionError("errors.incorrectDenomination",
                            new String[] { enteredDenominationValue.toString(),
                                    denominationName }, true);
                    // execute clears this key before calling here, so it is restored for the
                    // "input1" page to show again.
                    getSessionStore().store("PM_SELECTED_PAYMENT_DISPLAYERS",
                            getScope(), displayer);
                    return false;
                }
            }

            return true;
        } else {
       
            return true;
        }

    }

    @SuppressWarnings("unchecked")
    private void deleteChequeDisplayer() {
        List<ChequeDisplayer> displayerList = (List<ChequeDisplayer>) getSessionStore()
                .retrieve("PM_CHEQUE_DISPLAYERS", getScope());

        if (displayerList != null && displayerList.size() > 0) {
            Iterator<ChequeDisplayer> it = displayerList.iterator();
            while (it.hasNext()) {
                ChequeDisplayer displayer = it.next();
                if (displayer.isSelected()) {
                    it.remove();
                }
            }
        }
        model.setChequeDisplayers(displayerList);
        getSessionStore().store("PM_CHEQUE_DISPLAYERS", getScope(),
                displayerList);
    }

    @SuppressWarnings("unchecked")
    public String execute() {

        // Delete and Previous skip validation, so rows with bad values can still be removed or the
        // capture abandoned.
        if ((isAddButtonPressed() || isNextButtonPressed())
                && !model.validateChequeDisplayers()) {
            addActionError("errors.invalidCheque", true);
            return "input";
        }
        PaymentMediaDisplayer displayer = (PaymentMediaDisplayer) getSessionStore()
                .retrieve("PM_SELECTED_PAYMENT_DISPLAYERS", getScope());

        if (isAddButtonPressed()) {
            addChequeDisplayer(displayer);
        } else if (isDeleteButtonPressed()) {
            deleteChequeDisplayer();
        } else if (isNextButtonPressed()) {
            // Assumes a payment media displayer was saved in session by the earlier step.
            displayer.setChequeDisplayers(model.getChequeDisplayers());

            // Cleared before the denomination check; checkDenominations puts it back if the check
            // fails.
            getSessionStore().store("PM_SELECTED_PAYMENT_DISPLAYERS",
                    getScope(), null);

            Collection<DenominationsDisplayer> tempDisplayerList = (Collection<DenominationsDisplayer>) getSessionStore()
                    .retrieve("PM_DENOMINATIONS_DISPLAYERS_TEMP", getScope());

            // Pending denomination edits are preferred; the committed list is the fallback.
            if (tempDisplayerList == null) {
                tempDisplayerList = (Collection<DenominationsDisplayer>) getSessionStore()
                        .retrieve("PM_DENOMINATIONS_DISPLAYERS", getScope());
            }
            // Denominations are checked only when the model has no cheque list at all; an empty
            // list skips the check.
            if (model.getChequeDisplayers() == null) {
                boolean denominationFlag = this.checkDenominations(
                        tempDisplayerList, displayer);
                if (!denominationFlag) {
                    return "input1";
                }
            }

            // On success the checked list becomes the committed denominations, whichever key it
            // was read from.
            getSessionStore().store("PM_DENOMINATIONS_DISPLAYERS", getScope(),
                    tempDisplayerList);
            return "next";
        } else if (isPrevButtonPressed()) {
            // Previous discards the captured cheques and the selected payment media for this
            // scope.
            this.getSessionStore().store("PM_CHEQUE_DISPLAYERS", getScope(),
                    null);
            this.getSessionStore().store("PM_SELECTED_PAYMENT_DISPLAYERS",
                    getScope(), null);
        } else {
            // On first display, one blank row is seeded so the form always shows at least one
            // cheque line.
            if (model.hasNoChequeDisplayers()) {
                addChequeDisplayer(displayer);
            }
        }
        return SUCCESS;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Model getModel() {
        // Loaded once per action instance, so form binding and execute work on the same list.
        if (model == null) {
            List<ChequeDisplayer> chequeDisplayers = (List<ChequeDisplayer>) getSessionStore()
                    .retrieve("PM_CHEQUE_DISPLAYERS", getScope());
            model = new Model(chequeDisplayers);
        }
        return model;
    }
}
