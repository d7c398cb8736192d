/*
 * Models a supplier-list reply as a raw List of supplier entries, each described by SupplierType
 * through contact, address and classification fields. Surcharge, minimum order value and credit
 * limit each pair a BigDecimal value with a currency String. The geographic region pairs a value
 * with a region type.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

public interface SupplierListReplyType {


    /**
     * Only a getter exists, and the raw List does not fix its entry type, so readers cast each
     * entry to the type they expect.
     */
    List getSupplier();

    interface SupplierType {


        BigInteger getStatus();

        void setStatus(BigInteger value);

        /**
         * SurchargeType, MinimumOrderValueType and CreditLimitType have the same members but are
         * distinct types, so an amount cannot move across them without copying both value and
         * currency.
         */
        SurchargeType getSurcharge();

        void setSurcharge(SurchargeType value);

        BigInteger getSupplierType();

        void setSupplierType(BigInteger value);

        String getPostalRef();

        void setPostalRef(String value);

        /**
         * The five address lines are separate String properties, Address1 to Address5, not a list,
         * so code that walks them must name each getter.
         */
        String getAddress1();

        void setAddress1(String value);

        String getTelephone();

        void setTelephone(String value);

        MinimumOrderValueType getMinimumOrderValue();

        void setMinimumOrderValue(MinimumOrderValueType value);

        String getTaxRegistrationNo();

        void setTaxRegistrationNo(String value);

        String getAddress4();

        void setAddress4(String value);

        String getEmail();

        void setEmail(String value);

        GeographicRegionType getGeographicRegion();

        void setGeographicRegion(GeographicRegionType value);

        String getAddress3();

        void setAddress3(String value);

        String getAddress5();

        void setAddress5(String value);

        String getFax();

        void setFax(String value);

        String getCode();

        void setCode(String value);

        String getURL();

        void setURL(String value);

        CreditLimitType getCreditLimit();

        void setCreditLimit(CreditLimitType value);

        String getName();

        void setName(String value);

        String getAddress2();

        void setAddress2(String value);

        interface SurchargeType {


            BigDecimal getValue();

            void setValue(BigDecimal value);

            String getCurrency();

            void setCurrency(String value);

        }


        interface MinimumOrderValueType {


            BigDecimal getValue();

            void setValue(BigDecimal value);

            String getCurrency();

            void setCurrency(String value);

        }


        interface GeographicRegionType {


            String getValue();

            void setValue(String value);

            String getRegionType();

            void setRegionType(String value);

        }


        interface CreditLimitType {


            BigDecimal getValue();

            void setValue(BigDecimal value);

            String getCurrency();

            void setCurrency(String value);

        }

    }

}
