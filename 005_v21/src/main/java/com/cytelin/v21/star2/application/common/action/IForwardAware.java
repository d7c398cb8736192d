package com.cytelin.v21.star2.application.common.action;

/**
 * BaseAction implements this and returns the last forward set, or null by default.
 */
public interface IForwardAware {
	/**
	 * This method allows the action to forward to an external controller.
	 * The format of the redirect may contain the target action name, and a list of mutate parameters which will be appended
	 * to the forwards url. This allows developers to reuse a single forward to direct the user to different pages on the UI.
	 * Rather than using success to direct to a new page the action simply redirects to another action
	 * action!mutateParam1=value1&mutateParam2=value2
	 * @return action
	 */
	public String getForward();
}
