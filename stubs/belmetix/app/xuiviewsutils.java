// Replacement of the B4X library class xuiviewsutils for this app (the original library is not served by any registry).
package belmetix.app;

/** The app declares fields of this type but uses no member of it. */
public class xuiviewsutils {
}
