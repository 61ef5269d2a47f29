/*
 * Splash activity that shows a stretched full-window image over a background colour, gets the
 * database instance in the base class's load hook, and supplies the intent for the main activity.
 */
package com.weldanor.interakcje;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.weldanor.interakcje.activities.MainActivity;
import com.weldanor.interakcje.db.DB;
import com.weldanor.utils.user_interface.AbstractSplashActivity;

public class Splash extends AbstractSplashActivity
{
	@Override
	protected Integer getContentView() {
		return R.layout.splash;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// setContentView below replaces any layout already set, and FIT_XY stretches the image to
		// fill the view without keeping its aspect ratio.
		ImageView iv = new ImageView(this);
		iv.setImageResource(R.drawable.splash);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		iv.setBackgroundColor(ContextCompat.getColor(this, R.color.splash_back));
		setContentView(iv);
	}

    @Override
    protected void loadInBackground() {
		// The returned instance is discarded, so the call serves to create the database singleton
		// before the main activity needs it.
		DB.getInstance(this);

	}

    @Override
    protected Intent createOnSuccesIntent()
    {
        return new Intent(this, MainActivity.class);
    }

}
