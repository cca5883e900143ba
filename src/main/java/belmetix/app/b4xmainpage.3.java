package belmetix.app;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.Arrays;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public b4xpselect _pselect = null;
    public b4xpinfo _pinfo = null;
    public String _uartstringtx = "";
    public String _uartstringrx = "";
    public String _espinfo = "";
    public String _espstorage = "";
    public String _esponline = "";

    public String  _manager_dataavailable(String _characteristic,Map _values) throws Exception{
Common.LogImpl("73604497","Data available",0);
BA.IterableList keys = _values.Keys();
int size = keys.getSize();
String text = "";
String matchedUuid = "";
String uuid = "";
// Collect the text of the first characteristic that fits the current read mode
for (int i = 0; i < size; i++) {
uuid = BA.ObjectToString(keys.Get(i));
byte[] bytes = (byte[]) _values.Get(uuid);
if ((var_._leseart.equals("Battery")
 || var_._leseart.equals("Time")
 || var_._leseart.equals("Set")) &&
 (uuid.equals(_uartstringtx)
 || uuid.equals(_uartstringrx))) {
text = text+subs._bytes2string(ba,bytes);
matchedUuid = uuid;
break;
 }else if(var_._leseart.equals("Info") && uuid.equals(_espinfo)) {
text = text+subs._bytes2string(ba,bytes);
matchedUuid = uuid;
break;
 }else if(var_._leseart.equals("Storage") && uuid.equals(_espstorage)) {
text = text+subs._bytes2string(ba,bytes);
matchedUuid = uuid;
break;
 }else if(var_._leseart.equals("Online") && uuid.equals(_esponline)) {
text = text+subs._bytes2string(ba,bytes);
matchedUuid = uuid;
break;
 }else if((var_._leseart.equals("Datei") && uuid.equals(_uartstringtx)) || (var_._leseart.equals("Datei") && uuid.equals(_uartstringrx))) {
text = text+subs._bytes2string(ba,bytes);
matchedUuid = uuid;
break;
 }else if((var_._leseart.equals("DeviceInfo") && uuid.equals(_uartstringtx)) || (var_._leseart.equals("DeviceInfo") && uuid.equals(_uartstringrx))) {
text = text+subs._bytes2string(ba,bytes);
matchedUuid = uuid;
// A complete device info answer ends the search
if (text.startsWith("$lima00")) {
break;
 }
 }
}
Common.LogImpl("73604549",matchedUuid+"  LeseArt "+var_._leseart+" "+uuid+" text "+text,0);
if ((var_._leseart).equals("Disc")) {
var_._lesefehler = 0;
return "";
 }
if ((var_._leseart).equals("Set") && text.contains("sdp")) {
var_._lesefehler = 0;
return "";
 }
// A file listing is still being received: collect the parts until an empty answer arrives
if (var_._dateiexist) {
// An empty notification ends a multi-part file listing and clears any read error.
if (text.equalsIgnoreCase("")) {
var_._dateiexist = false;
var_._lesefehler = 0;
return "";
 }else {
var_._ble_empfangspuffer = var_._ble_empfangspuffer+text;
 }
 }
if (matchedUuid.equals(_uartstringtx) && (var_._leseart).equals("Datei")) {
int _answ = text.indexOf("?");
int _anws = text.indexOf(" ");
int _answbr = text.indexOf("!");
if (text.startsWith("$wr") || text.startsWith("$fc") || text.startsWith("$rm")) {
// The status value sits between the first space and the "!"; "0" means the command succeeded,
// anything else sets error 99.
String _wert = text.substring(_anws+1,_answbr);
if ((_wert).equals(BA.NumberToString(0))) {
var_._lesefehler = 0;
var_._ble_empfangspuffer = "";
return "";
 }else {
var_._lesefehler = 99;
return "";
 }
 }else if(text.startsWith("$ls") && text.length()>6) {
var_._ble_empfangspuffer = text;
// Without a closing "!" the listing continues in further notifications, which the branch on
// _dateiexist appends.
if (!var_._ble_empfangspuffer.contains("!")) {
var_._dateiexist = true;
return "";
 }else {
// The listing was just stored in the buffer, so this check always holds and a complete one-part
// $ls answer sets error 20.
if (text.contains(var_._ble_empfangspuffer)) {
var_._lesefehler = 20;
 }else {
var_._lesefehler = 0;
 }
 }
 }else if(text.startsWith("$fr") || text.startsWith("$fw")) {
// $fr and $fw answers carry the block count between "?" and the first space and the block size
// between that space and "!".
var_._sdkarte_blocks = (int) (Double.parseDouble(text.substring(_answ+1,_anws)));
var_._sdkarte_blocksize = (long) (Double.parseDouble(text.substring(_anws+1,_answbr)));
var_._lesefehler = 0;
return "";
 }else if(text.startsWith("$fmod")) {
var_._lesefehler = 0;
return "";
 }else if(text.startsWith("$rd") && text.length()>12) {
var_._sdkarte_blocks = (int) (Double.parseDouble(text.substring(_answ+1,_anws).trim()));
int _lenpos = text.indexOf(" ",_anws+1);
if (_lenpos==-1) {
var_._lesefehler = 99;
return "";
 }
int _datapos = text.indexOf(" ",_lenpos+1);
int _datalen;
// Without a third space the length runs up to the closing "!".
if (_datapos==-1) {
_datalen = (int) (Double.parseDouble(text.substring(_lenpos,_answbr).trim()));
 }else {
_datalen = (int) (Double.parseDouble(text.substring(_lenpos,_datapos).trim()));
 }
Common.LogImpl("73604643",text,0);
// A $rd answer carries the data as hex text, two characters per byte, after the third space; e.g.
// data start 20 and length 4 give an end of 20+8+1 = 29. The sum is done in long so a large length
// cannot overflow before the bounds check.
long _dataend = (long) _datapos+(long) _datalen*2+1;
// A negative length or data reaching past the received text marks error 99 instead of letting
// substring throw.
if (_datalen<0 || _dataend>text.length()) {
var_._lesefehler = 99;
return "";
 }
var_._ble_empfangspuffer = text.substring(_datapos+1,(int) _dataend);
var_._lesefehler = 0;
if (var_._ble_empfangspuffer.contains(" ")) {
Common.LogImpl("73604648","fehler "+var_._ble_empfangspuffer,0);
 }
return "";
 }
 }
if (((var_._leseart).equals("DeviceInfo") && (text.startsWith("$lima00?")))||
         ((var_._leseart).equals("DeviceInfo") && (text.startsWith("$gpi?")))) {
// Entries are read from the end: each pass takes the one-letter key and value around the last ":"
// up to the first "!", so the text must keep ending in "!" until only the bare header is left.
while (!text.equals("") && !text.trim().equals("$gpi!") && !text.trim().equals("$lima00!")) {
int _answt = text.indexOf("!");
// With no ":" left the text cannot be cut further, so the loop stops to avoid spinning forever.
int _anws = text.lastIndexOf(":");
if (_anws==-1) {
break;
 }
int _answ = _anws-1;
String _wert = text.substring(_answ,_answt);
// The same letter means different fields for a $gpi answer and a $lima00 answer, for T, R and S.
switch (BA.switchObjectToInt(_wert.substring(0,1),"T","V","B","R","S","H","M","N","U")) {
case 0:
if (text.trim().startsWith("$gpi")) {
_pinfo._s_temp = _wert.substring(2);
 }else {
// A value longer than six characters keeps only its last two characters.
if (_wert.length()>6) {
_pinfo._t_rest = _wert.substring(_wert.length()-2,_wert.length());
 }else {
_pinfo._t_rest = _wert.substring(2);
 }
 }
break;
case 1:
_pinfo._s_version = _wert.substring(2);
break;
case 2:
_pinfo._s_hardware = _wert.substring(2);
break;
case 3:
if (text.trim().startsWith("$gpi")) {
_pinfo._s_io_count = _wert.substring(2);
 }else {
_pinfo._s_rear = _wert.substring(2);
 }
break;
case 4:
if (text.trim().startsWith("$gpi")) {
_pinfo._s_switch_count = _wert.substring(2);
 }else {
_pinfo._s_switch = _wert.substring(2);
var_._mem_model = _wert.substring(2);
 }
break;
case 5:
_pinfo._s_hostname = _wert.substring(2);
break;
case 6:
_pinfo._txtmacadresse.setText(BA.ObjectToCharSequence(_wert.substring(2)));
break;
case 7:
_pinfo._s_uid = _wert.substring(2);
break;
case 8:
var_._mem_unit = _wert.substring(2);
var_._mem_unittext = subs._convertunit(ba,var_._mem_unit);
break;
default:
break;
}
// Drop the entry just read and close the remaining text with "!" again
text = text.substring(0,_answ-1)+"!";
 }
var_._ble_empfangspuffer = "Info";
var_._lesefehler = 0;
return "";
 }
// $glt is accepted in every read mode, while $gcv only in Battery or Time mode.
if (((var_._leseart.equals("Battery") || var_._leseart.equals("Time")) && text.startsWith("$gcv")) || text.startsWith("$glt")) {
var_._lesefehler = 0;
int _answbr = text.indexOf("!");
// The value starts at index 5, after the four-letter command and one separator, so a "!" at or
// before index 5 leaves nothing to read.
if (_answbr>5) {
var_._ble_empfangspuffer = text.substring(5,_answbr);
if (text.startsWith("$gcv")) {
var_._batteryvalue = Double.parseDouble(var_._ble_empfangspuffer);
Common.LogImpl("73604786","CALC BATT",0);
subs._calcbattery(ba);
 }
if (text.startsWith("$glt")) {
var_._devicetime = var_._ble_empfangspuffer;
 }
 }
return "";
 }
if ((var_._leseart.equals("Info") && matchedUuid.equals(_espinfo)) && !text.equals("")) {
Common.LogImpl("73604799","Info "+text,0);
var_._ble_empfangspuffer = text;
var_._mem_line = Regex.Split(BA.ObjectToString(Common.Chr(10)),var_._ble_empfangspuffer);
Common.LogImpl("73604803","Info2 "+var_._ble_empfangspuffer,0);
_pselect._clvselect._clear();
// Line 0 is the header, the following lines hold "block,value"
int last = var_._mem_line.length-1;
for (int i = 1; i <= last; i++) {
Common.LogImpl("73604806","PSelect",0);
int _komma = var_._mem_line[i].indexOf(",");
// Each line needs a comma with numbers on both sides, or parsing throws.
int _ble_block = (int) (Double.parseDouble(var_._mem_line[i].substring(0,_komma)));
int _x2 = (int) (Double.parseDouble(var_._mem_line[i].substring(_komma+1)));
_pselect._clvselect._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pselect._uart_put(BA.NumberToString(_ble_block)+"/"+BA.NumberToString(_x2),"D").getObject())),var_._mem_line[i]);
 }
