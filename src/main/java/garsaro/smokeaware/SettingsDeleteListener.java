/*
 * Asks for confirmation before all user data is deleted from the settings screen.
 */
package garsaro.smokeaware;

import android.support.v7.app.AlertDialog;
import android.view.View;

class SettingsDeleteListener implements View.OnClickListener
{
    final SettingsActivity activity;

    SettingsDeleteListener(final SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        final AlertDialog.Builder builder;

        // The dialog is built on the activity's context field.
        builder = new AlertDialog.Builder(activity.context);

        // Both buttons get this listener, so the confirm handler can reach the activity's Realm
        // and context; the destroy button wipes the data, the disagree button only dismisses.
        builder.setTitle(activity.getResources().getString(R.string.settings_delete_confirm))
            .setMessage(activity.getResources().getString(R.string.settings_delete_message))
            .setPositiveButton(activity.getResources().getString(R.string.dialog_destroy), new DeleteConfirmListener(this))
                .setNegativeButton(activity.getResources().getString(R.string.dialog_disagree), new DeleteCancelListener(this))
                    .setCancelable(true);

        builder.create().show();
    }
}
