<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="java.util.*, com.cytelin.v21.star.framework.application.SessionObject" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%-- The session viewer (opened by star:session-viewer when sessionViewer.debug is set): every attribute
     of this session; SessionObject entries with their scope and the object they hold --%>
<%!
    private static String html(Object value) {
        String text = String.valueOf(value);
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
%>
<html>
<head><title><bean:message key="debug.sessionViewer.title"/></title></head>
<body>
<h1><bean:message key="debug.sessionViewer.title"/></h1>
<p><bean:message key="debug.sessionViewer.session"/> <%= html(session.getId()) %></p>
<table border="1">
<tr><th><bean:message key="debug.sessionViewer.attribute"/></th><th><bean:message key="debug.sessionViewer.scope"/></th>
<th><bean:message key="debug.sessionViewer.type"/></th><th><bean:message key="debug.sessionViewer.value"/></th></tr>
<%
    List names = Collections.list(session.getAttributeNames());
    Collections.sort(names);
    for (Iterator i = names.iterator(); i.hasNext();) {
        String name = (String) i.next();
        Object value = session.getAttribute(name);
        String scope = "";
        if (value instanceof SessionObject && ((SessionObject) value).getScope() != null) {
            scope = ((SessionObject) value).getScope();
            value = SessionObject.retrieve(SessionObject.getRawKey(name, scope), scope, request);
        }
%>
<tr><td><%= html(name) %></td><td><%= html(scope) %></td>
<td><%= value == null ? "" : html(value.getClass().getName()) %></td><td><%= html(value) %></td></tr>
<%
    }
%>
</table>
</body>
</html>
