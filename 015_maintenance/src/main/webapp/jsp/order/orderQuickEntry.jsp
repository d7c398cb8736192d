<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- Quick entry of order lines: product codes (or the supplier's order codes) and quantities. --%>
<html>
<head><title><bean:message key="quickEntry.title"/></title></head>
<body>
<h1><bean:message key="order.title"/>: <bean:message key="quickEntry.title"/></h1>
<html:errors/>
<html:form action="/orderQuickEntryAdd">
  Entry by <html:select property="entryBy"><html:option value="product_code">product code</html:option><html:option value="order_code">supplier order code</html:option></html:select>
<table>
  <tr><th>#</th><th>code</th><logic:equal name="quickEntryOrderForm" property="showQuantity" value="true"><th>quantity</th></logic:equal></tr>
<% for (int i = 1; i <= 10; i++) { %>
  <tr><td><%= i %></td><td><input type="text" name="key<%= i %>"/></td>
    <logic:equal name="quickEntryOrderForm" property="showQuantity" value="true"><td><input type="text" name="value<%= i %>" value="1"/></td></logic:equal></tr>
<% } %>
</table>
<input type="submit" name="ok" value="Add the lines"/>
</html:form>
<html:link page="/orderLineAdd.do">back to the order</html:link>
</body>
</html>
