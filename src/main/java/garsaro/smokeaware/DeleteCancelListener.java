/*
 * Closes the delete confirmation dialog and does nothing else; no data is deleted.
 */
package garsaro.smokeaware;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener
{
    final SettingsDeleteListener deleteListener;

    DeleteCancelListener(final SettingsDeleteListener deleteListener)
    {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        // Dismissing is all this does; the stored deleteListener is not read.
        dialog.dismiss();
    }
}
