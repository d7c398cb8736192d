<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="stockTransferOut.title"/></title></head>
<body>
<h1><bean:message key="stockTransferOut.title"/></h1>
<a href="<html:rewrite page='/cleanUpStockTransferOut.do'/>"><bean:message key="stock.menu"/></a>
<html:errors/>
<html:form action="/stockTransferOutFind">
  <bean:message key="stockTransferOut.number"/> <star:text property="transferNo"/>
  <bean:message key="stockTake.status"/> <star:select property="searchStatus"><html:optionsCollection property="searchStatusList"/></star:select>
  <html:submit property="findButton"><bean:message key="stockTake.find"/></html:submit>
  <html:submit property="addButton"><bean:message key="stockTransferOut.add"/></html:submit>
</html:form>
<a href="<html:rewrite page='/stockTransferFindDispatchNotes.do'/>"><bean:message key="stockTransferOut.dispatchNotes"/></a>
<%-- StockTransferFindLineWrapper: the number opens the transfer, the box ticks it for printing --%>
<script type="text/javascript">
function printLineCheck(transferNo, boxId) {
  location.href = '<html:rewrite page="/stockTransferFindLineSelectPrint.do"/>?selectedTransferNo=' + transferNo;
}
</script>
<% com.cytelin.v21.star.maintenance.presentation.wrappers.StockTransferFindLineWrapper links =
       new com.cytelin.v21.star.maintenance.presentation.wrappers.StockTransferFindLineWrapper();
   links.init(pageContext, null, null); %>
<table border="1">
  <tr><th></th><th><bean:message key="stockTransferOut.number"/></th><th><bean:message key="stockTransferOut.toStore"/></th>
      <th><bean:message key="stockTake.status"/></th><th><bean:message key="stockTake.dateCreated"/></th><th><bean:message key="stockTransferOut.value"/></th></tr>
  <logic:iterate id="note" name="stockTransferOutFindForm" property="list" indexId="row">
  <% links.initRow(note, row.intValue(), row.intValue()); %>
  <tr><td><%= links.getCheckBox("selectForPrint") %></td><td><%= links.getLink("transferNumber") %></td>
      <td><bean:write name="note" property="toCode" ignore="true"/> <bean:write name="note" property="toName" ignore="true"/></td>
      <td><bean:write name="note" property="status" ignore="true"/></td>
      <td><bean:write name="note" property="dateCreated" ignore="true"/></td>
      <td><bean:write name="note" property="stockTransferValue" ignore="true"/></td></tr>
  </logic:iterate>
</table>
<html:form action="/stockTransferPrintSelectedStockTransfers">
  <bean:message key="stockTransferOut.toPrint"/> <bean:write name="stockTransferOutFindForm" property="noOfNotes"/>
  <html:submit property="printButton"><bean:message key="stockTransferOut.printSelected"/></html:submit>
</html:form>
</body>
</html>
