<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- Fuel deliveries: a new delivery note (fuel supplier, note number, date and time, the volume and value the note
     advises); Next lists a line per tank of each fuel product of the supplier --%>
<html>
<head><title><bean:message key="fuelDelivery.title"/></title></head>
<body>
<h1><bean:message key="fuelDelivery.title"/></h1>
<html:link page="/menu.do">Menu</html:link> <html:link page="/viewFuelDeliveryFind.do"><bean:message key="fuelDelivery.find"/></html:link>
<html:errors/>
<logic:equal name="goodsReceivedForm" property="productsNotFoundForSupplier" value="true">
  <p><bean:write name="goodsReceivedForm" property="productsNotFoundMsg" ignore="true"/></p>
</logic:equal>
<html:form action="/fuelDeliveryAdd">
  Supplier <star:text property="supplierCode" size="10"/> <bean:write name="goodsReceivedForm" property="supplierName" ignore="true"/><br/>
  Delivery note <star:text property="adviceNoteNumber" size="15"/>
  Delivered on <star:text property="deliveryDate" size="10"/> at <star:text property="deliveryTime" size="5"/> (hh:mm, needed for a past day)<br/>
  Advised volume <star:text property="expectedQuantity" size="10"/> value <star:text property="expectedNet" size="10"/>
  <input type="submit" name="nextButton" value="Next"/>
</html:form>
</body>
</html>
