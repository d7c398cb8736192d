<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="java.util.*,com.cytelin.v21.star.maintenance.application.common.CaseSizePrice,com.cytelin.v21.star.maintenance.application.order.ProductDisplayer,com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryView,com.cytelin.v21.star.maintenance.application.quickentry.SearchResultsView" %>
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
  boolean quantity = found != null && found.isShowQuantity(), caseSize = found != null && found.isShowCaseSize();
%>
<html:form action="/quickEntryProductSearch">
  <input type="text" name="criteria"/> <input type="submit" name="search" value="Search"/>
</html:form>
<% if (found != null && found.getCurrentPosition().length() > 0) { %><p><%= found.getCurrentPosition() %></p><% } %>
<table>
  <tr><th><a href="<%= ctx %>/quickEntryToggleAllProductLines.do">all</a></th><th>code</th><th>name</th>
    <% if (quantity) { %><th>quantity</th><% } %><% if (caseSize) { %><th>case size</th><% } %></tr>
<% for (Iterator i = lines.iterator(); i.hasNext();) { ProductDisplayer d = (ProductDisplayer) i.next(); %>
  <tr><td><a href="<%= ctx %>/quickEntryToggleProductLine.do?sku=<%= d.getSku() %>"><%= d.isSelected() ? "[x]" : "[ ]" %></a></td>
    <td><%= d.getSku() %></td><td><%= d.getName() %><%= d.getPromotionNumber() == null ? "" : " (" + d.getPromotionNumber() + ")" %></td>
<% if (quantity) { %>
    <td><form action="<%= ctx %>/productGroupSearchChangeQuantity.do" method="post"><input type="hidden" name="sku" value="<%= d.getSku() %>"/>
      <input type="text" name="quantity" size="4" value="<%= d.getQuantity() == null ? "" : d.getQuantity() %>"/><input type="submit" value="set"/>
      <%= "100".equals(d.getStatus()) ? "not a number" : "" %></form></td>
<% } if (caseSize) { %>
    <td><% if (d.getUnitContainer() != null && d.getUnitContainer().size() > 0) { %>
      <form action="<%= ctx %>/productGroupSearchChangeCaseSize.do" method="post"><input type="hidden" name="sku" value="<%= d.getSku() %>"/>
      <select name="caseSize"><% for (Iterator u = d.getUnitContainer().iterator(); u.hasNext();) { CaseSizePrice c = (CaseSizePrice) u.next(); %>
        <option value="<%= c.getFullCommaDelimitedKey() %>"<%= c == d.getSelectedUnitContainer() ? " selected=\"selected\"" : "" %>><%= c.getExtendedDescription() %></option><% } %>
      </select><input type="submit" value="set"/></form>
      <% CaseSizePrice chosen = d.getSelectedUnitContainer(); if (chosen != null && chosen.getCostPrice() != null) { %>cost <%= chosen.getCostPrice() %>, margin <%= chosen.getMargin() %><% } } %></td>
<% } %></tr>
<% } %>
</table>
<% if (qe != null && qe.getSubmitButtonAction() != null) { %>
<form action="<%= ctx + qe.getSubmitButtonAction() %>" method="post">
<% int n = 0; for (Iterator i = lines.iterator(); i.hasNext();) { ProductDisplayer d = (ProductDisplayer) i.next();
     if (d.isSelected() && n < 10) { n++;
       // the line's quantity when one was given, else one
       String value = quantity && d.getQuantity() != null && d.getQuantity().trim().matches("[0-9]*[1-9][0-9]*") ? d.getQuantity().trim() : "1"; %>
  <input type="hidden" name="key<%= n %>" value="<%= d.getSku() %>"/><input type="hidden" name="value<%= n %>" value="<%= value %>"/>
<% } } %>
  <input type="submit" name="ok" value="Add the chosen products"/>
</form>
<% } %>
</body>
</html>
