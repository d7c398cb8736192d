/*
 * Factory that returns a new ServerActivity on every create call.
 */
package com.cytelin.v21.star.domain.serveractivity;

public class ServerActivityHome {
		
	public static IServerActivity create(){
		return new ServerActivity();
	}

}
