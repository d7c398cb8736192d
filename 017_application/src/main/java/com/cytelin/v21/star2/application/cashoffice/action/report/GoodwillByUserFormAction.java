/*
 * Reuses the returns-by-user form action, including its prefilled date range, unchanged.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report;

public class GoodwillByUserFormAction extends ReturnsByUserFormAction {
    public GoodwillByUserFormAction() {
        super();
    }
}
