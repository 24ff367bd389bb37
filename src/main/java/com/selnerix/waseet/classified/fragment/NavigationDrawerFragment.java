package com.selnerix.waseet.classified.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.adapter.NavigationDrawerAdapter;
import com.selnerix.waseet.classified.callback.LoginAndLogoutCallbacks;
import com.selnerix.waseet.classified.callback.NavigationDrawerCallbacks;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.tracking.FirebaseWrapper;
import com.selnerix.waseet.classified.uimodel.NavigationItem;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.Hints.HintsIds;
import com.selnerix.waseet.classified.view.Hints.MaterialShowcaseSequence;
import com.selnerix.waseet.classified.view.Hints.ShowcaseConfig;
import com.selnerix.waseet.classified.view.Hints.shape.RectangleShape;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.ArrayList;
import java.util.List;

import main.MainActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends Fragment implements NavigationDrawerCallbacks {

	/**
	 * Remember the position of the selected item.
	 */
	private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";
	/**
	 * The drawer is shown on launch until the user manually expands it. This shared preference
	 * tracks this.
	 */
	private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";
	private static final String PREFERENCES_FILE = "my_app_settings";
	/**
	 * Helper component that ties the action bar to the navigation drawer.
	 */
	private ActionBarDrawerToggle mActionBarDrawerToggle;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private View mFragmentContainerView;
	private int mCurrentSelectedPosition;
	private boolean mFromSavedInstanceState;
	private boolean mUserLearnedDrawer;
	private NavigationDrawerAdapter adapter;
	private ImageView mProfilePhoto;
	private TextView mProfileNameTextView;
	private TextView mProfileEmailTextView;
	private ImageButton mLogoutButton;
	
	private NavigationDrawerCallbacks mCallbacks;
	
	private LoginAndLogoutCallbacks mLoginAndLogoutCallback;
	
	/**
	 * Login button click listener.
	 */
	private void onLoginClicked(final View view) {
		// to login page
		mLoginAndLogoutCallback.onLoginPressed();
	}
	
	@NotNull
	public static Fragment newInstance() {
		return new NavigationDrawerFragment();
	}
	
	/**
	 * Read the application shared setting.
	 *
	 * @param context      application context
	 * @param key          key must be unique
	 * @param defaultValue value returned when the key is not set
	 */
	public static String readSharedSetting(final Context context,
										   final String key,
										   final String defaultValue) {
		// All shared settings of this class live in one private preferences file.
		SharedPreferences sharedPref =
				context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
		
		return sharedPref.getString(key, defaultValue);
	}
	
	/**
	 * Save the application shared setting, the data is saved as key/value pair
	 * string type.
	 *
	 * @param context application context
	 * @param key     key must be unique.
	 * @param value   value associated with the key.
	 */
	public static void saveSharedSetting(final Context context, final String key, final String value) {
		SharedPreferences sharedPref =
				context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString(key, value);
		// apply() makes the value visible to later reads at once and writes it to disk
		// asynchronously.
		editor.apply();
	}
	
	/**
	 * This requires setup to have run; both the layout and the container view come from it.
	 */
	public void closeDrawer() {
		mDrawerLayout.closeDrawer(mFragmentContainerView);
	}
	
	public ActionBarDrawerToggle getActionBarDrawerToggle() {
		return mActionBarDrawerToggle;
	}
	
	public void setActionBarDrawerToggle(final ActionBarDrawerToggle actionBarDrawerToggle) {
		mActionBarDrawerToggle = actionBarDrawerToggle;
	}
	
	public NavigationDrawerAdapter getAdapter() {
		return adapter;
	}
	
	public void setAdapter(final NavigationDrawerAdapter drawerAdapter) {
		adapter = drawerAdapter;
	}
	
	public DrawerLayout getDrawerLayout() {
		return mDrawerLayout;
	}
	
	public void setDrawerLayout(final DrawerLayout drawerLayout) {
		mDrawerLayout = drawerLayout;
	}
	
	/**
	 * get the all navigation menu items.
	 */
	public List<NavigationItem> getMenu() {
		String[] drawerItems = getResources().getStringArray(R.array.drawer_menu);
		List<NavigationItem> items = new ArrayList<>();
		
		// The list skips drawer_menu index 4, and in the new flow it also drops indices 1, 2 and
		// 5. The array must hold at least ten entries. The old flow yields nine items (positions 0
		// to 8); the new flow yields six (positions 0 to 5).
		items.add(new NavigationItem(drawerItems[0],
				R.drawable.ic_drawer_home,
				R.drawable.ic_drawer_home_on));
		
		// if this not offers flow , then add it to drawer
		if (!Utils.isNewFlow()) {
            items.add(new NavigationItem(drawerItems[1],
                    R.drawable.ic_drawer_search,
                    R.drawable.ic_drawer_search_on, true));
			items.add(new NavigationItem(drawerItems[2],
					R.drawable.ic_drawer_myads,
					R.drawable.ic_drawer_myads_on, true));
		}
		
		items.add(new NavigationItem(drawerItems[3],
				R.drawable.ic_drawer_fav_off,
				R.drawable.ic_drawer_fav_on));

		// add it to drawer item
		if (!Utils.isNewFlow()) {
			items.add(new NavigationItem(drawerItems[5],
					R.drawable.ic_drawer_add,
					R.drawable.ic_drawer_add_on));
		}
		
		items.add(new NavigationItem(drawerItems[6],
				R.drawable.ic_drawer_settings,
				R.drawable.ic_drawer_settings_on));
		
		items.add(new NavigationItem(drawerItems[7],
				R.drawable.ic_drawer_help,
				R.drawable.ic_drawer_help_on));
		
		items.add(new NavigationItem(drawerItems[8],
				R.drawable.ic_customercare_off,
				R.drawable.ic_customercare_on));
		
		items.add(new NavigationItem(drawerItems[9],
				R.drawable.ic_drawer_md,
				R.drawable.ic_drawer_md_on));
		
		return items;
	}
	
	/**
	 * This returns false before setup has supplied a drawer layout.
	 */
	public boolean isDrawerOpen() {
		return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
	}
	
	/**
	 * This clears name and email, shows the app logo, and leaves the email and logout button
	 * visible.
	 */
	public void modifyLoginUiElements() {
		mProfileNameTextView.setText("");
		mProfileNameTextView.setClickable(false);
		mProfileEmailTextView.setVisibility(View.VISIBLE);
		mProfileEmailTextView.setText("");
		mProfilePhoto.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_app_logo));
		mLogoutButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * This shows the clickable profile title with the default avatar, and hides the email and
	 * logout button.
	 */
	public void modifyLogoutUiElements() {
		mProfileNameTextView.setText(R.string.title_activity_profile);
		mProfileNameTextView.setClickable(true);
		mProfileEmailTextView.setVisibility(View.GONE);
		mProfileEmailTextView.setText("");
		mProfilePhoto.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_avatar));
		mLogoutButton.setVisibility(View.GONE);
	}
	
	/**
	 * Users of this fragment must call this method to set up the navigation drawer interactions.
	 *
	 * @param fragmentId   The android:id of this fragment in its activity's layout.
	 * @param drawerLayout The DrawerLayout containing this fragment's UI.
	 * @param toolbar      the toolbar activity.
	 */
	public void setup(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
		// This needs the activity's layout to be inflated already, because the container view is
		// looked up by id. The container's layout params must be DrawerLayout.LayoutParams.
		mFragmentContainerView = getActivity().findViewById(fragmentId);
		mDrawerLayout = drawerLayout;
		
		// changing the drawer width.
		DrawerLayout.LayoutParams params =
				(DrawerLayout.LayoutParams) mFragmentContainerView.getLayoutParams();
		
		DisplayMetrics metrics = new DisplayMetrics();
		this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		// Example: on a 1080 px wide screen at density 3.0, the 56 dp margin is 168 px, so the
		// drawer is 912 px wide.
		int margin =
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
		
		params.width = metrics.widthPixels - margin;
		
		mFragmentContainerView.setLayoutParams(params);
		
		// set the status bar background color of the drawer layout
		mDrawerLayout.setStatusBarBackgroundColor(getResources().getColor(android.R.color.background_light));
		
		// ActionBarDrawerToggle ties together the the proper interactions
		// between the navigation drawer and the action bar app icon.
		mActionBarDrawerToggle =
				new ActionBarDrawerToggle(getActivity(), mDrawerLayout, toolbar,
						R.string.navigation_drawer_open, /* "open drawer" description for accessibility */
						R.string.navigation_drawer_close /* "close drawer" description for accessibility */) {
					
					@Override
					public void onDrawerClosed(View drawerView) {
						super.onDrawerClosed(drawerView);
						// Drawer callbacks can arrive after the fragment is detached, when
						// getActivity() would be null.
						if (!isAdded()) {
							return;
						}
						
						getActivity().supportInvalidateOptionsMenu(); // call onPrepareOptionsMenu()
						if (getActivity() instanceof MainActivity) {
							((MainActivity) getActivity()).onDrawerColse();
						}
					}
					
					@Override
					public void onDrawerOpened(View drawerView) {
						super.onDrawerOpened(drawerView);
						
						// Same guard as in onDrawerClosed: nothing below runs once the fragment is
						// detached.
						if (!isAdded()) {
							return;
						}
						
						// The flag is stored as the string "true" and read back with
						// Boolean.valueOf in onCreate. Any other stored text reads as false.
						if (!mUserLearnedDrawer) {
							// The user manually opened the drawer; store this flag to prevent auto-showing
							// the navigation drawer automatically in the future.
							mUserLearnedDrawer = true;
							saveSharedSetting(getActivity(),
									PREF_USER_LEARNED_DRAWER,
									"true");
							
						}

						getActivity().supportInvalidateOptionsMenu(); // call onPrepareOptionsMenu()
						
						// on main activity
						if (getActivity() instanceof MainActivity) {
							((MainActivity) getActivity()).onDrawerOpen();
						}
						// The adapter is created in onCreateView, so the rows are redrawn on every
						// open.
						adapter.notifyDataSetChanged();
					}
				};
		
		// If the user hasn't 'learned' about the drawer, open it to introduce them to the drawer.
		if (!mUserLearnedDrawer && !mFromSavedInstanceState) {
			mDrawerLayout.openDrawer(mFragmentContainerView);
		}
		
		// Defer code dependent on restoration of previous instance state.
		mDrawerLayout.post(new Runnable() {
			@Override
			public void run() {
				mActionBarDrawerToggle.syncState();
			}
		});
		
		mDrawerLayout.setDrawerListener(mActionBarDrawerToggle);
		
		// This must come after the toggle is created, or setDrawerIndicator returns early.
		setDrawerIndicator();
		
		// Set actions for toolbar arrow button
		mActionBarDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This works on the start edge by gravity rather than on the fragment's container
				// view.
				if (mDrawerLayout.isDrawerVisible(Gravity.START)) {
					mDrawerLayout.closeDrawer(Gravity.START);
				} else {
					mDrawerLayout.openDrawer(Gravity.START);
				}
			}
		});
	}
	
	/**
	 * Change the drawer indicator icon to the requested design.
	 */
	public void setDrawerIndicator() {
		
		// Only MainActivity can select the new design; any other host always gets the old
		// indicator.
		boolean isNewDesign = false;
		// only MainActivity may use the new design
		if (getActivity() instanceof MainActivity) {
			isNewDesign = ((MainActivity) getActivity()).getNewMainDesign();
		}
		
		// safe programming
		if (mActionBarDrawerToggle == null) {
			// The toggle is created in setup, so calls made before setup change nothing.
			return;
		}
		
		// we are working with normal drawer logic only.
		mActionBarDrawerToggle.setDrawerIndicatorEnabled(false);
		
		// we are using old design drawer
		if (!isNewDesign) {
			Drawable myDrawable =
					ResourcesCompat.getDrawable(getResources(),
							R.drawable.ic_as_drawer_off,
							getActivity().getTheme());
			
			mActionBarDrawerToggle.setHomeAsUpIndicator(myDrawable);
		} else {
			// we are using new design drawer: no logo and no up arrow
			((MainActivity) getActivity()).getToolbar().setLogo(null);
			((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			
			mActionBarDrawerToggle.setHomeAsUpIndicator(null);
		}
		
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A null user name is treated as logged out. The profile views exist here because
		// onCreateView has already run.
		if (Utils.getUserName() == null) {
			resetProfileViewActionsAndLabels();
		} else {
			setProfileViewActionsAndLabels();
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Both casts share one handler, so the host activity must implement both callback
			// interfaces or attach fails.
			mCallbacks = (NavigationDrawerCallbacks) activity;
			mLoginAndLogoutCallback = (LoginAndLogoutCallbacks) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// Forward the new configuration the drawer toggle component.
		mActionBarDrawerToggle.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Read in the flag indicating whether or not the user has demonstrated awareness of the
		// drawer. See PREF_USER_LEARNED_DRAWER for details.
		
		mUserLearnedDrawer =
				Boolean.valueOf(readSharedSetting(getActivity(),
						PREF_USER_LEARNED_DRAWER,
						"false"));
		
		if (savedInstanceState != null) {
			// This marks a recreation, which suppresses the first-launch auto-open in setup.
			mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
			mFromSavedInstanceState = true;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container,
							 Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_navigation_drawer,
				container,
				false);
		
		// set up the drawer's list view with items and click listener
		mDrawerList = (ListView) view.findViewById(R.id.list);
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectItem(position);
			}
		});
		
		adapter =
				new NavigationDrawerAdapter(getActivity(),
						R.id.drawer_row,
						getMenu());
		
		
		mDrawerList.setAdapter(adapter);
		// This re-checks the row saved in onSaveInstanceState, or row 0 on a fresh start.
		mDrawerList.setItemChecked(mCurrentSelectedPosition, true);

		// initialize UI ELEMENTS
		
		mProfilePhoto = (ImageView) view.findViewById(R.id.drawer_avatar);
		mProfileNameTextView = (TextView) view.findViewById(R.id.drawer_profile_name);
		mProfileEmailTextView = (TextView) view.findViewById(R.id.drawer_profile_email);
		mLogoutButton = (ImageButton) view.findViewById(R.id.logout_button);
		
		// setTextDirection exists only from API 17, so older devices keep the default direction.
		if (Build.VERSION.SDK_INT >= 17) {
			
			mProfileEmailTextView.setTextDirection(Utils.getCurrentLanguage(getActivity())
					.equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
			
			mProfileNameTextView.setTextDirection(Utils.getCurrentLanguage(getActivity())
					.equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
			
		}
		return view;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Only the navigation callback is cleared. selectItem checks it for null, and the
		// login/logout callback keeps its reference.
		mCallbacks = null;
	}
	
	@Override
	public void onNavigationDrawerItemSelected(int position) {
		selectItem(position);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
	}
	
	public void openDrawer() {
		mDrawerLayout.openDrawer(mFragmentContainerView);
	}
	
	public void resetProfileViewActionsAndLabels() {
		// Set click listener for login options.
		mProfileNameTextView.setClickable(true);
		mProfileNameTextView.setText(getString(R.string.action_login));
		mProfileNameTextView.requestFocus();
		
		// Set default profile.
		try {
			Glide.with(getContext())
					.load(R.drawable.ic_avatar)
					.into(mProfilePhoto);
		} catch (Exception E) {
			Log.e("EXCEPTION", E.getLocalizedMessage());
		}
		
		// Hide logout button.
		mProfileEmailTextView.setVisibility(View.GONE);
		mLogoutButton.setVisibility(View.GONE);
		
		// Attach click listener to perform login operation.
		mProfileNameTextView.setOnClickListener(this::onLoginClicked);
	}
	
	/**
	 * Navigate to the given navigation drawer item.
	 */
	void selectItem(int position) {
		// The position is stored even when the highlight does not move, and it is what
		// onSaveInstanceState writes out.
		mCurrentSelectedPosition = position;
		// The drawer layout is null until setup, and selectItem can be reached before that through
		// onNavigationDrawerItemSelected.
		if (mDrawerLayout != null) {
			mDrawerLayout.closeDrawer(mFragmentContainerView);
		}
		
		if (mCallbacks != null) {
			mCallbacks.onNavigationDrawerItemSelected(position);
			
		}
		
		// these positions don't change the highlighted row of the adapter
		switch (position) {
			case 1:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				break;
			default:
				((NavigationDrawerAdapter) mDrawerList.getAdapter()).selectPosition(position);
				
				break;
		}
	}
	
	public void setProfileViewActionsAndLabels() {
		
		// This removes the login listener attached in resetProfileViewActionsAndLabels, so tapping
		// the name no longer starts a login.
		mProfileNameTextView.setOnClickListener(null);
		mProfileNameTextView.setClickable(false);
		mProfileNameTextView.setSelected(true);
		// A null or empty name shows as blank text.
		mProfileNameTextView.setText(TextUtils.isEmpty(Utils.getName(getActivity())) ? "" : Utils.getName(getActivity()));
		
		mProfileEmailTextView.setVisibility(View.VISIBLE);
		mProfileEmailTextView.setText(Utils.getUserEmail(getActivity()));
		mProfileEmailTextView.setSelected(true);
		
		String id = Utils.getUserName();
		// Only user names containing "fb|" get a remote photo. The marker is stripped to form the
		// id, so "fb|123" becomes "123". Any other name leaves the current photo untouched.
		if (id != null && !id.isEmpty() && id.trim().contains("fb|")) {
			id = id.replace("fb|", "");
			// Width and height use the same pixel size, so the requested picture is square before
			// the circular crop.
			int dimensionPixelSize = getResources().getDimensionPixelOffset(R.dimen.profile_avatar_img);
			String profileImageUrl = "http://graph.facebook.com/" + id + "/picture?width=" + dimensionPixelSize + "&height=" + dimensionPixelSize;
			Glide.with(this).asBitmap().load(profileImageUrl).centerCrop().into(new BitmapImageViewTarget(mProfilePhoto) {
				@Override
				protected void setResource(Bitmap resource) {
					RoundedBitmapDrawable circularBitmapDrawable =
							RoundedBitmapDrawableFactory.create(getResources(), resource);
					circularBitmapDrawable.setCircular(true);
					mProfilePhoto.setImageDrawable(circularBitmapDrawable);
				}
			});
			
		}
		
		mLogoutButton.setVisibility(View.VISIBLE);
		mLogoutButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLogoutConfirmationDialog();
			}
		});
	}
	
	/**
	 * show hints to users.
	 */
	public void showHints() {
		// No hint is shown when the adapter exposes no hint view. The adapter itself must already
		// exist from onCreateView.
		if (adapter.getHintView() != null) {
			
			ShowcaseConfig config = new ShowcaseConfig();
			config.setDelay(0);
			config.setMaskColor(Color.parseColor("#E40091EA"));
			config.CancelAnyWhere(true);
			config.setFadeDuration(150);
			config.setShape(new RectangleShape());
			
			MaterialShowcaseSequence sequence =
					new MaterialShowcaseSequence(getActivity(),
							HintsIds.DrawerMyHints);
			
			sequence.setConfig(config);
			
			sequence.addSequenceItem(adapter.getHintView(),
					getResources().getString(R.string.hints_drawer),
					getResources().getString(R.string.hints_text_next_hint),
					false,
					false);
			
			sequence.start();
		}
	}
	
	/**
	 * Ask the user to confirm the logout.
	 */
	public void showLogoutConfirmationDialog() {
		Dialog dialog = new AlertDialog.Builder(getActivity())
				.setTitle(getString(R.string.action_logout))
				.setMessage(getString(R.string.label_message_confirm_logout))
				.setPositiveButton(getString(R.string.action_yes),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								// The stored profile is removed before the views are reset, so the
								// reset sees a logged-out user. Reset and getInstance recreate the
								// tracking instance before the activity is told about the logout.
								Utils.removeUserProfile(getActivity());
								// Update profile view.
								resetProfileViewActionsAndLabels();
								FirebaseWrapper.resetInstance();
								FirebaseWrapper.getInstance();
								// Notify activity for logout.
								mLoginAndLogoutCallback.onLogoutPressed();
								
								setDrawerIndicator();
								adapter.notifyDataSetChanged();
								
							}
						})
				.setNegativeButton(getString(R.string.action_no),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								// do nothing.
							}
						})
				.setIcon(null)
				.create();
		
		dialog.show();
		
		// Layout direction follows the app language, right-to-left for Arabic, and is applied to
		// the dialog that has just been shown.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			final ViewGroup contentView = (ViewGroup) dialog.getWindow().getDecorView();
			contentView.setLayoutDirection(Utils.getCurrentLanguage(getActivity())
					.equals(LanguageEnum.ARABIC_LANG) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
		}
	}
	
}
