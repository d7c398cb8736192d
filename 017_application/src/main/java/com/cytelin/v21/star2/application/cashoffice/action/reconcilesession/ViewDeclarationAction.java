/*
 * Builds the read-only reconciliation summary shown before a session is authorised, from three
 * values the session store holds under the current scope: the selected session and its local and
 * foreign payment-media displayers. execute merges the two displayer collections and compares each
 * declared value and quantity with the expected media of the safe or till session object, writing
 * the differences back onto each displayer. It then splits the displayers again by whether they
 * are foreign to the logged-on organisation's default tender, and sums each group into running
 * totals. Finally it checks the line differences and the local total difference against the
 * session type's tolerance, and raises the authorisation flag and message when either is exceeded.
 * The total fields are accumulated by the add helpers, so they must start at zero before execute
 * runs.
 */
package com.cytelin.v21.star2.application.cashoffice.action.reconcilesession;

import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.display.ReconciliationDisplayer;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.organisationalunit.ICashOfficeParameters;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Action class to display the Session detail prior to filling in Session Authorisation Dialog
 */
public class ViewDeclarationAction extends MultiSafeAction {

    /**
     * Running local-currency totals. The add helpers build them up, and each getter rounds the
     * stored value to two places and keeps the rounded result.
     */
    private BigDecimal actualTotal = BigDecimal.ZERO;
    private BigDecimal expectedTotal = BigDecimal.ZERO;
    private BigDecimal totalDifference = BigDecimal.ZERO;

    /**
     * Foreign-media counterparts of the local totals, filled by sumForeignMedias.
     * validateDifferences does not read them.
     */
    private BigDecimal actualTotalForeign = BigDecimal.ZERO;
    private BigDecimal expectedTotalForeign = BigDecimal.ZERO;
    private BigDecimal totalDifferenceForeign = BigDecimal.ZERO;

    /**
     * Set only by validateDifferences. The page reads it through getIsAuthorisationRequired, which
     * also checks the user's permission.
     */
    private boolean isAuthorisationRequired;

    private String sessionID;
    private String tillName;
    private String startDate;

    /**
     * Start as the session-store collections and are replaced by fresh local and foreign lists
     * during execute.
     */
    private Collection<ReconciliationDisplayer> paymentMediaDisplayers;
    private Collection<ReconciliationDisplayer> foreignMediaDisplayers;

