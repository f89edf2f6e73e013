/*
 * Shows a screen with one button. When tapped, the button passes this activity and a new
 * RewardedAdRewardListener to AdManager.rewardedAd.b, but only if an ad is held there. The
 * button's label depends on a REWARDED_AD_LOADED flag, read once in onCreate from the
 * my_preference file. Each time the screen returns, onResume applies window flags from the default
 * preferences.
 */
package com.pelvidor.ixdaro;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import app.ads.AdManager;
import app.ads.RewardedAdRewardListener;

import java.util.Objects;

public class AdFreeSetActivity extends AppCompatActivity implements View.OnClickListener
{
  /**
   * The button of this instance's layout.
   */
  public Button expButton;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ad_free_set);

    // Throws NullPointerException if the activity's theme provides no action bar.
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

    expButton = findViewById(R.id.ad_free_exp_button);
    SharedPreferences sharedPreferences = getSharedPreferences("my_preference", Context.MODE_PRIVATE);
    // The flag is read only here, so if it turns true while the screen is open the label does not
    // change until the activity is recreated.
    boolean rewardedAdLoaded = sharedPreferences.getBoolean("REWARDED_AD_LOADED", false);
    if (!rewardedAdLoaded) expButton.setText("광고 로드 중입니다. 잠시후 다시 시도해주세요.");
    else expButton.setText("무료료 광고없는 버전 사용하기");

    expButton.setOnClickListener(this);
  }

  @Override
  public void onResume()
  {
    // These settings live in the default preferences, a separate store from my_preference; an
    // unset fullScreen means fullscreen, and an unset screenOn lets the screen turn off.
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    if(prefs.getBoolean("fullScreen", true))
    {
      Log.d("AdFreeSetActivity", "add FLAG_FULLSCREEN");
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    else
    {
      Log.d("AdFreeSetActivity", "clear FLAG_FULLSCREEN");
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    if(prefs.getBoolean("screenOn", false))
    {
      Log.d("AdFreeSetActivity", "add FLAG_KEEP_SCREEN_ON");
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    else
    {
      Log.d("AdFreeSetActivity", "clear FLAG_KEEP_SCREEN_ON");
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    super.onResume();
  }

  @Override
  public void onClick(View v)
  {
    if(v == expButton)
    {
      // With no ad held the tap does nothing, whatever the label says.
      if (AdManager.rewardedAd != null) {
        AdManager.rewardedAd.b(this, new RewardedAdRewardListener());
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    if(item.getItemId() == android.R.id.home)
    {
      finish(); // 즉 onBackPressed()

      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
