<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="menu.eTopUpActivity.title"/></title></head>
<body>
<h1><bean:message key="menu.eTopUpActivity.title"/></h1>
<html:link page="/viewETopUpActivityFind.do">Back to the list</html:link>
<html:errors/>
<table border="1">
  <tr><th>trading date</th><td><bean:write name="eTopUpActivityForm" property="date" ignore="true"/></td></tr>
  <tr><th>till</th><td><bean:write name="eTopUpActivityForm" property="tillNo" ignore="true"/></td></tr>
  <tr><th>receipt</th><td><bean:write name="eTopUpActivityForm" property="receiptNo" ignore="true"/></td></tr>
  <tr><th>line</th><td><bean:write name="eTopUpActivityForm" property="line" ignore="true"/></td></tr>
  <tr><th>product</th><td><bean:write name="eTopUpActivityForm" property="product" ignore="true"/> <bean:write name="eTopUpActivityForm" property="productName" ignore="true"/></td></tr>
  <tr><th>quantity</th><td><bean:write name="eTopUpActivityForm" property="quantity" ignore="true"/></td></tr>
  <tr><th>price</th><td><bean:write name="eTopUpActivityForm" property="price" ignore="true"/></td></tr>
  <tr><th>value</th><td><bean:write name="eTopUpActivityForm" property="value" ignore="true"/></td></tr>
  <tr><th>network</th><td><bean:write name="eTopUpActivityForm" property="network" ignore="true"/></td></tr>
  <tr><th>serial number</th><td><bean:write name="eTopUpActivityForm" property="serialNo" ignore="true"/></td></tr>
  <tr><th>merchant</th><td><bean:write name="eTopUpActivityForm" property="merchantID" ignore="true"/></td></tr>
  <tr><th>transaction</th><td><bean:write name="eTopUpActivityForm" property="txnID" ignore="true"/></td></tr>
  <tr><th>terminal</th><td><bean:write name="eTopUpActivityForm" property="terminalID" ignore="true"/></td></tr>
</table>
<html:form action="/saveETopUpActivity">
  Status <star:select property="statusName"><logic:present name="eTopUpActivityForm" property="statusCol"><html:optionsCollection property="statusCol" value="description" label="description"/></logic:present></star:select><br/>
  Note <star:textarea property="notes" rows="3" cols="60"/><br/>
  <input type="submit" name="saveButton" value="Save"/>
</html:form>
</body>
</html>
