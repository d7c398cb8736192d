<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="stockTake.title"/></title></head>
<body>
<h1><bean:message key="stockTake.variances"/> <bean:write name="stockCountForm" property="formNumber" ignore="true"/></h1>
<html:errors/>
<table border="1">
  <tr><th><bean:message key="stockTake.productCode"/></th><th><bean:message key="stockTake.description"/></th>
      <th><bean:message key="stockTake.expected"/></th><th><bean:message key="stockTake.quantity"/></th><th><bean:message key="stockTake.difference"/></th></tr>
  <logic:iterate id="line" name="stockCountForm" property="varianceDisplayers">
  <tr><td><bean:write name="line" property="productCode"/></td><td><bean:write name="line" property="productDesc" ignore="true"/></td>
      <td><bean:write name="line" property="expectedCount" ignore="true"/></td><td><bean:write name="line" property="quantity" ignore="true"/></td>
      <td><bean:write name="line" property="difference" ignore="true"/></td></tr>
  </logic:iterate>
</table>
<a href="<html:rewrite page='/stockCountFormRecount.do'/>"><bean:message key="stockTake.recount"/></a>
<a href="<html:rewrite page='/stockCountSubmitFormSave.do'/>"><bean:message key="stockTake.confirm"/></a>
</body>
</html>
