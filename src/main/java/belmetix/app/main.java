package belmetix.app;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;

/**
 * The app's activity module. It sets up the process (application context, activity, process BA),
 * runs the process globals of the code modules and starts B4XPages, which creates the main page.
 */
public class main extends android.app.Activity
{
    public static BA processBA;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Context and activity are set before any BA is made or any module runs.
        BA.applicationContext = getApplicationContext();
        BA.activity = this;
        // The process BA has no parent and no sub table; the pages are started under it.
        processBA = new BA(null, null, null, "belmetix.app.main");
        try {
            // The texts are created before they are filled; the globals and pages read them later.
            language._process_globals();
            language._load_text(processBA);
            var_._process_globals();
            subs._process_globals();
            // Last, since the pages read the texts and globals prepared above.
            b4xpages._start(this, processBA);
        } catch (Exception e) {
            // Any failure while starting ends the activity's creation.
            throw new RuntimeException(e);
        }
    }

    /**
     * Hands the result of an activity started for a result to the one who waits for it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        IOnActivityResult pending = BA.pendingActivityResult;
        if (pending != null) {
            // Cleared before the call, so a new request started from ResultArrived is not wiped
            // out.
            BA.pendingActivityResult = null;
            pending.ResultArrived(resultCode, data);
        }
    }

    /**
     * The module itself stands for the activity.
     */
    public static Object getObject()
    {
        return main.class;
    }
}
