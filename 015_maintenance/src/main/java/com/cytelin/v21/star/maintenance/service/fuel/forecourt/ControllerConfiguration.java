/*
 * Immutable value holding what a forecourt controller logon needs: a description, a numeric client
 * id, the controller host and a password. All four are set once in the constructor and are only
 * read back through the final getters.
 */
package com.cytelin.v21.star.maintenance.service.fuel.forecourt;

public class ControllerConfiguration {

	private final String description;
	private final int clientId;
	private final String host;
	private final String password;


	public ControllerConfiguration(String description, int clientId, String host, String password) {
		super();
		this.description = description;
		this.clientId = clientId;
		this.host = host;
		this.password = password;
	}

	public final String getDescription() {
		return description;
	}

	public final int getClientId() {
		return clientId;
	}

	public final String getHost() {
		return host;
	}

	public final String getPassword() {
		return password;
	}
	
	@Override
	public String toString() {
		return "{description: " + description + "; clientId: " + clientId + "; host: " + host + "; password: " + password + "}";
	}
}
