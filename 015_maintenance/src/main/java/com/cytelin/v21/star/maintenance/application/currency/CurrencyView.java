/*
 * Holds the form state for maintaining one currency: its code, names, image links, validity dates,
 * decimal places, mask, euro flags, symbol and smallest denomination, plus a result list and a
 * selection value. Every property is a String or a Collection, so the form keeps what the user
 * typed until a controller converts it. Request binding calls reset before filling the form, and
 * controllers call fullReset to blank it before showing an empty or freshly loaded record. Both
 * reset paths clear the two euro checkboxes through resetCheckBoxes.
 */
package com.cytelin.v21.star.maintenance.application.currency;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class CurrencyView extends BaseValidatorView {

    private String code;
    private String name;
    private String urlImage;
    private String urlThumb;
    private String fromDate;
    private String toDate;
    private String primaryKey;
    private String noDecs;
    private String mask;
    private String isEuro;
    private String euroMember;
    private String symbol;
    private String numericCode;
    private String denomSmallestValue;
    private String denomSmallestName;

    private Collection list;

    /**
     * Starts at "0" and fullReset puts it back to "0", so a new form and a cleared form both begin
     * with the same selection.
     */
    private String selection = "0";

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public String getUrlThumb() {
        return urlThumb;
    }

    public void setUrlThumb(String urlThumb) {
        this.urlThumb = urlThumb;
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

    public String getNoDecs() {
        return noDecs;
    }

    public void setNoDecs(String noDecs) {
        this.noDecs = noDecs;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getIsEuro() {
        return isEuro;
    }

    public void setIsEuro(String isEuro) {
        this.isEuro = isEuro;
    }

    public String getEuroMember() {
        return euroMember;
    }

    public void setEuroMember(String euroMember) {
        this.euroMember = euroMember;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getNumericCode() {
        return numericCode;
    }

    public void setNumericCode(String numericCode) {
        this.numericCode = numericCode;
    }

    public String getDenomSmallestValue() {
        return denomSmallestValue;
    }

    public void setDenomSmallestValue(String denomSmallestValue) {
        this.denomSmallestValue = denomSmallestValue;
    }

    public String getDenomSmallestName() {
        return denomSmallestName;
    }

    public void setDenomSmallestName(String denomSmallestName) {
        this.denomSmallestName = denomSmallestName;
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
     * Struts calls reset before it copies request parameters onto the form. An unchecked HTML
     * checkbox sends no parameter, so its setter is not called. Clearing the euro flags here means
     * a missing parameter reads as unchecked instead of keeping the previous value.
     */
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        super.reset(actionMapping, httpServletRequest);
        resetCheckBoxes(httpServletRequest);
    }

    /**
     * Clears every plain field to null, the list to null and the selection to "0", then lets
     * resetCheckBoxes handle the euro flags. The superclass reset runs last. Any new field must be
     * added here, or its old value will carry over into an Add or Display screen.
     */
    public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        setPrimaryKey(null);
        setCode(null);
        setName(null);
        setUrlImage(null);
        setUrlThumb(null);
        setFromDate(null);
        setToDate(null);
        setNoDecs(null);
        setMask(null);
        setSymbol(null);
        setNumericCode(null);
        setDenomSmallestValue(null);
        setDenomSmallestName(null);
        setList(null);
        setSelection("0");
        resetCheckBoxes(httpServletRequest);
        super.fullReset(actionMapping, httpServletRequest);
    }

    /**
     * Each euro flag is set to null only when readable(request, name) returns true for that field
     * name. When it returns false, the current value is kept.
     */
    protected void resetCheckBoxes(HttpServletRequest httpServletRequest) {
        if (readable(httpServletRequest, "isEuro")) setIsEuro(null);
        if (readable(httpServletRequest, "euroMember")) setEuroMember(null);
    }

    /**
     * Builds a single-line summary for debug logging. Concatenating a null field prints "null",
     * for example " symbol=null".
     */
    public String toString() {
        String s = "CurrencyView";
        s += " code=" + code;
        s += " name=" + name;
        s += " urlImage=" + urlImage;
        s += " urlThumb=" + urlThumb;
        s += " fromDate=" + fromDate;
        s += " toDate=" + toDate;
        s += " noDecs=" + noDecs;
        s += " mask=" + mask;
        s += " isEuro=" + isEuro;
        s += " euroMember=" + euroMember;
        s += " symbol=" + symbol;
        s += " numericCode=" + numericCode;
        s += " primaryKey=" + primaryKey;
        return s;
    }

}
