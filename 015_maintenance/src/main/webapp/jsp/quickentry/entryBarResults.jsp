<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="java.util.*,com.cytelin.v21.star.maintenance.application.common.CaseSizePrice,com.cytelin.v21.star.maintenance.application.order.ProductDisplayer,com.cytelin.v21.star.maintenance.application.quickentry.*,com.cytelin.v21.star.persistence.supplier.SupplierDTO" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%-- The quick entry's supplier and location searches (entryBarSearchForm): the suppliers or locations
     found, then the products of the one chosen; the ticked products go to the picker. --%>
<html>
<head><title><bean:message key="quickEntry.search.title"/></title></head>
<body>
<h1><bean:message key="quickEntry.search.title"/></h1>
<html:errors/>
<%
  String ctx = request.getContextPath();
  EntryBarSearchView view = (EntryBarSearchView) session.getAttribute("entryBarSearchForm");
  QuickEntryView qe = (QuickEntryView) session.getAttribute("quickEntryForm");
  Collection found = view.getSearchData() == null ? new ArrayList() : view.getSearchData().getData();
%>
<% if (request.getAttribute("errorMessage") != null) { %><p><%= request.getAttribute("errorMessage") %></p><% } %>
<% if (view.getSearchContextText() != null) { %><p><%= view.getSearchContextText() %></p><% } %>
<% if (view.getProductList() == null) { %>
<table>
<% for (Iterator i = found.iterator(); i.hasNext();) { Object o = i.next();
     if (o instanceof SupplierDTO) { SupplierDTO s = (SupplierDTO) o; %>
  <tr><td><a href="<%= ctx %>/entrySearchSupplier.do?supplierCode=<%= s.getSupplierCode() %>"><%= s.getSupplierCode() %></a></td><td><%= s.getSupplierName() %></td></tr>
<%   } else { EntryBarLocationDisplayer l = (EntryBarLocationDisplayer) o; %>
  <tr><td><a href="<%= ctx %>/entryBarSearchToggleLocationLine.do?location=<%= l.getLocation().getReference() %>"><%= l.isSelected() ? "[x]" : "[ ]" %></a></td>
    <td><a href="<%= ctx %>/entrySearchLocation.do?primaryKey=<%= l.getLocation().getPrimaryKey().getStringRepresentation() %>"><%= l.getLocation().getReference() %></a></td>
    <td><%= l.getLocation().getDescription() %></td></tr>
<%   } } %>
</table>
<% if (found.size() > 0 && found.iterator().next() instanceof EntryBarLocationDisplayer) { %>
<p><a href="<%= ctx %>/entrySearchLocation.do?addSelected=true">all products of the ticked locations</a></p>
<% } %>
<% } else { %>
<% if (found.size() > 0 && found.iterator().next() instanceof EntryBarLocationDisplayer) { %><p><a href="<%= ctx %>/entrySearchLocation.do?navigation=back&amp;criteria=<%= java.net.URLEncoder.encode(view.getSearchCriteria() == null ? "" : view.getSearchCriteria(), "UTF-8") %>">back to the locations</a></p><% } %>
<table>
  <tr><th><a href="<%= ctx %>/entryBarSearchToggleAllProductLines.do">all</a></th><th>code</th><th>name</th>
    <% if (view.isShowSupplierType()) { %><th>supplier's code</th><th>supplied as</th><% } %><th>location</th>
    <% if (view.isShowQuantity()) { %><th>quantity</th><% } %><% if (view.isShowCaseSize()) { %><th>case size</th><% } %></tr>
<% for (Iterator i = view.getProductList().iterator(); i.hasNext();) { ProductDisplayer d = (ProductDisplayer) i.next(); %>
  <tr><td><a href="<%= ctx %>/entryBarSearchToggleProductLine.do?sku=<%= d.getSku() %>"><%= d.isSelected() ? "[x]" : "[ ]" %></a></td>
    <td><%= d.getSku() %></td><td><%= d.getName() %></td>
    <% if (view.isShowSupplierType()) { %><td><%= d.getSupplierProductCode() == null ? "" : d.getSupplierProductCode() %></td><td><%= d.getSupplierType() == null ? "" : d.getSupplierType() %></td><% } %>
    <td><%= d.getLocationRef() == null ? "" : d.getLocationRef() %></td>
<% if (view.isShowQuantity()) { %>
    <td><form action="<%= ctx %>/entrySearchChangeQuantity.do" method="post"><input type="hidden" name="sku" value="<%= d.getSku() %>"/>
      <input type="text" name="quantity" size="4" value="<%= d.getQuantity() == null ? "" : d.getQuantity() %>"/><input type="submit" value="set"/>
      <%= "100".equals(d.getStatus()) ? "not a number" : "" %></form></td>
<% } if (view.isShowCaseSize()) { %>
    <td><% if (d.getUnitContainer() != null && d.getUnitContainer().size() > 0) { %>
      <form action="<%= ctx %>/entrySearchChangeCase.do" method="post"><input type="hidden" name="productSku" value="<%= d.getSku() %>"/>
      <select name="caseSize"><% for (Iterator u = d.getUnitContainer().iterator(); u.hasNext();) { CaseSizePrice c = (CaseSizePrice) u.next(); %>
        <option value="<%= c.getFullCommaDelimitedKey() %>"<%= c == d.getSelectedUnitContainer() ? " selected=\"selected\"" : "" %>><%= c.getExtendedDescription() %></option><% } %>
      </select><input type="submit" value="set"/></form>
      <% if (d.getSelectedUnitContainer() != null) { %>cost <%= d.getSelectedUnitContainer().getCostPrice() %><% } %><% } %></td>
<% } %></tr>
<% } %>
</table>
<% if (qe != null && qe.getSubmitButtonAction() != null) { %>
<form action="<%= ctx + qe.getSubmitButtonAction() %>" method="post">
<% int n = 0; for (Iterator i = view.getProductList().iterator(); i.hasNext();) { ProductDisplayer d = (ProductDisplayer) i.next();
     if (d.isSelected() && n < 10) { n++;
       // the line's quantity when one was given, else one
       String value = view.isShowQuantity() && d.getQuantity() != null && d.getQuantity().trim().matches("[0-9]*[1-9][0-9]*") ? d.getQuantity().trim() : "1"; %>
  <input type="hidden" name="key<%= n %>" value="<%= d.getSku() %>"/><input type="hidden" name="value<%= n %>" value="<%= value %>"/>
<% } } %>
  <input type="submit" name="ok" value="Add the chosen products"/>
</form>
<% } %>
<% } %>
</body>
</html>
