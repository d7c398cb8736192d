<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%-- Goods received: a line of a product not known to the store (its code is the store's unknown item prefix and the
     code typed), its case contents, quantity and case price --%>
<html>
<head><title><bean:message key="goodsReceived.title"/></title></head>
<body>
<h1><bean:message key="goodsReceived.title"/> <bean:write name="goodsReceivedForm" property="adviceNoteNumber" ignore="true"/></h1>
<html:errors/>
<html:form action="/goodsReceivedAddUnknown">
  Unknown product <bean:write name="goodsReceivedForm" property="referenceNumber" ignore="true"/><br/>
  Items in a case <star:text property="substNewCaseSize" size="4"/>
  Cases delivered <star:text property="substNewQuantity" size="4"/>
  Case price <star:text property="substNewCostPrice" size="6"/>
  <input type="submit" value="Add the line"/>
</html:form>
<html:link page="/goodsReceivedLineAdd.do">Back to the delivery note</html:link>
</body>
</html>
