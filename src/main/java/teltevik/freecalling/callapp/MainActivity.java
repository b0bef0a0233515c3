/*
 * Shows the theOffers fragment as the entire content of the window.
 */
package teltevik.freecalling.callapp;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Add it only on first creation, because on recreation the restored fragment is already
        // there.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new theOffers()).commit();
        }
    }
}
