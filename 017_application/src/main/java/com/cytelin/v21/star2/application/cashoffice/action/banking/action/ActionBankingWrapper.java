/*
 * Table decorator that emits an empty spacer row before any session event row flagged as starting
 * a new day; every other row, including other object types, gets an empty string.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.action;

import com.cytelin.v21.star2.application.common.action.display.SessionEventDisplayer;
import com.cytelin.v21.star2.application.common.wrappers.BaseWrapper;

public class ActionBankingWrapper extends BaseWrapper {

    public String startRow() {
        StringBuffer sb = new StringBuffer();

        // this is a hook if there is a mixed display collection
        Object object = getCurrentRowObject();

        if (object instanceof SessionEventDisplayer) {
            SessionEventDisplayer displayer = (SessionEventDisplayer) object;
            if (displayer.isNewDay()) {
                sb.append("<tr><td>&nbsp</td></tr>");
            }
        }
        return sb.toString();
    }

}
