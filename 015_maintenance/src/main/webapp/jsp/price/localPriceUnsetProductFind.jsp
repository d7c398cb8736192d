<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="localPriceUnset.title"/></title></head>
<body>
<h1><bean:message key="localPriceUnset.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/LocalPriceUnsetProductFind">
  Search <star:text property="search"/>
  <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  Barcode <star:text property="barCodeSearch"/>
  <input type="submit" value="Find"/>
</html:form>
<p>Records: <bean:write name="localPriceProductFindForm" property="totalRecords" ignore="true"/></p>
<table border="1">
  <tr><th>productSku</th><th>productName</th><th></th></tr>
  <logic:present name="localPriceProductFindForm" property="list">
  <logic:iterate id="row" name="localPriceProductFindForm" property="list">
    <tr>
      <td><bean:write name="row" property="productSku" ignore="true"/></td>
      <td><bean:write name="row" property="productName" ignore="true"/></td>
      <td><html:link page="/popLocalPriceUnsetProduct.do" paramId="primaryKey" paramName="row" paramProperty="primaryKey">select</html:link></td>
    </tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
