/*
 * Collects the first-run profile. Each text field gets a focus listener and an editor-action
 * listener, the date button opens a picker whose listener fills quitDate, and Next and Cancel have
 * listeners of their own. submit() checks the inputs and writes one UserProfile through Realm's
 * default instance. It then replaces this screen with MainActivity.
 */
package garsaro.smokeaware;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.realm.Realm;
import org.joda.time.DateTime;

/**
 * First-run questions: pack price, pack quantity, daily intake and quit date. Submitting stores
 * the profile and opens the main screen.
 */
public class QuestionnaireActivity extends AppCompatActivity
{
    /**
     * These fields are package-private, and the tests in the same package set and read them
     * directly.
     */
    EditText packPriceInput;
    EditText packQuantityInput;
    EditText intakeInput;
    Button quitDateButton;
    TextView quitDateText;
    /**
     * Set by QuestionnaireDateSetListener as dateFormatter text; null until a date is picked.
     */
    String quitDate;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire);

        packPriceInput = (EditText) findViewById(R.id.inputPackPrice);
        packQuantityInput = (EditText) findViewById(R.id.inputPackQuantity);
        intakeInput = (EditText) findViewById(R.id.inputIntake);
        quitDateButton = (Button) findViewById(R.id.btnQuitDate);
        quitDateText = (TextView) findViewById(R.id.txtQuitDate);

        packPriceInput.setOnFocusChangeListener(new PriceFocusListener(this));
        packPriceInput.setOnEditorActionListener(new PriceEditorActionListener(this));
        packQuantityInput.setOnFocusChangeListener(new CigarettesFocusListener(this));
        packQuantityInput.setOnEditorActionListener(new CigarettesEditorActionListener(this));
        intakeInput.setOnFocusChangeListener(new DurationFocusListener(this));
        intakeInput.setOnEditorActionListener(new DurationEditorActionListener(this));
        quitDateButton.setOnClickListener(new QuestionnaireDateButtonListener(this));
        findViewById(R.id.btnNext).setOnClickListener(new NextButtonListener(this));
        findViewById(R.id.btnCancel).setOnClickListener(new QuestionnaireCancelListener(this));
    }

    /**
     * Marks every empty field as required and stores nothing until all values are above 0 and a
     * quit date is chosen.
     */
    void submit()
    {
        final String required = getResources().getString(R.string.questionnaire_error_required);
        final String packPrice = packPriceInput.getText().toString();
        final String packQuantity = packQuantityInput.getText().toString();
        final String intake = intakeInput.getText().toString();

        // Each check stands alone, so every missing value is marked in one pass rather than only
        // the first.
        if (packPrice.isEmpty())
            packPriceInput.setError(required);
        if (packQuantity.isEmpty())
            packQuantityInput.setError(required);
        if (intake.isEmpty())
            intakeInput.setError(required);
        if (quitDate == null)
            quitDateButton.setError(required);

        // The emptiness tests come first, so && stops before an empty string reaches
        // Double.valueOf or parseInt, which would throw. A value of 0, such as price "0", passes
        // the empty check but fails its > 0 test, so nothing is stored and no error is set.
        if (!packPrice.isEmpty() && !packQuantity.isEmpty() && !intake.isEmpty() && quitDate != null
            && Double.valueOf(packPrice) > 0.0 && Integer.parseInt(packQuantity) > 0 && Integer.parseInt(intake) > 0)
        {
            final UserProfile profile = new UserProfile();
            // The same strings are parsed again here; the check above has already shown they parse
            // to positive numbers.
            profile.setPrice(Double.valueOf(packPrice));
            profile.setQuantity(Integer.parseInt(packQuantity));
            profile.setConsumption(Integer.parseInt(intake));
            profile.setQuitDate(quitDate);
            // Pop-ups wait for a stamp older than the snooze period, so the count starts now.
            profile.setLastNotification(SmokeAware.dateFormatter.print(DateTime.now()));

            // Realm changes must sit between beginTransaction and commitTransaction. copyToRealm
            // stores the profile that MainActivity then finds on start.
            final Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.copyToRealm(profile);
            realm.commitTransaction();

            // MainActivity starts and this screen finishes, so Back does not return to the form.
            // The new main screen's first-run check now finds the stored profile.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
