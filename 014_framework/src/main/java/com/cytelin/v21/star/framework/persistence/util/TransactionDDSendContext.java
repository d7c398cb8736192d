/*
 * Keeps a per-thread list of message strings: addMessage creates the list on first use and appends
 * to it, cleardown empties it and installs a fresh empty list, and getMessages returns the live
 * list.
 */
package com.cytelin.v21.star.framework.persistence.util;

import java.util.ArrayList;
import java.util.List;

/**
 * @description This class contains a ThreadLocal reference to an ArrayList of messages
 * 
 */
public class TransactionDDSendContext {
	private static ThreadLocal messages = new ThreadLocal();

	public static void addMessage(String message) {
		ArrayList messageList = (ArrayList) messages.get();

		if (messageList == null)
			messageList = new ArrayList();

		messageList.add(message);

		messages.set(messageList);
	}

	public static void cleardown() {
		ArrayList messageList = (ArrayList) messages.get();

		if (messageList != null)
			messageList.clear();

		messages.set(new ArrayList());
	}

	public static List getMessages() {
		// Returns null on a thread that has called neither addMessage nor cleardown.
		return (List) messages.get();
	}
}
