<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- The returns in preparation or awaiting dispatch (Find), a new one (Add); the number opens a return. --%>
<html>
<head><title><bean:message key="returns.title"/></title></head>
<body>
<h1><bean:message key="returns.title"/></h1>
<html:link page="/cleanUpReturns.do">Menu</html:link>
<html:errors/>
<html:form action="/ReturnsFind">
  <input type="submit" name="findButton" value="Find"/>
  <input type="submit" name="addButton" value="Add"/>
</html:form>
<table border="1">
  <tr><th>return</th><th>supplier</th><th>created</th><th>status</th><th>value</th></tr>
  <logic:iterate id="r" name="returnsFindForm" property="list">
    <tr>
      <td><a href="<%= request.getContextPath() %>/editReturns.do?selectedPK=<bean:write name="r" property="primaryKey.stringRepresentation"/>&amp;selectedReturnNumber=<bean:write
        name="r" property="returnNumber"/>&amp;supplierCode=<bean:write name="r" property="supplierCode"/>"><bean:write name="r" property="returnNumber"/></a></td>
      <td><bean:write name="r" property="supplierCode"/> <bean:write name="r" property="supplierName" ignore="true"/></td>
      <td><bean:write name="r" property="createdDate" format="dd/MM/yyyy" ignore="true"/></td>
      <td><bean:write name="r" property="status" ignore="true"/></td>
      <td><bean:write name="r" property="totalValue" ignore="true"/></td>
    </tr>
  </logic:iterate>
</table>
</body>
</html>
