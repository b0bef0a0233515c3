package teltevik.freecalling.callapp;

import android.app.Activity;

// The Earn Credits screen that theOffers opens. Earning credits by watching ads needs an ad service,
// which is not rebuilt here: this is a plain stand-in so the app's own code can open it.
public class myCredits extends Activity {
}
