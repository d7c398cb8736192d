<%-- JSON-RPC call of an action's @SMDMethod (the json interceptor with enableSMD answers it). --%>
<script type="text/javascript">
function smdCall(action, method, params) {
    var x = new XMLHttpRequest();
    x.open("POST", action, false);
    x.setRequestHeader("Content-Type", "application/json-rpc");
    x.send(JSON.stringify({method: method, params: params, id: 1}));
    return JSON.parse(x.responseText).result;
}
</script>
