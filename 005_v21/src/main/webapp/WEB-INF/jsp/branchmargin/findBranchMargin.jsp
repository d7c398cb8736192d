<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Branch margin criteria: products (status, codes, groups, suppliers, sold since), the margin range (default
     margin +/- tolerance fills it through JSON-RPC), report type, products shown and sequence. --%>
<s:fielderror/>
<s:form action="findBranchMargin" method="post">
    <s:select name="selectedProductStatus" list="productStatuses" listKey="primaryKey.stringRepresentation" listValue="description"
              headerKey="" headerValue="" label="%{getText('branchMargin.field.productStatus')}"/>
    <s:textfield name="productFrom" label="%{getText('branchMargin.field.productFrom')}"/>
    <s:textfield name="productTo" label="%{getText('branchMargin.field.productTo')}"/>
    <s:textfield name="productGroupFrom" label="%{getText('branchMargin.field.productGroupFrom')}"/>
    <s:textfield name="productGroupTo" label="%{getText('branchMargin.field.productGroupTo')}"/>
    <s:textfield name="supplierFrom" label="%{getText('branchMargin.field.supplierFrom')}"/>
    <s:textfield name="supplierTo" label="%{getText('branchMargin.field.supplierTo')}"/>
    <s:textfield name="salesDateFrom" label="%{getText('branchMargin.field.salesDateFrom')}"/>
    <s:textfield name="defaultMargin" id="defaultMargin" onchange="marginRange()" label="%{getText('branchMargin.field.defaultMargin')}"/>
    <s:textfield name="marginTolerance" id="marginTolerance" onchange="marginRange()" label="%{getText('branchMargin.field.marginTolerance')}"/>
    <s:textfield name="marginRangeFrom" id="marginRangeFrom" label="%{getText('branchMargin.field.marginRangeFrom')}"/>
    <s:textfield name="marginRangeTo" id="marginRangeTo" label="%{getText('branchMargin.field.marginRangeTo')}"/>
    <s:radio name="reportType" list="#{'0':getText('branchMargin.reportType.above'),'1':getText('branchMargin.reportType.below'),'2':getText('branchMargin.reportType.negative')}"
             label="%{getText('branchMargin.field.reportType')}"/>
    <s:radio name="criteriaType" list="#{'0':getText('branchMargin.criteria.all'),'1':getText('branchMargin.criteria.exceptions')}"
             label="%{getText('branchMargin.field.criteriaType')}"/>
    <s:radio name="reportSequence" list="#{'0':getText('branchMargin.sequence.highest'),'1':getText('branchMargin.sequence.lowest')}"
             label="%{getText('branchMargin.field.reportSequence')}"/>
    <s:submit name="nextButton" value="%{getText('branchMargin.button.next')}"/>
</s:form>
<script type="text/javascript">
function marginRange() {
    var m = document.getElementById('defaultMargin').value, t = document.getElementById('marginTolerance').value;
    star2Rpc('displayBranchMargin.action', 'dynamicUpdateRowValue', ['defaultMargin', m + ',' + t], function(r) {
        if (r) { document.getElementById('marginRangeFrom').value = r[0]; document.getElementById('marginRangeTo').value = r[1]; }
    });
}
</script>
