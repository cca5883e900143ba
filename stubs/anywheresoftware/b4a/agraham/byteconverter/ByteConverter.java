// Replacement of the B4A runtime class ByteConverter, written for this app (the original library is not served by any registry).
package anywheresoftware.b4a.agraham.byteconverter;

public class ByteConverter {
	public String StringFromBytes(byte[] bytes, String encoding) throws java.io.UnsupportedEncodingException {
		return new String(bytes, encoding);
	}
}
