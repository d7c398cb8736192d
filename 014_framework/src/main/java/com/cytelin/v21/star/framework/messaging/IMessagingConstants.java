/*
 * Configuration node names and target system type values for the messaging service. FormatterHome
 * joins CONFIG_NODE_MESSAGING and CONFIG_NODE_BUSINESS_METHODS into "messaging.businessMethods"
 * and reads the envelope and entity formatter entries below each method.
 */
package com.cytelin.v21.star.framework.messaging;

/**
 * Constants for the messaging service.
 * 
 * 
 */
public interface IMessagingConstants {

	/* Configuration nodes */
	public static final String CONFIG_NODE_MESSAGING = "messaging";

	public static final String CONFIG_NODE_BUSINESS_METHODS = "businessMethods";

	public static final String CONFIG_NODE_TARGET_SYSTEM = "targetSystem";

	/**
	 * Configuration must use this exact spelling, "envelopFormatter", as the entry key.
	 */
	public static final String CONFIG_NODE_ENVELOPE_FORMATTER = "envelopFormatter";

	public static final String CONFIG_NODE_ENTITY_FORMATTER = "entityFormatter";

	public static final String CONFIG_NODE_TARGET_SYSTEMS = "targetSystems";

	public static final String CONFIG_NODE_TARGET_SYSTEM_TYPE = "type";

	public static final String CONFIG_NODE_TARGET_SYSTEM_CLASS = "transactionClass";

	public static final String CONFIG_NODE_TARGET_SYSTEM_HOSTNAME = "hostName";

	public static final String CONFIG_NODE_TARGET_SYSTEM_PORT = "port";

	public static final String CONFIG_NODE_TARGET_SYSTEM_QUEUE = "queue";
	
	/**
	 * The value is spelled "intialContextFactory"; configuration keys must match it exactly.
	 */
	public static final String CONFIG_NODE_TARGET_SYSTEM_INI_CTX_FCT = "intialContextFactory";
	
	public static final String CONFIG_NODE_TARGET_SYSTEM_Q_CONN_FCT = "queueConnectionFactory";

	public static final String CONFIG_NODE_TARGET_SYSTEM_FILENAME = "fileName";

	/* Values */
	public static final String TARGET_SYSTEM_TYPE_MESSAGE_QUEUE = "MessageQueue";
	/**
	 * Possible values of the target system type entry, together with
	 * TARGET_SYSTEM_TYPE_MESSAGE_QUEUE.
	 */
	public static final String TARGET_SYSTEM_TYPE_FILE_SYSTEM = "FileSystem";
}
