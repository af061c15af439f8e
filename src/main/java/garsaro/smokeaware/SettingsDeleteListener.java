package garsaro.smokeaware;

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
        final android.support.v7.a.t builder;

        builder = new android.support.v7.a.t(activity.context);

        builder.a(activity.getResources().getString(R.string.settings_delete_confirm))
            .b(activity.getResources().getString(R.string.settings_delete_message))
            .a(activity.getResources().getString(R.string.dialog_destroy), new DeleteConfirmListener(this))
                .b(activity.getResources().getString(R.string.dialog_disagree), new DeleteCancelListener(this))
                    .a(true);

        builder.b().show();
    }
}
