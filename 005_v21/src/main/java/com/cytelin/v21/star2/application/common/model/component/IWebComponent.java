package com.cytelin.v21.star2.application.common.model.component;

/**
 * Components that exchange all input, output and errors through the WebComponentContext passed to
 * each call.
 */
public interface IWebComponent {

	/**
	 * Initialise the component. 
	 */
	void initialse(WebComponentContext context);

	/**
	 * Validate the input into the component.
	 */
	void validate(WebComponentContext context);

	/**
	 * Initialise the data to be set upon the Vm.
	 */
	void execute(WebComponentContext context);
	
}
