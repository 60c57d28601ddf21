package unnamed;

import com.dorvevel.ingmobil.BuildConfig;
import com.dorvevel.ingmobil.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvevel.networking.model.common.VirtualCardType;

/**
 * Displays the logo of a virtual card brand.
 */

public final class VirtualCardFragment extends FormStep {

    private OnFragmentInteractionListener listener;        // callback into the parent

    private String localePrefix = "";
    /**
     * Builds a {@code VirtualCardFragment}.
     * <p>Use a card brand as the argument so that the logo can be set according
     * to this type.</p>
     * @param cardType the type of brand to display. Determines which logo is used.
     * @return A new VirtualCardFragment displaying the given card brand information.
     */
    public static VirtualCardFragment newInstance(VirtualCardType cardType) {
        VirtualCardFragment fragment = new VirtualCardFragment();
        Bundle args = new Bundle();
        // The key "type" must match the one read back in onCreate.
        args.putSerializable("type", cardType);
        fragment.setArguments(args);
        return fragment;
    }
    public VirtualCardType cardType;
    private String environment = "";
    private String imageBaseUrl="";
    private String imageUrl = "";
    AmountFormatter2.DensityBucket densityBucket;
/**
     * Empty constructor.
     */
    public VirtualCardFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, cardType keeps its current value, which is null on a new instance.
        if ( getArguments() != null ) {
            cardType = (VirtualCardType)getArguments().getSerializable("type");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.fragment_virtual_card, container, false);
        // The host prefix follows the build type; any build type not listed here, release
        // included, uses "mobile".
        switch (BuildConfig.BUILD_TYPE) {
            case "debug":
                environment = "testmobile";
                break;
            case "prep":
                environment = "premobile";
                break;
            case "uat":
                environment = "premobileuat";
                break;
            default:
                environment = "mobile";
                break;
        }

        // In a Turkish locale the asset name has no prefix; in every other locale it starts with
        // "en_".
        if (!LocaleUtils.isTurkish()){
            localePrefix ="en_";
        }

        // When the direct lookup for this density yields null, ScreenDensity derives the bucket
        // from the same density value.
        densityBucket = AmountFormatter2.DensityBucket.valueOf(getResources().getDisplayMetrics().density);
        if (densityBucket == null){
            densityBucket = ScreenDensity.Companion.bucketForDensity(getResources().getDisplayMetrics().density);
        }
        LinearLayout root = (LinearLayout) rootView.findViewById(R.id.llCardDetailsRoot);
        ImageView imgVirtualCard = (ImageView) rootView.findViewById(R.id.imgVirtualCard);

        // Only BONUS and PEGASUS set a base URL. Any other type leaves imageBaseUrl as it was,
        // which is empty on a new fragment.
        switch (cardType) {
            case BONUS:
                imageBaseUrl = "https://"+environment+".bank.example/mbrcrapi/assets/"+localePrefix+"bolbol_bonus";
                break;
            case PEGASUS:
                imageBaseUrl = "https://"+environment+".bank.example/mbrcrapi/assets/"+localePrefix+"bolbol_pegasus";
                break;
            default:
                break;
        }

        imageUrl = imageBaseUrl + "@"+ densityBucket + ".png";
        // The callback is null, so this fragment is not told whether the load succeeded or failed.
        ImageDisplayManager.getInstance().loadWithCallback(imageUrl, imgVirtualCard, null);

        ViewUtils.setEnabledRecursively(root, true);
        return rootView;
    }

    /**
     * Keeps the activity as listener when it implements {@link OnFragmentInteractionListener}.
     * @param context the activity this fragment is attached to
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface is accepted, and listener is then null.
            if ( context instanceof OnFragmentInteractionListener) {
                listener = (OnFragmentInteractionListener) context;
            }
            else {listener = null;}
        } catch ( ClassCastException e ) {
            throw new ClassCastException(context.toString()+" must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the activity so it is not held after detach.
        listener  = null;
    }

    /**
     * The interface through which this fragment
     * communicates with the parent activity.
     */
    public interface OnFragmentInteractionListener {
    }
}
