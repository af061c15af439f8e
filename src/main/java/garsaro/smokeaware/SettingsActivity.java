/*
 * Edits the stored profile in place. onCreate fills the fields from SmokeAware.settings and
 * attaches a listener to each input and button. saveSettings writes the checked values through
 * this activity's Realm instance in one transaction, then closes. The price is shown with the
 * default locale's currency symbol, and the delete and close buttons have their own listeners.
 */
package garsaro.smokeaware;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Currency;
import java.util.Locale;

import io.realm.Realm;

import org.joda.time.DateTime;

/**
 * Profile settings: edits the stored price, quantity, intake and quit date, or deletes all data.
 */
public class SettingsActivity extends AppCompatActivity
{
    EditText priceInput;
    EditText quantityInput;
    EditText intakeInput;
    Button nextButton;
    Button quitDateButton;
    TextView quitDateText;
    /**
     * Text copies of the inputs, with quitDate holding the date string that saveSettings writes.
     */
    String packPrice;
    String packQuantity;
    String intake;
    String quitDate;
    String currencySymbol;
    Realm realm;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        context = this;
        realm = Realm.getDefaultInstance();
        try
        {
            // Currency.getInstance throws for a locale with no supported country, such as a
            // language-only locale; the catch then uses an empty prefix.
            currencySymbol = Currency.getInstance(Locale.getDefault()).getSymbol(Locale.getDefault());
        }
        catch (Exception e)
        {
            currencySymbol = "";
        }

        priceInput = (EditText) findViewById(R.id.inputPrice);
        quantityInput = (EditText) findViewById(R.id.inputQuantity);
        intakeInput = (EditText) findViewById(R.id.inputIntake);
        nextButton = (Button) findViewById(R.id.btnSave);
        quitDateButton = (Button) findViewById(R.id.btnQuitDate);
        quitDateText = (TextView) findViewById(R.id.txtQuitDate);

        // The stored profile fills the fields; the price shows with the symbol that saving strips.
        priceInput.setText(currencySymbol + String.format(Locale.US, "%.2f", SmokeAware.settings.getPrice()));
        // Quantity and intake are shown as plain integers.
        quantityInput.setText(String.valueOf(SmokeAware.settings.getQuantity()));
        intakeInput.setText(String.valueOf(SmokeAware.settings.getConsumption()));
        // quitDate begins as the stored string, so saving without picking a new date writes the
        // same value back.
        quitDate = SmokeAware.settings.getQuitDate();
        // The stored string is parsed with the shared dateFormatter and shown as short day, short
        // month and year; for example, 5 March 2030 shows as "5 Mar 2030" in an English locale.
        final DateTime date = SmokeAware.dateFormatter.parseDateTime(quitDate);
        quitDateText.setText(date.dayOfMonth().getAsShortText() + " " + date.monthOfYear().getAsShortText() + " " + date.getYear());

        priceInput.setOnFocusChangeListener(new SettingsPriceFocusListener(this));
        priceInput.setOnEditorActionListener(new SettingsPriceEditorActionListener(this));
        quantityInput.setOnFocusChangeListener(new SettingsCigarettesFocusListener(this));
        quantityInput.setOnEditorActionListener(new SettingsCigarettesEditorActionListener(this));
        // Intake uses the generic required-field listeners, while price and quantity have their
        // own.
        intakeInput.setOnFocusChangeListener(new RequiredFieldFocusListener(this));
        intakeInput.setOnEditorActionListener(new SettingsEditorActionListener(this));
        quitDateButton.setOnClickListener(new SettingsDateButtonListener(this));
        nextButton.setOnClickListener(new SettingsSaveListener(this));
        findViewById(R.id.btnDelete).setOnClickListener(new SettingsDeleteListener(this));
        findViewById(R.id.btnClose).setOnClickListener(new CloseActivityClickListener(this));
    }

    /**
     * The keyboard's Next on the last field saves like the save button.
     */
    void submit()
    {
        // performClick runs the save listener, so the button and the keyboard go through the same
        // checks.
        nextButton.performClick();
    }

    /**
     * Writes the checked values and the chosen quit date into the stored profile, then closes.
     */
    void saveSettings(double price, int quantity, int intake)
    {
        // The setters change the stored profile, so all four run inside a single transaction and
        // are committed together.
        realm.beginTransaction();
        SmokeAware.settings.setPrice(price);
        SmokeAware.settings.setQuantity(quantity);
        SmokeAware.settings.setConsumption(intake);
        SmokeAware.settings.setQuitDate(quitDate);
        realm.commitTransaction();
        // Closing only after the commit means the screen goes away once the values are written.
        finish();
    }
}
