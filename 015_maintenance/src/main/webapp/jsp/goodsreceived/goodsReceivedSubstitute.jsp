<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- Goods received: the product delivered in place of a line's product (its delivered quantity becomes 0) --%>
<html>
<head><title><bean:message key="goodsReceived.title"/></title></head>
<body>
<h1><bean:message key="goodsReceived.title"/> <bean:write name="goodsReceivedForm" property="adviceNoteNumber" ignore="true"/></h1>
<html:errors/>
<p>Line <bean:write name="goodsReceivedForm" property="substLineNo" ignore="true"/>: <bean:write name="goodsReceivedForm" property="substProductCode" ignore="true"/></p>
<html:form action="/goodsReceivedAddSubstituteDisplay">
  Substitute product <star:text property="substNewProductCode" size="10"/> <bean:write name="goodsReceivedForm" property="substNewDescription" ignore="true"/>
  <input type="submit" value="Look up"/>
</html:form>
<logic:notEmpty name="goodsReceivedForm" property="substAvailableUnitContainers">
<p>Units: <logic:iterate id="u" name="goodsReceivedForm" property="substAvailableUnitContainers" type="com.cytelin.v21.star.maintenance.application.common.UnitContainer"><%= u.getExtendedDescription() %> </logic:iterate></p>
<html:form action="/goodsReceivedAddSubstitute">
  Delivered quantity <star:text property="substNewQuantity" size="4"/>
  <input type="submit" value="Add the substitute"/>
</html:form>
</logic:notEmpty>
<html:link page="/goodsReceivedLineAdd.do">Back to the delivery note</html:link>
</body>
</html>
