<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="transactionLineSearch.title"/></title></head>
<body>
<a href="<html:rewrite page='/viewTransactionSearchFind.do'/>"><bean:message key="transactionSearch.title"/></a>
<h1><bean:message key="transactionLineSearch.title"/></h1>
<html:errors/>
<logic:present name="transactionLineSearchFindForm" property="transactionDTO">
<p><bean:message key="transactionSearch.till"/> <bean:write name="transactionLineSearchFindForm" property="transactionDTO.tillShortDescription"/>,
   <bean:message key="transactionSearch.number"/> <bean:write name="transactionLineSearchFindForm" property="transactionDTO.transactionNumber"/>,
   <bean:message key="transactionSearch.start"/> <bean:write name="transactionLineSearchFindForm" property="transactionDTO.startDate" format="dd/MM/yyyy HH:mm" ignore="true"/>,
   <bean:message key="transactionSearch.operator"/> <bean:write name="transactionLineSearchFindForm" property="transactionDTO.operatorCode" ignore="true"/>,
   <bean:message key="transactionSearch.value"/> <bean:write name="transactionLineSearchFindForm" property="transactionDTO.totalValue" ignore="true"/></p>
</logic:present>
<table border="1">
  <tr><th><bean:message key="transactionLineSearch.line"/></th><th><bean:message key="transactionLineSearch.sku"/></th>
      <th><bean:message key="transactionLineSearch.description"/></th><th><bean:message key="transactionLineSearch.quantity"/></th>
      <th><bean:message key="transactionLineSearch.price"/></th></tr>
  <logic:present name="transactionLineSearchFindForm" property="list">
  <logic:iterate id="line" name="transactionLineSearchFindForm" property="list">
  <tr><td><bean:write name="line" property="transactionLineNumber" ignore="true"/></td>
      <td><bean:write name="line" property="skuCode" ignore="true"/></td>
      <td><bean:write name="line" property="receiptDescription" ignore="true"/></td>
      <td><bean:write name="line" property="quantitySold" ignore="true"/></td>
      <td><bean:write name="line" property="priceSold" ignore="true"/></td></tr>
  </logic:iterate>
  </logic:present>
</table>
<table border="1">
  <tr><th><bean:message key="transactionSearch.mediaType"/></th><th><bean:message key="transactionSearch.value"/></th></tr>
  <logic:present name="transactionLineSearchFindForm" property="mediaList">
  <logic:iterate id="media" name="transactionLineSearchFindForm" property="mediaList">
  <tr><td><bean:write name="media" property="mediaType" ignore="true"/></td>
      <td><bean:write name="media" property="amountLocal" ignore="true"/></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
