/*
 * Tells the JSP translator which scripting variable the tag creates: one java.lang.String named by
 * the id attribute, or none when id is absent.
 */
package com.cytelin.v21.star.framework.presentation.tags;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class PrimaryKeyTei extends TagExtraInfo {

    /**
     * Method getVariableInfo()
     * 
     * @param data
     * @return VariableInfo[]
     **/
    public VariableInfo[] getVariableInfo(TagData data) 
    {
        VariableInfo[] tei = null;

        int pos = 0;

        String id = data.getAttributeString("id");

        if (id != null) {
            // Declare a String scripting variable named by the id attribute.
            tei = new VariableInfo[1];
            // declare = true with NESTED scope means a new variable is declared that is visible
            // only between the tag's start and end.
            tei[pos++] = new VariableInfo(data.getAttributeString("id"), "java.lang.String", true, VariableInfo.NESTED);
        }
        else {
            tei = new VariableInfo[0];
        }

        return tei;
    }

}