    public String execute() {
        if (getSelectedSafe() != null) {
            // Records the selected safe's repository name before any session data is read. When no
            // safe is selected, the previous value is left as it is.
            setSelectedSafeRepository(getSelectedSafe().getRepositoryName());
        }
        // get the data from the session var FOLOWED BY the session
        MonetarySessionDisplayer selectedSession = (MonetarySessionDisplayer) getSessionStore().retrieve(
                "PM_SELECTED_SESSION", getScope());
        // Both displayer collections are cast without checks, so the values stored under these
        // keys must hold ReconciliationDisplayer elements.
        paymentMediaDisplayers = (Collection<ReconciliationDisplayer>) getSessionStore().retrieve(
                "PM_PAYMENT_MEDIA_DISPLAYERS", getScope());
        foreignMediaDisplayers = (Collection<ReconciliationDisplayer>) getSessionStore().retrieve(
                "PM_PAYMENT_MEDIA_DISPLAYERS_FOREIGN", getScope());

        // Without a selected session, execute returns at once. All totals then stay zero and no
        // authorisation check runs.
        if (selectedSession != null) {
            // setup session details

            if (selectedSession.getMonetaryRepository() != null) {
                // The till name stays null when the session has no monetary repository, and
                // isSelectedSafeRepositoryNameRender then returns true.
                setTillName(selectedSession.getMonetaryRepository().getRepositoryName());
            }
            // toPlainString keeps the identifier in plain digits rather than exponent notation.
            setSessionID(selectedSession.getSessionId().toPlainString());
            setStartDate(Dates.displayDateTime(selectedSession.getSessionStartDate()));
        } else {
            return "success";
        }

        // The merge must come before the comparison loop, so that foreign displayers also get
        // differences and add their value difference to the list passed to validateDifferences.
        combineMediaDisplayerCollections();

        ArrayList<BigDecimal> differences = new ArrayList<BigDecimal>();

        // In safe mode the expectations come from the session's safe, otherwise from its session
        // object. validateDifferences uses the same choice for its tolerance.
        Collection<IPaymentMedia> expectedSessionMedia = (isSafeMode() ? selectedSession.getSafe() : selectedSession
                .getSessionObj()).getManualReconcileSessionMedia();

        Iterator<ReconciliationDisplayer> pmIterator = paymentMediaDisplayers.iterator();
        while (pmIterator.hasNext()) {
            ReconciliationDisplayer displayer = (ReconciliationDisplayer) pmIterator.next();
            IPaymentMedia actualPaymentMedia = displayer.getPaymentMedia();

            // Set default linear settings
            BigDecimal valueDifference = (displayer.getValue() != null && displayer.getValue().length() > 0)
                    ? new BigDecimal(displayer.getValue()) : BigDecimal.ZERO;
            // These defaults treat the whole declared amount as the difference when no expectation
            // matches, so a declared 50.00 with no expected media yields a difference of 50.00.
            // Text that does not parse as a BigDecimal throws NumberFormatException out of
            // execute.
            BigDecimal quantityDifference = (displayer.getQuantity() != null && displayer.getQuantity().length() > 0)
                    ? new BigDecimal(displayer.getQuantity()) : BigDecimal.ZERO;
            displayer.setValueDifference(valueDifference.toPlainString());
            displayer.setQuantityDifference(quantityDifference.toPlainString());

            // Loop through expectations
            for (IPaymentMedia expectedPaymentMedia : expectedSessionMedia) {
                // Reset for each expectation, with scale 0, so a non-matching expectation never
                // carries a quantity over to the next one.
                BigDecimal expectedQuantity = BigDecimal.ZERO.setScale(0);
                // Media are matched by id. If several expectations share an id, each match
                // overwrites the displayer's fields, so the last one wins.
                if (expectedPaymentMedia.getId().equals(actualPaymentMedia.getId())) {

                    // This is an expectation for an actual media
                    displayer.setExpectedValue(expectedPaymentMedia.getValue().toPlainString());
                    // Local-currency media show an expected quantity of "0". Their quantity
                    // difference is still taken against expectedQuantity, which is zero here.
                    if (expectedPaymentMedia.isLocalCurrency()) {
                        displayer.setExpectedQuantity("0");
                    } else {
                        // A foreign expectation with a zero value reports an expected quantity of
                        // zero, whatever quantity it holds.
                        if (expectedPaymentMedia.getValue().compareTo(BigDecimal.ZERO) != 0) {
                            expectedQuantity = expectedPaymentMedia.getQuantity();
                        }
                        displayer.setExpectedQuantity(expectedQuantity.toPlainString());
                    }

                    // Calculate difference
                    BigDecimal actualValue = BigDecimal.ZERO;
                    // The declared figures are parsed again with the same empty-or-null-as-zero
                    // rule used for the defaults above.
                    BigDecimal actualQty = BigDecimal.ZERO;
                    if (displayer.getValue() != null && displayer.getValue().length() > 0) {
                        actualValue = new BigDecimal(displayer.getValue());
                    }
                    if (displayer.getQuantity() != null && displayer.getQuantity().length() > 0) {
                        actualQty = new BigDecimal(displayer.getQuantity());
                    }

                    // For example, declared 120.50 against an expected 100.00 gives 20.50, and
                    // declared 95.00 gives -5.00. The sign shows an over- or under-declaration.
                    valueDifference = actualValue.subtract(expectedPaymentMedia.getValue());
                    quantityDifference = actualQty.subtract(expectedQuantity);

                    // Output difference
                    displayer.setValueDifference(valueDifference.toPlainString());
                    displayer.setQuantityDifference(quantityDifference.toPlainString());

                }
            }

            // Collect difference
            differences.add(valueDifference);
        }

        // view the current lists (Expectations and Declared) so we can build the DisplayList
        splitMediaDisplayerCollections(paymentMediaDisplayers);

        // sum both Media Collections
        sumPaymentMedias(paymentMediaDisplayers);
        // Foreign totals go into their own fields, separate from the local totals that
        // validateDifferences compares.
        sumForeignMedias(foreignMediaDisplayers);
        // Must run after sumPaymentMedias, because the total-difference check reads the local
        // total those sums just built.
        validateDifferences((isSafeMode() ? selectedSession.getSafe() : selectedSession.getSessionObj()), differences);
        return "success";
    }

    /**
     * Add all Currency Displayers into One list. This provides for easier collection iteration
     */
    protected void combineMediaDisplayerCollections() {
        // With no foreign displayers, the local collection is used unchanged.
        if (this.foreignMediaDisplayers != null) {
            Iterator<ReconciliationDisplayer> it = this.foreignMediaDisplayers.iterator();
            while (it.hasNext()) {
                ReconciliationDisplayer displayer = (ReconciliationDisplayer) it.next();
                this.paymentMediaDisplayers.add(displayer);
            }
        }

    }

