/*
 * Reuses ProductInitialiseCtrl unchanged under a fuel-specific class name.
 */
package com.cytelin.v21.star.maintenance.application.prod;

public class FuelProductInitialiseCtrl extends ProductInitialiseCtrl {

}
