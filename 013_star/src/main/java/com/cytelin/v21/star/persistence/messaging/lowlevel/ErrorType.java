/*
 * Error report with severity, error code, location, sequence, id and timestamp as single
 * properties. The description list is raw and has no setter, so entries go in through the returned
 * list. DescriptionType pairs a text value with a language.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * Java content interface of the error message type.
 */
public interface ErrorType {

    String getSeverity();

    void setSeverity(String _value);

    java.util.List getDescription();

    java.math.BigInteger getSequence();

    void setSequence(java.math.BigInteger _value);

    String getErrorCode();

    void setErrorCode(String _value);

    String getLocation();

    void setLocation(String _value);

    java.math.BigInteger getId();

    void setId(java.math.BigInteger _value);

    String getDateTime();

    void setDateTime(String _value);

    public interface DescriptionType {

        String getValue();

        void setValue(String _value);

        String getLang();

        void setLang(String _value);

    }

}
