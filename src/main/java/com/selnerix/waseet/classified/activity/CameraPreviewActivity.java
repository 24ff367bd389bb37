/*
 * Shows images passed in the launching intent under "ImageList" as a thumbnail grid plus one large
 * preview, lets the user delete images, and hands the remaining list back as the activity result.
 * onCreate fills the adapter from the intent and previews the last image. onImageSelect records
 * selectedImageIndex and loads that image into the preview, and the delete action works on that
 * index. Back, save, cancel, home, deleting the last image and a finishing onDestroy all go
 * through startIntentWithResult, which returns the adapter's current list with RESULT_OK.
 */
package com.selnerix.waseet.classified.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.appsflyer.AppsFlyerLib;
import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.adapter.CameraPreviewAdapter;
import com.selnerix.waseet.classified.callback.ActivityStackCallbacks;
import com.selnerix.waseet.classified.callback.SelectPreviewImageCallbacks;
import com.selnerix.waseet.classified.uimodel.Image;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CameraPreviewActivity extends AppCompatActivity implements View.OnClickListener, SelectPreviewImageCallbacks, ActivityStackCallbacks
{
	/**
	 * Shared by every instance; setCallback casts any non-null Context to ActivityStackCallbacks,
	 * so passing a Context that does not implement it throws ClassCastException.
	 */
	private static ActivityStackCallbacks callback;

	private CameraPreviewAdapter mAdapter;
	List<Image> images;
	private TextView save;
	private ImageView selectedImage;
	/**
	 * Position in the adapter list of the image in the large preview. It stays -1 until
	 * onImageSelect runs, which onCreate does only when the list is non-empty.
	 */
	private int selectedImageIndex = -1;
	/**
	 * Assigned only in onCreateOptionsMenu, after the menu is inflated.
	 */
	MenuItem Delete;
	private Toolbar mToolbar;
	private GridView mGridView;

	public static ActivityStackCallbacks getCallback()
	{
		return callback;
	}

	@Override
	public void onConfigurationChange()
	{

	}

	public static void setCallback(Context context)
	{
		callback = context == null ? null : (ActivityStackCallbacks) context;
	}

	@Override
	public void onBackPressed()
	{
		// The result is set and finish requested before the default back handling, so the caller
		// gets RESULT_OK with the current list rather than a cancelled result.
		startIntentWithResult();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_save:
				startIntentWithResult();
				break;

			case R.id.cancel:
				startIntentWithResult();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_camera_preview);

		Intent intent = getIntent();

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		// Six columns share the screen width minus 30 pixels; for example a width of 1080 gives
		// (1080 - 30) / 6 = 175 per column.
		int columnWidth = (width - 30) / 6;

		save = findViewById(R.id.btn_save);
		selectedImage = findViewById(R.id.preview_image);
		if (Delete != null)
		{
			Delete.setEnabled(false); //Disable delete
		}
		mGridView = findViewById(R.id.selected_images_grid_view);
		mGridView.setColumnWidth(columnWidth);


		mAdapter = new CameraPreviewAdapter(this, null);
		// getParcelableArrayListExtra returns an ArrayList, so the cast below holds; a missing
		// extra gives null, which the check below guards.
		images = intent.getParcelableArrayListExtra("ImageList");
		mAdapter.setImages((ArrayList<Image>) images);

		if (mAdapter.getImages() != null && mAdapter.getImages().size() > 0)
		{
			// The preview starts on the last image; with 4 images, index 3 is selected.
			onImageSelect(mAdapter.getImages().size() - 1);
		}

		mGridView.setAdapter(mAdapter);

		save.setOnClickListener(this);

		mToolbar = findViewById(R.id.toolbar_actionbar);
		if (mToolbar != null)
		{
			setSupportActionBar(mToolbar);
			if (getSupportActionBar() != null)
			{
				getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				getSupportActionBar().setDisplayShowTitleEnabled(false);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_preview_images, menu);
		Delete = menu.findItem(R.id.action_delete);
		return true;
	}

	@Override
	protected void onDestroy()
	{
		// A rotation or the system destroys the screen without finishing it, and then it must
		// stay open.
		if (isFinishing()) startIntentWithResult();
		super.onDestroy();
	}

	@Override
	public void onImageSelect(int position)
	{
		selectedImageIndex = position;
		// Glide loads the file path asynchronously into the preview view.
		Glide.with(this)
				.load(mAdapter.getImages().get(position).path)
				.into(selectedImage);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		switch (id)
		{
			case R.id.action_delete:
				// With no images left the action does nothing.
				if (mAdapter.getImages().size() == 0) return true;
				File file = new File(mAdapter.getImages().get(selectedImageIndex).path);
				// The entry is removed from the list only when its file exists and is deleted from
				// disk.
				if (file.exists())
				{
					file.delete();
					mAdapter.getImages().remove(selectedImageIndex);
					mAdapter.notifyDataSetChanged();
				}
				// When the last position was removed, the index steps back one. Example: 3 images
				// with index 2 deleted leaves size 2, so the index becomes 1. Deleting index 0 of
				// 3 keeps index 0, which now shows the former second image.
				selectedImageIndex = selectedImageIndex >= mAdapter.getImages().size() ? selectedImageIndex - 1 : selectedImageIndex;
				if (mAdapter.getImages().size() > 0)
					Glide.with(this)
							.load(mAdapter.getImages().get(selectedImageIndex).path)
							.into(selectedImage);
				else
				{
					// Deleting the only remaining image closes the screen and returns an empty
					// list.
					startIntentWithResult();
				}

				return true;

			case android.R.id.home:
				startIntentWithResult();
				return true;
		}

		return true;
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		AppsFlyerLib.onActivityPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		AppsFlyerLib.onActivityResume(this);
	}

	@Override
	public void openDialogToSelectImage()
	{

	}

	/**
	 * Copies the adapter list into a new ArrayList because putParcelableArrayListExtra needs an
	 * ArrayList. Called from back, save, cancel, home, delete and a finishing onDestroy, and always
	 * finishes.
	 */
	public void startIntentWithResult()
	{
		Intent data = new Intent();
		ArrayList<Image> images = new ArrayList<Image>();
		images.addAll(mAdapter.getImages());
		data.putParcelableArrayListExtra("ImageList", images);
		setResult(RESULT_OK, data);
		finish();
	}
}
