package com.cytelin.v21.star.framework.common;

/**
 * Used for passing messages back from the validation functions in the validation rules.
 * 
 * The message passed can be a key to a message in a properties file.  A set of optional args 
 * can also be passed that match any placeholders in the message e.g. 
 * errorMessage = "Value {0} not in range {1}, {2}."
 * 
 * This way the validation rules are not tied to one type of output.  Can output a simple 
 * string, an XML response, etc. Also, allows internationalisation of the messages.
 */
public class ValidationMessage {

	/**
	 * Holds either the final text or a key to look up in a properties file; the class itself never
	 * resolves or formats it.
	 */
	private String messageHolder = null;

	// Placeholders for passing in any info that's needed to format the final
	// error message (typically a message from a properties file).
	private Object[] args = null;

	public ValidationMessage(String msg) {
		this.messageHolder = msg;
	}

	/**
	 * Constructors with individual args wrap them in a new array in the order given, so {0}
	 * matches arg1, {1} matches arg2, and so on.
	 */
	public ValidationMessage(String msg, Object arg1) {
		this.messageHolder = msg;
		this.args = new Object[] { arg1 };
	}

	public ValidationMessage(String msg, Object arg1, Object arg2) {
		this.messageHolder = msg;
		this.args = new Object[] { arg1, arg2 };
	}

	public ValidationMessage(String msg, Object arg1, Object arg2, Object arg3) {
		this.messageHolder = msg;
		this.args = new Object[] { arg1, arg2, arg3 };
	}

	public ValidationMessage(String msg, Object arg1, Object arg2, Object arg3,
			Object arg4) {
		this.messageHolder = msg;
		this.args = new Object[] { arg1, arg2, arg3, arg4 };
	}

	public ValidationMessage(String msg, Object arg1, Object arg2, Object arg3,
			Object arg4, Object arg5) {
		this.messageHolder = msg;
		this.args = new Object[] { arg1, arg2, arg3, arg4, arg5 };
	}

	/**
	 * The array is stored as passed, not copied, so later changes by the caller show through
	 * getArgs.
	 */
	public ValidationMessage(String msg, Object[] args) {
		this.messageHolder = msg;
		this.args = args;
	}

	/**
	 * @return the msg
	 */
	public String getMessage() {
		return messageHolder;
	}

	/**
	 * @return the args
	 */
	public Object[] getArgs() {
		// Null when the message-only constructor was used, so callers must check before
		// formatting.
		return args;
	}

}
