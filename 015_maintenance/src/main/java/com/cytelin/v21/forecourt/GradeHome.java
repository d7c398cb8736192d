/*
 * Supplies fresh IGrade value objects: create returns a new private Grade each call, whose id
 * starts at zero and price at null until the caller sets them.
 */
package com.cytelin.v21.forecourt;

import java.math.BigDecimal;

/**
 * Creates the grade objects sent to the forecourt controller.
 */
public class GradeHome {

    public static IGrade create() {
        return new Grade();
    }

    private static class Grade implements IGrade {
        private byte id;
        private BigDecimal price;

        public byte getId() {
            return id;
        }

        public void setId(byte id) {
            this.id = id;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        /**
         * Example: id 3 with price 1.29 prints as "grade 3 price 1.29"; a price never set prints
         * as "null".
         */
        public String toString() {
            return "grade " + id + " price " + price;
        }
    }
}
