<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="org.apache.struts.Globals,org.apache.struts.action.ActionMapping,com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryView" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<html>
<head><title><bean:message key="quickEntry.title"/></title></head>
<body>
<h1><bean:message key="quickEntry.title"/></h1>
<html:errors/>
<%
  // the picker's form bean is the one of the mapping that showed this page (quickEntryForm, advQuickEntryForm)
  ActionMapping m = (ActionMapping) request.getAttribute(Globals.MAPPING_KEY);
  QuickEntryView qe = (QuickEntryView) session.getAttribute(m.getAttribute());
  String ctx = request.getContextPath();
%>
<p><%= qe.getFormName() == null ? "" : qe.getFormName() %></p>
<form action="<%= ctx + qe.getSubmitButtonAction() %>" method="post">
<table>
  <tr><th>#</th><th>code</th><% if (qe.isShowQuantity()) { %><th>quantity / value</th><% } %></tr>
<% for (int i = 1; i <= 10; i++) { %>
  <tr><td><%= i %></td><td><input type="text" name="key<%= i %>"/></td>
    <% if (qe.isShowQuantity()) { %><td><input type="text" name="value<%= i %>" value="1"/></td><% } %></tr>
<% } %>
</table>
<input type="submit" name="ok" value="Add the lines"/>
</form>
<form action="<%= ctx %>/<%= "advQuickEntryForm".equals(m.getAttribute()) ? "advQuickEntryProductSearch" : "quickEntryProductSearch" %>.do" method="post">
  <input type="hidden" name="picker" value="<%= m.getAttribute() %>"/>
  <bean:message key="quickEntry.search.title"/>: <input type="text" name="criteria"/> <input type="submit" name="search" value="Search"/>
</form>
<% if (qe.getParentFormAction() != null) { %><a href="<%= ctx + qe.getParentFormAction() %>">Back</a><% } %>
</body>
</html>
