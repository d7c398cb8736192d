<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="java.util.*,org.apache.struts.Globals,org.apache.struts.action.ActionMapping,com.cytelin.v21.star.framework.application.BaseFindView,com.cytelin.v21.star.maintenance.application.quickentry.*,com.cytelin.v21.star.persistence.loyalty.LoyaltySchemeDTO,com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO,com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO,com.cytelin.v21.star.persistence.supplier.SupplierDTO" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%-- The advance picker's search of its member type (selling codes, product groups, loyalty schemes,
     suppliers); the ticked codes go to the picker as its lines. --%>
<html>
<head><title><bean:message key="quickEntry.search.title"/></title></head>
<body>
<h1><bean:message key="quickEntry.search.title"/></h1>
<html:errors/>
<%
  String ctx = request.getContextPath();
  ActionMapping m = (ActionMapping) request.getAttribute(Globals.MAPPING_KEY);
  Object form = session.getAttribute(m.getAttribute());
  Collection rows = form instanceof SearchResultsView ? ((SearchResultsView) form).getList() : ((BaseFindView) form).getList();
  if (rows == null) rows = new ArrayList();
  QuickEntryView qe = (QuickEntryView) session.getAttribute("advQuickEntryForm");
%>
<form action="<%= ctx + qe.getSubmitButtonAction() %>" method="post">
<table>
  <tr><th>take</th><th>code</th><th>name</th></tr>
<% int n = 0; for (Iterator i = rows.iterator(); i.hasNext();) { Object o = i.next(); n++;
     String code, name, open = null;
     if (o instanceof DeprecatedSellingCodeDTO) { code = ((DeprecatedSellingCodeDTO) o).getCode(); name = ((DeprecatedSellingCodeDTO) o).getName(); }
     else if (o instanceof SupplierDTO) { code = ((SupplierDTO) o).getSupplierCode(); name = ((SupplierDTO) o).getSupplierName(); }
     else if (o instanceof LoyaltySchemeDTO) { code = ((LoyaltySchemeDTO) o).getCode(); name = ((LoyaltySchemeDTO) o).getName(); }
     else { DeprecatedProductGroupDTO g = ((EntryBarProductGroupDisplayer) o).getProductGroupDTO(); code = g.getCode(); name = g.getName();
       // a group with groups under it opens them
       if (g.getNumChildren() > 0) open = ctx + "/advEntrySearchProductGroup.do?productGroupCode=" + code; } %>
  <%-- an unticked box sends only the empty field after it, so the lines keep their numbers --%>
  <tr><td><input type="checkbox" name="key<%= n %>" value="<%= code %>"/><input type="hidden" name="key<%= n %>" value=""/>
    <input type="hidden" name="value<%= n %>" value="1"/></td>
    <td><%= open == null ? code : "<a href=\"" + open + "\">" + code + "</a>" %></td><td><%= name == null ? "" : name %></td></tr>
<% } %>
</table>
<input type="submit" name="ok" value="Add the ticked members"/>
</form>
<% if (qe.getParentFormAction() != null) { %><a href="<%= ctx + qe.getParentFormAction() %>">Back</a><% } %>
</body>
</html>
