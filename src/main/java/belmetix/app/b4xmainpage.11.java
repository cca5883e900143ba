package belmetix.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

// This file holds the resumable subroutine that loads and displays the stored memory data.
// The members of this class it relies on, declared elsewhere in the class, are:
//   public String _b4xpage_appear() throws Exception
//   public String setOnline() throws Exception
//   public String updateMeasurement() throws Exception
//   public String fillTable() throws Exception
//   public String _reset_statistic(int i, boolean z, boolean z1) throws Exception
//   public String updateProgress(long l, long l1) throws Exception
//   public String finishTable() throws Exception
//   public String setButtonsEnabled(boolean z) throws Exception
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public Common __c = null;
	public B4XViewWrapper.XUI xui = null;
	public b4xpwerte valuesPage = null;
	public b4xponline onlinePage = null;
	public b4xppic picPage = null;
	public playout layout = null;
	public int currentColumn = 0;
	public subs speechSubs = null;
	public var_ vars = null;
	public b4xpages pages = null;

	/**
	 * Resumable state machine: each case runs until the next state is set and the loop continues;
	 * a Sleep call saves the next state and returns, and resume re-enters at that state, so fields
	 * rather than locals carry values across waits.
	 */
	public static class ResumableSub_MemDataShow extends BA.ResumableSub {
		public ResumableSub_MemDataShow(belmetix.app.b4xmainpage parent) {
			this.parent = parent;
		}
		belmetix.app.b4xmainpage parent;
		int _poscrlf = 0;
		String _werttext = "";
		String _savetext = "";
		int step67;
		int limit67;
		int _i = 0;
		int step93;
		int limit93;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						state = 1;
						_poscrlf = 0;
						_werttext = "";
						_savetext = "";
						// The values page is fetched first because both the online and the
						// stored-memory branches write to it.
						parent.valuesPage = (belmetix.app.b4xpwerte) parent.pages._getpage(ba,"PWerte");
						parent.vars.loading = parent.__c.False;
						if (true) break;

					case 1:
						//if
						state = 62;
						// Online mode shows a single measurement; every other mode walks the
						// stored memory entries and fills the table.
						if (parent.vars.mode.equals("Online")) { 
							state = 3;
						}
						else {
							state = 37;
						}if (true) break;

					case 3:
						state = 4;
						if (true) break;

					case 4:
						//if
						state = 27;
						if (parent.vars.memText.contains("DNF")) { 
							state = 6;
						}
						else {
							state = 14;
						}if (true) break;

					case 6:
						state = 7;
						parent.onlinePage._txtonline.setTextColor(parent.xui.Color_Yellow);
						_savetext = parent.vars.memText;
						// If memText has no CRLF, indexOf gives -1 and the substring below throws,
						// so a "DNF" text is expected to hold two lines.
						_poscrlf = parent.vars.memText.indexOf(parent.__c.CRLF);
						// the first line is shown on its own, the rest is appended below
						parent.vars.memText = _savetext.substring((int) (0),_poscrlf);
						parent.fillTable();
						parent.updateMeasurement();
						parent.valuesPage._txtspeicher.setText(BA.ObjectToCharSequence("Online"));
						if (true) break;

					case 7:
						//if
						state = 12;
						// Long texts get the smaller font: more than 13 characters uses 24,
						// otherwise 30.
						if (parent.vars._txtonline.length()>13) { 
							state = 9;
						}
						else {
							state = 11;
						}if (true) break;

					case 9:
						state = 12;
						parent.onlinePage._txtonline.setFont(parent.xui.CreateDefaultFont((float) (24)));
						if (true) break;

					case 11:
						state = 12;
						parent.onlinePage._txtonline.setFont(parent.xui.CreateDefaultFont((float) (30)));
						if (true) break;

					case 12:
						state = 27;
						parent.onlinePage._txtonline.setText(BA.ObjectToCharSequence(parent.vars._txtonline));
						// Skips only the single character at the CRLF index, so the remainder
						// starts with the LF that follows it.
						parent.vars.memText = _savetext.substring((int) (_poscrlf+1));
						parent.fillTable();
						parent.updateMeasurement();
						// The second measurement is appended below the first, and the combined
						// text is written back so the picture label and later readers see both
						// lines.
						parent.onlinePage._txtonline.setText(BA.ObjectToCharSequence(parent.onlinePage._txtonline.getText()+parent.__c.CRLF+parent.vars._txtonline));
						parent.vars._txtonline = parent.onlinePage._txtonline.getText();
						parent.picPage._lblmesswert.setText(BA.ObjectToCharSequence(parent.onlinePage._txtonline.getText()));
						parent.__c.LogImpl("71310751",parent.picPage._lblmesswert.getText(),0);
						if (true) break;

					case 14:
						state = 15;
						parent.fillTable();
						parent.updateMeasurement();
						parent.pages._mainpage(ba).valuesPage.SetEditable(parent.__c.False);
						parent.valuesPage._txtspeicher.setText(BA.ObjectToCharSequence("Online"));
						parent.__c.LogImpl("71310759",BA.NumberToString(parent.vars._txtonline.length()),0);
						if (true) break;

					case 15:
						//if
						state = 20;
						// Same shrinking rule as above with a lower threshold: more than 11
						// characters uses bold 32, otherwise bold 40.
						if (parent.vars._txtonline.length()>11) { 
							state = 17;
						}
						else {
							state = 19;
						}if (true) break;

					case 17:
						state = 20;
						parent.onlinePage._txtonline.setFont(parent.xui.CreateDefaultBoldFont((float) (32)));
						if (true) break;

					case 19:
						state = 20;
						parent.onlinePage._txtonline.setFont(parent.xui.CreateDefaultBoldFont((float) (40)));
						if (true) break;

					case 20:
						state = 21;
						parent.onlinePage._txtonline.setText(BA.ObjectToCharSequence(parent.vars._txtonline));
						if (true) break;

					case 21:
						//if
						state = 26;
						// a limit sign marks a value outside its limits
						if (parent.vars._limit_sign.equals("<") || parent.vars._limit_sign.equals(">")) { 
							state = 23;
						}
						else {
							state = 25;
						}if (true) break;

					case 23:
						state = 26;
						parent.onlinePage._txtonline.setTextColor(parent.xui.Color_Red);
						parent.onlinePage._lbllimit.setTextColor(parent.xui.Color_Red);
						parent.onlinePage._lbllimit.setText(BA.ObjectToCharSequence(parent.vars._limit_sign));
						if (true) break;

					case 25:
						state = 26;
						parent.onlinePage._txtonline.setTextColor(parent.xui.Color_Green);
						parent.onlinePage._lbllimit.setTextColor(parent.xui.Color_Green);
						parent.onlinePage._lbllimit.setText(BA.ObjectToCharSequence(""));
						if (true) break;

					case 26:
						state = 27;
						parent.onlinePage._txtonline.setText(BA.ObjectToCharSequence(parent.vars._txtonline));
						parent.picPage._lblmesswert.setText(BA.ObjectToCharSequence(parent.vars._txtonline));
						if (true) break;

					case 27:
						//if
						state = 32;
						if (parent.vars.picMode) { 
							state = 29;
						}
						else {
							state = 31;
						}if (true) break;

					case 29:
						state = 32;
						parent.pages._mainpage(ba).picPage._btnverwerfen.setVisible(parent.__c.True);
						parent.pages._mainpage(ba).picPage._picok.setVisible(parent.__c.False);
						parent.layout.resetLayout();
						parent.pages._showpage(ba,"PPic");
						if (true) break;

					case 31:
						state = 32;
						parent.layout.resetLayout();
						parent.pages._showpage(ba,"POnline");
						if (true) break;

					case 32:
						//if
						state = 35;
						if (parent.vars._speech_active) { 
							state = 34;
						}if (true) break;

					case 34:
						state = 35;
						parent.speechSubs._spreche_wert(ba,parent.vars._txtonline,parent.vars._limit_sign);
						if (true) break;

					case 35:
						state = 62;
						if (true) break;

					case 37:
						state = 38;
						parent._reset_statistic((int) (1),parent.__c.True,parent.__c.True);
						// Row counter restarts so fillTable writes the first stored entry to the
						// top of the table.
						parent.vars.row = (int) (0);
						if (true) break;

					case 38:
						//for
						state = 49;
						step67 = 1;
						// Inclusive loop from 1 to memCount, so _mem_value must hold at least
						// memCount+1 slots; with memCount 0 the body never runs.
						limit67 = parent.vars.memCount;
						_i = (int) (1) ;
						state = 63;
						if (true) break;

					case 40:
						state = 41;
						parent.__c.LogImpl("71310815",BA.NumberToString(parent.currentColumn),0);
						if (true) break;

					case 41:
						//if
						state = 48;
						// Empty slots are skipped without advancing the progress counter.
						if (parent.vars.memCount>=0 && (parent.vars._mem_value[_i]).equals("") == false) { 
							state = 43;
						}if (true) break;

					case 43:
						state = 44;
						parent.vars._progress_zaehler++;
						// The total is memCount*2, so this pass fills the bar only to about half;
						// e.g. 50 entries give 50 of 100.
						parent.updateProgress(parent.vars._progress_zaehler,(long) (parent.vars.memCount*2));
						// A 1 ms sleep yields to the UI so the progress bar repaints between
						// entries.
						parent.__c.Sleep(ba,this,(int) (1));
						state = 65;
						return;
					case 65:
						state = 44;
						parent.vars.memText = parent.vars._mem_value[_i];
						if (true) break;

					case 44:
						//if
						state = 47;
						// entries marked with *** are not shown
						if ((parent.vars.memText.substring((int) (6),(int) (9)).trim()).compareTo("***")!=0) { 
							state = 46;
						}if (true) break;

					case 46:
						state = 47;
						parent.fillTable();
						parent.updateMeasurement();
						if (true) break;

					case 47:
						state = 48;
						if (true) break;

					case 48:
						state = 64;
						if (true) break;

					case 49:
						state = 50;
						parent.valuesPage._labelprogress.setVisible(parent.__c.False);
						parent.valuesPage._labelprogress.setWidth((int) (0));
						parent.vars._progress_zaehler = 0;
						if (true) break;

					case 50:
						//if
						state = 57;
						// Only a single check: if busy is already true, setOnline and the wait are
						// skipped.
						while (parent.vars.busy==parent.__c.False) {
							state = 52;
							if (true) break;
						}
						if (true) break;

					case 52:
						state = 53;
						parent.setOnline();
						if (true) break;

					case 53:
						//do while
						state = 56;
						// Polls every 1 ms until busy becomes true, so this waits for setOnline's
						// work to start; if busy never turns true, the sub never finishes.
						while (parent.vars.busy==parent.__c.False) {
							state = 55;
							if (true) break;
						}
						if (true) break;

					case 55:
						state = 53;
						parent.__c.Sleep(ba,this,(int) (1));
						state = 66;
						return;
					case 66:
						state = 53;
						if (true) break;

					case 56:
						state = 57;
						if (true) break;

					case 57:
						state = 58;
						parent.finishTable();
						// Status and appear refresh come after finishTable so the values page
						// shows the completed table.
						parent.vars.status = "OK";
						parent.valuesPage._b4xpage_appear();
						parent.pages._showpage(ba,"PWerte");
						if (true) break;

					case 58:
						//for
						state = 61;
						step93 = 1;
						// Clears slots 0 to memMax-1, so the array must hold at least memMax
						// entries; slot 0 is cleared here though the display loop starts at 1.
						limit93 = (int) (parent.vars.memMax-1);
						_i = (int) (0) ;
						state = 67;
						if (true) break;

					case 60:
						state = 68;
						parent.vars._mem_value[_i] = "";
						if (true) break;

					case 61:
						state = 62;
						parent.setButtonsEnabled(parent.__c.True);
						if (true) break;

					case 62:
						state = -1;
						// Runs on every path, online or stored, so the next run always starts at
						// step 0.
						parent.vars.stepIndex = (int) (0);
						if (true) break;

					case 63:
						state = 49;
						int step67 = this.step67;
						// Generated for-loop test: with a positive step the body runs while _i is
						// at most the limit.
						if (step67 > 0 && _i <= limit67 || step67 < 0 && _i >= limit67) state = 40;
						if (true) break;
					case 64:
						state = 63;
						_i = _i + this.step67 ;
						if (true) break;

					case 67:
						state = 61;
						int step93 = this.step93;
						if (step93 > 0 && _i <= limit93 || step93 < 0 && _i >= limit93) state = 60;
						if (true) break;
					case 68:
						state = 67;
						_i = _i + this.step93 ;
						if (true) break;
				}
			}
		}
	}
}
