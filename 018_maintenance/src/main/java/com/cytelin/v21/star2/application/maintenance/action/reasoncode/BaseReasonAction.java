/*
 * Declares an empty class with no fields or methods.
 */
package com.cytelin.v21.star2.application.maintenance.action.reasoncode;

public class BaseReasonAction {
}
