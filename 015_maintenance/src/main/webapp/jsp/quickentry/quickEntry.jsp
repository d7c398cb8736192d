<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="org.apache.struts.Globals,org.apache.struts.action.ActionMapping,com.cytelin.v21.star.framework.application.SessionObject,com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryView,com.cytelin.v21.star.maintenance.application.quickentry.advancePromotions.AdvanceQuickEntryView" %>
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
  // the searches' results pages post the chosen lines to this picker
  session.setAttribute("quickEntryPicker", m.getAttribute());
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
<% if ("advQuickEntryForm".equals(m.getAttribute())) {
     // the advance picker searches the members of its member type
     int type = ((AdvanceQuickEntryView) qe).getMemberType();
     String search = type == 1 ? "advSellingCodeSearch" : type == 4 ? "advEntrySearchProductGroup"
         : type == 14 ? "advLoyaltySearch" : type == 15 ? "advSupplierSearch" : "advQuickEntryProductSearch"; %>
<form action="<%= ctx %>/<%= search %>.do" method="post">
  <input type="hidden" name="picker" value="<%= m.getAttribute() %>"/>
  <bean:message key="quickEntry.search.title"/>: <input type="text" name="criteria"/> <input type="submit" name="search" value="Search"/>
</form>
<% } else {
     // the simple picker: the entry bar's search types (selling codes for a barcode picker, products otherwise)
     boolean barcode = "0".equals(SessionObject.retrieve("radioSelected", "TEMP", request)); %>
<form action="<%= ctx %>/entryBarSearch.do" method="post">
  <input type="hidden" name="picker" value="<%= m.getAttribute() %>"/><input type="hidden" name="submitMode" value="SEARCH"/>
  <input type="hidden" name="showQuantity" value="<%= qe.isShowQuantity() %>"/><input type="hidden" name="showCaseSize" value="<%= qe.isShowQuantity() %>"/>
  <bean:message key="quickEntry.search.title"/>:
<% if (barcode) { %>  <input type="radio" name="searchConstant" value="0" checked="checked"/>selling code
<% } else { %>  <input type="radio" name="searchConstant" value="1" checked="checked"/>product <input type="radio" name="searchConstant" value="2"/>product group
  <input type="radio" name="searchConstant" value="3"/>supplier <input type="radio" name="searchConstant" value="4"/>location
  <input type="radio" name="searchConstant" value="5"/>supplier product code <input type="radio" name="searchConstant" value="6"/>markdown
<% } %>  <input type="text" name="criteria"/><% if (!barcode) { %> supplier (for supplier product codes) <input type="text" name="supplierCode" size="8"/><% } %>
  <input type="submit" name="search" value="Search"/>
</form>
<% } %>
<% if (qe.getParentFormAction() != null) { %><a href="<%= ctx + qe.getParentFormAction() %>">Back</a><% } %>
</body>
</html>
