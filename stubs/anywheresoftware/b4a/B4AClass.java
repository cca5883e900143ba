// Replacement of the B4A runtime class B4AClass, written for this app (the original library is not served by any registry).
package anywheresoftware.b4a;

/** A B4X class instance with its own BA. */
public interface B4AClass {
	BA getBA();

	boolean IsInitialized();

	public abstract static class ImplB4AClass implements B4AClass {
		public BA ba;

		@Override
		public BA getBA() {
			return ba;
		}

		@Override
		public boolean IsInitialized() {
			return ba != null;
		}
	}
}
