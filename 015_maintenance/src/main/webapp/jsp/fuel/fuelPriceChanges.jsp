<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="fuel.title"/></title></head>
<body>
<h1><bean:message key="fuel.title"/></h1>
<html:link page="/viewFuelPriceChangesFind.do">Fuel price changes</html:link>
<html:errors/>
<html:form action="/updateFuelPricing">
  <p>Batch <star:text property="batchName"/> <bean:write name="fuelPriceChangesForm" property="date" ignore="true"/> <bean:write name="fuelPriceChangesForm" property="time" ignore="true"/></p>
  <table border="1">
    <tr><th>product</th><th>cost price</th><th>current price</th><th>new price</th></tr>
    <logic:iterate id="product" name="fuelPriceChangesForm" property="products" indexId="i">
      <tr>
        <td><bean:write name="product" property="productName" ignore="true"/></td>
        <td><bean:write name="product" property="costPrice" ignore="true"/></td>
        <td><bean:write name="product" property="currentRetailPrice" ignore="true"/></td>
        <td><input type="text" name="products[<%= i %>].retailPrice" value="<bean:write name="product" property="retailPrice" ignore="true"/>"/>
          <logic:equal name="product" property="invalid" value="true">*</logic:equal></td>
      </tr>
    </logic:iterate>
  </table>
  <logic:equal name="fuelPriceChangesForm" property="priceChangeAllowed" value="true"><input type="submit" value="Update prices"/></logic:equal>
</html:form>
</body>
</html>
