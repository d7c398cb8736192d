<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Entry form: supplier and order group of the store, dates, algorithm and balance on hand; "Fill from
     supplier" asks supplierDetails for the supplier's next delivery dates and days. --%>
<script type="text/javascript">
function fillFromSupplier() {
    var x = new XMLHttpRequest();
    x.open("GET", "supplierDetails.action?supplierCode=" + encodeURIComponent(document.getElementById("supplierCode").value), false);
    x.send(null);
    var d = JSON.parse(x.responseText);
    if (!d.found) { alert(d.message); return; }
    document.getElementById("deliveryDate").value = d.deliveryDate;
    document.getElementById("nextDeliveryDate").value = d.nextDeliveryDate;
    document.getElementById("transmissionDate").value = d.transmissionDate;
    document.getElementById("deliveryDays").innerHTML = d.deliveryDays;
    document.getElementById("transmissionDays").innerHTML = d.transmissionDays;
}
</script>
<s:actionerror/>
<s:fielderror/>
<s:if test="clashDetected"><p class="error"><s:text name="label.suggestedorder.clash"/></p></s:if>
<s:form action="suggestedOrder" method="post">
    <s:textfield name="supplierCode" id="supplierCode" label="%{getText('label.suggestedorder.supplierCode')}"/>
    <tr><td></td><td><input type="button" value="<s:text name="button.fill"/>" onclick="fillFromSupplier()"/>
        <s:text name="label.suggestedorder.deliveryDays"/>: <span id="deliveryDays"></span>
        <s:text name="label.suggestedorder.transmissionDays"/>: <span id="transmissionDays"></span></td></tr>
    <s:textfield name="orderGroup" label="%{getText('label.suggestedorder.orderGroup')}"/>
    <s:textfield name="deliveryDate" id="deliveryDate" label="%{getText('label.suggestedorder.deliveryDate')}"/>
    <s:textfield name="nextDeliveryDate" id="nextDeliveryDate" label="%{getText('label.suggestedorder.nextDeliveryDate')}"/>
    <s:textfield name="transmissionDate" id="transmissionDate" label="%{getText('label.suggestedorder.transmissionDate')}"/>
    <s:textfield name="transmissionTime" label="%{getText('label.suggestedorder.transmissionTime')}"/>
    <s:select name="algorithm" list="algorithmOptions" listKey="constant" listValue="description" label="%{getText('label.suggestedorder.algorithm')}"/>
    <s:select name="balanceOnHand" list="balanceOnHandOptions" listKey="constant" listValue="description" label="%{getText('label.suggestedorder.balanceOnHand')}"/>
    <s:textfield name="daysCover" label="%{getText('label.suggestedorder.daysCover')}"/>
    <s:checkbox name="cancelExistingOrder" label="%{getText('label.suggestedorder.cancelExistingOrder')}"/>
    <s:submit name="nextButton" value="%{getText('button.next')}"/>
</s:form>