var_._lesefehler = 0;
Common.LogImpl("73604814","Return = 0",0);
return "";
 }
if ((var_._leseart.equals("Storage")) && matchedUuid.equals(_espstorage)) {
Common.LogImpl("73604820","Read Storage"+text,0);
if (!text.equals("")) {
for (String _line : Regex.Split("\\n",text)) {
Common.LogImpl("73604824","Zeile"+_line,0);
_line.replace(BA.ObjectToString(Common.Chr(10)),"");
if (_line.length()>6 && !_line.equals("") && !_line.contains("......")) {
// Reading stops when the array is full so the index never runs past its end.
if (var_._mem_index+1>=var_._mem_value.length) {
break;
 }
var_._mem_index = var_._mem_index+1;
var_._mem_value[var_._mem_index] = _line;
Common.LogImpl("73604830",_line,0);
// Once the expected number of blocks has arrived, the rest of this chunk is ignored.
if (var_._mem_index==var_._mem_blocks) {
break;
 }
var_._progress_zaehler = var_._progress_zaehler+1;
// The total is twice the block count, so this stage fills at most half of the progress bar.
_updateprogress((long) (var_._progress_zaehler),(long) (var_._mem_blocks*2));
 }
 }
// More storage is requested only while blocks are missing and there is room to store them;
// otherwise control returns to the main page.
if (var_._mem_blocks>var_._mem_index && var_._mem_index+1<var_._mem_value.length) {
_readstorage();
 }else {
_main_gehezu();
 }
text = "";
 }else {
_main_gehezu();
 }
 }
