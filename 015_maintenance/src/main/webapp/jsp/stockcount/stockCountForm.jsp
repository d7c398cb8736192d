<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="stockTake.title"/></title></head>
<body>
<h1><bean:message key="stockTake.title"/> <bean:write name="stockCountForm" property="formNumber" ignore="true"/></h1>
<a href="<html:rewrite page='/cleanUpStockCount.do'/>"><bean:message key="stock.menu"/></a>
<html:errors/>
<p class="error"><bean:write name="stockCountForm" property="errorMessage" ignore="true"/></p>
<p><bean:write name="stockCountForm" property="formName" ignore="true"/>
   <bean:message key="stockTake.dateCreated"/> <bean:write name="stockCountForm" property="dateCreated" ignore="true"/>
   <bean:message key="stockTake.template"/> <bean:write name="stockCountForm" property="template" ignore="true"/></p>
<html:form action="/stockCountFormLineAdd" focus="entry">
  <bean:message key="stockTake.productCode"/> <star:text property="entry"/>
  <html:submit property="addButton"><bean:message key="stockTake.add"/></html:submit>
</html:form>
<table border="1">
  <tr><th>#</th><th><bean:message key="stockTake.productCode"/></th><th><bean:message key="stockTake.description"/></th>
      <th><bean:message key="stockTake.location"/></th><th><bean:message key="stockTake.expected"/></th>
      <th><bean:message key="stockTake.quantity"/></th><th></th></tr>
  <logic:iterate id="line" name="stockCountForm" property="displayers">
  <tr>
    <td><bean:write name="line" property="displayerID.stringRepresentation"/></td>
    <td><bean:write name="line" property="productCode"/></td>
    <td><bean:write name="line" property="productDesc" ignore="true"/></td>
    <td><bean:write name="line" property="location" ignore="true"/></td>
    <td><logic:equal name="stockCountForm" property="blindCount" value="false"><bean:write name="line" property="expectedCount" ignore="true"/></logic:equal></td>
    <td><form action="<html:rewrite page='/stockCountPopQuantity.do'/>" method="post">
        <input type="hidden" name="displayerID" value="<bean:write name='line' property='displayerID.stringRepresentation'/>"/>
        <input type="hidden" name="productSku" value="<bean:write name='line' property='productCode'/>"/>
        <input type="hidden" name="pl" value="<bean:write name='line' property='location' ignore='true'/>"/>
        <input type="text" name="quantity" value="<bean:write name='line' property='quantity' ignore='true'/>"/>
        <logic:equal name="line" property="invalidQuantity" value="true">*</logic:equal></form></td>
    <td><a href="<html:rewrite page='/stockCountFormLineDelete.do'/>?displayerID=<bean:write name='line' property='displayerID.stringRepresentation'/>&sku=<bean:write name='line' property='productCode'/>&pos=<bean:write name='line' property='location' ignore='true'/>"><bean:message key="stockTake.deleteLine"/></a></td>
  </tr>
  </logic:iterate>
</table>
<html:form action="/stockCountFormSave"><html:submit property="saveButton"><bean:message key="stockTake.save"/></html:submit></html:form>
<a href="<html:rewrite page='/quickEntry.do'/>?submitButtonAction=/stockCountQuickEntryAdd.do&radioSelected=1&parentFormAction=/stockCountFormEdit.do"><bean:message key="stockTake.quickEntry"/></a>
<logic:equal name="stockCountForm" property="blindCount" value="true"><a href="<html:rewrite page='/stockCountPrintForm.do'/>"><bean:message key="stockTake.print"/></a></logic:equal>
<form action="<html:rewrite page='/stockCountFormSave.do'/>" method="post"><input type="hidden" name="submitForm" value="true"/>
  <input type="submit" value="<bean:message key='stockTake.submit'/>"/></form>
<logic:equal name="stockCountForm" property="checkVariances" value="true">
  <p class="error"><bean:message key="stockTake.outsideTolerance"/></p>
  <a href="<html:rewrite page='/stockCountFormVariances.do'/>"><bean:message key="stockTake.variances"/></a>
  <a href="<html:rewrite page='/stockCountSubmitFormSave.do'/>"><bean:message key="stockTake.confirm"/></a>
</logic:equal>
</body>
</html>
