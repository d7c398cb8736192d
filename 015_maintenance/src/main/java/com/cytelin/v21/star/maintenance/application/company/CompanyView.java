/*
 * Holds the company maintenance screen's values as strings for a Struts form, each starting null.
 * Struts calls reset before it copies in posted values, and reset clears the three checkbox-backed
 * fields (trading, forceCardSwipe, secureLogoff) when the inherited readable check passes for that
 * field name, so a box left unticked does not keep its old value. fullReset clears the remaining
 * fields and sets selection to "0". It then applies the same checkbox rule and passes on to the
 * parent's fullReset.
 */
package com.cytelin.v21.star.maintenance.application.company;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * ActionForm for company view
 */
public class CompanyView extends BaseValidatorView {

    /**
     * Surrogate key, using java type String as
     * we cannot use primitives in Struts forms
     */
    private String primaryKey = null;

    /**
     * Checkbox-backed field: resetCheckBoxes is the only code here that clears it.
     */
    private String trading = null;

    private String openDate = null;

    private String closeDate = null;

    private String chequePayee = null;

    private String stockAuthorityValue = null;

    private String tradeCutoff = null;

    private String passwordValidity = null;

    private String logoffPeriod = null;

    /**
     * Checkbox-backed like trading, cleared only through resetCheckBoxes.
     */
    private String forceCardSwipe = null;

    /**
     * Checkbox-backed like trading, cleared only through resetCheckBoxes.
     */
    private String secureLogoff = null;

    private String lCount = null;

    /**
     * Unlike every other field, fullReset sets this to "0" rather than null.
     */
    private String selection = null;

    // accessors

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getTrading() {
        return trading;
    }

    public void setTrading(String trading) {
        this.trading = trading;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

    public String getChequePayee() {
        return chequePayee;
    }

    public void setChequePayee(String chequePayee) {
        this.chequePayee = chequePayee;
    }

    public String getStockAuthorityValue() {
        return stockAuthorityValue;
    }

    public void setStockAuthorityValue(String stockAuthorityValue) {
        this.stockAuthorityValue = stockAuthorityValue;
    }

    public String getTradeCutoff() {
        return tradeCutoff;
    }

    public void setTradeCutoff(String tradeCutoff) {
        this.tradeCutoff = tradeCutoff;
    }

    public String getPasswordValidity() {
        return passwordValidity;
    }

    public void setPasswordValidity(String passwordValidity) {
        this.passwordValidity = passwordValidity;
    }

    public String getLogoffPeriod() {
        return logoffPeriod;
    }

    public void setLogoffPeriod(String logoffPeriod) {
        this.logoffPeriod = logoffPeriod;
    }

    public String getForceCardSwipe() {
        return forceCardSwipe;
    }

    public void setForceCardSwipe(String forceCardSwipe) {
        this.forceCardSwipe = forceCardSwipe;
    }

    public String getSecureLogoff() {
        return secureLogoff;
    }

    public void setSecureLogoff(String secureLogoff) {
        this.secureLogoff = secureLogoff;
    }

    public String getLCount() {
        return lCount;
    }

    public void setLCount(String lCount) {
        this.lCount = lCount;
    }

    public String getSelection() {
        return selection;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    /**
     * reset only called by struts when posting
     * checkboxes not selected are not posted
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        // The parent's reset runs first, so the checkbox clearing that follows has the final say
        // on those three fields before posted values are applied.
        super.reset(mapping, request);
        // struts checkboxes don't work very well
        resetCheckBoxes(request);
    }

    /**
     * fullReset called by all search controllers
     */
    public void fullReset(ActionMapping mapping, HttpServletRequest request) {
        // reset all the properties, except those that
        // we do not want to reset!

        setPrimaryKey(null);

        // trading, forceCardSwipe and secureLogoff are not in this list, so a fullReset leaves
        // them set unless resetCheckBoxes clears them.
        setOpenDate(null);
        setCloseDate(null);
        setChequePayee(null);
        setStockAuthorityValue(null);
        setTradeCutoff(null);
        setPasswordValidity(null);
        setLogoffPeriod(null);
        setLCount(null);
        // Setting "0" means the form still carries a concrete selection value after a full reset,
        // not null.
        setSelection("0");

        // struts checkboxes don't work very well
        resetCheckBoxes(request);

        // call super
        super.fullReset(mapping, request);
    }

    /**
     * if checkboxes not posted, force them
     * to be null
     */
    protected void resetCheckBoxes(HttpServletRequest request) {
        // struts checkboxes don't work very well
        if (readable(request, "trading")) {
            // Each checkbox is decided on its own: a field whose readable check fails keeps
            // whatever value it held.
            setTrading(null);
        }
        if (readable(request, "forceCardSwipe")) {
            setForceCardSwipe(null);
        }
        if (readable(request, "secureLogoff")) {
            setSecureLogoff(null);
        }
    }

    /**
     * Debug string only please
     */
    public String toString() {
        // selection is the one field left out of this string.
        String s = "CompanyView";
        s += " primaryKey=" + primaryKey;

        s += " trading=" + trading;

        s += " openDate=" + openDate;

        s += " closeDate=" + closeDate;

        s += " chequePayee=" + chequePayee;

        s += " stockAuthorityValue=" + stockAuthorityValue;

        s += " tradeCutoff=" + tradeCutoff;

        s += " passwordValidity=" + passwordValidity;

        s += " logoffPeriod=" + logoffPeriod;

        s += " forceCardSwipe=" + forceCardSwipe;

        s += " secureLogoff=" + secureLogoff;

        s += " lCount=" + lCount;

        return s;
    }
}
