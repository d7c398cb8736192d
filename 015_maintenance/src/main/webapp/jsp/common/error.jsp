<%@ page contentType="text/html;charset=UTF-8" isErrorPage="true" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%-- the errors of a Ctrl whose mapping has no input page (BaseCtrl's Failure forward), and
     exceptions that reach the container --%>
<html>
<head><title><bean:message key="error.title" bundle="application"/></title></head>
<body>
<h1><bean:message key="error.title" bundle="application"/></h1>
<html:errors bundle="application"/>
<% if (exception != null) { %><p><%= exception %></p><% } %>
<p><html:link page="/menu.do"><bean:message key="menu.title" bundle="application"/></html:link></p>
</body>
</html>
