/*
 * Captures a popup search request and passes it on. execute stores the criteria and the input and
 * output field names in the session store, each under its key constant and the current scope, then
 * returns searchType as the result name, so the requested type decides where the request goes. The
 * subclasses' getCriteria read the criteria back through the same key and scope.
 */
package com.cytelin.v21.star2.application.common.action.popupSearch;

import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;

public class BasePopupSearchAction extends SessionAwareBaseAction
{
    /**
     * Session keys that this class and its subclasses share.
     */
    protected static final String CRITERIA_KEY = "criteria";
    protected static final String INPUT_FIELD_KEY = "inputField";
    protected static final String OUTPUT_FIELD_KEY = "outputField";
    protected static final String INPUT_RESULT_KEY = "inputResult";
    protected static final String OUTPUT_RESULT_KEY = "outputResult";

    /**
     * The setters fill these from the request. execute saves only criteria, inputField and
     * outputField to the session.
     */
    private String searchType;
    private String criteria;
    private String inputField;
    private String outputField;
    private String inputResult;
    private String outputResult;

    public String execute()
    {
        // init runs before any value is written to the session store.
        init();

        getSessionStore().store(CRITERIA_KEY, getScope(), criteria);
        getSessionStore().store(INPUT_FIELD_KEY, getScope(), inputField);
        getSessionStore().store(OUTPUT_FIELD_KEY, getScope(), outputField);

        // The result name comes from the caller, not a fixed string, so a null or unmapped
        // searchType leads to no configured result.
        return searchType;
    }

    public String getCriteria()
    {
        return criteria;
    }

    public String getInputField()
    {
        return inputField;
    }

    public String getInputResult()
    {
        return inputResult;
    }

    public String getOutputField()
    {
        return outputField;
    }

    public String getOutputResult()
    {
        return outputResult;
    }

    public String getSearchType()
    {
        return searchType;
    }

    public void setCriteria(String inCriteria)
    {
        this.criteria = inCriteria;
    }

    public void setInputField(String inInputField)
    {
        this.inputField = inInputField;
    }

    public void setInputResult(String inInResult)
    {
        this.inputResult = inInResult;
    }

    public void setOutputField(String inOutputField)
    {
        this.outputField = inOutputField;
    }

    public void setOutputResult(String outputResult)
    {
        this.outputResult = outputResult;
    }

    public void setSearchType(String inSearchType)
    {
        this.searchType = inSearchType;
    }
}
