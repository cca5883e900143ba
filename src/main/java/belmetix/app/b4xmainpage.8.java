package belmetix.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BleManager2;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public b4xpselect selectPage = null;
    public b4xpwerte valuesPage = null;
    public BleManager2 bleManager = null;
    public B4XViewWrapper _batteryfa = null;
    public boolean busy = false;
    public var_._steuerleiste controlBar = null;
    public language lang = null;
    public var_ vars = null;
    public b4xpages pages = null;

    /**
     * Click handler for the connect button as a resumable state machine. Each Sleep returns out of
     * resume and sets state to a resume case, which jumps back to the check before the Sleep.
     * Connected means disconnect and wait; otherwise a connect is started through the select page.
     */
    public static class ResumableSub_Connection_Click extends BA.ResumableSub {

        public ResumableSub_Connection_Click(belmetix.app.b4xmainpage parent) {
            this.parent = parent;
        }
        belmetix.app.b4xmainpage parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1: {
                        return;
                    }
                    case 0: {
                        state = 1;
                        break;
                    }
                    case 1: {
                        state = 14;
                        // The branch rests on vars.connected at the moment of the click, so one
                        // click either connects or disconnects, never both.
                        if (parent.vars.connected == true) {
                            state = 9;
                        }
                        else {
                            state = 3;
                        }
                        break;
                    }
                    case 3: {
                        state = 4;
                        // The command is set before the select page is shown, so that page can see
                        // a connect was asked for.
                        parent.vars.command = "Connect";
                        break;
                    }
                    case 4: {
                        state = 7;
                        // The manager is initialized only once. Later clicks reuse it and its
                        // "manager" event prefix, and the UUIDs are set up only on that first
                        // initialization.
                        if (!parent.bleManager.IsInitialized()) {
                            state = 6;
                        }
                        break;
                    }
                    case 6: {
                        state = 7;
                        parent.bleManager.Initialize(ba, "manager");
                        parent.__c.LogImpl("71179657", BA.NumberToString(parent.bleManager.getState()), 0);
                        parent.initUuids();
                        break;
                    }
                    case 7: {
                        state = 14;
                        parent.pages.showPage(ba, "PSelect");
                        break;
                    }
                    case 9: {
                        state = 10;
                        // connectPending is cleared before Disconnect so a pending connect is
                        // dropped rather than finished after the link goes down.
                        parent.vars.connectPending = parent.__c.False;
                        parent.bleManager.Disconnect();
                        parent._batteryfa.setVisible(parent.__c.False);
                        break;
                    }
                    case 10: {
                        // wait until the connection is gone
                        state = 13;
                        // vars.connected is cleared elsewhere. This loop polls every millisecond
                        // with no timeout until that happens, then ends the sub.
                        if (parent.vars.connected) {
                            state = 12;
                        }
                        break;
                    }
                    case 12: {
                        state = 10;
                        parent.__c.Sleep(ba, this, 1);
                        // Case 15 only routes back to case 10, so the connected flag is read again
                        // after each sleep.
                        this.state = 15;
                        return;
                    }
                    case 13: {
                        state = 14;
                        break;
                    }
                    case 14: {
                        state = -1;
                        break;
                    }
                    case 15: {
                        state = 10;
                        break;
                    }
                }
            }
        }

    }

    /**
     * Click handler for reading data. It ends at once when not connected. Otherwise it disables
     * the menu, runs the storage-info read for the current Speicher mode, waits on the select page
     * until readDone, then reads the values or the storage data, and re-enables the buttons at the
     * end.
     */
    public static class ResumableSub_Datas_Click extends BA.ResumableSub {

        public ResumableSub_Datas_Click(belmetix.app.b4xmainpage parent) {
            this.parent = parent;
        }
        belmetix.app.b4xmainpage parent;
        int _i = 0;
        boolean _result = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1: {
                        return;
                    }
                    case 0: {
                        state = 1;
                        _i = 0;
                        break;
                    }
                    case 1: {
                        state = 4;
                        if (!parent.vars.connected) {
                            state = 3;
                        }
                        break;
                    }
                    case 3: {
                        // Returning here ends the sub for good, because nothing resumes it. Menu
                        // and buttons are left as they were.
                        state = 4;
                        return;
                    }
                    case 4: {
                        state = 5;
                        parent.vars.readDone = parent.__c.False;
                        parent.setMenuEnabled(parent.__c.False);
                        // The 200 ms pause runs after the menu is disabled and before any read
                        // starts.
                        parent.__c.Sleep(ba, this, 200);
                        this.state = 57;
                        return;
                    }
                    case 5: {
                        state = 22;
                        // Speicher is compared as text, so mode 5 matches only the string "5".
                        if (parent.controlBar.Speicher.equals(BA.NumberToString(5))) {
                            state = 7;
                        }
                        else {
                            state = 17;
                        }
                        break;
                    }
                    case 7: {
                        state = 8;
                        // waitState is set to 55 before each read, and the loops below wait for it
                        // to drop back to 0 when the reply is handled.
                        parent.vars.waitState = 55;
                        parent.vars.reply = "";
                        // Waits for the "complete" event of the readInfoSonde call. Its Boolean
                        // result is stored in _result in case 58, and the reply is then polled
                        // until it reads "Info".
                        parent.__c.WaitFor("complete", ba, this, (Object) (parent.readInfoSonde()));
                        this.state = 58;
                        return;
                    }
                    case 8: {
                        // wait for the answer "Info"
                        state = 11;
                        if (!parent.vars.reply.equals("Info")) {
                            state = 10;
                        }
                        break;
                    }
                    case 10: {
                        state = 8;
                        parent.__c.Sleep(ba, this, 1);
                        this.state = 59;
                        return;
                    }
                    case 11: {
                        state = 12;
                        // busy is cleared before the read. The next loop waits while busy stays
                        // false, so it only moves on once the read path sets busy to true.
                        parent.busy = parent.__c.False;
                        parent.vars.reply = "";
                        parent.readStorageInfoData();
                        break;
                    }
                    case 12: {
                        state = 15;
                        if (!parent.busy) {
                            state = 14;
                        }
                        break;
                    }
                    case 14: {
                        state = 12;
                        parent.__c.Sleep(ba, this, 1);
                        this.state = 60;
                        return;
                    }
                    case 15: {
                        state = 22;
                        break;
                    }
                    case 17: {
                        state = 18;
                        parent.vars.waitState = 55;
                        parent.readStorageInfo();
                        break;
                    }
                    case 18: {
                        state = 21;
                        if (parent.vars.waitState != 0) {
                            state = 20;
                        }
                        break;
                    }
                    case 20: {
                        state = 18;
                        parent.__c.Sleep(ba, this, 1);
                        this.state = 61;
                        return;
                    }
                    case 21: {
                        state = 22;
                        break;
                    }
                    case 22: {
                        state = 23;
                        // Progress, pending text and readDone are reset before the select page
                        // opens, so stale values from an earlier read cannot end the wait below.
                        parent.vars.progress = BA.NumberToString(0);
                        parent.vars.pendingText = "";
                        parent.vars.readDone = parent.__c.False;
                        parent.pages.showPage(ba, "PSelect");
                        break;
                    }
                    case 23: {
                        state = 26;
                        // readDone is set elsewhere, on the select page path. There is no timeout.
                        if (!parent.vars.readDone) {
                            state = 25;
                        }
                        break;
                    }
                    case 25: {
                        state = 23;
                        parent.__c.Sleep(ba, this, 1);
                        this.state = 62;
                        return;
                    }
                    case 26: {
                        state = 27;
                        parent.__c.LogImpl("71245237", "Hier bin ich", 0);
                        break;
                    }
                    case 27: {
                        state = 56;
                        if (parent.controlBar.Speicher.equals(BA.NumberToString(4))) {
                            state = 29;
                        }
                        else {
                            state = 47;
                        }
                        break;
                    }
                    case 29: {
                        state = 30;
                        break;
                    }
                    case 30: {
                        state = 33;
                        // With no progress and a storage text chosen, the value page is filled and
                        // locked and the sub returns here. The final step in case 56 is skipped,
                        // so buttons are not re-enabled on this path.
                        if (parent.vars.progressValue == 0 && parent.selectPage.storageText.equals("") == false) {
                            state = 32;
                        }
                        break;
                    }
                    case 32: {
                        state = 33;
                        parent.valuesPage._labelprogress.setVisible(parent.__c.False);
                        parent.valuesPage._labelprogress.setWidth(0);
                        parent.valuesPage.updateValues();
                        parent.valuesPage._lblwait.setVisible(parent.__c.False);
                        // The label text is row languageIndex, entry 85 of lang.texts, followed by
                        // the progress string.
                        parent.valuesPage._txtspeicher.setText(BA.ObjectToCharSequence(parent.lang.texts[parent.vars.languageIndex][85] + parent.vars.progress));
                        parent._reset_statistic(parent.vars.memoryIndex, parent.__c.True, parent.__c.True);
                        parent.valuesPage.lockButtons();
                        return;
                    }
                    case 33: {
                        state = 34;
                        parent.setMenuEnabled(parent.__c.True);
                        parent.valuesPage._labelprogress.setWidth(0);
                        parent.valuesPage._labelprogress.setVisible(parent.__c.True);
                        break;
                    }
                    case 34: {
                        state = 41;
                        // The default write runs only when progress is not the string "0". With
                        // "0" it goes straight to readSonde.
                        if ((parent.vars.progress.equals(BA.NumberToString(0))) == false) {
                            state = 36;
                        }
                        break;
                    }
                    case 36: {
                        state = 37;
                        parent.vars.waitState = 55;
                        // The pending text is sent as UTF-8 bytes through vars.dataBytes, which
                        // writeDefault is expected to read.
                        parent.vars.dataBytes = parent.vars.pendingText.getBytes("UTF8");
                        parent.writeDefault();
                        // After the 300 ms pause, case 63 clears sendDone and result and calls
                        // readStorage. The loop then polls until result equals "OK".
                        parent.__c.Sleep(ba, this, 300);
                        this.state = 63;
                        return;
                    }
                    case 37: {
                        state = 40;
                        // Any result other than exactly "OK" keeps this loop polling, including an
                        // error reply.
                        if (!(parent.vars.result.equals("OK"))) {
                            state = 39;
                        }
                        break;
                    }
                    case 39: {
                        state = 37;
                        parent.__c.Sleep(ba, this, 1);
                        this.state = 64;
                        return;
                    }
                    case 40: {
                        state = 41;
                        break;
                    }
                    case 41: {
                        state = 42;
                        parent.readSonde();
                        break;
                    }
                    case 42: {
                        state = 45;
                        // readSonde is followed by a poll until waitState returns to 0.
                        if (parent.vars.waitState != 0) {
                            state = 44;
                        }
                        break;
                    }
                    case 44: {
                        state = 42;
                        parent.__c.Sleep(ba, this, 1);
                        this.state = 65;
                        return;
                    }
                    case 45: {
                        state = 56;
                        break;
                    }
                    case 47: {
                        state = 48;
                        break;
                    }
                    case 48: {
                        state = 55;
                        // In every mode except 4, storage data is read only when the select page
                        // left pending text. Empty text skips straight to the final step.
                        if (!(parent.vars.pendingText.equals(""))) {
                            state = 50;
                        }
                        break;
                    }
                    case 50: {
                        state = 51;
                        parent.setMenuEnabled(parent.__c.True);
                        parent.valuesPage._labelprogress.setWidth(0);
                        parent.valuesPage._labelprogress.setVisible(parent.__c.True);
                        // busy is cleared before readStorageData, and the loop waits until the
                        // read sets it again, as in the mode 5 branch.
                        parent.busy = parent.__c.False;
                        parent.readStorageData();
                        break;
                    }
                    case 51: {
                        state = 54;
                        if (!parent.busy) {
                            state = 53;
                        }
                        break;
                    }
                    case 53: {
                        state = 51;
                        parent.__c.Sleep(ba, this, 1);
                        this.state = 66;
                        return;
                    }
                    case 54: {
                        state = 55;
                        break;
                    }
                    case 55: {
                        state = 56;
                        break;
                    }
                    // Every path except the early returns ends here. It re-enables the buttons,
                    // hides the wait label, refreshes the values and resets the progress counter
                    // for the next read.
                    case 56: {
                        state = -1;
                        parent.setButtonsEnabled(parent.__c.True);
                        parent.valuesPage._lblwait.setVisible(parent.__c.False);
                        parent.valuesPage.updateValues();
                        parent.vars._progress_zaehler = 0;
                        break;
                    }
                    // Cases 57 to 66 are resume points after a Sleep or WaitFor. Each only sets
                    // the state back to its check, except 58, which stores the WaitFor result, and
                    // 63, which starts the storage read.
                    case 57: {
                        state = 5;
                        break;
                    }
                    case 58: {
                        state = 8;
                        _result = (Boolean) result[0];
                        break;
                    }
                    case 59: {
                        state = 8;
                        break;
                    }
                    case 60: {
                        state = 12;
                        break;
                    }
                    case 61: {
                        state = 18;
                        break;
                    }
                    case 62: {
                        state = 23;
                        break;
                    }
                    case 63: {
                        state = 37;
                        parent.vars.sendDone = parent.__c.False;
                        parent.vars.result = "";
                        parent.readStorage();
                        break;
                    }
                    case 64: {
                        state = 37;
                        break;
                    }
                    case 65: {
                        state = 42;
                        break;
                    }
                    case 66: {
                        state = 51;
                        break;
                    }
                }
            }
        }

    }

    /**
     * Resumable state for the initialization sub. _i and _result keep the loop counter and a wait
     * result across Sleep calls, and limit2 and step2 keep the loop bounds.
     */
    public static class ResumableSub_Initialisierung extends BA.ResumableSub {

        public ResumableSub_Initialisierung(belmetix.app.b4xmainpage parent) {
            this.parent = parent;
        }
        belmetix.app.b4xmainpage parent;
        int _i = 0;
        boolean _result = false;
        int limit2;
        int step2;
    }
}
