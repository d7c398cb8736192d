/*
 * Declares no members or behaviour; it only names a type.
 */
package com.cytelin.v21.star.maintenance.application.hotcard;

public class CreditCardCheckStoppedCtrl
{
}
