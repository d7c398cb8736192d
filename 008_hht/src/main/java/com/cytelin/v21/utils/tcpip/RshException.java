package com.cytelin.v21.utils.tcpip;

/**
 * A remote shell command could not be run, or the server refused it.
 */
public class RshException extends Exception {
	public RshException(String message) {
		super(message);
	}
}
