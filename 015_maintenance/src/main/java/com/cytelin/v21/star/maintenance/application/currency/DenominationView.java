/*
 * Holds the form state for a single denomination. It keeps the record's key as a String and its
 * currency's key as a PrimaryKey object, plus name, value, flags, link, dates, a result list and a
 * selection. Controllers fill it from a DenominationDTO for display and read it back to build a
 * DTO on Save. The coin checkbox is cleared through resetCheckBoxes on both reset paths.
 */
package com.cytelin.v21.star.maintenance.application.currency;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class DenominationView extends BaseValidatorView {

    private String primaryKey;
    /**
     * Stored as a typed PrimaryKey, unlike primaryKey, so it is set directly from the DTO by
     * DenominationDisplayCtrl rather than from a request parameter.
     */
    private PrimaryKey currencyKey;
	private String name;
    private String value;
    private String acceptable;
	private String url;
	private String fromDate;
	private String toDate;
	private String isCoin;
    private String denominationImage;

    private Collection list;

    /**
     * Starts at "0" and fullReset puts it back to "0".
     */
    private String selection = "0";

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setCurrencyKey(PrimaryKey currencyKey) {
        this.currencyKey = currencyKey;
    }

    public PrimaryKey getCurrencyKey() {
        return currencyKey;
    }

    public String getName() {
        return name;
	}

	public void setName(String name) {
		this.name = name;
	}

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAcceptable() {
        return acceptable;
    }

    public void setAcceptable(String acceptable) {
        this.acceptable = acceptable;
    }

    public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getToDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

    public String getIsCoin() {
        return isCoin;
    }

    public void setIsCoin(String isCoin) {
        this.isCoin = isCoin;
    }

    public String getDenominationImage() {
        return denominationImage;
    }

    public void setDenominationImage(String denominationImage) {
        this.denominationImage = denominationImage;
    }

    public Collection getList() {
        return list;
    }

    public void setList(Collection list) {
        this.list = list;
    }

    public String getSelection() {
        return selection;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }


    /**
     * Struts calls reset before populating the form. Clearing isCoin first lets an unchecked box,
     * which sends no parameter, read as unchecked.
     */
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        super.reset(actionMapping, httpServletRequest);
        resetCheckBoxes(httpServletRequest);
    }

    /**
     * Clears the form before DenominationAddCtrl and DenominationDisplayCtrl use it. isCoin is
     * cleared only through resetCheckBoxes, and denominationImage is not changed here. The
     * superclass reset runs last.
     */
    public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        setCurrencyKey(null);
        setPrimaryKey(null);
        setName(null);
        setValue(null);
        setAcceptable(null);
        setUrl(null);
        setFromDate(null);
        setToDate(null);
        setList(null);
        setSelection("0");
        resetCheckBoxes(httpServletRequest);
        super.fullReset(actionMapping, httpServletRequest);
    }

    /**
     * isCoin is cleared only when readable(request, "isCoin") returns true. Otherwise the current
     * value stays.
     */
    protected void resetCheckBoxes(HttpServletRequest httpServletRequest) {
        if (readable(httpServletRequest, "isCoin")) setIsCoin(null); 
    }

    /**
     * Single-line summary used in debug logging. A null currencyKey prints as "null".
     */
    public String toString() {
        String s = "DenominationView";
        s += " name=" + name;
        s += " value=" + value;
        s += " acceptable=" + acceptable;
        s += " url=" + url;
        s += " fromDate=" + fromDate;
        s += " toDate=" + toDate;
        s += " isCoin=" + isCoin;
        s += " primaryKey=" + primaryKey;
        s += " currencyKey=" + currencyKey;
        return s;
    }

}
