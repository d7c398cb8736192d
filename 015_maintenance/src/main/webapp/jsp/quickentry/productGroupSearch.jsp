<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="java.util.*,com.cytelin.v21.star.maintenance.application.quickentry.EntryBarProductGroupDisplayer,com.cytelin.v21.star.maintenance.application.quickentry.ProductGroupFindView,com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%-- The quick entry's product group search: a group with groups under it opens them, a group at the
     lowest level (or a chosen one) lists its products for the picker. --%>
<html>
<head><title><bean:message key="quickEntry.search.title"/></title></head>
<body>
<h1><bean:message key="quickEntry.search.title"/></h1>
<html:errors/>
<%
  String ctx = request.getContextPath();
  ProductGroupFindView view = (ProductGroupFindView) session.getAttribute("productGroupFindView");
  Collection groups = view == null || view.getList() == null ? new ArrayList() : view.getList();
%>
<p><a href="<%= ctx %>/productGroupSearch.do">top</a><% if (view != null && view.getLevel() > 1) { %>
  | <a href="<%= ctx %>/productGroupSearch.do?navigation=back">back</a> | <%= view.getCurrentPosition() %><% } %></p>
<table>
  <tr><th>chosen</th><th>code</th><th>name</th></tr>
<% for (Iterator i = groups.iterator(); i.hasNext();) {
     EntryBarProductGroupDisplayer d = (EntryBarProductGroupDisplayer) i.next();
     DeprecatedProductGroupDTO g = d.getProductGroupDTO();
     String open = g.getNumChildren() == 0 ? ctx + "/populateSearchResults.do?productGroupCode=" + g.getCode()
         : ctx + "/productGroupSearch.do?productGroupCode=" + g.getCode(); %>
  <tr><td><a href="<%= ctx %>/productGroupSelect.do?productGroup=<%= g.getCode() %>"><%= d.isSelected() ? "[x]" : "[ ]" %></a></td>
    <td><a href="<%= open %>"><%= g.getCode() %></a></td><td><%= g.getName() %><%= g.getNumChildren() == 0 ? "" : " &gt;" %></td></tr>
<% } %>
</table>
<p><% for (Iterator i = groups.iterator(); i.hasNext();) { EntryBarProductGroupDisplayer d = (EntryBarProductGroupDisplayer) i.next();
     if (d.isSelected()) { %><a href="<%= ctx %>/populateSearchResults.do?productGroupCode=<%= d.getProductGroupDTO().getCode() %>">products of <%= d.getProductGroupDTO().getCode() %></a> <% } } %></p>
</body>
</html>
