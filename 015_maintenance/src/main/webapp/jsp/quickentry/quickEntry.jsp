<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="quickEntry.title"/></title></head>
<body>
<h1><bean:message key="quickEntry.title"/></h1>
<html:errors/>
<bean:define id="qe" name="quickEntryForm" type="com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryView"/>
<form action="<%= request.getContextPath() + qe.getSubmitButtonAction() %>" method="post">
<table>
  <tr><th>#</th><th>code</th><logic:equal name="quickEntryForm" property="showQuantity" value="true"><th>quantity / value</th></logic:equal></tr>
<% for (int i = 1; i <= 10; i++) { %>
  <tr><td><%= i %></td><td><input type="text" name="key<%= i %>"/></td>
    <logic:equal name="quickEntryForm" property="showQuantity" value="true"><td><input type="text" name="value<%= i %>" value="1"/></td></logic:equal></tr>
<% } %>
</table>
<input type="submit" name="ok" value="Add the lines"/>
</form>
<% if (qe.getParentFormAction() != null) { %><a href="<%= request.getContextPath() + qe.getParentFormAction() %>">Back</a><% } %>
</body>
</html>
