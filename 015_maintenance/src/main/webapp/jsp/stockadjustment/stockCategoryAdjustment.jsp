<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="java.util.Iterator,com.cytelin.v21.star.domain.validationcode.IValidationCode,com.cytelin.v21.star.maintenance.application.stockadjustment.StockAdjustmentView,com.cytelin.v21.star.maintenance.application.stockadjustment.StockAdjustmentDisplayer" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%-- The category and condition a row's stock moves from and to: boxes 1 / 2 the category from / to,
     3 / 4 the condition from / to; OK marks the row changed, Cancel leaves it as it was. --%>
<html>
<head><title><bean:message key="stockAdjustment.category.title"/></title></head>
<body>
<h1><bean:message key="stockAdjustment.category.title"/></h1>
<html:errors/>
<%
  StockAdjustmentView view = (StockAdjustmentView) session.getAttribute("stockAdjustmentForm");
  StockAdjustmentDisplayer line = view.getCurrentDisplayer();
  String ctx = request.getContextPath();
  int[] boxes = {1, 3, 2, 4};
  String[] values = {line.getStockCategoryFrom(), line.getStockConditionFrom(), line.getStockCategoryTo(), line.getStockConditionTo()};
  String[] descs = {line.getStockCategoryFromDesc(), line.getStockConditionFromDesc(), line.getStockCategoryToDesc(), line.getStockConditionToDesc()};
  boolean[] fixed = {view.isCategoryFromDisplayOnly(), view.isConditionFromDisplayOnly(), view.isCategoryToDisplayOnly(), view.isConditionToDisplayOnly()};
  String[] before = {line.getStockQtyBeforeFrom(), line.getStockQtyBeforeTo()};
  String[] after = {line.getStockQtyAfterFrom(), line.getStockQtyAfterTo()};
  boolean[] shown = {view.isShowFromRow(), view.isShowToRow()};
%>
<p><%= line.getProductCode() %> <%= line.getProductDescription() %>, <bean:message key="stockAdjustment.quantity"/> <%= line.getQuantity() %>, <%= line.getReasonDesc() == null ? "" : line.getReasonDesc() %></p>
<table border="1">
  <tr><th></th><th><bean:message key="stockAdjustment.category"/></th><th><bean:message key="stockAdjustment.condition"/></th>
      <th><bean:message key="stockAdjustment.category.before"/></th><th><bean:message key="stockAdjustment.category.after"/></th></tr>
<% for (int r = 0; r < 2; r++) { if (!shown[r]) continue; %>
  <tr><td><%= r == 0 ? "from" : "to" %></td>
<%   for (int c = 0; c < 2; c++) { int i = r * 2 + c; %>
    <td><% if (fixed[i]) { %><%= descs[i] == null ? "" : descs[i] %><% } else { %>
      <form action="<%= ctx %>/stockAdjustmentChangeCatOrCond.do" method="post"><input type="hidden" name="boxSelected" value="<%= boxes[i] %>"/>
      <select name="valcConst" onchange="this.form.submit()">
<%     for (Iterator it = (c == 0 ? line.getStockCategories() : line.getStockConditions()).iterator(); it.hasNext();) {
         IValidationCode code = (IValidationCode) it.next(); String constant = String.valueOf(code.getConstant()); %>
        <option value="<%= constant %>"<%= constant.equals(values[i]) ? " selected" : "" %>><%= code.getCode() %></option>
<%     } %>
      </select> <input type="submit" value="Set"/></form><% } %></td>
<%   } %>
    <td><%= before[r] %></td><td><%= after[r] %></td></tr>
<% } %>
</table>
<html:form action="/stockCategoryAdjustmentValidate"><html:submit property="saveButton">OK</html:submit></html:form>
<a href="<html:rewrite page='/stockAdjustmentDisplay.do'/>">Cancel</a>
</body>
</html>
