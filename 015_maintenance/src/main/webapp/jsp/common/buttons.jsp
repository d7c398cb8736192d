<%@ page import="java.util.*" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%-- The buttons a body set with <star:button-status name="xButton" .../>: enabled ones submit
     xButton=true (or link to their target), disabled ones are not shown. --%>
<%
    Map buttons = (Map) request.getAttribute("BUTTON_CONTAINER");
    String[] names = { "previousButton", "cancelButton", "nextButton", "saveButton", "deleteButton" };
    if (buttons != null) {
        for (int i = 0; i < names.length; i++) {
            Object state = buttons.get(names[i]);
            String label = names[i].substring(0, names[i].length() - 6);
            if (state instanceof String) {
%><a href="<%=state%>"><%=label%></a> <%
            } else if (Boolean.TRUE.equals(state)) {
%><input type="submit" name="<%=names[i]%>" value="<%=label%>"/> <%
            }
        }
    }
%>