    /**
     * Consolidate this Collections of Displayer objects in two Collections for local and foreign Media.
     * 
     * @param temporaryCollection
     *            Collection to be consolidated.
     */
    protected void splitMediaDisplayerCollections(Collection temporaryCollection) {

        // Get list of foreign currency medias
        IOrganisationalUnit store = getUser().getLoggedOnOrganisation();
        // A media counts as foreign relative to the logged-on organisation's default tender, not
        // the session's.
        ICurrency currency = store.getDefaultTender();
        // Both fields get new lists. The merged collection passed in is only read, and callers
        // must pass a reference taken before these assignments.
        foreignMediaDisplayers = new ArrayList<ReconciliationDisplayer>();
        paymentMediaDisplayers = new ArrayList<ReconciliationDisplayer>();

        Iterator<ReconciliationDisplayer> it = temporaryCollection.iterator();

        while (it.hasNext()) {

            ReconciliationDisplayer displayer = (ReconciliationDisplayer) it.next();

            if (displayer.getPaymentMedia().isForeignMedia(currency)) {
                // Duplicates are dropped only on the foreign side, using the displayer's equals.
                // Local displayers are added every time they appear.
                if (!foreignMediaDisplayers.contains(displayer)) {
                    foreignMediaDisplayers.add(displayer);
                }
            } else {
                this.paymentMediaDisplayers.add(displayer);
            }

        }

    }

    /**
     * Determines whether any of the values in differences are outside of the tolerance amount for the monetary session
     * type (till/safe) and adds a message to the page if so. Per line differences and summary differences are checked
     * 
     * @param session
     *            the (@link IMonetarySession) against which the reconciliation was done.
     * @param differences
     *            the amount differences entered in the reconcile screen
     */
    protected void validateDifferences(IMonetarySession session, ArrayList<BigDecimal> differences) {

        // Retrieve the org unit and set the tolerance to the amount defined on it based on the session type
        ICashOfficeParameters params = session.getOrgUnit().getCashOfficeParameters();
        // Safe sessions use the safe tolerance and all others use the till tolerance. A missing
        // tolerance becomes zero, so any non-zero difference then needs authorisation.
        BigDecimal tolerance;
        if (session.isSafeMonetarySession()) {
            tolerance = params.getSafeTolerance();
        } else {
            tolerance = params.getTillTolerance();
        }
        if (tolerance == null) {
            tolerance = BigDecimal.ZERO;
        }

        // Detect if any amount difference entered into the page is outside of the tolerance defined
        boolean lineDiffPresent = false;
        // Absolute values are compared, so with a tolerance of 5.00 both 4.00 and -4.00 pass while
        // -6.00 sets the flag. The first breach ends the scan.
        for (BigDecimal diff : differences) {
            if (diff.abs().compareTo(tolerance) > 0) {
                lineDiffPresent = true;
                break;
            }
        }

        // Detect if any difference in a summary is outside of the tolerance defined
        BigDecimal totalDifference = getTotalDifference().abs();
        // The summary check uses only the local total difference, rounded to two places by its
        // getter. Lines of 3.00 and 4.00 each pass a 5.00 tolerance, but their 7.00 total still
        // requires authorisation.
        if (totalDifference.compareTo(tolerance) > 0 || lineDiffPresent) {
            setAuthorisationRequired(true);
            // The error is added whether or not the user holds the permission that
            // getIsAuthorisationRequired checks.
            addAuthorisationError();
        }

    }

    /**
     * Add common Authorisation Message
     */
    protected void addAuthorisationError() {
        // Uses the shared message key for reconciliation authorisation.
        this.addActionError("messages.sessionreconciliation.authorisation", true);
    }

