/*
 * Describes a published change record: who made it, publish and change times, an action code, a
 * version, and product and promotion sections. PromotionType and ProductType each keep their
 * identifying fields once and their changeable fields in a BeforeValuesType and an AfterValuesType
 * with matching members. A change can therefore be read by comparing same-named getters across the
 * two snapshots.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel;

import java.math.BigDecimal;
import java.math.BigInteger;

public interface PublishedChangeType {


    /**
     * Action is a BigInteger code, and its values are not defined here.
     */
    BigInteger getAction();

    void setAction(BigInteger value);

    ProductType getProduct();

    void setProduct(ProductType value);

    String getPublishID();

    void setPublishID(String value);

    VersionType getVersion();

    void setVersion(VersionType value);

    /**
     * Publish time and change time are separate String fields. The type enforces no format, so
     * callers parse them.
     */
    String getPublishDateTime();

    void setPublishDateTime(String value);

    String getUser();

    void setUser(String value);

    PromotionType getPromotion();

    void setPromotion(PromotionType value);

    String getChangeDateTime();

    void setChangeDateTime(String value);

    /**
     * The promotion code, member key, member key type and category sit outside the snapshots, so
     * they hold one value per change rather than one per snapshot.
     */
    interface PromotionType {


        BeforeValuesType getBeforeValues();

        void setBeforeValues(BeforeValuesType value);

        String getPromotionCode();

        void setPromotionCode(String value);

        BigInteger getMemberKeyType();

        void setMemberKeyType(BigInteger value);

        BigInteger getPromotionCategory();

        void setPromotionCategory(BigInteger value);

        String getMemberKey();

        void setMemberKey(String value);

        AfterValuesType getAfterValues();

        void setAfterValues(AfterValuesType value);

        /**
         * BeforeValuesType and AfterValuesType are separate nested types even though their members
         * match, so copying one into the other must go field by field.
         */
        interface BeforeValuesType {


            String getEndDateTime();

            void setEndDateTime(String value);

            String getPromotionDesc();

            void setPromotionDesc(String value);

            /**
             * Markdown price is a BigDecimal, which keeps its decimal scale. Compare prices with
             * compareTo, because equals also checks scale: 2.0 and 2.00 are unequal under equals
             * but compareTo returns 0.
             */
            BigDecimal getMarkdownPrice();

            void setMarkdownPrice(BigDecimal value);

            String getStartDateTime();

            void setStartDateTime(String value);

        }


        interface AfterValuesType {


            String getEndDateTime();

            void setEndDateTime(String value);

            String getPromotionDesc();

            void setPromotionDesc(String value);

            BigDecimal getMarkdownPrice();

            void setMarkdownPrice(BigDecimal value);

            String getStartDateTime();

            void setStartDateTime(String value);

        }

    }


    /**
     * Product identity (selling code, SKU code and product stop value) is held once per change,
     * outside the before and after snapshots.
     */
    interface ProductType {


        BeforeValuesType getBeforeValues();

        void setBeforeValues(BeforeValuesType value);

        BigInteger getProductStop();

        void setProductStop(BigInteger value);

        String getSellingCode();

        void setSellingCode(String value);

        String getSkuCode();

        void setSkuCode(String value);

        AfterValuesType getAfterValues();

        void setAfterValues(AfterValuesType value);

        interface BeforeValuesType {


            String getProductGroupCode();

            void setProductGroupCode(String value);

            String getProductDesc();

            void setProductDesc(String value);

            String getSellingCodeDesc();

            void setSellingCodeDesc(String value);

            String getProductRisk();

            void setProductRisk(String value);

            /**
             * Weight, unit-of-sale quantity, unit price and unit-of-measure factor are BigDecimal,
             * while price constant and product status are BigInteger, so only the first group can
             * hold fractional values.
             */
            BigDecimal getProdMetricWeight();

            void setProdMetricWeight(BigDecimal value);

            BigDecimal getUnitOfSaleQty();

            void setUnitOfSaleQty(BigDecimal value);

            BigDecimal getUnitPrice();

            void setUnitPrice(BigDecimal value);

            BigInteger getPriceConstant();

            void setPriceConstant(BigInteger value);

            BigInteger getProductStatus();

            void setProductStatus(BigInteger value);

            BigDecimal getUnitOfMeasureFactor();

            void setUnitOfMeasureFactor(BigDecimal value);

            String getReceiptDesc();

            void setReceiptDesc(String value);

        }


        /**
         * Matches BeforeValuesType member for member. Keeping the two member lists identical is
         * what lets each before getter be paired with an after getter of the same name.
         */
        interface AfterValuesType {


            String getProductGroupCode();

            void setProductGroupCode(String value);

            String getProductDesc();

            void setProductDesc(String value);

            String getSellingCodeDesc();

            void setSellingCodeDesc(String value);

            String getProductRisk();

            void setProductRisk(String value);

            BigDecimal getProdMetricWeight();

            void setProdMetricWeight(BigDecimal value);

            BigDecimal getUnitOfSaleQty();

            void setUnitOfSaleQty(BigDecimal value);

            BigDecimal getUnitPrice();

            void setUnitPrice(BigDecimal value);

            BigInteger getPriceConstant();

            void setPriceConstant(BigInteger value);

            BigInteger getProductStatus();

            void setProductStatus(BigInteger value);

            BigDecimal getUnitOfMeasureFactor();

            void setUnitOfMeasureFactor(BigDecimal value);

            String getReceiptDesc();

            void setReceiptDesc(String value);

        }

    }


    /**
     * Holds the database and build identifiers as two Strings.
     */
    interface VersionType {


        String getDatabase();

        void setDatabase(String value);

        String getBuild();

        void setBuild(String value);

    }

}
