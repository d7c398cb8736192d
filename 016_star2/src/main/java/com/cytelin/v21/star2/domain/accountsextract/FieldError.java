/*
 * An error message key plus its parameters, used as a value object: two errors are equal when
 * their ids match and their parameter arrays match element by element.
 */
package com.cytelin.v21.star2.domain.accountsextract;

import java.util.Arrays;

public class FieldError {

	private String errorId;
	private String[] parameters;

	public FieldError(String errorId, String[] parameters) {
		this.errorId = errorId;
		this.parameters = parameters;
	}

	public String getErrorId() {
		return this.errorId;
	}

	public String[] getParameters() {
		return this.parameters;
	}

	public boolean equals(Object o) {
		if (!(o instanceof FieldError)) {
			return false;
		} else {
			FieldError errorTo = (FieldError) o;
			if (!errorTo.getErrorId().equals(errorId)) {
				return false;
			}

			if (!Arrays.equals(errorTo.getParameters(), getParameters())) {
				return false;
			}
		}
		return true;
	}

	public int hashCode() {
		// Joins errorId and every parameter into one string and hashes it, so equal errors always
		// hash alike.
		StringBuffer hashable = new StringBuffer(errorId);
		for (String parameter : parameters) {
			hashable.append(parameter);
		}
		return hashable.toString().hashCode();
	}
}
