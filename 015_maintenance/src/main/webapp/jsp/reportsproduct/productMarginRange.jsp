<%@ page contentType="text/html;charset=UTF-8" %>
<%-- the answer of /updateProductMarginRange (ProductMarginUpdateCtrl) in the criteria page's hidden frame: the range
     worked out, put into the page's fields named by targetFieldID1 / targetFieldID2 --%>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html><body>
<span id="targetFieldValue1"><bean:write name="targetFieldValue1" ignore="true"/></span>
<span id="targetFieldValue2"><bean:write name="targetFieldValue2" ignore="true"/></span>
<logic:present name="targetFieldID1">
<script type="text/javascript">
  if (window.parent != window && window.parent.document.forms.length > 0) {
    var form = window.parent.document.forms[0];
    form.elements['<bean:write name="targetFieldID1" filter="true"/>'].value = document.getElementById('targetFieldValue1').innerHTML;
    form.elements['<bean:write name="targetFieldID2" ignore="true" filter="true"/>'].value = document.getElementById('targetFieldValue2').innerHTML;
  }
</script>
</logic:present>
</body></html>
