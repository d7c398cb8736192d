/*
 * Describes the criteria of a supplier-list request: supplier type, supplier name, supplier code,
 * product group, the enquiring org unit and a free-text-products switch. Every criterion type
 * except the org unit carries a sort rule and a sort position next to its value.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel;

import java.math.BigInteger;

public interface SupplierListRequestType {


    SupplierTypeType getSupplierType();

    void setSupplierType(SupplierTypeType value);

    EnquiryOrgUnitType getEnquiryOrgUnit();

    void setEnquiryOrgUnit(EnquiryOrgUnitType value);

    SupplierCodeType getSupplierCode();

    void setSupplierCode(SupplierCodeType value);

    ProductGroupType getProductGroup();

    void setProductGroup(ProductGroupType value);

    /**
     * This criterion is a primitive boolean, so unlike the object-typed criteria it can never be
     * null.
     */
    boolean isFreeTextProducts();

    void setFreeTextProducts(boolean value);

    SupplierNameType getSupplierName();

    void setSupplierName(SupplierNameType value);

    /**
     * The sort rule and sort position travel with each criterion, so sorting is set per field
     * rather than once for the whole request.
     */
    interface SupplierNameType {


        String getValue();

        void setValue(String value);

        String getSortRule();

        void setSortRule(String value);

        BigInteger getSortPosition();

        void setSortPosition(BigInteger value);

    }


    interface ProductGroupType {


        String getGroupTypeName();

        void setGroupTypeName(String value);

        String getValue();

        void setValue(String value);

        String getSortRule();

        void setSortRule(String value);

        String getStructureType();

        void setStructureType(String value);

        String getCode();

        void setCode(String value);

        BigInteger getSortPosition();

        void setSortPosition(BigInteger value);

    }


    interface SupplierCodeType {


        String getValue();

        void setValue(String value);

        String getSortRule();

        void setSortRule(String value);

        BigInteger getSortPosition();

        void setSortPosition(BigInteger value);

    }


    /**
     * Has no sort fields; it pairs a value with a company.
     */
    interface EnquiryOrgUnitType {


        String getValue();

        void setValue(String value);

        String getCompany();

        void setCompany(String value);

    }


    /**
     * Holds its value as a BigInteger, while every other criterion's value is a String.
     */
    interface SupplierTypeType {


        BigInteger getValue();

        void setValue(BigInteger value);

        String getSortRule();

        void setSortRule(String value);

        BigInteger getSortPosition();

        void setSortPosition(BigInteger value);

    }

}
