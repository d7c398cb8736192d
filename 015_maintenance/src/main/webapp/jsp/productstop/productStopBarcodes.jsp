<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="menu.productStop.title"/></title></head>
<body>
<h1><bean:message key="menu.productStop.title"/></h1>
<html:link page="/menu.do">Menu</html:link> <html:link page="/viewProductStopHeld.do">Held products</html:link>
<html:errors/>
<p>Product <bean:write name="productStopBarcodeFindForm" property="productKey" ignore="true"/></p>
<html:form action="/ProductStopBarcodeFind">
<html:hidden property="productKey"/>
  Reason <star:text property="reason"/>
  (<logic:present name="productStopBarcodeFindForm" property="reasonsTreeMap"><logic:iterate id="r" name="productStopBarcodeFindForm" property="reasonsTreeMap"><bean:write name="r" property="key"/> <bean:write name="r" property="value"/>; </logic:iterate></logic:present>)
  From <star:text property="dateFrom"/> To <star:text property="dateTo"/>
  <input type="submit" name="saveButton" value="Save"/> <input type="submit" name="deleteButton" value="Lift the stop"/> <input type="submit" name="cancelButton" value="Cancel"/>
</html:form>
<table border="1">
  <tr><th>barcode</th><th>name</th></tr>
  <logic:present name="productStopBarcodeFindForm" property="list">
  <logic:iterate id="row" name="productStopBarcodeFindForm" property="list">
    <tr><td><bean:write name="row" property="code" ignore="true"/></td><td><bean:write name="row" property="name" ignore="true"/></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
