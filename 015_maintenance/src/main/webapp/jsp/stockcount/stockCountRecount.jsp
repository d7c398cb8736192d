<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="stockTake.title"/></title></head>
<body>
<h1><bean:message key="stockTake.recount"/> <bean:write name="stockCountForm" property="formNumber" ignore="true"/></h1>
<html:errors/>
<table border="1">
  <logic:iterate id="line" name="stockCountForm" property="recountDisplayers">
  <tr><td><bean:write name="line" property="productCode"/></td><td><bean:write name="line" property="productDesc" ignore="true"/></td>
      <td><bean:write name="line" property="location" ignore="true"/></td>
      <td><form action="<html:rewrite page='/stockCountRecountQuantity.do'/>" method="post">
        <input type="hidden" name="displayerID" value="<bean:write name='line' property='displayerID.stringRepresentation'/>"/>
        <input type="hidden" name="productSku" value="<bean:write name='line' property='productCode'/>"/>
        <input type="hidden" name="pl" value="<bean:write name='line' property='location' ignore='true'/>"/>
        <input type="text" name="quantity" value="<bean:write name='line' property='quantity' ignore='true'/>"/></form></td></tr>
  </logic:iterate>
</table>
<p class="error"><bean:write name="stockCountForm" property="errorMessage" ignore="true"/></p>
<html:form action="/stockCountFormRecount"><html:submit property="saveButton"><bean:message key="stockTake.save"/></html:submit></html:form>
<a href="<html:rewrite page='/stockCountPrintRecountForm.do'/>"><bean:message key="stockTake.print"/></a>
<a href="<html:rewrite page='/stockCountFormEdit.do'/>"><bean:message key="stockTake.title"/></a>
</body>
</html>