    protected void sumPaymentMedias(Collection<ReconciliationDisplayer> paymentMediaDisplayers) {
        ReconciliationDisplayer currencyDisplayer;
        // Each displayer's declared value, expected value and value difference are added onto the
        // running fields, so the results are cumulative for this instance.
        if (paymentMediaDisplayers != null && paymentMediaDisplayers.size() > 0) {
            Iterator<ReconciliationDisplayer> it = paymentMediaDisplayers.iterator();
            while (it.hasNext()) {
                currencyDisplayer = (ReconciliationDisplayer) it.next();
                try {
                    // update values
                    this.addActualTotal(currencyDisplayer.getValue());
                } catch (NumberFormatException nfe) {
                    // A value that cannot be parsed counts as zero, so one bad entry does not stop
                    // the other lines from being summed.
                    this.addActualTotal("0.00");
                }
                try {
                    this.addExpectedTotal(currencyDisplayer.getExpectedValue());
                } catch (NumberFormatException nfe) {
                    this.addExpectedTotal("0.00");
                }
                try {
                    // set the difference
                    this.addDifferenceTotal(currencyDisplayer.getValueDifference());
                } catch (NumberFormatException nfe) {
                    this.addDifferenceTotal("0.00");
                }
            }
        } else {
            // Null or empty input sets the totals to zero instead of leaving earlier sums in
            // place.
            setActualTotal(BigDecimal.ZERO);
            setExpectedTotal(BigDecimal.ZERO);
            setTotalDifference(BigDecimal.ZERO);
        }

    }

    protected void sumForeignMedias(Collection<ReconciliationDisplayer> foreignMediaDisplayers) {
        ReconciliationDisplayer fcurrencyDisplayer;
        // Same accumulation as sumPaymentMedias, applied to the three foreign total fields.
        if (foreignMediaDisplayers != null && foreignMediaDisplayers.size() > 0) {
            Iterator<ReconciliationDisplayer> it = foreignMediaDisplayers.iterator();
            while (it.hasNext()) {
                fcurrencyDisplayer = (ReconciliationDisplayer) it.next();
                try {
                    // update values
                    this.addActualTotalForeign(fcurrencyDisplayer.getValue());
                } catch (NumberFormatException nfe) {
                    this.addActualTotalForeign("0.00");
                }
                try {
                    this.addExpectedTotalForeign(fcurrencyDisplayer.getExpectedValue());
                } catch (NumberFormatException nfe) {
                    this.addExpectedTotalForeign("0.00");
                }
                try {
                    // set the difference
                    this.addDifferenceTotalForeign(fcurrencyDisplayer.getValueDifference());
                } catch (NumberFormatException nfe) {
                    this.addDifferenceTotalForeign("0.00");
                }
            }
        } else {
            setActualTotalForeign(BigDecimal.ZERO);
            setExpectedTotalForeign(BigDecimal.ZERO);
            setTotalDifferenceForeign(BigDecimal.ZERO);
        }

    }

    /*--------------------------------------*
     * Getters and Setters Summary Section *
     *--------------------------------------*/

    /**
     * Helper Method Adds the String value to the running total keeper
     * 
     * @param value
     */
    public void addDifferenceTotal(String value) {
        // Null or empty strings leave the total unchanged. Other non-numeric text throws
        // NumberFormatException, which the sum methods catch.
        if (value != null && value.length() > 0) {
            this.totalDifference = this.totalDifference.add(new BigDecimal(value));
        }
    }

    /**
     * Helper Method Adds the String value to the running total keeper
     * 
     * @param value
     */
    public void addExpectedTotal(String value) {
        if (value != null && value.length() > 0) {
            this.expectedTotal = this.expectedTotal.add(new BigDecimal(value));
        }
    }

    /**
     * Helper Method Adds the String value to the running total keeper
     * 
     * @param value
     */
    public void addActualTotal(String value) {
        if (value != null && value.length() > 0) {
            this.actualTotal = this.actualTotal.add(new BigDecimal(value));
        }
    }

    public BigDecimal getTotalDifference() {
        if (this.totalDifference != null) {
            // The rounded value is written back, so later additions build on it. For example,
            // 12.345 becomes 12.35 under HALF_UP.
            this.totalDifference = this.totalDifference.setScale(2, RoundingMode.HALF_UP);
        }
        return this.totalDifference;
    }

    public void setTotalDifference(BigDecimal totalDifference) {
        this.totalDifference = totalDifference;
    }

    public BigDecimal getExpectedTotal() {
        if (this.expectedTotal != null) {
            this.expectedTotal = this.expectedTotal.setScale(2, RoundingMode.HALF_UP);
        }
        return this.expectedTotal;
    }

    public void setExpectedTotal(BigDecimal expectedTotal) {
        this.expectedTotal = expectedTotal;
    }

    public BigDecimal getActualTotal() {
        if (this.actualTotal != null) {
            this.actualTotal = this.actualTotal.setScale(2, RoundingMode.HALF_UP);
        }
        return this.actualTotal;
    }

