/*
 * Describes the reply content of a publish-order exchange as get/set accessor pairs: order
 * details, a customer, and five repeating sections that are exposed only as raw Lists. Nested
 * interfaces give the shape of the order details, the customer and each kind of repeating entry.
 * The two org-unit types each pair a value with a company. This content is reached through
 * PublishOrderReply, which adds the JAXB Element marker, and through PublishOrderType.ReplyType.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel;

import java.math.BigInteger;
import java.util.List;

public interface PublishOrderReplyType {


    OrderDetailsType getOrderDetails();

    void setOrderDetails(OrderDetailsType value);

    CustomerType getCustomer();

    void setCustomer(CustomerType value);

    /**
     * The List-valued properties have getters but no setters, so this interface offers no way to
     * change them except through the List the getter returns. The raw type does not fix the entry
     * class, so readers must cast each entry.
     */
    List getPlannedPayments();

    List getLine();

    List getDiscounts();

    List getFulfilment();

    List getPaymentsMade();

    interface OrderDetailsType {


        /**
         * Status is an unbounded BigInteger rather than an int, so the type puts no range on it.
         */
        BigInteger getStatus();

        void setStatus(BigInteger value);

        String getStatusReasonText();

        void setStatusReasonText(String value);

        String getStatusReason();

        void setStatusReason(String value);

        CreatingOrgUnitType getCreatingOrgUnit();

        void setCreatingOrgUnit(CreatingOrgUnitType value);

        String getUserCreating();

        void setUserCreating(String value);

        /**
         * Dates are plain Strings, so this interface imposes no format and callers must parse and
         * validate them.
         */
        String getDateLastAmended();

        void setDateLastAmended(String value);

        String getDateCreated();

        void setDateCreated(String value);

        String getOrderNumber();

        void setOrderNumber(String value);

        OwningOrgUnitType getOwningOrgUnit();

        void setOwningOrgUnit(OwningOrgUnitType value);

        String getUserLastAmending();

        void setUserLastAmending(String value);

        /**
         * OwningOrgUnitType and CreatingOrgUnitType declare identical members but are distinct
         * types, so a value of one cannot stand in for the other without copying its value and
         * company.
         */
        interface OwningOrgUnitType {


            String getValue();

            void setValue(String value);

            String getCompany();

            void setCompany(String value);

        }


        interface CreatingOrgUnitType {


            String getValue();

            void setValue(String value);

            String getCompany();

            void setCompany(String value);

        }

    }


    interface CustomerType {


        /**
         * Customer fields are typed as AnyType rather than String, so this interface does not
         * constrain their content.
         */
        AnyType getAddress();

        void setAddress(AnyType value);

        AnyType getTitle();

        void setTitle(AnyType value);

        AnyType getName();

        void setName(AnyType value);

    }


    /**
     * Number is the only BigInteger field among the repeating-entry types; every other field in
     * LineType, FulfilmentType, DiscountsType, PaymentsMadeType and PlannedPaymentsType is
     * AnyType, including the discount's line number.
     */
    interface LineType {


        AnyType getSupplier();

        void setSupplier(AnyType value);

        BigInteger getNumber();

        void setNumber(BigInteger value);

        AnyType getQuantity();

        void setQuantity(AnyType value);

        AnyType getProductCode();

        void setProductCode(AnyType value);

    }


    interface FulfilmentType {


        AnyType getDate();

        void setDate(AnyType value);

        AnyType getQuantity();

        void setQuantity(AnyType value);

        AnyType getProductCode();

        void setProductCode(AnyType value);

    }


    interface DiscountsType {


        AnyType getAmount();

        void setAmount(AnyType value);

        AnyType getReasonText();

        void setReasonText(AnyType value);

        AnyType getReasonCode();

        void setReasonCode(AnyType value);

        AnyType getDate();

        void setDate(AnyType value);

        AnyType getLineNumber();

        void setLineNumber(AnyType value);

        AnyType getUser();

        void setUser(AnyType value);

    }


    interface PaymentsMadeType {


        AnyType getAmount();

        void setAmount(AnyType value);

        AnyType getDate();

        void setDate(AnyType value);

        AnyType getPaymentMedia();

        void setPaymentMedia(AnyType value);

    }


    interface PlannedPaymentsType {


        AnyType getAmount();

        void setAmount(AnyType value);

        AnyType getPaymentPoint();

        void setPaymentPoint(AnyType value);

        AnyType getDate();

        void setDate(AnyType value);

    }

}
