package com.cytelin.v21.star2.application.common.model.component;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;

import java.util.Collection;
import java.util.Map;

/**
 * Components that report through a returned map and keep their own errors, instead of using a
 * shared context.
 */
public interface IComponent {

	/**
	 * Initialise the component. 
	 */
	void init();

	/**
	 * Validate the input into the component.
	 */
	void validate();

	/**
	 * Initialise the data to be set upon the Vm.
	 * @return A map containing the data to set on the vm.
	 */
	Map<String, Object> execute();
	
    Collection<String> getErrors();
	String[] getErrorArgs(String key); 

	void setAction(BaseSessionAction action);
}