if (matchedUuid.equals(_esponline)) {
var_._ble_empfangspuffer = text;
var_._lesefehler = 0;
var_._readcounter = 0;
var_._leseart = "Online";
_main_gehezu();
 }
return "";
}
public String  _manager_devicefound(String _name,String _deviceid,Map _advertisingdata,double _rssi) throws Exception{
// The filter is new and empty on every call, so only a name equal to "" would match it; names are
// not de-duplicated across calls.
String[] _filter = new String[20];
Arrays.fill(_filter,"");
Common.LogImpl("71966085","Device "+_name+" "+_deviceid,0);
// In automatic mode, finding the stored ESP32 address connects at once without listing the device.
if (var_._espbleauto && _deviceid.equals(var_._macadresseesp32)) {
_connectesp32();
return "";
 }
if (!_name.equals("")) {
for (int i = 0; i <= 19; i++) {
if (_filter[i].equals(_name)) {
return "";
 }
 }
_filter[0] = _name;
// Names with one of these prefixes are shown with the flat color and the tail of the device id;
// all others are added with the "T" style.
if (!(_name.startsWith("TO") || _name.startsWith("MEGA") || _name.startsWith("PERM") || _name.startsWith("MP") || _name.startsWith("FE") || _name.startsWith("Fe") || _name.startsWith("CT") || _name.startsWith(".") || _name.startsWith("Ho") || _name.startsWith("HO") || _name.startsWith("Th") || _name.startsWith("FLUX") || _name.startsWith("LM-"))) {
_pselect._clvselect._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pselect._uart_put(_name,"T").getObject())),_deviceid+"/"+_name);
 }else {
_pselect._clvselect._defaulttextbackgroundcolor = var_._flatcolor;
// The device id must be longer than twelve characters, or substring throws.
_pselect._clvselect._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pselect._uart_put(_name+" ("+_deviceid.substring(12)+")","D").getObject())),_deviceid+"/"+_name);
 }
_pselect._clvselect._refresh();
 }
_pselect._clvselect._refresh();
return "";
}
public void  _manager_disconnected() throws Exception{
new ResumableSub_Manager_Disconnected(this).resume(ba, null);
}
public String  _manager_mtuchanged(boolean _success,int _mtusize) throws Exception{
Common.LogImpl("71900545","MTU: "+BA.ObjectToString(_success)+", "+BA.NumberToString(_mtusize),0);
var_._lesefehler = 0;
return "";
}
public String  _manager_statechanged(int _state) throws Exception{
Common.LogImpl("71835009","BLE State "+BA.NumberToString(_state),0);
return "";
}
public String  _manager_writecomplete(String _characteristic,int _mtusize) throws Exception{
Common.LogImpl("73538946","Write complete "+_characteristic+" "+BA.NumberToString(_mtusize),0);
var_._lesefehler = 0;
return "";
}
}
