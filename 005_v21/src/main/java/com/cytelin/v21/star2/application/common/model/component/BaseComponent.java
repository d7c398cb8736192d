/*
 * Collects validation errors by message key, each with its argument strings, and holds the session
 * action used to read the logged-on organisation's code.
 */
package com.cytelin.v21.star2.application.common.model.component;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseComponent implements IComponent {

    private Map<String, String[]> errors = new HashMap<String, String[]>();

    public Collection<String> getErrors() {
	return errors.keySet();
    }

    public String[] getErrorArgs(String key) {
	return errors.get(key);
    }

    public void addError(String key, String... strings) {
	// A repeated key replaces its earlier arguments, so only the last call's arguments remain.
	errors.put(key, strings);
    }

    public void init() {
	// default implementation does nothing
    }

    private BaseSessionAction action;

    public void setAction(BaseSessionAction action) {
	this.action = action;
    }

    public BaseSessionAction getAction() {
	return this.action;
    }

    public String getOrguCode() {
	// Requires setAction first; if no action is set, this throws a NullPointerException.
	return this.getAction().getUser().getLoggedOnOrganisation().getCode();
    }

}
