package com.cytelin.v21.star.framework.persistence.databaseids;

/**
     * Class that defines configuration properties constants to use with the ConnectionFactory class.
     *
     */
    public class ConnectionFactoryConstants {
        /**
         * Key for which want to read in J-ACK configuration fule to determine which connection type to use. Value will must be one of the TYPE_ values in the
         * class.
         */
        public static final String CONFIG_TYPE = "ConnectionFactory.type";
        /**
         * Type of connection through JNDI that uses a JDBC data source
         */
        public static final String TYPE_JNDI = "datasource";
        /**
         * Type of connection using DBCP package
         */
        public static final String TYPE_DBCP = "dbcp";
        /**
         * Type of connection using OJB PBF
         */
        public static final String TYPE_OJB = "ojb";
    }
