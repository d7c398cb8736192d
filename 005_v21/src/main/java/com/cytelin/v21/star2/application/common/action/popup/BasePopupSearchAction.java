/*
 * Shared state and flow for popup lookup actions. Setters receive criteria, name, type and
 * selected value; subclasses supply getOptions, the list for the current criteria, and
 * getDescription for a single selected value. process derives the input and output field names
 * from the action name and fills them with the selected value and its description. execute and smd
 * do no work and return "success".
 */
package com.cytelin.v21.star2.application.common.action.popup;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;

import java.util.List;

@SuppressWarnings({"UnusedDeclaration"})
public abstract class BasePopupSearchAction<X> extends BaseSessionAction
{
    private String searchCriteria;
    private String inputField;
    private String inputResult;
    private String type;
    private String nameOfTheAction;
    private String outputField;
    private String outputResult;
    private String selected;

    /**
     * @return String - struts result
     * @throws Exception
     */
    public String execute() throws Exception
    {
        return "success";
    }    

    public String getCriteria()
    {
        return searchCriteria;
    }

    // Resolves one selected value to its display text; process relies on it for the output result.
    public abstract String getDescription(String selected);    

    public String getInputField()
    {
        return inputField;
    }

    public String getInputResult()
    {
        return inputResult;
    }

    public String getName()
    {
        return nameOfTheAction;
    }

    // Result list for the current criteria; the element type is left to each subclass.
    public abstract List<X> getOptions();    

    public String getOutputField()
    {
        return outputField;
    }

    public String getOutputResult()
    {
        return outputResult;
    }

    public String getSelected()
    {
        return selected;
    }

    // Example: name "supplier" and selected "S01" give inputField "supplier", inputResult "S01",
    // outputField "supplierOutput" and outputResult the description of S01. getDescription runs
    // first, so if it throws, none of the four fields change.
    public String process()
    {
        String description = getDescription(selected);

        inputField = nameOfTheAction;
        setInputResult(selected);
        outputField = nameOfTheAction + "Output";
        setOutputResult(description);

        return "success";
    }

    public void setCriteria(String criteria)
    {
        searchCriteria = criteria;
    }

    public void setInputField(String inputField)
    {
        this.inputField = inputField;
    }

    public void setInputResult(String inputResult)
    {
        this.inputResult = inputResult;
    }

    public void setName(String name)
    {
        nameOfTheAction = name;
    }

    public void setOutputField(String outputField)
    {
        this.outputField = outputField;
    }

    public void setOutputResult(String outputResult)
    {
        this.outputResult = outputResult;
    }

    public void setSelected(String selected)
    {
        this.selected = selected;
    }


    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    // Returns "success" without doing anything; the work is in the SMD-annotated methods of the
    // subclasses.
    public String smd()
    {
        return "success";
    }
}
