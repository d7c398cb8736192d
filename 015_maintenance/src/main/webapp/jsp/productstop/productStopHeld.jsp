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
<html:form action="/ProductStopHeldFind">
  Barcode <star:text property="barCodeSearch"/> <input type="submit" name="findButton" value="Find"/>
</html:form>
<table border="1">
  <tr><th>product</th></tr>
  <logic:present name="productStopHeldFindForm" property="list">
  <logic:iterate id="row" name="productStopHeldFindForm" property="list">
    <tr><td><%= row %></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
