/*
 * Holds a quick-entry form. That is the list of key/value lines parsed from the request, plus page
 * settings: a filter, whether to show quantity or hide the value column, the submit action, names
 * and masks for the key and value fields, the form name and the parent form's action. reset
 * rebuilds the line list from numbered request parameters whenever the framework resets the form,
 * while resetFields only empties it.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Form bean of the QuickEntry screens: the properties its actions and pages read and set.
 */
public class QuickEntryView extends BaseValidatorView {

    /**
     * Starts as an empty list and is null only if setDataFromForm is given null. reset and
     * resetFields replace it with a new list instead of clearing it, so a list handed out earlier
     * keeps its old lines.
     */
    private List<EntryLine> dataFromForm = new ArrayList<EntryLine>();

    private String filter;

    private boolean showQuantity;

    private boolean hideValueColumn;

    private String submitButtonAction;

    private String keyFieldName;

    private String keyFieldMask;

    private String valueFieldName;

    private String valueFieldMask;

    private String formName;

    private String parentFormAction;

    public List<EntryLine> getDataFromForm() {
        return dataFromForm;
    }

    public void setDataFromForm(List<EntryLine> dataFromForm) {
        this.dataFromForm = dataFromForm;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public boolean isShowQuantity() {
        return showQuantity;
    }

    public void setShowQuantity(boolean showQuantity) {
        this.showQuantity = showQuantity;
    }

    public boolean isHideValueColumn() {
        return hideValueColumn;
    }

    public void setHideValueColumn(boolean hideValueColumn) {
        this.hideValueColumn = hideValueColumn;
    }

    public String getSubmitButtonAction() {
        return submitButtonAction;
    }

    public void setSubmitButtonAction(String submitButtonAction) {
        this.submitButtonAction = submitButtonAction;
    }

    public String getKeyFieldName() {
        return keyFieldName;
    }

    public void setKeyFieldName(String keyFieldName) {
        this.keyFieldName = keyFieldName;
    }

    public String getKeyFieldMask() {
        return keyFieldMask;
    }

    public void setKeyFieldMask(String keyFieldMask) {
        this.keyFieldMask = keyFieldMask;
    }

    public String getValueFieldName() {
        return valueFieldName;
    }

    public void setValueFieldName(String valueFieldName) {
        this.valueFieldName = valueFieldName;
    }

    public String getValueFieldMask() {
        return valueFieldMask;
    }

    public void setValueFieldMask(String valueFieldMask) {
        this.valueFieldMask = valueFieldMask;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public String getParentFormAction() {
        return parentFormAction;
    }

    public void setParentFormAction(String parentFormAction) {
        this.parentFormAction = parentFormAction;
    }

    /**
     * Clears the lines entered, so the entry grid starts empty.
     */
    public void resetFields() {
        dataFromForm = new ArrayList<EntryLine>();
    }

    /**
     * Reads the lines entered on the quick-entry page: fields key1, value1, key2, value2, ... (the
     * names the Ctrls' errors point at, "key" + line number); a line without a key is left out.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        // Runs the inherited reset first, then discards any lines from a previous request before
        // reading the new ones.
        super.reset(mapping, request);
        dataFromForm = new ArrayList<EntryLine>();
        // Stops at the first missing key parameter, so numbering must run without gaps from 1:
        // with key1, key2 and key4 posted, key4 is never read.
        for (int i = 1; request.getParameter("key" + i) != null; i++) {
            // Trimmed before the emptiness test, so a key made only of spaces counts as empty.
            String key = request.getParameter("key" + i).trim();
            // A missing value parameter becomes empty text below, so a line whose value field was
            // absent is still kept.
            String value = request.getParameter("value" + i);
            // A blank key is skipped but still uses up its number, so lineNumber keeps the page
            // position: with key2 blank, the line read from key3 is numbered "3".
            if (key.length() > 0) {
                dataFromForm.add(new EntryLine(key, value == null ? "" : value.trim(), String.valueOf(i)));
            }
        }
    }
}
