/*
 * Wraps the current action for web components. It gathers the values that components set, passes
 * their errors to the action and reads the logged-on user's organisation code. getComponent walks
 * from the action to its model, then to the model's component collection, then to the keyed
 * component, giving null at the first step that does not apply.
 */
package com.cytelin.v21.star2.application.common.model.component;

import com.opensymphony.xwork2.Action;
import com.opensymphony.xwork2.ModelDriven;
import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;

import java.util.Hashtable;
import java.util.Map;

public class WebComponentContext {
	private Action action;
	/**
	 * Hashtable rejects null keys and values, so setValue with either one null throws a
	 * NullPointerException.
	 */
	private final Hashtable<String, Object> values = new Hashtable<String, Object>();

	public void setAction(Action action) {
		this.action = action;
	}

	public void addError(String message, String... args) {
		// Errors are dropped without notice when the action is not a SessionAwareBaseAction, a
		// null action included.
		if (action instanceof SessionAwareBaseAction) {
			SessionAwareBaseAction support = (SessionAwareBaseAction) action;
			support.addActionError(message, args);
		}
	}

	public static WebComponentContext build(Action action) {
		WebComponentContext context = new WebComponentContext();
		context.setAction(action);
		return context;
	}

	public void setValue(String key, Object value) {
		values.put(key, value);

	}

	/**
	 * Returns the live table, not a copy. Its wildcard type lets callers read entries, for example
	 * with putAll elsewhere, but not add to it.
	 */
	public Map<? extends String, ? extends Object> getValues() {
		return values;
	}

	public String getLoggedOnUserOrguCode() {
		// A BaseSessionAction is expected to have a user with a logged-on organisation; any other
		// action gives null.
		if (action instanceof BaseSessionAction) {
			BaseSessionAction baseSessionAction = (BaseSessionAction) action;
			IOrganisationalUnit loggedOnOrganisation = baseSessionAction.getUser()
					.getLoggedOnOrganisation();
			return loggedOnOrganisation.getCode();
		} else {
			return null;
		}
	}

	/**
	 * For the action provide the details of a component for the key.
	 * 
	 * @param key
	 * @return
	 */
	public IWebComponent getComponent(String key) {
		// Each helper passes null along when its step fails. A non-ModelDriven action, a model
		// that is not Componentised, or a null collection therefore all yield null.
		ModelDriven modelDriven = getModelDrivenAction();
		Componentised componentised = getComponentisedModel(modelDriven);
		WebComponentCollection webComponents = getWebComponents(componentised);
		return getComponent(key, webComponents);
	}

	private ModelDriven getModelDrivenAction() {
		ModelDriven modelDriven;
		if (action instanceof ModelDriven) {
			modelDriven = (ModelDriven)action;
		} else {
			modelDriven = null;
		}
		return modelDriven;
	}

	private Componentised getComponentisedModel(ModelDriven modelDriven) {
		Componentised componentised;
		// instanceof is false for a null model, so a null model also gives null.
		if (modelDriven != null && modelDriven.getModel() instanceof Componentised) {
			componentised = (Componentised)modelDriven.getModel();
		} else {
			componentised = null;
		}
		return componentised;
	}

	private WebComponentCollection getWebComponents(Componentised componentised) {
		WebComponentCollection webComponents;
		if (componentised != null) {
			webComponents = componentised.getWebComponents();
		} else {
			webComponents = null;
		}
		return webComponents;
	}

	private IWebComponent getComponent(String string,
			WebComponentCollection webComponents) {
		if (webComponents != null) {
			return webComponents.get(string);
		} else {
			return null;
		}
	}
}
