package belmetix.app;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import java.io.OutputStream;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public b4xpselect _selectpage = null;
    public boolean _busy = false;
    public String[] _infolines = null;
    public var_ _var = null;

    /**
     * Coroutine that reads the file listing from the connected device and fills the selection
     * list. Each resume call continues from the saved state value, and a return after Sleep or
     * WaitFor hands control back until the event arrives.
     */
    public static class ResumableSub_ReadStorageInfoDatei extends BA.ResumableSub {
        int limit33;
        int limit42;
        int step33;
        int step42;
        int _i = 0;
        int _laenge = 0;
        String _befehlsstring = "";
        List _speicherliste = null;
        boolean _result = false;
        b4xmainpage parent;

        public ResumableSub_ReadStorageInfoDatei(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _i = 0;
                        _laenge = 0;
                        _befehlsstring = "";
                        _speicherliste = new List();
                        continue;
                    case 1:
                        // Go offline first if currently online
                        state = 8;
                        // Goes offline before the listing is requested. The loop in states 4 and 6
                        // sleeps 1 ms at a time until var_._online turns false, so the sub waits
                        // here as long as that takes.
                        if (var_._online) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        this.parent._setoffline();
                        continue;
                    case 4:
                        state = 7;
                        if (var_._online) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 4;
                        Common.Sleep(ba, this, 1);
                        state = 44;
                        return;
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        state = 9;
                        var_._mode = "Datei";
                        _i = 0;
                        continue;
                    case 9:
                        state = 12;
                        // When not connected, no command is sent, and the previous var_._response
                        // is parsed as the listing.
                        if (var_._connected) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        // Request the file listing and wait for the answer
                        state = 12;
                        // The command fields are set before _sendcommand runs, and _received and
                        // _response are cleared so the answer starts empty.
                        var_._commandcode = 55;
                        _befehlsstring = "$ls!";
                        var_._senddata = _befehlsstring.getBytes("UTF8");
                        var_._response = "";
                        var_._received = false;
                        // Suspends until the "complete" event of _sendcommand. Its Boolean result
                        // is stored in _result in state 45, but the listing is read from
                        // var_._response.
                        Common.WaitFor("complete", ba, this,
                                this.parent._sendcommand("Datei"));
                        state = 45;
                        return;
                    case 12:
                        state = 13;
                        _laenge = var_._response.length();
                        continue;
                    case 13:
                        state = 18;
                        // A response shorter than 8 characters ends the sub at state 17 without
                        // clearing the list and without the later online switch or busy flag.
                        if (_laenge >= 8) {
                            state = 15;
                            continue;
                        }
                        state = 17;
                        continue;
                    case 15:
                        state = 18;
                        // Cuts the response down to the text from index 14 on. The guard above
                        // only checks for a length of at least 8, so a response of 8 to 13
                        // characters makes substring throw here.
                        var_._response = var_._response.substring(14, _laenge);
                        continue;
                    case 17:
                        state = 18;
                        return;
                    case 18:
                        state = 19;
                        // The list is initialized and cleared before each use, so entries from an
                        // earlier read never carry over.
                        _speicherliste.Initialize();
                        _speicherliste.Clear();
                        Common.LogImpl("73670057", "Nach Info Lesen" + var_._response, 0);
                        // Splitting on a single space means runs of spaces yield empty strings,
                        // which the filter in state 22 has to handle.
                        this.parent._infolines = Regex.Split(" ", var_._response);
                        Common.LogImpl("73670061",
                                BA.NumberToString(this.parent._infolines.length),
                                0);
                        // The visible list is cleared before any new rows are added, so while the
                        // loops run the page shows only the rows added so far.
                        this.parent._selectpage._clvselect._clear();
                        continue;
                    case 19:
                        state = 32;
                        this.step33 = 1;
                        // Loop over all split entries from 0 to length-1, with a step of 1. An
                        // empty array skips the loop straight to sorting.
                        limit33 = this.parent._infolines.length - 1;
                        _i = 0;
                        state = 46;
                        continue;
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        // Only entries starting with "m", "s" or "t" are considered
                        state = 31;
                        // Takes the first character of the trimmed entry. An entry that is empty
                        // after trimming, which Regex.Split can produce from consecutive spaces,
                        // makes substring(0, 1) throw.
                        if (!this.parent._infolines[_i].trim().substring(0, 1)
                                .equals("m") && !this.parent._infolines[_i].trim()
                                .substring(0, 1).equals("s")
                                && !this.parent._infolines[_i].trim().substring(0, 1)
                                .equals("t")) {
                            continue;
                        }
                        state = 24;
                        continue;
                    case 24:
                        state = 25;
                        continue;
                    case 25:
                        // Entries starting with "se" are skipped
                        state = 30;
                        // The length check is done on the untrimmed entry while substring runs on
                        // the trimmed one, so an entry like "s " passes the check and then fails
                        // on substring(0, 2).
                        if (this.parent._infolines[_i].length() > 1
                                && this.parent._infolines[_i].trim().substring(0, 2)
                                .equals("se")) {
                            state = 27;
                            continue;
                        }
                        state = 29;
                        continue;
                    case 27:
                        state = 30;
                        continue;
                    case 29:
                        state = 30;
                        // Kept entries start with "m", "s" or "t" but not with "se". For example
                        // "s1.txt" is kept and "set.cfg" is dropped.
                        _speicherliste.Add(this.parent._infolines[_i]);
                        continue;
                    case 30:
                        state = 31;
                        continue;
                    case 31:
                        state = 47;
                        continue;
                    case 32:
                        state = 33;
                        // Sorts ascending and case-sensitive, so names appear in alphabetical
                        // order.
                        _speicherliste.Sort(true);
                        continue;
                    case 33:
                        state = 36;
                        this.step42 = 1;
                        limit42 = _speicherliste.getSize() - 1;
                        _i = 0;
                        state = 48;
                        continue;
                    case 35:
                        state = 49;
                        // Each row shows the entry text, gets the tag "D" from _createitem, and
                        // uses the entry itself as its value.
                        this.parent._selectpage._clvselect._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                this.parent._selectpage._createitem(BA.ObjectToString(_speicherliste.Get(_i)),
                                "D").getObject()), _speicherliste.Get(_i));
                        continue;
                    case 36:
                        // Go back online if currently offline
                        state = 43;
                        // Restores the online state, waiting in 1 ms sleeps until var_._online
                        // becomes true.
                        if (!var_._online) {
                            state = 38;
                        }
                        continue;
                    case 38:
                        state = 39;
                        this.parent._setonline();
                        continue;
                    case 39:
                        state = 42;
                        if (!var_._online) {
                            state = 41;
                        }
                        continue;
                    case 41:
                        state = 39;
                        Common.Sleep(ba, this, 1);
                        state = 50;
                        return;
                    case 42:
                        state = 43;
                        continue;
                    case 43:
                        state = -1;
                        // _busy is set to true once the whole sequence has finished.
                        this.parent._busy = true;
                        continue;
                    case 44:
                        state = 4;
                        continue;
                    case 45:
                        state = 12;
                        _result = (Boolean) os[0];
                        continue;
                    case 46:
                        {
                            state = 32;
                            int step33 = this.step33;
                            if (step33 > 0 && _i <= limit33 || step33 < 0 && _i >= limit33) {
                                state = 21;
                            }
                            continue;
                        }
                    case 47:
                        state = 46;
                        _i += this.step33;
                        continue;
                    case 48:
                        {
                            state = 36;
                            int step42 = this.step42;
                            if (step42 > 0 && _i <= limit42 || step42 < 0 && _i >= limit42) {
                                state = 35;
                            }
                            continue;
                        }
                    case 49:
                        state = 48;
                        _i += this.step42;
                        continue;
                    case 50:
                        state = 39;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Coroutine that lets the user pick a target document through the system picker and copies the
     * source stream into it. It completes with true after the copy and false when the picker
     * returns another result code.
     */
    public static class ResumableSub_SaveAs extends BA.ResumableSub {
        IntentWrapper _intent = null;
        String _methodname = "";
        Object[] _args = null;
        IntentWrapper _result = null;
        JavaObject _jo = null;
        JavaObject _ctxt = null;
        File.OutputStreamWrapper _out = null;
        b4xmainpage parent;
        File.InputStreamWrapper _source;
        String _mimetype;
        String _title;

        public ResumableSub_SaveAs(b4xmainpage parent, File.InputStreamWrapper source, String mimetype, String title) {
            this.parent = parent;
            _source = source;
            _mimetype = mimetype;
            _title = title;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                int state = this.state;
                if (state == -1) {
                    break;
                }
                if (state != 0) {
                    if (state != 1) {
                        if (state != 3) {
                            if (state != 4) {
                                if (state != 5) {
                                    continue;
                                }
                                this.state = 1;
                                _methodname = (String) os[0];
                                _args = (Object[]) os[1];
                                continue;
                            }
                            this.state = -1;
                            Common.ReturnFromResumableSub(this, false);
                            return;
                        }
                        // Write the source stream to the document the user picked
                        this.state = 4;
                        _result = new IntentWrapper();
                        _result = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(),
                                (Intent) _args[1]);
                        _jo = new JavaObject();
                        _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _result.getObject());
                        _ctxt = new JavaObject();
                        _out = new File.OutputStreamWrapper();
                        File.OutputStreamWrapper wrapper = new File.OutputStreamWrapper();
                        JavaObject context = _ctxt.InitializeContext(ba);
                        JavaObject resolver = context.RunMethodJO("getContentResolver", (Object[]) Common.Null);
                        JavaObject resultIntent = _jo;
                        // Opens the chosen URI for writing through the ContentResolver. No
                        // permission beyond the picker grant is needed for it.
                        _out = (File.OutputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(wrapper,
                                (OutputStream) resolver.RunMethod("openOutputStream",
                                new Object[]{resultIntent.RunMethod("getData", (Object[]) Common.Null)}));
                        // Copies all bytes from the source into the output. The output is closed
                        // here, but the source stream is not closed in this sub.
                        File.Copy2(_source.getObject(), _out.getObject());
                        _out.Close();
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    }
                    this.state = 4;
                    // -1 is Activity.RESULT_OK, so only a confirmed pick leads to the write in
                    // state 3.
                    if (-1.0 == BA.ObjectToNumber(_args[0])) {
                        this.state = 3;
                    }
                    continue;
                }
                this.state = 1;
                (_intent = new IntentWrapper()).Initialize("android.intent.action.CREATE_DOCUMENT", "");
                _intent.AddCategory("android.intent.category.OPENABLE");
                _intent.PutExtra("android.intent.extra.TITLE", _title);
                _intent.SetType(_mimetype);
                parent._startactivityforresult(_intent);
                // Waits for ion_event, whose arguments are the method name and an array holding
                // the result code and the Intent, which are read in state 5.
                Common.WaitFor("ion_event", ba, this, null);
                this.state = 5;
                return;
            }
            Common.ReturnFromResumableSub(this, null);
        }
    }
}
