package belmetix.app;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.keywords.Common __c = null;
public belmetix.app.b4xptime _timepage = null;
public belmetix.app.subs _speechsubs = null;
public belmetix.app.language _lang = null;
public belmetix.app.var_ _vars = null;
public belmetix.app.b4xpages _pages = null;

    // Drops the connection, requests the device time, shows it on the time page and reconnects.
    public static class ResumableSub_TimeSet_click extends BA.ResumableSub {
        b4xmainpage parent;

        public ResumableSub_TimeSet_click(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        break;
                    case 1:
                        state = 8;
                        // When no BLE link is up, disconnecting and the wait that follows are
                        // skipped and the time request goes out straight away.
                        if (var_._bleconnected) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        parent.setOffline();
                        break;
                    case 4:
                        state = 7;
                        // Polls every 1 ms until _bleconnected turns false, so the time request
                        // only starts once the link is down.
                        if (var_._bleconnected) {
                            state = 6;
                        }
                        break;
                    case 6:
                        state = 4;
                        Common.Sleep(ba, this, 1);
                        state = 21;
                        return;
                    case 7:
                        state = 8;
                        break;
                    case 8:
                        state = 9;
                        // Both fields are cleared before the request because an empty _bletext is
                        // the only signal that no answer has come yet.
                        var_._bletext = "";
                        var_._devicetime = "";
                        parent.bleGetTime();
                        break;
                    case 9:
                        state = 12;
                        // No timeout here: if _bletext stays empty, this loop retries every 10 ms
                        // without end.
                        if (var_._bletext.equals("")) {
                            state = 11;
                        }
                        break;
                    case 11:
                        state = 9;
                        Common.Sleep(ba, this, 10);
                        state = 22;
                        return;
                    case 12:
                        state = 13;
                        Common.LogImpl("71769487", "BLETextAfter:" + var_._bletext, 0);
                        b4xpages._mainpage(ba)._timepage._lblaktdatet.setText(BA.ObjectToCharSequence(language._texts[var_._langindex][89]));
                        b4xpages._mainpage(ba)._timepage._labeldatet.setText(BA.ObjectToCharSequence(language._texts[var_._langindex][88]));
                        b4xpages._mainpage(ba)._timepage._datetext.setText(BA.ObjectToCharSequence(language._texts[var_._langindex][90]));
                        // _devicedatetext is built from _devicetime, which was cleared above, so
                        // it reflects only what arrived after this request.
                        var_._devicedatetext = subs._formatdevicedate(ba, var_._devicetime);
                        // The global date and time formats are set to the device defaults before
                        // the phone's own time is formatted next to the device time.
                        DateTime.setDateFormat(DateTime.getDeviceDefaultDateFormat());
                        DateTime.setTimeFormat(DateTime.getDeviceDefaultTimeFormat());
                        Common.LogImpl("71769497", DateTime.getDeviceDefaultDateFormat(), 0);
                        B4XViewWrapper wrapper3 = b4xpages._mainpage(ba)._timepage._lblaktdate;
                        wrapper3.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.getNow()) + " / " + DateTime.Time(DateTime.getNow())));
                        b4xpages._mainpage(ba)._timepage._lbldate.setText(BA.ObjectToCharSequence(var_._devicedatetext));
                        // Cleared before the page is shown; the wait below ends only when
                        // _ptimeshown is set true again.
                        var_._ptimeshown = false;
                        b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvv5(ba, "PTime");
                        break;
                    case 13:
                        state = 16;
                        if (!var_._ptimeshown) {
                            state = 15;
                        }
                        break;
                    case 15:
                        state = 13;
                        // Sleep(0) gives control back to the message loop so the page can show and
                        // set _ptimeshown.
                        Common.Sleep(ba, this, 0);
                        state = 23;
                        return;
                    case 16:
                        state = 17;
                        // Reconnects only after the time page is shown, then polls every 3 ms
                        // until _bleconnected is true; this wait also has no timeout.
                        parent.setOnline();
                        break;
                    case 17:
                        state = 20;
                        if (!var_._bleconnected) {
                            state = 19;
                        }
                        break;
                    case 19:
                        state = 17;
                        Common.Sleep(ba, this, 3);
                        state = 24;
                        return;
                    case 20:
                        state = -1;
                        break;
                    // States 21 to 24 are the resume points after each Sleep and send the flow
                    // back to the matching polling check.
                    case 21:
                        state = 4;
                        break;
                    case 22:
                        state = 9;
                        break;
                    case 23:
                        state = 13;
                        break;
                    case 24:
                        state = 17;
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
