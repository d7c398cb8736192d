/*
 * Checked exception whose message names the product id for which a fuel grade could not be
 * created.
 */
package com.cytelin.v21.star.maintenance.service.fuel;

public class FuelGradeCreationException extends Exception {

    public FuelGradeCreationException(int productId) {
        super("failed to create fuel grade for productId: " + productId);
    }

}
