<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="debug.locationInfo.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="menu.title"/></a>
<h1><bean:message key="debug.locationInfo.title"/></h1>
<html:errors/>
<p><bean:message key="debug.store"/> <bean:write name="locationInfoForm" property="storeCode" ignore="true"/> <bean:write name="locationInfoForm" property="storeName" ignore="true"/></p>
<form action="<html:rewrite page='/locationInfo.do'/>" method="get">
  <bean:message key="debug.reference"/> <input type="text" name="reference" value="<bean:write name="locationInfoForm" property="locationName" ignore="true"/>"/>
  <input type="submit" value="<bean:message key="debug.show"/>"/>
</form>
<logic:equal name="locationInfoForm" property="locationPresent" value="true"><p><bean:message key="debug.location"/> <bean:write name="locationInfoForm" property="locationName"/></p></logic:equal>
<logic:notEmpty name="locationInfoForm" property="parameters">
<h2><bean:message key="debug.parameters"/></h2>
<table border="1">
  <logic:iterate id="w" name="locationInfoForm" property="parameters">
  <tr><td><bean:write name="w" property="name" ignore="true"/></td><td><bean:write name="w" property="value" ignore="true"/></td><td><bean:write name="w" property="message" filter="false" ignore="true"/></td></tr>
  </logic:iterate>
</table>
</logic:notEmpty>
<logic:notEmpty name="locationInfoForm" property="locationInfo">
<h2><bean:message key="debug.locationInfo"/></h2>
<table border="1">
  <logic:iterate id="w" name="locationInfoForm" property="locationInfo">
  <tr><td><bean:write name="w" property="name" ignore="true"/></td><td><bean:write name="w" property="value" ignore="true"/></td><td><bean:write name="w" property="message" filter="false" ignore="true"/></td></tr>
  </logic:iterate>
</table>
</logic:notEmpty>
<logic:notEmpty name="locationInfoForm" property="stock">
<h2><bean:message key="debug.stock"/></h2>
<table border="1">
  <tr><th><bean:message key="debug.col.location"/></th><th><bean:message key="debug.col.orgUnit"/></th><th><bean:message key="debug.col.category"/></th><th><bean:message key="debug.col.condition"/></th><th><bean:message key="debug.col.quantity"/></th><th><bean:message key="debug.col.unit"/></th><th><bean:message key="debug.col.message"/></th></tr>
  <logic:iterate id="w" name="locationInfoForm" property="stock">
  <tr><td>${w.stock.location.reference}</td><td>${w.stock.orgUnitLocation.code}</td><td>${w.stock.category.code}</td><td>${w.stock.condition.code}</td><td>${w.stock.qty}</td><td>${w.stock.unitOfMeasure.code}</td><td><bean:write name="w" property="message" filter="false" ignore="true"/></td></tr>
  </logic:iterate>
</table>
</logic:notEmpty>
<logic:notEmpty name="locationInfoForm" property="locations">
<h2><bean:message key="debug.locations"/></h2>
<ul><logic:iterate id="w" name="locationInfoForm" property="locations"><li>${w.reference} ${w.description} (${w.typeName})</li></logic:iterate></ul>
</logic:notEmpty>
</body>
</html>
