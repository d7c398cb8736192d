/*
 * Contract for looking up a configuration string by its key.
 */
package com.cytelin.v21.star2.domain.configuration;

public interface IConfigurationManager {
	public String getString(String value);
}
