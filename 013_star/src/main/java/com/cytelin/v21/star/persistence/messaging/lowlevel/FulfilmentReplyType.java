/*
 * Declares the data contract for a fulfilment reply: a list of fulfilment entries. Each entry
 * carries a booking reference, a supplier (code and name), a source org unit (value and company),
 * a line number held as a BigInteger, and a stock reservation reference. The two list-valued
 * properties, getFulfilment and getDeliveryDate, have getters only, so callers change them through
 * the returned list. Their element types are not declared here.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * Java content interface of the fulfilment reply message type.
 */
public interface FulfilmentReplyType {

    java.util.List getFulfilment();

    public interface FulfilmentType {

        String getBookingReference();

        void setBookingReference(String value);

        SupplierType getSupplier();

        void setSupplier(SupplierType value);

        java.util.List getDeliveryDate();

        SourceOrgUnitType getSourceOrgUnit();

        void setSourceOrgUnit(SourceOrgUnitType value);

        java.math.BigInteger getLineNumber();

        void setLineNumber(java.math.BigInteger value);

        String getStockReservationRef();

        void setStockReservationRef(String value);

        public interface SourceOrgUnitType {

            String getValue();

            void setValue(String value);

            String getCompany();

            void setCompany(String value);

        }

        public interface SupplierType {

            String getCode();

            void setCode(String value);

            String getName();

            void setName(String value);

        }

    }

}
