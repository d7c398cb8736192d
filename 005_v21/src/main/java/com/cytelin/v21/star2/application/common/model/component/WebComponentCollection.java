/*
 * Holds named web components and applies each lifecycle step to every one of them in the map's
 * iteration order. That order decides which component writes context values first. setContents
 * must be called before any other method.
 */
package com.cytelin.v21.star2.application.common.model.component;

import java.util.Map;

public class WebComponentCollection {

	private Map<String, IWebComponent> webComponents;

	public void execute(WebComponentContext context) {
		for (IWebComponent component : webComponents.values()) {
			component.execute(context);
		}

	}

	public void validate(WebComponentContext context) {
		for (IWebComponent component : webComponents.values()) {
			component.validate(context);
		}
	}

	public void intialise(WebComponentContext context) {
		for (IWebComponent component : webComponents.values()) {
			component.initialse(context);
		}
	}

	/**
	 * getContents and getComponents both return the held map itself, so changes made through
	 * either one affect the collection.
	 */
	public Map<String, IWebComponent> getContents() {
		return webComponents;
	}

	public Map<String, IWebComponent> getComponents() {
		return webComponents;
	}

	public void setContents(Map<String, IWebComponent> webComponents) {
		this.webComponents = webComponents;
	}

	/**
	 * Retrieve a web component from the collection by its key.
	 * 
	 * @param string
	 * @return
	 */
	public IWebComponent get(String string) {
		// Returns null for an unknown key.
		return webComponents.get(string);
	}

}
