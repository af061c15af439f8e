/*
 * Reads and checks the settings inputs and saves them only when all three are positive numbers.
 */
package garsaro.smokeaware;

import android.view.View;

class SettingsSaveListener implements View.OnClickListener
{
    final SettingsActivity activity;

    SettingsSaveListener(final SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        // The currency symbol is removed so the price can be parsed; with "$" as the symbol,
        // "$5.00" becomes "5.00" and then 5.0.
        activity.packPrice = activity.priceInput.getText()
            .toString().replace(activity.currencySymbol, "");
        activity.packQuantity = activity.quantityInput.getText().toString();
        activity.intake = activity.intakeInput.getText().toString();

        // The quantity and intake fields get a required error when empty; an empty price gets no
        // error but still blocks the save.
        if (activity.packQuantity.isEmpty())
        {
            activity.quantityInput.setError(activity.getResources().getString(
                R.string.questionnaire_error_required));
        }

        if (activity.intake.isEmpty())
        {
            activity.intakeInput.setError(activity.getResources().getString(
                R.string.questionnaire_error_required));
        }

        // The isEmpty checks come first, so the parse calls run only on non-empty strings; a zero
        // or negative value skips the save without any error.
        if (!activity.packPrice.isEmpty() && !activity.packQuantity.isEmpty()
            && !activity.intake.isEmpty() && Double.valueOf(activity.packPrice) > 0.0
            && Integer.parseInt(activity.packQuantity) > 0 && Integer.parseInt(activity.intake) > 0)
        {
            // The button is disabled before saving so that further taps cannot start another save.
            activity.nextButton.setEnabled(false);
            activity.saveSettings(Double.valueOf(activity.packPrice),
                Integer.parseInt(activity.packQuantity), Integer.parseInt(activity.intake));
        }
    }
}
