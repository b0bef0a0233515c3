/*
 * Shows the user's credit balance, kept as an int in the default SharedPreferences, and lets them
 * spend it on one of three offers costing 102, 71 or 81 credits. onCreateView loads the
 * preferences, shows the balance and wires the buttons; each offer button calls opendialog with
 * its price. Confirming deducts the price, sets "statue" to 5 and refreshes the balance text when
 * the balance is enough; otherwise showdialogTwo offers to open myCredits. sharedPreferences must
 * be assigned in onCreateView before any dialog confirm writes to it.
 */
package teltevik.freecalling.callapp;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public class theOffers extends Fragment {

    //SharedPreferences for saving user statue and balance
    public SharedPreferences sharedPreferences;

    /**
     * Price of the offer whose dialog was opened last; the confirm listener reads this field at
     * click time, not the value passed when the listener was created.
     */
    public int prix;// price of the offer

    // define dialog that will be used later
    public Dialog ffdialog;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public theOffers() {
        // Required empty public constructor
    }

    /**
     * Packs both strings into the argument Bundle so onCreate can read them back, including after
     * the system recreates the fragment.
     */
    public static theOffers newInstance(String param1, String param2) {
        theOffers fragment = new theOffers();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    /**
     * Builds a cancelable dialog from my_dialog with the given title, description and button text,
     * and remembers prixx in prix so the confirm handler knows what to charge.
     */
    public void opendialog(String title,String description,String done,int prixx) {
        prix=prixx;
        ffdialog = new Dialog(getActivity());
        ffdialog.setCancelable(true);
        ffdialog.setContentView(R.layout.my_dialog);

        //make window background transparent
        ffdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        TextView ttitle = ffdialog.findViewById(R.id.title);
        TextView ddescription = ffdialog.findViewById(R.id.description);
        ttitle.setText(title);
        ddescription.setText(description);


        Button butdone = ffdialog.findViewById(R.id.done);
        butdone.setText(done);

        ffdialog.show();


        butdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with a stored balance of 120 and prix 102, the balance becomes 18; with
                // a balance of 70 and prix 71, the else branch shows the insufficient-balance
                // dialog instead.
                if (getdonne("balance") >= prix) {


                    ffdialog.dismiss();
                    donnesaving("balance", getdonne("balance") - prix);
                    donnesaving("statue", 5);
                    // The fragment's root view holds the balance text, so it is refreshed after
                    // the new balance is committed.
                    txtupdating(getView());
                    Toast.makeText(getActivity(), "Offer Activated", Toast.LENGTH_LONG).show();

                } else {
                    //action performed when balance is not sufficient

                    ffdialog.dismiss();
                    //Dialog for 'balance not sufficient' message
                    showdialogTwo("insufficient balance", "insufficient balance, You Can Earn Unlimited Free Credits By Watching Ads", "Earn Free Credits");

                }
            }
        });
    }


    public void showdialogTwo(String title, String description, String done) {
        ffdialog = new Dialog(getActivity());
        ffdialog.setCancelable(true);
        ffdialog.setContentView(R.layout.my_dialog);

        //make window background transparent
        ffdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        TextView ttitle = ffdialog.findViewById(R.id.title);
        TextView ddescription = ffdialog.findViewById(R.id.description);
        ttitle.setText(title);
        ddescription.setText(description);


        Button butdone = ffdialog.findViewById(R.id.done);
        butdone.setText(done);

        ffdialog.show();

        butdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the same my_dialog layout; clicking its button closes the dialog,
                // finishes the hosting activity and opens myCredits.
                if (ffdialog != null) {
                    ffdialog.dismiss();
                }
                getActivity().finish();

                Intent i = new Intent(getActivity(), myCredits.class);
                startActivity(i);
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_theearn, container, false);

        // Must run before any purchase: donnesaving uses this field without a null check, while
        // getdonne falls back to 0.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Passes v directly because getView() still returns null until onCreateView has returned.
        txtupdating(v);


        LinearLayout earnbtn = v.findViewById(R.id.creditblech);
        LinearLayout worldwidebtn = v.findViewById(R.id.offers);
        LinearLayout usabtn = v.findViewById(R.id.tousa);
        LinearLayout canadabtn = v.findViewById(R.id.tofrance);
        // Finishes the current activity and starts myCredits, the same route the
        // insufficient-balance dialog takes.
        earnbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                getActivity().finish();

                Intent i = new Intent(getActivity(), myCredits.class);
                startActivity(i);


            }
        });
        worldwidebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                opendialog("Activate", "Are You Sure that You Want To Spend 102 Credits To Activate Unlimited Calls Worldwide For a Month Offer", "Activate", 102);
            }
        });

        usabtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                opendialog("Activate", "Are You Sure that You Want To Spend 71 Credits To Activate Unlimited Calls To United States For a Month Offer", "Activate", 71);

            }
        });


        // The view with id tofrance is wired to the 81-credit Canada offer.
        canadabtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                opendialog("Activate", "Are You Sure that You Want To Spend 81 Credits To Activate Unlimited Calls To Canada For a Month Offer", "Activate", 81);

            }
        });

        return v;
    }

    // TODO: Rename method, update argument and hook method into UI event
    public void onButtonPressed(Uri uri) {
        // Forwards the uri only when a listener is set; otherwise the call does nothing.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener reference so it is not kept after the fragment leaves its activity.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        // TODO: Update argument type and name
        void onFragmentInteraction(Uri uri);
    }

    /**
     * commit writes synchronously, so a getdonne or txtupdating call right after sees the new
     * value.
     */
    public void donnesaving(String key, int item) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, item);
        editor.commit();
    }

    /**
     * Returns 0 both for a key that was never saved and when sharedPreferences has not been
     * assigned yet.
     */
    public Integer getdonne(String key) {
        Integer item = 0;
        if (sharedPreferences != null) {
            item = sharedPreferences.getInt(key, 0);
        }

        return item;
    }


    public void txtupdating(View view) {
        TextView balancetxt = view.findViewById(R.id.tobalance);
        // With a stored balance of 18 this shows "Credits : 18".
        balancetxt.setText("Credits : " + Integer.toString(getdonne("balance")));

    }


}
