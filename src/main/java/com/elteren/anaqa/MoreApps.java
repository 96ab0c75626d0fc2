/*
 * Shows a screen of buttons that open other apps, plus a button that moves on to MainActivity. An
 * interstitial ad is requested in onCreate, and its listener shows the ad as soon as it loads.
 * Each app button first stores a package id in the shared appid field. It then checks through the
 * PackageManager whether that package is installed, launching the app if it is and opening its
 * store page through launchMarket if it is not. The last button stores a developer name and opens
 * a store web page instead.
 */
package com.elteren.anaqa;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MoreApps extends Activity {
	/**
	 * Created and loaded once in onCreate; displayInterstitial reads its loaded state.
	 */
	private InterstitialAd interstitial;

    /**
     * Shared state between the click handlers and launchMarket. Each handler must set it before
     * calling appInstalledOrNot and launchMarket, because launchMarket reads the field rather than
     * taking a parameter.
     */
    String appid="";
    

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_apps);

	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId(getResources().getString(R.string.interstitial_id));
	    
	    AdRequest adRequest = new AdRequest.Builder().build();
	    // The listener is attached after loadAd, and onAdLoaded calls displayInterstitial, so the
	    // ad shows when the load completes.
	    interstitial.loadAd(adRequest);
	    
	    interstitial.setAdListener(new AdListener() {
		      @Override
		      public void onAdLoaded() {
		        displayInterstitial();
		      }
		    });
		

	    
	    
        // Sets the same show-on-load listener again, then calls run, which leaves this screen.
        ImageButton startapp = findViewById(R.id.buttonstart);
        startapp.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			interstitial.setAdListener(new AdListener() {
			      @Override
			      public void onAdLoaded() {
			        displayInterstitial();
			      }
			    });
			run();}

	    });
        
        ImageButton app2 = findViewById(R.id.app2);
        app2.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			 
			appid="com.elteren.firstaid";
			
			// This lookup, plus the launch-or-store branch below, is repeated for each app button
			// with only the id changed.
			boolean isAppInstalled = appInstalledOrNot(appid);
			
			if(isAppInstalled) {
			Toast.makeText(MoreApps.this, "Application found", Toast.LENGTH_LONG).show();
			
			// Uses the installed package's launcher entry.
			Intent launchIntent=getPackageManager().getLaunchIntentForPackage(appid);
			startActivity(launchIntent);    
			} 
			else {
				Toast.makeText(MoreApps.this, 
		                "Application not found", 
		                Toast.LENGTH_LONG).show();
				// Opens the store page for the appid set just above.
				launchMarket();
			}
		}
        
        });
        ImageButton app3 = findViewById(R.id.app3);
        app3.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			 
			appid="com.elteren.facebeauti";
			
			boolean isAppInstalled = appInstalledOrNot(appid);
			
			if(isAppInstalled) {
			Toast.makeText(MoreApps.this, "Application found", Toast.LENGTH_LONG).show();
			
			Intent launchIntent=getPackageManager().getLaunchIntentForPackage(appid);
			startActivity(launchIntent);    
			} 
			else {
				Toast.makeText(MoreApps.this, 
		                "Application not found", 
		                Toast.LENGTH_LONG).show();
				launchMarket();
			}
		}
        
        });
        ImageButton app4 = findViewById(R.id.app4);
        app4.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			 
			appid="com.elteren.tabyidsnan";
			
			boolean isAppInstalled = appInstalledOrNot(appid);
			
			if(isAppInstalled) {
			Toast.makeText(MoreApps.this, "Application found", Toast.LENGTH_LONG).show();
			
			Intent launchIntent=getPackageManager().getLaunchIntentForPackage(appid);
			startActivity(launchIntent);    
			} 
			else {
				Toast.makeText(MoreApps.this, 
		                "Application not found", 
		                Toast.LENGTH_LONG).show();
				launchMarket();
			}
		}
        
        });
        ImageButton app5 = findViewById(R.id.app5);
        app5.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			 
			appid="com.elteren.manatiqhasasa";
			
			boolean isAppInstalled = appInstalledOrNot(appid);
			
			if(isAppInstalled) {
			Toast.makeText(MoreApps.this, "Application found", Toast.LENGTH_LONG).show();
			
			Intent launchIntent=getPackageManager().getLaunchIntentForPackage(appid);
			startActivity(launchIntent);    
			} 
			else {
				Toast.makeText(MoreApps.this, 
		                "Application not found", 
		                Toast.LENGTH_LONG).show();
				launchMarket();
			}
		}
        
        });
        ImageButton app6 = findViewById(R.id.app6);
        app6.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			 
			appid="com.elteren.chaar";
			
			boolean isAppInstalled = appInstalledOrNot(appid);
			
			if(isAppInstalled) {
			Toast.makeText(MoreApps.this, "Application found", Toast.LENGTH_LONG).show();
			
			Intent launchIntent=getPackageManager().getLaunchIntentForPackage(appid);
			startActivity(launchIntent);    
			} 
			else {
				Toast.makeText(MoreApps.this, 
		                "Application not found", 
		                Toast.LENGTH_LONG).show();
				launchMarket();
			}
		}
        
        });
        ImageButton apps = findViewById(R.id.apps);
        apps.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			 
			// This value is a developer name rather than a package id. The install check therefore
			// runs on it, and the else branch builds a web URL instead of calling launchMarket.
			appid="Applications+for+all";
			
			boolean isAppInstalled = appInstalledOrNot(appid);
			
			if(isAppInstalled) {
			Toast.makeText(MoreApps.this, "Application found", Toast.LENGTH_LONG).show();
			
			Intent launchIntent=getPackageManager().getLaunchIntentForPackage(appid);
			startActivity(launchIntent);    
			} 
			else {
				Toast.makeText(MoreApps.this, 
		                "Application not found", 
		                Toast.LENGTH_LONG).show();
				
				Uri uri=Uri.parse("http://play.google.com/store/apps/developer?id="+appid);
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try{
				    startActivity(myAppLinkToMarket);
				}catch (ActivityNotFoundException e){
				}
			}
		}
        
        });
	}//end of the oncreate 
	
	
	    /**
	     * Starts MainActivity and then finishes this activity, so Back does not return here.
	     */
	    public void run() {
		Intent intent=new Intent(this,MainActivity.class);
		this.startActivity(intent);
		this.finish();
	    }
	//Function to chek if the application is installed or not
	    
	    
	    private boolean appInstalledOrNot(String packageName) {
	    	
	    	
	    	  
	    	     // getPackageInfo throws NameNotFoundException for a package that is not
	    	     // installed. Reaching the next statement therefore means the package exists.
	    	     PackageManager packageManager = getPackageManager();
	    	  
	    	     boolean app_installed = false;
	    	  
	    	     try {
	    	  
	    	      packageManager.getPackageInfo(packageName,
	    	  
	    	       PackageManager.GET_ACTIVITIES);
	    	  
	    	      app_installed = true;
	    	  
	    	     } catch (PackageManager.NameNotFoundException e) {
	    	  
	    	      app_installed = false;
	    	  
	    	     }
	    	  
	    	     return app_installed;
	    	  
	    	    }
	    private void launchMarket() {
	        Uri uri = Uri.parse("market://details?id=" + appid);
	        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
	        try {
	            startActivity(myAppLinkToMarket);    
	        } catch (ActivityNotFoundException e) {
	            // Reached when no installed app handles the market: scheme.
	            Toast.makeText(this, " unable to find market app",
	                    Toast.LENGTH_LONG).show();
	        }
	    }
	    
	    
	    


	 public void displayInterstitial() {
	    // Showing only when loaded avoids calling show before an ad is ready. The onAdLoaded
	    // callbacks normally call this once loading finishes.
	    if (interstitial.isLoaded()) {
	      interstitial.show();
	    }
	  }

	 
	 
	 
}
