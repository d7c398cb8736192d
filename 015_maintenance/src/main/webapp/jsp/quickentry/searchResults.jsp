<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="java.util.*,com.cytelin.v21.star.maintenance.application.order.ProductDisplayer,com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryView,com.cytelin.v21.star.maintenance.application.quickentry.SearchResultsView" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<html>
<head><title><bean:message key="quickEntry.search.title"/></title></head>
<body>
<h1><bean:message key="quickEntry.search.title"/></h1>
<html:errors/>
<%
  // the picker that opened the search (simple or advance promotion); the chosen lines go to its Ctrl
  if (request.getParameter("picker") != null) session.setAttribute("quickEntryPicker", request.getParameter("picker"));
  QuickEntryView qe = (QuickEntryView) session.getAttribute("advQuickEntryForm".equals(session.getAttribute("quickEntryPicker"))
      ? "advQuickEntryForm" : "quickEntryForm");
  String ctx = request.getContextPath();
  SearchResultsView found = (SearchResultsView) session.getAttribute("searchResultsForm");
  Collection lines = found == null ? null : found.getList();
  if (lines == null) lines = new ArrayList();
%>
<html:form action="/quickEntryProductSearch">
  <input type="text" name="criteria"/> <input type="submit" name="search" value="Search"/>
</html:form>
<table>
  <tr><th><a href="<%= ctx %>/quickEntryToggleAllProductLines.do">all</a></th><th>code</th><th>name</th></tr>
<% for (Iterator i = lines.iterator(); i.hasNext();) { ProductDisplayer d = (ProductDisplayer) i.next(); %>
  <tr><td><a href="<%= ctx %>/quickEntryToggleProductLine.do?sku=<%= d.getSku() %>"><%= d.isSelected() ? "[x]" : "[ ]" %></a></td>
    <td><%= d.getSku() %></td><td><%= d.getName() %></td></tr>
<% } %>
</table>
<% if (qe != null && qe.getSubmitButtonAction() != null) { %>
<form action="<%= ctx + qe.getSubmitButtonAction() %>" method="post">
<% int n = 0; for (Iterator i = lines.iterator(); i.hasNext();) { ProductDisplayer d = (ProductDisplayer) i.next();
     if (d.isSelected() && n < 10) { n++; %>
  <input type="hidden" name="key<%= n %>" value="<%= d.getSku() %>"/><input type="hidden" name="value<%= n %>" value="1"/>
<% } } %>
  <input type="submit" name="ok" value="Add the chosen products"/>
</form>
<% } %>
</body>
</html>
