// Replacement of the B4A runtime interface IOnActivityResult, written for this app (the original library is not served by any registry).
package anywheresoftware.b4a;

/** Receives the result of an activity started for a result. */
public interface IOnActivityResult {
	void ResultArrived(int resultCode, android.content.Intent intent);
}
