/*
 * Copies selected request parameters into request attributes so a page rendered for the same
 * request can read them: setupTargetFields copies the numbered target field IDs, and
 * setupErrorField copies the error field ID and adds an error message.
 */
package com.cytelin.v21.star.maintenance.application.helper;

import com.cytelin.v21.star.framework.common.util.MessageUtils;

import javax.servlet.http.HttpServletRequest;

public class InlineFrameHelper {
    /**
     * Checks the nine names targetFieldID1 to targetFieldID9 separately; an absent parameter
     * leaves any existing attribute untouched, and a tenth ID would need another block.
     */
    public static void setupTargetFields(HttpServletRequest request) {
        // Only null is skipped, so a parameter sent with an empty value is still copied as an
        // empty string.
        if (request.getParameter("targetFieldID1") != null) {
            request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
        }
        if (request.getParameter("targetFieldID2") != null) {
            request.setAttribute("targetFieldID2", request.getParameter("targetFieldID2"));
        }
        if (request.getParameter("targetFieldID3") != null) {
            request.setAttribute("targetFieldID3", request.getParameter("targetFieldID3"));
        }
        if (request.getParameter("targetFieldID4") != null) {
            request.setAttribute("targetFieldID4", request.getParameter("targetFieldID4"));
        }
        if (request.getParameter("targetFieldID5") != null) {
            request.setAttribute("targetFieldID5", request.getParameter("targetFieldID5"));
        }
        if (request.getParameter("targetFieldID6") != null) {
            request.setAttribute("targetFieldID6", request.getParameter("targetFieldID6"));
        }
        if (request.getParameter("targetFieldID7") != null) {
            request.setAttribute("targetFieldID7", request.getParameter("targetFieldID7"));
        }
        if (request.getParameter("targetFieldID8") != null) {
            request.setAttribute("targetFieldID8", request.getParameter("targetFieldID8"));
        }
        if (request.getParameter("targetFieldID9") != null) {
            request.setAttribute("targetFieldID9", request.getParameter("targetFieldID9"));
        }
    }

    public static void setupErrorField(String errorKey, HttpServletRequest request) {
        if (request.getParameter("errorFieldID") != null) {
            request.setAttribute("errorFieldID", request.getParameter("errorFieldID"));
        }
        // Set even when errorFieldID is absent; the text comes from MessageUtils, looked up by
        // errorKey for this request.
        request.setAttribute("errorMessage", MessageUtils.message(request, null, errorKey, null));
    }
}
