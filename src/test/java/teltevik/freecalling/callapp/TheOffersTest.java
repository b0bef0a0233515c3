/*
 * Robolectric tests drive the offers screen through MainActivity. Each test seeds the stored
 * balance in the default shared preferences, builds the activity, and clicks views by id. It then
 * checks the saved balance, the stored "statue" value, the dialogs, the latest toast and the next
 * started activity.
 */
package teltevik.freecalling.callapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TheOffersTest {

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private MainActivity start(int balance) {
        // commit() writes before returning, so the seeded balance is in place when setup() creates
        // the activity and its fragment.
        prefs().edit().putInt("balance", balance).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Tapping an offer row opens its dialog, and that dialog's done button activates the offer.
     */
    private Dialog tapOfferThenActivate(MainActivity activity, int row) {
        activity.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.done).performClick();
        // Runs work the click posted to the main thread, such as a follow-up dialog or toast,
        // before the caller asserts.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void showsSavedBalance() {
        MainActivity activity = start(37);
        assertEquals("Credits : 37", ((TextView) activity.findViewById(R.id.tobalance)).getText().toString());
    }

    @Test
    public void earnCreditsFinishesAndOpensMyCredits() {
        MainActivity activity = start(0);
        activity.findViewById(R.id.creditblech).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(myCredits.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void activatingWithEnoughCreditsSpendsThePrice() {
        MainActivity activity = start(150);
        Dialog dialog = tapOfferThenActivate(activity, R.id.offers);
        assertFalse(dialog.isShowing());
        // 150 seeded credits minus this offer's price leaves 48, so the expected price is 102.
        assertEquals(48, prefs().getInt("balance", 0));
        assertEquals("Credits : 48", ((TextView) activity.findViewById(R.id.tobalance)).getText().toString());
        assertEquals(5, prefs().getInt("statue", 0));
        assertEquals("Offer Activated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backingOutOfTheDialogSpendsNothing() {
        MainActivity activity = start(150);
        activity.findViewById(R.id.tofrance).performClick();
        // Cancelling the dialog, as the back key would, must leave both stored values untouched.
        ShadowDialog.getLatestDialog().cancel();
        assertEquals(150, prefs().getInt("balance", 0));
        assertFalse(prefs().contains("statue"));
    }

    @Test
    public void tooFewCreditsSpendsNothingAndOffersEarning() {
        MainActivity activity = start(70);
        // 70 credits falls short of this offer's price, so activation is refused and a second
        // dialog follows.
        Dialog first = tapOfferThenActivate(activity, R.id.tousa);
        assertFalse(first.isShowing());
        assertEquals(70, prefs().getInt("balance", 0));
        assertFalse(prefs().contains("statue"));
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals("insufficient balance", ((TextView) second.findViewById(R.id.title)).getText().toString());
        // The done button on the insufficient-balance dialog leads to earning: this activity
        // finishes and myCredits starts.
        second.findViewById(R.id.done).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(myCredits.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
