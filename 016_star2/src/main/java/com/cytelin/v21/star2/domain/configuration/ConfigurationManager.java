/*
 * Answers configuration lookups from code: one fixed key yields a class name and every other key
 * yields an empty string.
 */
package com.cytelin.v21.star2.domain.configuration;

public class ConfigurationManager implements IConfigurationManager{

	public ConfigurationManager() {
	}

	public String getString(String key) {
		
		// A null key throws NullPointerException at this comparison.
		if(key.equals("postDatabaseChange.ddsend"))
		{
			return "com.cytelin.v21.star2.application.common.jms.DDSend";
		}
		return "";
	}

}
