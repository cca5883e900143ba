package belmetix.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Navigation bar each page carries: the buttons Werte, Chart, Menü and Online and the logo. It is
 * loaded into the panel the page passes to _initialize; that panel is panelMain.
 */
public class playout extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "belmetix.app.playout");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", belmetix.app.playout.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public B4XViewWrapper panelMain;
public B4XViewWrapper _bwerte;
public B4XViewWrapper _bchart;
public B4XViewWrapper _bmenu;
public B4XViewWrapper _bonline;
/**
 * Not created in _class_globals, unlike the buttons.
 */
public b4ximageview _limazeichen = null;
public String _mode = "";

public String  _class_globals() throws Exception{
panelMain = new B4XViewWrapper();
_bwerte = new B4XViewWrapper();
_bchart = new B4XViewWrapper();
_bmenu = new B4XViewWrapper();
_bonline = new B4XViewWrapper();
_mode = "";
return "";
}
/**
 * The bar is loaded into the given panel of the page ("N" from the select page, "P" from the
 * other pages); the captions start in the current language, the main and select pages set them
 * again on appear.
 */
public String  _initialize(BA _ba,B4XViewWrapper _parent,String _md) throws Exception{
// First, so ba exists for LoadLayout below.
innerInitialize(_ba);
panelMain = _parent;
_mode = _md;
// The captions below need the buttons this layout binds.
panelMain.LoadLayout("playout",ba);
// Text rows 100, 101 and 17 of the current language; a language row shorter than that throws
// ArrayIndexOutOfBoundsException.
_bwerte.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][100]));
_bchart.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][101]));
_bmenu.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][17]));
// The same caption in every language.
_bonline.setText(BA.ObjectToCharSequence("Online"));
_layoutbuttons();
return "";
}
/**
 * Keeps the bar above the views of the page.
 */
public String  _layoutbuttons() throws Exception{
// Run again on every _show, so views added to the page after the bar do not cover it.
panelMain.BringToFront();
return "";
}
public String  _show() throws Exception{
panelMain.setVisible(true);
_layoutbuttons();
return "";
}
public String  showLayout() throws Exception{
_show();
return "";
}
public String  resetLayout() throws Exception{
_layoutbuttons();
return "";
}
public String  _bwerte_click() throws Exception{
// Each id must match the name the page is registered under in B4XPages.
b4xpages._showpage(ba,"PWerte");
return "";
}
public String  _bchart_click() throws Exception{
b4xpages._showpage(ba,"PChart");
return "";
}
public String  _bmenu_click() throws Exception{
// Menü leads back to the main page.
b4xpages._showpage(ba,"Mainpage");
return "";
}
public String  _bonline_click() throws Exception{
b4xpages._showpage(ba,"POnline");
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
