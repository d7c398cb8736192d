package com.cytelin.v21.star2.application.common.action.reports;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.model.component.IComponent;

import java.util.Collection;
import java.util.Map;

/**
 This interface defines the behaviour followed by a component that relates to two or more components.
 */
public interface ICrossComponent {

    /**
     * This method is responsible for validating the parameters for this component.
     * @param components the components of the report, by name.
     * @return true if the input is valid for this component; false otherwise. The collection of errors
     *         can be accessed via the "errors" attribute.
     */
    public boolean validate(Map<String, IComponent> components);

    /**
     * This method is responsible for processing this component.
     * @param components the components of the report, by name.
     * @return a collection holding the parameters to be sent to the report execution service.<br>
     * <EM>IMPORTANT: The collection might be null</EM>
     */
    public Map<String, Object> execute(Map<String, IComponent> components);

    /**
     * This method returns the collection of errors for this component.
     * @return the collection of error message keys for this component.
     */
    public Collection<String> getErrors();

    /**
     * This method retrieves the arguments for a given error message key.
     * @param key the error message key whose values for interpolating into its corresponding messages are
     *        needed.
     * @return the error arguments for the specified error message key.
     */
    public String[] getErrorArgs(String key);

    /**
     * This methods links a component back to the activating action.
     * @param action the action using this component.
     */
    public void setAction(BaseSessionAction action);
}