    public void setActualTotal(BigDecimal actualTotal) {
        this.actualTotal = actualTotal;
    }

    /**
     * Helper Method Adds the String value to the running total keeper
     * 
     * @param value
     */
    public void addActualTotalForeign(String value) {
        if (value != null && value.length() > 0) {
            this.actualTotalForeign = this.actualTotalForeign.add(new BigDecimal(value));
        }
    }

    /**
     * Helper Method Adds the String value to the running total keeper
     * 
     * @param value
     */
    private void addDifferenceTotalForeign(String value) {
        if (value != null && value.length() > 0) {
            this.totalDifferenceForeign = this.totalDifferenceForeign.add(new BigDecimal(value));
        }
    }

    public BigDecimal getTotalDifferenceForeign() {
        if (this.totalDifferenceForeign != null) {
            this.totalDifferenceForeign = this.totalDifferenceForeign.setScale(2, RoundingMode.HALF_UP);
        }
        return this.totalDifferenceForeign;
    }

    public void setTotalDifferenceForeign(BigDecimal totalDifferenceForeign) {
        this.totalDifferenceForeign = totalDifferenceForeign;
    }

    /**
     * Helper Method Adds the String value to the running total keeper
     * 
     * @param value
     */
    private void addExpectedTotalForeign(String value) {
        if (value != null && value.length() > 0) {
            this.expectedTotalForeign = this.expectedTotalForeign.add(new BigDecimal(value));
        }
    }

    public BigDecimal getExpectedTotalForeign() {
        if (this.expectedTotalForeign != null) {
            this.expectedTotalForeign = this.expectedTotalForeign.setScale(2, RoundingMode.HALF_UP);
        }
        return this.expectedTotalForeign;
    }

    public void setExpectedTotalForeign(BigDecimal expectedTotalForeign) {
        this.expectedTotalForeign = expectedTotalForeign;
    }

    public BigDecimal getActualTotalForeign() {
        if (this.actualTotalForeign != null) {
            this.actualTotalForeign = this.actualTotalForeign.setScale(2, RoundingMode.HALF_UP);
        }
        return this.actualTotalForeign;
    }

    public void setActualTotalForeign(BigDecimal actualTotalForeign) {
        this.actualTotalForeign = actualTotalForeign;
    }

    public Collection<ReconciliationDisplayer> getPaymentMediaDisplayers() {
        return paymentMediaDisplayers;
    }

    public void setPaymentMediaDisplayers(Collection<ReconciliationDisplayer> paymentMediaDisplayers) {
        this.paymentMediaDisplayers = paymentMediaDisplayers;
    }

    public Collection<ReconciliationDisplayer> getForeignMediaDisplayers() {
        return foreignMediaDisplayers;
    }

    public void setForeignMediaDisplayers(Collection<ReconciliationDisplayer> foreignMediaDisplayers) {
        this.foreignMediaDisplayers = foreignMediaDisplayers;
    }

    public boolean getHasAuthorisationPermission() {
        return this.getUser().hasPermission("ReconcileSessionSubmitDeclaration");
    }

    /**
     * This method indicates whether authorisation is required and the user may give it
     * 
     * @return
     */
    public boolean getIsAuthorisationRequired() {
        // True only when the differences breached tolerance and the user holds the
        // ReconcileSessionSubmitDeclaration permission.
        return isAuthorisationRequired && this.getHasAuthorisationPermission();
    }

    public void setAuthorisationRequired(boolean authorisationRequired) {
        this.isAuthorisationRequired = authorisationRequired;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getTillName() {
        return tillName;
    }

    public void setTillName(String tillName) {
        this.tillName = tillName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getSessionID() {
        return sessionID;
    }

    public boolean getIsBlindDeclaration() {
        return this.getUser().getReconcileBlind();
    }

    @Override
    public String getSessionEvent() {
        return "M";
    }

    @Override
    public boolean ignore() {
        return true;
    }

    /**
     * Safe mode applies when the PMType is set to safe reconciliation
     */
    public boolean isSafeMode() {
        // Case-insensitive match on the PM type. A null type means till mode, which selects the
        // session object rather than the safe in execute.
        return getPmType() != null && getPmType().equalsIgnoreCase("safereconciliation");
    }

    public boolean isSelectedSafeRepositoryNameRender() {
        // True when no till name was set or the name is only whitespace, as happens when the
        // selected session had no monetary repository.
        if (getTillName() == null || getTillName().trim().length() == 0) {
            return true;
        } else {
            return false;
        }
    }

}
