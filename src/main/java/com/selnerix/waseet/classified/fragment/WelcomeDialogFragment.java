/*
 * Full-screen, frameless welcome dialog that greets the signed-in user by name in capitals. A tap
 * on the screen or on the avatar dismisses it. For user names carrying the "fb|" marker, it builds
 * a Facebook Graph picture URL from the rest of the name, sized to the welcome_avatar_img
 * dimension, loads it with Glide and shows it cropped to a circle. Every other user name hides the
 * avatar.
 */
package com.selnerix.waseet.classified.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.DialogFragment;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.utilities.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class WelcomeDialogFragment extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.WelcomeScreenTheme);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating with a null root means the layout's own root layout parameters are not
        // applied; the dialog supplies the container.
        View view = inflater.inflate(R.layout.welcome_screen, null);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WelcomeDialogFragment.this.dismiss();
            }
        });

        final TextView name = view.findViewById(R.id.name_txt);
        // trim drops surrounding spaces before the all-caps display.
        name.setText(Utils.getName(getActivity()).trim());
        name.setAllCaps(true);
        final ImageView imgAvatar = view.findViewById(R.id.avatar_img);
        imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WelcomeDialogFragment.this.dismiss();
            }
        });

        String userName = Utils.getUserName();
        // The check uses contains on the trimmed name, but replace strips every "fb|" occurrence
        // from the untrimmed one. Example: "fb|12345" yields id "12345".
        if (userName != null && !userName.isEmpty() && userName.trim().contains("fb|")) {
            final String facebookId = userName.replace("fb|", "");
            // Width and height both use this one pixel value, so a square picture is requested to
            // match the circular crop.
            int avatarWidth = getResources().getDimensionPixelOffset(R.dimen.welcome_avatar_img);
            String urlPhoto = "http://graph.facebook.com/" + facebookId + "/picture?" + "width=" + avatarWidth + "&height=" + avatarWidth;
            Glide.with(this).asBitmap().load(urlPhoto).centerCrop().into(new BitmapImageViewTarget(imgAvatar) {
                @Override
                protected void setResource(Bitmap resource) {
                    // The downloaded bitmap is wrapped in a circular RoundedBitmapDrawable instead
                    // of being set directly, giving the round avatar.
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    imgAvatar.setImageDrawable(circularBitmapDrawable);
                }
            });

        }else {
            // GONE rather than INVISIBLE, so the avatar takes no space when there is no Facebook
            // picture.
            imgAvatar.setVisibility(View.GONE);
        }


        return view;
    }


}
