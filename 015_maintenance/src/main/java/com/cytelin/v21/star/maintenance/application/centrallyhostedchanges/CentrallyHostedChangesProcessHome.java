/*
 * Maps the action code chosen on the centrally hosted changes screen to the process object that
 * loads, recalculates and saves that kind of change. Each call returns a new instance.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

public class CentrallyHostedChangesProcessHome implements IBaseCentrallyHostedChanges {

    /**
     * Creates a new CentrallyHostedChangesProcessHome object.
     */
    public CentrallyHostedChangesProcessHome() {
    }

    /**
     * The codes "0" to "9" each map to one process, and the order of the tests does not matter
     * because they are exclusive. Any other string gets the blank process, and a null action
     * throws NullPointerException from action.equals.
     */
    public static ICentrallyHostedChangesProcess create(String action) {
        if (action.equals("0"))
            return new CentrallyHostedChangesCostPriceIncreasesProcess();
        else if (action.equals("2"))
            return new CentrallyHostedChangesCostPriceDecreasesProcess();
        else if (action.equals("3"))
            return new CentrallyHostedChangesDescriptiveChangesProcess();
        else if (action.equals("1"))
            return new CentrallyHostedChangesPricesBelowRSPProcess();
        else if (action.equals("4"))
            return new CentrallyHostedChangesNewProductsProcess();
        else if (action.equals("5"))
            return new CentrallyHostedChangesDelistedProductsProcess();
        else if (action.equals("6"))
            return new CentrallyHostedChangesInvalidUnitPricingProcess();
        else if (action.equals("7"))
            return new CentrallyHostedChangesSupplierChangesProcess();
        else if (action.equals("8"))
            return new CentrallyHostedChangesRSPIncreasesProcess();
        else if (action.equals("9"))
            return new CentrallyHostedChangesRSPDecreasesProcess();
        else
            // Display a blank screen
            return new CentrallyHostedChangesBlankProcess();
    }
}
