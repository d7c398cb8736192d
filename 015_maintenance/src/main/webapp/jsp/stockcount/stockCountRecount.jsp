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
      <td><bean:write name="line" property="location" ignore="true"/></td></tr>
  </logic:iterate>
</table>
<a href="<html:rewrite page='/stockCountFormEdit.do'/>"><bean:message key="stockTake.title"/></a>
</body>
</html>
