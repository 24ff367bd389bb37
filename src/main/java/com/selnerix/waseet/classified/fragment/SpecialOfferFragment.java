/*
 * Shows one special offer as a page: the offer's title, age and commercial title as text, plus its
 * logo and hot-offer image loaded with Glide. The listing comes from the fragment arguments when
 * they exist, otherwise from the field. Two one-shot layout listeners then resize the image and
 * description block. The first records the parent size into fields. The second reads those fields
 * to split the space left above the description. Tapping the page opens the offer detail screen
 * for that listing's entity id.
 */
package com.selnerix.waseet.classified.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.activity.OfferDetailActivity;
import com.selnerix.waseet.classified.model.OfferListing;
import com.selnerix.waseet.classified.utilities.CircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class SpecialOfferFragment extends Fragment {

    RelativeLayout parentLAyout;
    LinearLayout descritpionLayout;
    /**
     * Default placeholder so the text setters have an object to read when neither constructor
     * argument nor arguments bundle supplied one.
     */
    OfferListing offerList = new OfferListing();
    private static final String OFFER_PARAM = "offer";

    /**
     * The system recreates fragments through the no-argument constructor, so the listing is also
     * kept in the arguments, which onCreateView reads back.
     */
    @SuppressLint("ValidFragment")
    public SpecialOfferFragment(OfferListing offerListing) {
        this.offerList = offerListing;
        Bundle args = new Bundle();
        args.putParcelable(OFFER_PARAM, offerListing);
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment; the listing then comes only from the arguments
     * restored in onCreateView.
     */
    public SpecialOfferFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Arguments win over the field, so a recreated fragment shows the same listing that the
        // one-argument constructor stored.
        if (getArguments() != null) offerList = getArguments().getParcelable(OFFER_PARAM);
        View rootView = inflater.inflate(R.layout.special_offer_item, container, false);

        parentLAyout = rootView.findViewById(R.id.parentLayout);

        final TextView title = rootView.findViewById(R.id.txt_title);
        final TextView date = rootView.findViewById(R.id.txt_date);
        final TextView mdTitle = rootView.findViewById(R.id.offer_commercial_title);
        final ImageView image = rootView.findViewById(R.id.offer_image);
        descritpionLayout = rootView.findViewById(R.id.linearLayout);

        title.setText(offerList.getTitle());
        date.setText(offerList.getCreatedSince());
        mdTitle.setText(offerList.getMdTitle());

        final ImageView commercialLogo = rootView.findViewById(R.id.offer_commercial_logo);
// Load the image using Glide
        Glide.with(getActivity())
                .load(offerList.getMdLogo())
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .transform(new CircleTransform(getActivity()))
                .into(commercialLogo);

            Glide.with(getActivity())
                    .load(offerList.getHotOfferImageMobile())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(image);

        // The listener removes itself on first layout, so the parent size is captured once per
        // view and kept in screenWidth and screenHeight.
        parentLAyout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        parentLAyout.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        screenHeight = parentLAyout.getHeight();
                        screenWidth = parentLAyout.getWidth();
                    }
                });
        descritpionLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                descritpionLayout.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);

                                // emptyHeight depends on screenHeight from the parent listener; if
                                // this listener fires first, screenHeight is still 0 and
                                // emptyHeight goes negative.
                                descriptionHeight = descritpionLayout
                                        .getHeight();
                                descriptionWidth = descritpionLayout.getWidth();
                                emptyHeight = screenHeight - descriptionHeight;
                                emptyWidth = descriptionWidth;

                                // Candidate image height is 1.25 times the available width. The
                                // fallback width is 0.75 times the free height. Example:
                                // description 600x300 in a 1000-high parent gives emptyHeight 700,
                                // tempImageWidth 750 and tempImageHeight 525.
                                int tempImageWidth = (int) (emptyWidth * 1.25);
                                int tempImageHeight = (int) (emptyHeight * 0.75);
                                RelativeLayout.LayoutParams lpImage = (RelativeLayout.LayoutParams) image
                                        .getLayoutParams();
                                RelativeLayout.LayoutParams lpText = (RelativeLayout.LayoutParams) descritpionLayout
                                        .getLayoutParams();
                                // Width-led fit when a 1.25 aspect image fits in the free height.
                                // With width 400 and free height 700, tempImageWidth is 500, so
                                // the image is 400x500 and the text is 400 wide. In the 600-wide
                                // example, 750 exceeds 700, so the else branch makes image and
                                // text 525 wide and the image 700 tall.
                                if (tempImageWidth <= emptyHeight) {

                                    lpImage.width = emptyWidth;
                                    lpImage.height = tempImageWidth;
                                    lpText.width = emptyWidth;
                                    descritpionLayout.setLayoutParams(lpText);
                                    image.setLayoutParams(lpImage);
                                } else {
                                    int textViewwidth = tempImageHeight;
                                    lpText.width = textViewwidth;
                                    lpImage.width = textViewwidth;
                                    lpImage.height = emptyHeight;
                                    image.setLayoutParams(lpImage);
                                    descritpionLayout.setLayoutParams(lpText);
                                }
                            }
                        });

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), OfferDetailActivity.class);
                // The detail screen receives only the entity id under "offer_id", not the whole
                // listing.
                intent.putExtra("offer_id", offerList.getEntityId());
                getActivity().startActivity(intent);
            }
        });


        return rootView;
    }
    /**
     * Layout measurements shared between the two global-layout listeners; all stay 0 until the
     * first layout pass runs.
     */
    int finalHeight = 0;
    int screenWidth = 0;
    int screenHeight = 0;
    int descriptionWidth = 0;
    int descriptionHeight = 0;
    int imageWidth = 0;
    int imageHeight = 0;
    int emptyWidth = 0;
    int emptyHeight = 0;

}
