// Scripts the STAR2 tags write calls to (PopupSearchTag, SimplePopupTag, PopupSearchFilterTag, EntryBarTag).
var star2Context = '';

// JSON-RPC call of an action's @SMDMethod; callback gets the result.
function star2Rpc(action, method, params, callback) {
    var req = new XMLHttpRequest();
    req.open('POST', action, true);
    req.setRequestHeader('Content-Type', 'application/json-rpc');
    req.onreadystatechange = function() {
        if (req.readyState == 4 && req.status == 200 && callback) {
            callback(JSON.parse(req.responseText).result);
        }
    };
    req.send(JSON.stringify({method: method, params: params, id: 1}));
}

// A popup search field changed: the action's updateFieldValue names the row the value finds.
function updateFieldValue(action, input, outputField, callback) {
    star2Rpc(action, 'updateFieldValue', [input, outputField], callback);
}

// Opens the popup of a search type with the typed criteria; the chosen row comes back through returnPopupResult.
function openPopupSearchWindow(searchType, criteria, inputField, outputField) {
    window.open(star2Context + 'popupSearch.action?scope=POPUP&searchType=' + encodeURIComponent(searchType)
        + '&criteria=' + encodeURIComponent(criteria) + '&inputField=' + encodeURIComponent(inputField)
        + '&outputField=' + encodeURIComponent(outputField), 'star2popup', 'width=600,height=500,scrollbars=yes');
}

function openSimplePopupSearchWindow(type, name) {
    openPopupSearchWindow(type, document.getElementById(name).value, name, name + 'Output');
}

function updatePopupOutput(type, name) {
    updateFieldValue('popupSearch' + type.charAt(0).toUpperCase() + type.substring(1) + '.action',
        document.getElementById(name).value, name + 'Output', function(output) {
            document.getElementById(name + 'Output').innerHTML = output;
        });
}

// Run by the page a popup ends on: fills the calling page's fields and closes the popup.
function returnPopupResult(inputField, inputResult, outputField, outputResult) {
    var opener = window.opener;
    if (!opener) {
        return;
    }
    var input = opener.document.getElementById(inputField);
    if (input) {
        input.value = inputResult;
    }
    var output = opener.document.getElementById(outputField);
    if (output) {
        output.innerHTML = outputResult;
    }
    window.close();
}

// Entry bar (EntryBarTag): buttons, the enter key, and the search the page names as searchAction,
// e.g. entryBarSearch('entryBarText', 'entryBarRadio', 'search'). One row found goes straight back to the
// calling action; several open the popup; none shows the message.
function isEnterKeyPressed(event) {
    return (event.keyCode || event.which) == 13;
}

function enableButton(id) {
    var button = document.getElementById(id);
    if (button) {
        button.disabled = false;
    }
}

function disableButton(id) {
    var button = document.getElementById(id);
    if (button) {
        button.disabled = true;
    }
}

function entryBarSearch(textFieldName, radioButtonName, type) {
    var searchType = '0';
    var radios = document.getElementsByName(radioButtonName);
    for (var i = 0; i < radios.length; i++) {
        if (radios[i].checked) {
            searchType = radios[i].value;
        }
    }
    var level = document.getElementById('departmentLevel');
    star2Rpc(star2Context + 'entryBarSearch.action', 'quickEntryInvoke',
        [document.getElementById(textFieldName).value, document.getElementById('parentAction').value, searchType, '',
         type, '1', level && level.value ? level.value : '-1'], function(result) {
            if (result == 'SINGLE') {
                window.location = star2Context + 'processEntryBarSelection.action';
            } else if (result == 'MULTIPLE') {
                window.open(star2Context + 'entryBarSearchPopup.action', 'star2entrybar', 'width=600,height=500,scrollbars=yes');
            } else {
                document.getElementById('entryBarErrorMsg').innerHTML = result;
            }
        });
}

// The entry bar popup's Done: the calling page goes on with the chosen rows.
function entryBarDone(processAction) {
    if (window.opener) {
        window.opener.location = star2Context + processAction;
        window.close();
    } else {
        window.location = star2Context + processAction;
    }
}
