package lordelin.dialogs;

import android.app.DialogFragment;

/**
 * Base of the fragment dialogs. The host activity is the listener: it implements the subclass's
 * listener interface, and getListener hands it back as L.
 *
 * @param <L> the listener interface the host activity implements
 */
public abstract class AppDialog<L> extends DialogFragment
{
    public AppDialog()
    {
    }

    /**
     * The activity this dialog is attached to, as L, or null while the dialog is not attached.
     */
    @SuppressWarnings("unchecked")
    protected L getListener()
    {
        return (L) getActivity();
    }
}
