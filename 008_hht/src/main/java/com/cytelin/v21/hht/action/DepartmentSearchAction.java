/*
 * Stores the given function name but always captions the button "Department Search". It defines no
 * handler of its own, so triggering it runs BaseAction's handling.
 */
package com.cytelin.v21.hht.action;

import org.apache.log4j.Logger;

public class DepartmentSearchAction extends BaseAction {

    private static final Logger log = Logger.getLogger(DepartmentSearchAction.class);


    public DepartmentSearchAction(String funcName) {
        functionName = funcName;
        putValue(NAME, "Department Search");

    }

}
