package com.cytelin.v21.star2.application.common.action.popupSearch;

import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.application.common.displayer.EntryBarDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class SimpleBasePopupSearchAction.
 */
public class SimpleBasePopupSearchAction extends SessionAwareBaseAction {

    /** The Constant CRITERIA_KEY. */
    protected static final String CRITERIA_KEY = "criteria";

    /** The Constant INPUT_FIELD_KEY. */
    protected static final String INPUT_FIELD_KEY = "inputField";

    /** The Constant OUTPUT_FIELD_KEY. */
    protected static final String OUTPUT_FIELD_KEY = "outputField";

    /** The Constant CLOSE. */
    protected static final String CLOSE = "close";

    /** The output result. */
    private String outputResult;

    /** The input result. */
    private String inputResult;

    /** The selected. */
    private String selected;

    /** The data. */
    private List<EntryBarDisplayer> data = new ArrayList<EntryBarDisplayer>();

    /**
     * Sets the criteria.
     * 
     * @param criteria
     *            the new criteria
     */
    public void setCriteria(final String criteria) {
        // Criteria and field names are kept in the session store under the current scope.
        // inputResult and outputResult, by contrast, are plain fields of this instance.
        getSessionStore().store(CRITERIA_KEY, getScope(), criteria);
    }

    /**
     * Gets the criteria.
     * 
     * @return the criteria
     */
    public String getCriteria() {
        return (String) getSessionStore().retrieve(CRITERIA_KEY, getScope());
    }

    /**
     * Sets the output field.
     * 
     * @param outputField
     *            the new output field
     */
    public void setOutputField(String outputField) {
        getSessionStore().store(OUTPUT_FIELD_KEY, getScope(), outputField);
    }

    /**
     * Gets the output field.
     * 
     * @return the output field
     */
    public String getOutputField() {
        return (String) getSessionStore().retrieve(OUTPUT_FIELD_KEY, getScope());
    }

    /**
     * Sets the input field.
     * 
     * @param inputField
     *            the new input field
     */
    public void setInputField(String inputField) {
        getSessionStore().store(INPUT_FIELD_KEY, getScope(), inputField);
    }

    /**
     * Gets the input field.
     * 
     * @return the input field
     */
    public String getInputField() {
        return (String) getSessionStore().retrieve(INPUT_FIELD_KEY, getScope());
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public boolean isSomethingSelected() {
        // A string of only whitespace counts as nothing selected; for example, "  " gives false.
        return (selected != null) && (selected.trim().length() > 0);
    }

    /**
     * Returns the live list, so changes by callers alter this action's data.
     */
    public List<EntryBarDisplayer> getData() {
        return data;
    }

    /**
     * Each element is wrapped in an EntryBarDisplayer and appended. Repeated calls accumulate
     * entries, and a null list throws NullPointerException.
     */
    public void addTableData(final List newData) {
        for (Object something : newData) {
            data.add(new EntryBarDisplayer(something));
        }
    }

    /**
     * Gets the output result.
     * 
     * @return the output result
     */
    public String getOutputResult() {
        return outputResult;
    }

    /**
     * Sets the output result.
     * 
     * @param outputResult
     *            the new output result
     */
    public void setOutputResult(String outputResult) {
        this.outputResult = outputResult;
    }

    /**
     * Gets the input result.
     * 
     * @return the input result
     */
    public String getInputResult() {
        return inputResult;
    }

    /**
     * Sets the input result.
     * 
     * @param inputResult
     *            the new input result
     */
    public void setInputResult(String inputResult) {
        this.inputResult = inputResult;
    }
}
