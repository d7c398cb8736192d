package com.cytelin.v21.star.hhtclient.persistence.user;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

/**
 * The logged on user as the logon service returns it. Status 0 is a good logon,\n1 failed, 6 the password must be changed, 7 the user is suspended.
 */
public class UserDTO implements IDTO {
	private int status;
	private String username;
	private String password;
	private String orguCode;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getOrguCode() {
		return orguCode;
	}

	public void setOrguCode(String orguCode) {
		this.orguCode = orguCode;
	}
}
