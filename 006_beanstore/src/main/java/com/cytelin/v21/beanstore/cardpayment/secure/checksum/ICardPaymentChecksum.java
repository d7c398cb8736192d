package com.cytelin.v21.beanstore.cardpayment.secure.checksum;

import java.math.BigInteger;

public interface ICardPaymentChecksum
{
    public static final String STANDALONE_PAYMENT_SUBSYSTEM_PROPERTIES_KEY =
            "standalone";
    public static final String INTEGRAL_PAYMENT_SUBSYSTEM_PROPERTIES_KEY =
            "integral";
    public static final String ESOCKETS_PAYMENT_SUBSYSTEM_PROPERTIES_KEY =
            "esocket";
    public static final String THYRON_PAYMENT_SUBSYSTEM_PROPERTIES_KEY =
            "thyron";
    public static final String
                         NONICCOLAFRAMEWORK_PAYMENT_SUBSYSTEM_PROPERTIES_KEY =
                         "noniccolaframework";
    public static final String
                            SENTINEL_PAYMENT_SUBSYSTEM_PROPERTIES_KEY =
                                "sentinel";
    public static final String
                            NONE_PAYMENT_SUBSYSTEM_PROPERTIES_KEY =
                                "none";
    public static final String
                            MIRASERV_PAYMENT_SUBSYSTEM_PROPERTIES_KEY =
                                "miraserv";
    public static final String APP_CHECKSUM_BASE =
            "APP_CHECKSUM_CARDPAYMENT_BASE";
    public static final String APP_CHECKSUM_CONFIG =
            "APP_CHECKSUM_CARDPAYMENT_CONFIG";
    public static final String APP_CHECKSUM_INTEGRAL =
            "APP_CHECKSUM_CARDPAYMENT_RUNTIME_INTEGRAL";
    public static final String APP_CHECKSUM_ESOCKETS =
            "APP_CHECKSUM_CARDPAYMENT_RUNTIME_ESOCKETS";
    public static final String APP_CHECKSUM_STANDALONE =
            "APP_CHECKSUM_CARDPAYMENT_RUNTIME_STANDALONE";
    public static final String APP_CHECKSUM_THYRON =
            "APP_CHECKSUM_CARDPAYMENT_RUNTIME_THYRON";
    public static final String APP_CHECKSUM_CARDPAYMENT_RUNTIME_PCMS =
         "APP_CHECKSUM_CARDPAYMENT_RUNTIME_PCMS";
    public static final String APP_CHECKSUM_SENTINEL =
            "APP_CHECKSUM_CARDPAYMENT_RUNTIME_SENTINEL";
    public static final String APP_CHECKSUM_NONE =
            "APP_CHECKSUM_CARDPAYMENT_RUNTIME_NONE";
    public static final String APP_CHECKSUM_MIRASERV =
            "APP_CHECKSUM_CARDPAYMENT_RUNTIME_MIRASERV";

    /**
     * Get the base checksum for which this loaded checksum and config checksum
     * was created for.
         * @return The base checksum of the base values that first started up
         * this sub system
         */
    public abstract BigInteger getBaseChecksum();

    /**
     * Get the checksum of the loaded SubSystem properties
         * @return The loaded checksum of the subsystem
         */
    public abstract BigInteger getLoadedChecksum();

    /**
     * Get the checksum of the config
         * @return The configuration checksum currently detected by the subsystem
         */
    public abstract BigInteger getConfigChecksum();
}
