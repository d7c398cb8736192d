package com.cytelin.v21.reporting.reportobjects;

/**
 * One named report parameter: the value the caller passed (or the report's default), with the
 * name of its Java type. Data sources read these from the init params table by name.
 */
public class InitParam {

	private final String name;
	private final String type;
	private final Object value;

	public InitParam(String name, String type, Object value) {
		this.name = name;
		this.type = type;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public Object getValue() {
		return value;
	}

	public String toString() {
		return name + "=" + value;
	}
}
