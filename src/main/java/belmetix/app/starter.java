package belmetix.app;

/**
 * The app's service module. No member of it is used; the pages only hold it as a module field.
 */
public class starter
{
}
