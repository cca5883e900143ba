// Replacement of the B4X library class b4xswitch_adjsize for this app (the original library is not served by any registry).
package belmetix.app;

/** The app declares a field of this type but uses no member of it. */
public class b4xswitch_adjsize {
}
