// Replacement of the B4X library class dateutils for this app (the original library is not served by any registry).
package b4a.example;

/** The app declares fields of this type but uses no member of it. */
public class dateutils {
}
