<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="organisationalunit.title"/></title></head>
<body>
<h1><bean:message key="organisationalunit.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/OrganisationalUnitOutlet">
  <table>
    <tr><td>outletStatusCode</td><td><star:text property="outletStatusCode"/></td></tr>
    <tr><td>outletChequePayee</td><td><star:text property="outletChequePayee"/></td></tr>
    <tr><td>outletTradingDay</td><td><star:text property="outletTradingDay"/></td></tr>
    <tr><td>outletExpectedMargin</td><td><star:text property="outletExpectedMargin"/></td></tr>
    <tr><td>outletMarginTolerance</td><td><star:text property="outletMarginTolerance"/></td></tr>
    <tr><td>outletTradingDayCutOffTime</td><td><star:text property="outletTradingDayCutOffTime"/></td></tr>
    <tr><td>outletScaleChecksum</td><td><star:text property="outletScaleChecksum"/></td></tr>
    <tr><td>outletCostCentre</td><td><star:text property="outletCostCentre"/></td></tr>
    <tr><td>outletOperatorAccountability</td><td><star:text property="outletOperatorAccountability"/></td></tr>
    <tr><td>outletAllowMultipleLogons</td><td><star:text property="outletAllowMultipleLogons"/></td></tr>
    <tr><td>outletAcceptForeignCurrency</td><td><star:text property="outletAcceptForeignCurrency"/></td></tr>
    <tr><td>outletSelfScanAvailable</td><td><star:text property="outletSelfScanAvailable"/></td></tr>
    <tr><td>outletSessionDays</td><td><star:text property="outletSessionDays"/></td></tr>
    <tr><td>outletTransactionDays</td><td><star:text property="outletTransactionDays"/></td></tr>
    <tr><td>outletPasswordExpiryDays</td><td><star:text property="outletPasswordExpiryDays"/></td></tr>
    <tr><td>outletAutoSecure</td><td><star:text property="outletAutoSecure"/></td></tr>
    <tr><td>outletPurchaseOrderToHO</td><td><star:text property="outletPurchaseOrderToHO"/></td></tr>
    <tr><td>outletAutomaticGoodsIn</td><td><star:text property="outletAutomaticGoodsIn"/></td></tr>
    <tr><td>outletDateOpened</td><td><star:text property="outletDateOpened"/></td></tr>
    <tr><td>outletDateClosed</td><td><star:text property="outletDateClosed"/></td></tr>
    <tr><td>vatRegNo</td><td><star:text property="vatRegNo"/></td></tr>
    <tr><td>selectedPriceBand</td><td><star:text property="selectedPriceBand"/></td></tr>
  </table>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="deleteButton" value="Delete"/>
  <input type="submit" name="prevButton" value="Prev"/>
  <input type="submit" name="nextButton" value="Next"/>
</html:form>
</body>
</html>
