package belmetix.app;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BleManager2;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public B4XViewWrapper.XUI xui = null;
    public b4xdialog dialog = null;
    public b4xplimit limitPage = null;
    public b4xpselect selectPage = null;
    public b4xpchart chartPage = null;
    public b4xpwerte valuesPage = null;
    public b4xponline onlinePage = null;
    public b4xptime timePage = null;
    public b4xpprojekt projectPage = null;
    public b4xpinfo infoPage = null;
    public b4xppic picPage = null;
    public b4xphelp helpPage = null;
    public B4XViewWrapper _lblname = null;
    public BleManager2 _blemanager = null;
    public B4XViewWrapper _connection = null;
    public b4ximageview _imagegeraet = null;
    public B4XViewWrapper _pnlimg = null;
    public playout layout = null;
    public b4ximageview _msglima = null;
    public var_._steuerleiste controlBar = null;
    public subs speechSubs = null;
    public language lang = null;
    public var_ vars = null;
    public b4xpages pages = null;

    /**
     * Resumable state machine for the device start-up sequence: each state runs a step, sets the
     * next state and either continues at once or returns to wait for Sleep or WaitFor. Resuming
     * re-enters the loop at the stored state, so the values of state set just before a return are
     * what decide where execution picks up again.
     */
    public static class ResumableSub_Initialisierung extends BA.ResumableSub {
        b4xmainpage parent;
        int _i = 0;
        boolean _result = false;
        int limit2;
        int step2;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        _i = 0;
                        continue;

                    case 1:
                        state = 4;
                        step2 = 1;
                        limit2 = 2;
                        _i = 0;
                        state = 193;
                        continue;

                    // The current loop index is written to readStep before the call, so each of
                    // the three readBattery calls sees step 0, 1 and 2 in turn.
                    case 3:
                        state = 194;
                        parent.vars.readStep = _i;
                        parent.valuesPage.readBattery();
                        continue;

                    // Once the loop ends, readStep is fixed at 1 for all the steps that follow,
                    // whatever the loop left in it.
                    case 4:
                        state = 5;
                        parent.vars.readStep = 1;
                        continue;

                    // The MTU request and its wait run only when Speicher is not "4", so this
                    // depends on the value Speicher holds before this sequence starts, not on the
                    // device type worked out further down.
                    case 5:
                        state = 12;
                        if (!parent.controlBar.Speicher.equals("4")) {
                            state = 7;
                        }
                        continue;

                    case 7:
                        state = 8;
                        // waitFlag is set to 55 before the request; the wait in state 8 only ends
                        // once something outside this method sets it back to 0, and if that never
                        // happens the loop keeps sleeping 1 ms forever.
                        parent.vars.waitFlag = 55;
                        parent._blemanager.RequestMtu(128);
                        continue;

                    // Polling loop: states 8, 10 and 195 repeat with a 1 ms sleep until waitFlag
                    // is 0.
                    case 8:
                        state = 11;
                        if (parent.vars.waitFlag != 0) {
                            state = 10;
                        }
                        continue;

                    case 10:
                        state = 8;
                        Common.Sleep(ba, this, 1);
                        state = 195;
                        return;

                    case 11:
                        state = 12;
                        continue;

                    // connected is set to true and then setOffline is called; state 13 then waits
                    // until connected turns false, so setOffline, or something it starts, has to
                    // clear the flag or the sequence stops here.
                    case 12:
                        state = 13;
                        parent.vars.connected = true;
                        parent.setOffline();
                        continue;

                    case 13:
                        state = 16;
                        if (parent.vars.connected) {
                            state = 15;
                        }
                        continue;

                    // Each pass sleeps 1 ms and resumes through state 196 back into the check in
                    // state 13.
                    case 15:
                        state = 13;
                        Common.Sleep(ba, this, 1);
                        state = 196;
                        return;

                    case 16:
                        // Devices with these names use memory type 5, all others type 4
                        state = 20;
                        // This check is plain substring matching, so any name holding one of these
                        // pieces, such as "CT" anywhere in it, gets memory type 5.
                        if (parent.vars.deviceName.contains("DX") || parent.vars.deviceName.contains("MEGA")
                                || parent.vars.deviceName.contains("PERM") || parent.vars.deviceName.contains("4000")
                                || parent.vars.deviceName.contains("240") || parent.vars.deviceName.contains("Ferro")
                                || parent.vars.deviceName.contains("FLUX") || parent.vars.deviceName.contains("LAB")
                                || parent.vars.deviceName.contains("MP6") || parent.vars.deviceName.contains("CT")) {
                            state = 18;
                        }
                        continue;

                    case 18:
                        state = 21;
                        parent.controlBar.Speicher = "5";
                        continue;

                    case 20:
                        state = 21;
                        parent.controlBar.Speicher = "4";
                        continue;

                    // waitFlag is set to 55 before readInfoSonde is awaited; the following loop
                    // waits on readStatus being "Info", not on waitFlag.
                    case 21:
                        state = 22;
                        parent.vars.waitFlag = 55;
                        Common.WaitFor("complete", ba, this, parent.readInfoSonde());
                        state = 197;
                        return;

                    case 22:
                        state = 25;
                        if (!parent.vars.readStatus.equals("Info")) {
                            state = 24;
                        }
                        continue;

                    // Sleep with 0 ms still yields and resumes through state 198, so this loop
                    // polls readStatus as often as the message queue allows until it equals
                    // "Info".
                    case 24:
                        state = 22;
                        Common.Sleep(ba, this, 0);
                        state = 198;
                        return;

                    // fileName is trimmed before it is used as a folder name and, further down,
                    // parsed as a number; stray spaces would give a different folder and break
                    // Double.parseDouble.
                    case 25:
                        state = 26;
                        Common.LogImpl("73801162", "Nach Read INfo", 0);
                        parent.vars.fileName = parent.vars.fileName.trim();
                        continue;

                    case 26:
                        state = 29;
                        if (!Common.File.Exists(parent.xui.getDefaultFolder(), parent.vars.fileName)) {
                            state = 28;
                        }
                        continue;

                    // The folder named after fileName is created in the default folder only if it
                    // is not there yet, so calling this again on an existing folder is harmless.
                    case 28:
                        state = 29;
                        Common.File.MakeDir(parent.xui.getDefaultFolder(), parent.vars.fileName);
                        continue;

                    // folderPath is the default folder, a slash and the trimmed fileName, matching
                    // the folder checked or created just before.
                    case 29:
                        state = 30;
                        parent.vars.folderPath = parent.xui.getDefaultFolder();
                        parent.vars.folderPath = parent.vars.folderPath + "/" + parent.vars.fileName;
                        parent.vars.accentColor = Common.Colors.RGB(51, 153, 255);
                        parent.vars.darkColor = Common.Colors.RGB(0, 99, 202);
                        parent.vars.lightColor = Common.Colors.RGB(176, 214, 252);
                        parent.valuesPage._btnexport.setTextColor(parent.xui.Color_White);
                        parent._pnlimg.setVisible(false);
                        // manufacturer is cleared here so each connection starts without a
                        // manufacturer; the name checks below and the dispatch on device type may
                        // set it again, and an empty value at state 144 selects the default
                        // manufacturer.
                        parent.vars.manufacturer = "";
                        parent._pnlimg.setColor(parent.xui.Color_Red);
                        parent._lblname.setText(BA.ObjectToCharSequence(parent.vars.deviceName));
                        parent._lblname.setTextColor(parent.xui.Color_White);
                        continue;

                    // A leading "." is cut off the displayed name only, so the checks that follow
                    // still see deviceName exactly as stored.
                    case 30:
                        state = 33;
                        if (parent._lblname.getText().startsWith(".")) {
                            state = 32;
                        }
                        continue;

                    case 32:
                        state = 33;
                        parent._lblname.setText(BA.ObjectToCharSequence(parent._lblname.getText().substring(1)));
                        continue;

                    // The checks run one after another and none of them stops the rest, so the
                    // last match wins. For example "MP6-140" first gives "MP6" and then "FC1", and
                    // a name with "HO" and "LINE" ends as "TCB" even if an earlier check matched.
                    case 33:
                        // Derive the device type from the device name
                        state = 36;
                        if (parent.vars.deviceName.contains("DX") || parent.vars.deviceName.contains("MEGA")) {
                            state = 35;
                        }
                        continue;

                    case 35:
                        state = 36;
                        parent.controlBar.geraet = "DX";
                        continue;

                    case 36:
                        state = 39;
                        if (parent.vars.deviceName.contains("TOP")) {
                            state = 38;
                        }
                        continue;

                    case 38:
                        state = 39;
                        parent.controlBar.geraet = "TCB";
                        continue;

                    case 39:
                        state = 42;
                        // Any name containing "CT" gives "CT", unless a later check matches too.
                        if (parent.vars.deviceName.contains("CT")) {
                            state = 41;
                        }
                        continue;

                    case 41:
                        state = 42;
                        parent.controlBar.geraet = "CT";
                        continue;

                    case 42:
                        state = 45;
                        if (parent.vars.deviceName.contains("MP-8")) {
                            state = 44;
                        }
                        continue;

                    case 44:
                        state = 45;
                        parent.controlBar.geraet = "MP8";
                        continue;

                    case 45:
                        state = 48;
                        if (parent.vars.deviceName.contains("MP6")) {
                            state = 47;
                        }
                        continue;

                    case 47:
                        state = 48;
                        parent.controlBar.geraet = "MP6";
                        continue;

                    // PROCEMA devices are handled as MP8 and get the manufacturer "Procvale",
                    // which the logo and colour checks below pick up through "Proc" and "Pr".
                    case 48:
                        state = 51;
                        if (parent.vars.deviceName.contains("PROCEMA")) {
                            state = 50;
                        }
                        continue;

                    case 50:
                        state = 51;
                        parent.controlBar.geraet = "MP8";
                        parent.vars.manufacturer = "Procvale";
                        continue;

                    case 51:
                        state = 54;
                        if (parent.vars.deviceName.contains("4000")) {
                            state = 53;
                        }
                        continue;

                    case 53:
                        state = 54;
                        parent.controlBar.geraet = "MP4";
                        continue;

                    case 54:
                        state = 57;
                        if (parent.vars.deviceName.contains("Ferro")) {
                            state = 56;
                        }
                        continue;

                    case 56:
                        state = 57;
                        parent.controlBar.geraet = "FP";
                        continue;

                    case 57:
                        state = 60;
                        if (parent.vars.deviceName.contains("240")) {
                            state = 59;
                        }
                        continue;

                    case 59:
                        state = 60;
                        parent.controlBar.geraet = "FC2";
                        continue;

                    case 60:
                        state = 63;
                        if (parent.vars.deviceName.contains("140")) {
                            state = 62;
                        }
                        continue;

                    case 62:
                        state = 63;
                        parent.controlBar.geraet = "FC1";
                        continue;

                    case 63:
                        state = 66;
                        if (parent.vars.deviceName.contains("FLUX")) {
                            state = 65;
                        }
                        continue;

                    case 65:
                        state = 66;
                        parent.controlBar.geraet = "FL";
                        continue;

                    // Both pieces must be present and the match is case-sensitive; "Lab" in the
                    // next check differs from "LAB" in the memory type list.
                    case 66:
                        state = 69;
                        if (parent.vars.deviceName.contains("HO") && parent.vars.deviceName.contains("LINE")) {
                            state = 68;
                        }
                        continue;

                    case 68:
                        state = 69;
                        parent.vars.manufacturer = "Horvik Instruments";
                        parent.controlBar.geraet = "TCB";
                        continue;

                    case 69:
                        state = 72;
                        if (parent.vars.deviceName.contains("HO") && parent.vars.deviceName.contains("Lab")) {
                            state = 71;
                        }
                        continue;

                    case 71:
                        state = 72;
                        parent.vars.manufacturer = "Horvik Instruments";
                        parent.controlBar.geraet = "DX";
                        continue;

                    case 72:
                        state = 75;
                        if (parent.vars.deviceName.contains("Thickness")) {
                            state = 74;
                        }
                        continue;

                    case 74:
                        state = 75;
                        parent.vars.manufacturer = "Daetora Works";
                        parent.controlBar.geraet = "TCB";
                        continue;

                    case 75:
                        state = 78;
                        if (parent.vars.deviceName.contains("MICRO")) {
                            state = 77;
                        }
                        continue;

                    case 77:
                        state = 78;
                        parent.vars.manufacturer = "Soulvane Systems";
                        parent.controlBar.geraet = "TCB";
                        continue;

                    case 78:
                        state = 81;
                        if (parent.vars.deviceName.contains("PERM")) {
                            state = 80;
                        }
                        continue;

                    case 80:
                        state = 81;
                        parent.vars.manufacturer = "H\u00e4fling Scales";
                        parent.controlBar.geraet = "FP";
                        continue;

                    // The label is laid out from the device image: top at one fifth of its height,
                    // width 70 %, height half, left offset 25 %. For an image 200 wide and 100
                    // high at 0,0 this gives top 20, width 140, height 50, left 50.
                    case 81:
                        state = 82;
                        parent._lblname.setTop((int) (parent._imagegeraet._mbase.getTop() + (parent._imagegeraet._mbase.getHeight() / (double) 5)));
                        parent._lblname.setWidth((int) (parent._imagegeraet._mbase.getWidth() * 70 / (double) 100));
                        parent._lblname.setHeight((int) (parent._imagegeraet._mbase.getHeight() / (double) 2));
                        parent._lblname.setLeft((int) (parent._imagegeraet._mbase.getLeft() + (parent._imagegeraet._mbase.getWidth() * 25 / (double) 100)));
                        parent._lblname.setTextSize((float) (12));
                        continue;

                    // Names of 15 or more characters get text size 10 and shorter ones 14, which
                    // replaces the 12 set just before.
                    case 82:
                        state = 86;
                        if (parent.vars.deviceName.length() >= 15) {
                            state = 84;
                        }
                        continue;

                    case 84:
                        state = 87;
                        parent._lblname.setTextSize((float) (10));
                        continue;

                    case 86:
                        state = 87;
                        parent._lblname.setTextSize((float) (14));
                        continue;

                    case 87:
                        state = 124;
                        // The branch is chosen by the final value of geraet. If no name check
                        // matched, geraet keeps whatever value it had before and may fall into the
                        // default case, which skips all device-specific settings.
                        switch (BA.switchObjectToInt(parent.controlBar.geraet, "TCB", "DX", "CT", "MP4", "MP6", "MP8", "FP", "FL", "FC1", "FC2")) {
                            case 0:
                                state = 89;
                                break;
                            case 1:
                                state = 95;
                                break;
                            case 2:
                                state = 103;
                                break;
                            case 3:
                                state = 105;
                                break;
                            case 4:
                                state = 107;
                                break;
                            case 5:
                                state = 109;
                                break;
                            case 6:
                                state = 111;
                                break;
                            case 7:
                                state = 119;
                                break;
                            case 8:
                                state = 121;
                                break;
                            case 9:
                                state = 123;
                                break;
                            default:
                                break;
                        }
                        continue;

                    case 89:
                        state = 90;
                        continue;

                    // fileName is parsed as a number here; a value that is not numeric throws
                    // NumberFormatException and stops the whole sequence. Serial numbers from 7000
                    // to 7999, both included, are shown as a Horvik line tool.
                    case 90:
                        state = 93;
                        if (Double.parseDouble(parent.vars.fileName) >= 7000 && Double.parseDouble(parent.vars.fileName) <= 7999) {
                            state = 92;
                        }
                        continue;

                    case 92:
                        state = 93;
                        parent.vars.manufacturer = "Horvik Instruments";
                        parent._lblname.setText(BA.ObjectToCharSequence("HOLAC Line Tool V2"));
                        continue;

                    case 93:
                        state = 124;
                        parent._pnlimg.setVisible(false);
                        parent._lblname.setVisible(true);
                        parent._imagegeraet._setimage(parent.xui.LoadBitmap(Common.File.getDirAssets(), "Compakt.png"));
                        parent.controlBar.Speicher = BA.NumberToString(4);
                        parent.controlBar.Werte = "+";
                        parent.controlBar.Typ = "SM";
                        continue;

                    case 95:
                        state = 96;
                        continue;

                    // A device that already has a manufacturer shows the blank image with the name
                    // in bold over the whole image area; devices without one show the DX picture
                    // and hide the label.
                    case 96:
                        state = 100;
                        if (!parent.vars.manufacturer.equals("")) {
                            state = 98;
                        }
                        continue;

                    case 98:
                        state = 101;
                        parent._imagegeraet._setimage(parent.xui.LoadBitmap(Common.File.getDirAssets(), "leer.png"));
                        parent._lblname.setTop(parent._imagegeraet._mbase.getTop());
                        parent._lblname.setWidth(parent._imagegeraet._mbase.getWidth());
                        parent._lblname.setHeight(parent._imagegeraet._mbase.getHeight());
                        parent._lblname.setLeft(parent._imagegeraet._mbase.getLeft());
                        parent._lblname.setFont(parent.xui.CreateDefaultBoldFont((float) (16)));
                        parent._lblname.setVisible(true);
                        continue;

                    case 100:
                        state = 101;
                        parent._imagegeraet._setimage(parent.xui.LoadBitmap(Common.File.getDirAssets(), "DX.png"));
                        parent._lblname.setVisible(false);
                        continue;

                    // Speicher is set again per device type, which replaces the value chosen from
                    // the name list in state 16.
                    case 101:
                        state = 124;
                        parent.controlBar.Speicher = BA.NumberToString(5);
                        parent._pnlimg.setVisible(true);
                        parent._pnlimg.setColor(parent.xui.Color_Red);
                        parent._pnlimg.SetColorAndBorder(parent.vars.dxColor, Common.DipToCurrent(3), parent.xui.Color_Black, Common.DipToCurrent(5));
                        parent.controlBar.Werte = "+";
                        parent.controlBar.Typ = "SM";
                        continue;

                    case 103:
                        state = 124;
                        parent._imagegeraet._setimage(parent.xui.LoadBitmap(Common.File.getDirAssets(), "ct.png"));
                        parent._lblname.setVisible(false);
                        parent.controlBar.Speicher = BA.NumberToString(5);
                        parent._pnlimg.setVisible(true);
                        parent._pnlimg.setColor(parent.xui.Color_Red);
                        parent._pnlimg.SetColorAndBorder(parent.xui.Color_Gray, Common.DipToCurrent(3), parent.xui.Color_Black, Common.DipToCurrent(5));
                        parent.controlBar.Werte = "+";
                        parent.controlBar.Typ = "CT";
                        continue;

                    case 105:
                        state = 124;
                        parent._imagegeraet._setimage(parent.xui.LoadBitmap(Common.File.getDirAssets(), "MP4.png"));
                        parent.controlBar.Speicher = BA.NumberToString(5);
                        parent._pnlimg.setVisible(true);
                        parent._lblname.setVisible(false);
                        parent._pnlimg.setColor(parent.xui.Color_Red);
                        parent._pnlimg.SetColorAndBorder(parent.vars.mpColor, Common.DipToCurrent(3), parent.xui.Color_Black, Common.DipToCurrent(5));
                        parent.controlBar.Werte = "-";
                        parent.controlBar.Typ = "MF";
                        continue;

                    case 107:
                        state = 124;
                        parent._imagegeraet._setimage(parent.xui.LoadBitmap(Common.File.getDirAssets(), "MP6000.png"));
                        parent.controlBar.Speicher = BA.NumberToString(5);
                        parent._pnlimg.setVisible(true);
                        parent._lblname.setVisible(false);
                        parent._pnlimg.setColor(parent.xui.Color_Red);
                        parent._pnlimg.SetColorAndBorder(parent.vars.mpColor, Common.DipToCurrent(3), parent.xui.Color_Black, Common.DipToCurrent(5));
                        parent.controlBar.Werte = "-";
                        parent.controlBar.Typ = "MF";
                        continue;

                    case 109:
                        state = 124;
                        parent._imagegeraet._setimage(parent.xui.LoadBitmap(Common.File.getDirAssets(), "Compakt.png"));
                        parent._lblname.setVisible(true);
                        parent._pnlimg.setVisible(false);
                        parent.controlBar.Speicher = BA.NumberToString(4);
                        parent.controlBar.Werte = "-";
                        parent.controlBar.Typ = "MF";
                        continue;

                    case 111:
                        state = 112;
                        parent._pnlimg.setVisible(true);
                        parent._pnlimg.setColor(parent.xui.Color_Red);
                        parent._pnlimg.SetColorAndBorder(parent.vars.mp8Color, Common.DipToCurrent(3), parent.xui.Color_Black, Common.DipToCurrent(5));
                        continue;

                    // For MP8 with a manufacturer the panel border is changed again to fpColor,
                    // replacing the mp8Color set in state 111.
                    case 112:
                        state = 116;
                        if (!parent.vars.manufacturer.equals("")) {
                            state = 114;
                        }
                        continue;

                    case 114:
                        state = 117;
                        parent._imagegeraet._setimage(parent.xui.LoadBitmap(Common.File.getDirAssets(), "leer.png"));
                        parent._lblname.setTop(parent._imagegeraet._mbase.getTop());
                        parent._lblname.setWidth(parent._imagegeraet._mbase.getWidth());
                        parent._lblname.setHeight(parent._imagegeraet._mbase.getHeight());
                        parent._lblname.setLeft(parent._imagegeraet._mbase.getLeft());
                        parent._lblname.setFont(parent.xui.CreateDefaultBoldFont((float) (16)));
                        parent._lblname.setVisible(true);
                        parent._pnlimg.SetColorAndBorder(parent.vars.fpColor, Common.DipToCurrent(3), parent.xui.Color_Black, Common.DipToCurrent(5));
                        continue;

                    case 116:
                        state = 117;
                        parent._imagegeraet._setimage(parent.xui.LoadBitmap(Common.File.getDirAssets(), "FP.png"));
                        parent._lblname.setVisible(false);
                        continue;

                    case 117:
                        state = 124;
                        parent.controlBar.Speicher = BA.NumberToString(5);
                        parent.controlBar.Werte = "-";
                        parent.controlBar.Typ = "FP";
                        continue;

                    case 119:
                        state = 124;
                        parent._imagegeraet._setimage(parent.xui.LoadBitmap(Common.File.getDirAssets(), "FL.png"));
                        parent.controlBar.Speicher = BA.NumberToString(5);
                        parent._lblname.setVisible(false);
                        parent._pnlimg.setVisible(true);
                        parent._pnlimg.setColor(parent.xui.Color_Red);
                        parent._pnlimg.SetColorAndBorder(parent.xui.Color_Gray, Common.DipToCurrent(3), parent.xui.Color_Black, Common.DipToCurrent(5));
                        parent.controlBar.Werte = "-";
                        parent.controlBar.Typ = "FL";
                        continue;

                    case 121:
                        state = 124;
                        parent._lblname.setVisible(true);
                        parent._imagegeraet._setimage(parent.xui.LoadBitmap(Common.File.getDirAssets(), "Compakt.png"));
                        parent._pnlimg.setVisible(false);
                        parent.controlBar.Speicher = BA.NumberToString(4);
                        parent.controlBar.Werte = "-";
                        parent.controlBar.Typ = "FC";
                        continue;

                    case 123:
                        state = 124;
                        parent._imagegeraet._setimage(parent.xui.LoadBitmap(Common.File.getDirAssets(), "FC.png"));
                        parent.controlBar.Speicher = BA.NumberToString(5);
                        parent._lblname.setVisible(false);
                        parent._pnlimg.setVisible(true);
                        parent._pnlimg.setColor(parent.xui.Color_Red);
                        parent._pnlimg.SetColorAndBorder(parent.vars.fcColor, Common.DipToCurrent(3), parent.xui.Color_Black, Common.DipToCurrent(5));
                        parent.controlBar.Werte = "+";
                        parent.controlBar.Typ = "FC";
                        continue;

                    // Werte "+" hides the plus/minus button on the chart page and sets
                    // plusMinusVisible; "-" does the reverse. State 166 may later set
                    // plusMinusVisible to true again for every device whose Typ is not "SM".
                    case 124:
                        state = 128;
                        if (parent.controlBar.Werte.equals("+")) {
                            state = 126;
                        }
                        continue;

                    case 126:
                        state = 129;
                        parent.vars.plusMinusVisible = true;
                        parent.chartPage._btnplusminus.setVisible(false);
                        continue;

                    case 128:
                        state = 129;
                        parent.vars.plusMinusVisible = false;
                        parent.chartPage._btnplusminus.setVisible(true);
                        continue;

                    // The logo checks use substrings and run one after another, so a manufacturer
                    // matching several patterns keeps the last logo loaded. Any manufacturer
                    // containing "Ho" is rewritten to the full Horvik name.
                    case 129:
                        // Pick the manufacturer's logo
                        state = 132;
                        if (parent.vars.manufacturer.contains("Ho")) {
                            state = 131;
                        }
                        continue;

                    case 131:
                        state = 132;
                        parent.vars.manufacturer = "Horvik Instruments";
                        parent.vars.logoBitmap = parent.xui.LoadBitmap(Common.File.getDirAssets(), "logohoba-48x48.png");
                        continue;

                    case 132:
                        state = 135;
                        if (parent.vars.manufacturer.contains("Sou")) {
                            state = 134;
                        }
                        continue;

                    case 134:
                        state = 135;
                        parent.vars.logoBitmap = parent.xui.LoadBitmap(Common.File.getDirAssets(), "soudronic.png");
                        continue;

                    case 135:
                        state = 138;
                        if (parent.vars.manufacturer.contains("Daet")) {
                            state = 137;
                        }
                        continue;

                    case 137:
                        state = 138;
                        parent.vars.logoBitmap = parent.xui.LoadBitmap(Common.File.getDirAssets(), "daetwyler.png");
                        continue;

                    case 138:
                        state = 141;
                        if (parent.vars.manufacturer.contains("Proc")) {
                            state = 140;
                        }
                        continue;

                    case 140:
                        state = 141;
                        parent.vars.logoBitmap = parent.xui.LoadBitmap(Common.File.getDirAssets(), "procema.png");
                        continue;

                    case 141:
                        state = 144;
                        if (parent.vars.manufacturer.contains("H\u00e4f")) {
                            state = 143;
                        }
                        continue;

                    case 143:
                        state = 144;
                        parent.vars.logoBitmap = parent.xui.LoadBitmap(Common.File.getDirAssets(), "Haefner.png");
                        continue;

                    // When no manufacturer was set at any point, the default manufacturer and logo
                    // are used, so logoBitmap is always set for the names handled above.
                    case 144:
                        state = 147;
                        if (parent.vars.manufacturer.equals("")) {
                            state = 146;
                        }
                        continue;

                    case 146:
                        state = 147;
                        parent.vars.manufacturer = "Norvane Gauges";
                        parent.vars.logoBitmap = parent.xui.LoadBitmap(Common.File.getDirAssets(), "logolima80.png");
                        continue;

                    case 147:
                        state = 148;
                        parent.valuesPage._btnexport.setColor(parent.xui.Color_Transparent);
                        parent.valuesPage._btnexport.setTextColor(parent.xui.Color_White);
                        continue;

                    // The colours are checked in the same order as the logos, and the last match
                    // wins. The "Pr" check is wider than the "Proc" logo check, so any
                    // manufacturer containing "Pr" takes the Proc colours.
                    case 148:
                        // Apply the manufacturer's colours
                        state = 151;
                        if (parent.vars.manufacturer.contains("Ho")) {
                            state = 150;
                        }
                        continue;

                    case 150:
                        state = 151;
                        parent.vars.accentColor = parent.vars.hoColor;
                        continue;

                    case 151:
                        state = 154;
                        if (parent.vars.manufacturer.contains("Daet")) {
                            state = 153;
                        }
                        continue;

                    case 153:
                        state = 154;
                        parent.vars.accentColor = parent.vars.colorDaetAccent;
                        parent.vars.darkColor = parent.vars.colorDaetDark;
                        parent.vars.lightColor = parent.vars.colorDaetLight;
                        parent.valuesPage._btnexport.setTextColor(parent.vars.colorDaetLight);
                        continue;

                    case 154:
                        state = 157;
                        if (parent.vars.manufacturer.contains("Sou")) {
                            state = 156;
                        }
                        continue;

                    case 156:
                        state = 157;
                        parent.vars.accentColor = parent.vars.colorSoudAccent;
                        parent.vars.darkColor = parent.vars.colorSoudDark;
                        parent.vars.lightColor = parent.vars.colorSoudLight;
                        parent.valuesPage._btnexport.setTextColor(parent.vars.colorSoudLight);
                        continue;

                    case 157:
                        state = 160;
                        if (parent.vars.manufacturer.contains("Pr")) {
                            state = 159;
                        }
                        continue;

                    case 159:
                        state = 160;
                        parent.vars.accentColor = parent.vars.colorProcAccent;
                        parent.vars.darkColor = parent.vars.colorProcDark;
                        parent.vars.lightColor = parent.vars.colorProcLight;
                        parent.valuesPage._btnexport.setTextColor(parent.vars.colorProcLight);
                        continue;

                    case 160:
                        state = 163;
                        if (parent.vars.manufacturer.contains("H\u00e4f")) {
                            state = 162;
                        }
                        continue;

                    // Häfling keeps the default lightColor. The logo background on the pages is
                    // set to fpColor here, while timePage, limitPage and helpPage are not changed.
                    case 162:
                        state = 163;
                        parent.vars.accentColor = parent.vars.colorHaefAccent;
                        parent.vars.darkColor = parent.vars.colorHaefDark;
                        parent.layout._limazeichen._backgroundcolor = parent.vars.fpColor;
                        parent.infoPage.layoutRef._limazeichen._backgroundcolor = parent.vars.fpColor;
                        parent.chartPage.layoutRef._limazeichen._backgroundcolor = parent.vars.fpColor;
                        parent.valuesPage.layoutRef._limazeichen._backgroundcolor = parent.vars.fpColor;
                        parent.selectPage.layoutRef._limazeichen._backgroundcolor = parent.vars.fpColor;
                        parent.picPage.layoutRef._limazeichen._backgroundcolor = parent.vars.fpColor;
                        parent.onlinePage.layoutRef._limazeichen._backgroundcolor = parent.vars.fpColor;
                        parent.projectPage.layoutRef._limazeichen._backgroundcolor = parent.vars.fpColor;
                        continue;

                    // The accent colour and logo are pushed to every page, so they must be fully
                    // chosen before this point. The close click on the select page runs at the end
                    // of this block.
                    case 163:
                        state = 164;
                        parent.speechSubs._showspeech(ba, parent.dialog);
                        parent.layout.panelMain.setColor(parent.vars.accentColor);
                        parent.infoPage.layoutRef.panelMain.setColor(parent.vars.accentColor);
                        parent.chartPage.layoutRef.panelMain.setColor(parent.vars.accentColor);
                        parent.valuesPage.layoutRef.panelMain.setColor(parent.vars.accentColor);
                        parent.selectPage.layoutRef.panelMain.setColor(parent.vars.accentColor);
                        parent.picPage.layoutRef.panelMain.setColor(parent.vars.accentColor);
                        parent.helpPage._tpnlhelp.setColor(parent.vars.accentColor);
                        parent.timePage.layoutRef.panelMain.setColor(parent.vars.accentColor);
                        parent.limitPage.layoutRef.panelMain.setColor(parent.vars.accentColor);
                        parent.onlinePage.layoutRef.panelMain.setColor(parent.vars.accentColor);
                        parent.projectPage.layoutRef.panelMain.setColor(parent.vars.accentColor);
                        parent.valuesPage._pnlimport.setColor(parent.vars.accentColor);
                        parent.valuesPage._lblwait.setTextColor(parent.xui.Color_White);
                        parent.valuesPage.applyColors();
                        parent.layout._limazeichen._setimage(parent.vars.logoBitmap);
                        parent.layout._limazeichen._mbase.setVisible(true);
                        parent.layout.showLayout();
                        parent.infoPage.layoutRef._limazeichen._setimage(parent.vars.logoBitmap);
                        parent.infoPage.layoutRef._limazeichen._mbase.setVisible(true);
                        parent.chartPage.layoutRef._limazeichen._setimage(parent.vars.logoBitmap);
                        parent.chartPage.layoutRef._limazeichen._mbase.setVisible(true);
                        parent.valuesPage.layoutRef._limazeichen._setimage(parent.vars.logoBitmap);
                        parent.valuesPage.layoutRef._limazeichen._mbase.setVisible(true);
                        parent.selectPage.layoutRef._limazeichen._setimage(parent.vars.logoBitmap);
                        parent.selectPage.layoutRef._limazeichen._mbase.setVisible(true);
                        parent.picPage.layoutRef._limazeichen._setimage(parent.vars.logoBitmap);
                        parent.picPage.layoutRef._limazeichen._mbase.setVisible(true);
                        parent.onlinePage.layoutRef._limazeichen._setimage(parent.vars.logoBitmap);
                        parent.onlinePage.layoutRef._limazeichen._mbase.setVisible(true);
                        parent.projectPage.layoutRef._limazeichen._setimage(parent.vars.logoBitmap);
                        parent.projectPage.layoutRef._limazeichen._mbase.setVisible(true);
                        parent.pages._mainpage(ba).selectPage._selectclose_click();
                        // Logo in the dialog box
                        parent._msglima._mbase.setVisible(true);
                        parent._msglima._setimage(parent.vars.logoBitmap);
                        continue;

                    case 164:
                        state = 167;
                        if (Common.Not(parent.controlBar.Typ.equals("SM"))) {
                            state = 166;
                        }
                        continue;

                    case 166:
                        state = 167;
                        parent.valuesPage._lblmaterial.setVisible(false);
                        parent.valuesPage._btnmaterial.setVisible(false);
                        parent.onlinePage._lblonlmaterial.setVisible(false);
                        parent.onlinePage._btnonlmaterial.setVisible(false);
                        parent.vars.plusMinusVisible = true;
                        continue;

                    case 167:
                        state = 168;
                        parent.vars.readResult = 0;
                        continue;

                    // The extra info read and the protocol switch happen only for memory type 5.
                    case 168:
                        state = 182;
                        if (parent.controlBar.Speicher.equals("5")) {
                            state = 170;
                        }
                        continue;

                    case 170:
                        state = 171;
                        parent.vars.waitFlag = 55;
                        parent.vars.readStatus = "";
                        Common.WaitFor("complete", ba, this, parent.readInfo());
                        state = 199;
                        return;

                    case 171:
                        state = 174;
                        if (!parent.vars.readStatus.equals("Info")) {
                            state = 173;
                        }
                        continue;

                    case 173:
                        state = 171;
                        Common.Sleep(ba, this, 1);
                        state = 200;
                        return;

                    // readInfo2Result is parsed as a number, so a value that is not numeric throws
                    // here. Values of 832 or more switch the protocol and set readResult to 1;
                    // lower values leave it at 0.
                    case 174:
                        state = 181;
                        if (Double.parseDouble(parent.infoPage.readInfo2Result) >= 832) {
                            state = 176;
                        }
                        continue;

                    case 176:
                        state = 177;
                        parent.vars.waitFlag = 55;
                        Common.WaitFor("complete", ba, this, parent.setProtocolTo1());
                        state = 201;
                        return;

                    // Like the MTU wait, this polls every 1 ms until waitFlag is 0 after
                    // setProtocolTo1 has finished.
                    case 177:
                        state = 180;
                        if (parent.vars.waitFlag != 0) {
                            state = 179;
                        }
                        continue;

                    case 179:
                        state = 177;
                        Common.Sleep(ba, this, 1);
                        state = 202;
                        return;

                    case 180:
                        state = 181;
                        parent.vars.readResult = 1;
                        continue;

                    case 181:
                        state = 182;
                        continue;

                    // The status text comes from the language table at index 28 for the current
                    // langIndex. After the battery read, state 203 restarts speech and pauses 500
                    // ms before connected is checked.
                    case 182:
                        state = 183;
                        parent._connection.setText(BA.ObjectToCharSequence(parent.lang.texts[parent.vars.langIndex][28]));
                        parent.layout._bonline.setTextColor(parent.xui.Color_White);
                        Common.WaitFor("complete", ba, this, parent.readBattery());
                        state = 203;
                        return;

                    // If the connection dropped in the meantime, setOnline is called and the
                    // sequence waits until connected is true again; otherwise the status becomes
                    // "Online".
                    case 183:
                        state = 191;
                        if (!parent.vars.connected) {
                            state = 185;
                        }
                        continue;

                    case 185:
                        state = 186;
                        parent.setOnline();
                        continue;

                    case 186:
                        state = 189;
                        if (!parent.vars.connected) {
                            state = 188;
                        }
                        continue;

                    case 188:
                        state = 186;
                        Common.Sleep(ba, this, 1);
                        state = 205;
                        return;

                    case 189:
                        state = 192;
                        continue;

                    case 191:
                        state = 192;
                        parent.vars.connectionText = "Online";
                        continue;

                    // Buttons are enabled only at the very end, so they stay as they were during
                    // the whole sequence, and any wait that never ends leaves them that way.
                    case 192:
                        state = -1;
                        parent.setButtonsEnabled(true);
                        continue;

                    // Loop test for the battery read loop, with _i running 0, 1, 2 in steps of 1,
                    // so readBattery on the values page is called three times, each with its own
                    // readStep, before state 4 is reached.
                    case 193:
                        state = 4;
                        if (step2 > 0 && _i <= limit2 || step2 < 0 && _i >= limit2) {
                            state = 3;
                        }
                        continue;

                    case 194:
                        state = 193;
                        _i += step2;
                        continue;

                    case 195:
                        state = 8;
                        continue;

                    case 196:
                        state = 13;
                        continue;

                    // The result states read the Boolean from the awaited sub and then go back to
                    // the polling check. The value is only stored and is not used for the
                    // decision.
                    case 197:
                        state = 22;
                        _result = (Boolean) result[0];
                        continue;

                    case 198:
                        state = 22;
                        continue;

                    case 199:
                        state = 171;
                        _result = (Boolean) result[0];
                        continue;

                    case 200:
                        state = 171;
                        continue;

                    case 201:
                        state = 177;
                        _result = (Boolean) result[0];
                        continue;

                    case 202:
                        state = 177;
                        continue;

                    case 203:
                        state = 183;
                        _result = (Boolean) result[0];
                        Common.LogImpl("73801521", "nach READ BATT", 0);
                        parent.speechSubs._stopspeech(ba);
                        parent.speechSubs._startspeech(ba);
                        Common.Sleep(ba, this, 500);
                        state = 204;
                        return;

                    case 204:
                        state = 183;
                        Common.LogImpl("73801528", BA.ObjectToString(parent.vars.connected), 0);
                        continue;

                    case 205:
                        state = 186;
                        continue;

                    default:
                        continue;
                }
            }
        }
    }
}
