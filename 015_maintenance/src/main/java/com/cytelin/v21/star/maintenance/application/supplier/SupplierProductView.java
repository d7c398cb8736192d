package com.cytelin.v21.star.maintenance.application.supplier;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * View for the SupplierProduct module.
 *
 */
public class SupplierProductView extends BaseValidatorView {
        /**
         * Text fields default to "" so that the form shows blanks before any value is set.
         */
        private String productCode = "";
        private String productName = "";
        /**
         * The add controller forces this to true for a product's first supplier.
         */
        private boolean mainSupplier = false;
        /**
         * When true, the main-supplier checkbox cannot be changed. The add controller sets it only
         * when the product has no suppliers yet.
         */
        private boolean mainSupplierDisabled = false;
        private String supplierProductCode = "";
        private String supplierPrice = "";
        /**
         * A submitted value holds a unit of measure key. SupplierProductDisplayCtrl replaces it
         * with that unit's description.
         */
        private String caseSize = "";
        private String orderMultiple = "";
        private String minimumOrderQuantity = "";
        private String productLeadTime = "";
        private String shippingMethod = "";
        /**
         * Null means the list is not loaded yet. SupplierProductDisplayCtrl loads it only when it
         * is still null.
         */
        private Collection caseSizes = null;
        /**
         * disabled and enabled hold the same state in two forms, with enabled stored as "true" or
         * "false". Controllers always set both together.
         */
        private boolean disabled = false;
        private String enabled = "true";

        /**
         * @return Returns the productCode.
         */
        public String getProductCode() {
                return this.productCode;
        }

        /**
         * @param productCode The productCode to set.
         */
        public void setProductCode(final String productCode) {
                this.productCode = productCode;
        }

        /**
         * @return Returns the productName.
         */
        public String getProductName() {
                return this.productName;
        }

        /**
         * @param productName The productName to set.
         */
        public void setProductName(final String productName) {
                this.productName = productName;
        }

        /**
         * @return Returns the mainSupplier.
         */
        public boolean isMainSupplier() {
                return this.mainSupplier;
        }

        /**
         * @param mainSupplier The mainSupplier to set.
         */
        public void setMainSupplier(final boolean mainSupplier) {
                this.mainSupplier = mainSupplier;
        }

        /**
         * @return Returns the supplierProductCode.
         */
        public String getSupplierProductCode() {
                return this.supplierProductCode;
        }

        /**
         * @param supplierProductCode The supplierProductCode to set.
         */
        public void setSupplierProductCode(final String supplierProductCode) {
                this.supplierProductCode = supplierProductCode;
        }

        /**
         * @return Returns the supplierPrice.
         */
        public String getSupplierPrice() {
                // round it to 2 digits after the decimal point
                if (this.supplierPrice != null && !this.supplierPrice.trim().equals("")){
                        // Only the returned text is rounded, half up to two decimals: "12.345"
                        // gives "12.35", "12.344" gives "12.34" and "5" gives "5.00". The stored
                        // value stays as entered. Text that BigDecimal cannot parse is returned
                        // as entered.
                        try {
                                final BigDecimal bd = new BigDecimal(this.supplierPrice);
                                return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                        } catch (final NumberFormatException e) {
                                return this.supplierPrice;
                        }
                }
                // A null or blank value is returned as it is, without rounding.
                return supplierPrice;
        }

        /**
         * @param supplierPrice The supplierPrice to set.
         */
        public void setSupplierPrice(final String supplierPrice) {
                // The raw text is stored unchanged, and rounding happens only when the value is
                // read.
                this.supplierPrice = supplierPrice;
        }

        /**
         * @return Returns the caseSize.
         */
        public String getCaseSize() {
                return this.caseSize;
        }

        /**
         * @param caseSize The caseSize to set.
         */
        public void setCaseSize(final String caseSize) {
                this.caseSize = caseSize;
        }

        /**
         * @return Returns the orderMultiple.
         */
        public String getOrderMultiple() {
                return this.orderMultiple;
        }

        /**
         * @param orderMultiple The orderMultiple to set.
         */
        public void setOrderMultiple(final String orderMultiple) {
                this.orderMultiple = orderMultiple;
        }

        /**
         * @return Returns the minimumOrderQuantity.
         */
        public String getMinimumOrderQuantity() {
                return this.minimumOrderQuantity;
        }

        /**
         * @param minimumOrderQuantity The minimumOrderQuantity to set.
         */
        public void setMinimumOrderQuantity(final String minimumOrderQuantity) {
                this.minimumOrderQuantity = minimumOrderQuantity;
        }

        /**
         * @return Returns the productLeadTime.
         */
        public String getProductLeadTime() {
                return this.productLeadTime;
        }

        /**
         * @param productLeadTime The productLeadTime to set.
         */
        public void setProductLeadTime(final String productLeadTime) {
                this.productLeadTime = productLeadTime;
        }

        /**
         * @return Returns the shippingMethod.
         */
        public String getShippingMethod() {
                return this.shippingMethod;
        }

        /**
         * @param shippingMethod The shippingMethod to set.
         */
        public void setShippingMethod(final String shippingMethod) {
                this.shippingMethod = shippingMethod;
        }

        /**
         * @return Returns the disabled.
         */
        public boolean isDisabled() {
                return disabled;
        }
        /**
         * @param disabled The disabled to set.
         */
        public void setDisabled(final boolean disabled) {
                this.disabled = disabled;
        }

        /**
         * @param enabled the enabled to set.
         */
        public void setEnabled(final String enabled) {
                this.enabled = enabled;
        }
        /**
         * @return the enabled.
         */
        public String getEnabled() {
                return enabled;
        }

        /**
         * @return Returns the caseSizes.
         */
        public Collection getCaseSizes() {
                return this.caseSizes;
        }
        /**
         * @param caseSizes The caseSizes to set.
         */
        public void setCaseSizes(final Collection caseSizes) {
                this.caseSizes = caseSizes;
        }

        /**
         * @return the mainSupplierDisabled
         */
        public boolean isMainSupplierDisabled() {
                return mainSupplierDisabled;
        }

        /**
         * @param mainSupplierDisabled the mainSupplierDisabled to set
         */
        public void setMainSupplierDisabled(final boolean mainSupplierDisabled) {
                this.mainSupplierDisabled = mainSupplierDisabled;
        }
}
