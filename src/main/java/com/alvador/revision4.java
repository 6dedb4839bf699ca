/*
 * Runs a timed twenty-question quiz: an English verb is shown and the player picks its translation
 * from three buttons, taken either from the full verb table or from a personal list chosen in
 * preferences. onCreate reads the language, theme, list and time preferences. Then verbes() or
 * list_verbes_perso() picks a row through number_aleatoire(), fills the buttons, records the right
 * button in bonne_rep and resets bt to 5. A click sets bt to 1–3 and calls verif(), while the
 * CountDownTimer's onFinish calls verif() with bt still 5, so a timeout always counts as wrong.
 * verif() colours one of twenty progress images and loads the next question; at the twentieth it
 * goes through an interstitial to fin_parti(), whose replay button calls compteur_zero() to start
 * over.
 */
package com.alvador;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class revision4 extends AppCompatActivity	implements View.OnClickListener{
	
	private	Cursor	cursor;
	int i;
	int j;
	/**
	 * Row count of the list being quizzed, refreshed by number_aleatoire() and used to keep
	 * distractor rows in range.
	 */
	int valeurMax;
	private String languesDef;
	private	CustomersDbAdapter 	mDbHelper;
	/**
	 * -1 means no personal list was chosen, so questions come from the full table; any other
	 * stored value switches to list_verbes_perso().
	 */
	private int choix_liste;
	/**
	 * Button the player picked (1–3), or 5 while no answer has been given; 5 can never match
	 * bonne_rep.
	 */
	private int bt;
	private TextView info;
	/**
	 * Number of questions answered in this round, 0 to 20; it also indexes the progress images.
	 */
	private int counter = 0;
	private int counter_bonne_RP=0;
	/**
	 * Button (1–3) that holds the correct translation for the current question, or 0 before one is
	 * placed.
	 */
	private int bonne_rep = 0;
	private Button b1;
	private Button b2;
	private Button b3;
	TextView	txtTimer;
	Animation	anim ;
	CountDownTimer mCountDownTimer;
	/**
	 * Total milliseconds the player gets per question.
	 */
	private int temps_choisit;
	/**
	 * Pool of row indices 0..valeurMax-1, filled on the first call of number_aleatoire() and
	 * reshuffled on later calls.
	 */
	ArrayList<Integer> list = new ArrayList<>();
	/**
	 * Pool of layout indices 0–5; it is appended to on every question, so it grows while its
	 * values stay in 0–5.
	 */
	ArrayList<Integer> list2 = new ArrayList<>();
	private String verbe_question;
	private String verbe_reponse;
	/**
	 * Column name holding the translation in the player's language, set by langue() and read for
	 * every answer.
	 */
	private String verbe_search;
	private TextView	mTextView;
	private Cursor	cursor2;
	private Cursor	cursor3;
	/**
	 * Row of the previous question, used to avoid asking the same verb twice in a row.
	 */
	int nb1_old;
	int nb2_old;
	/**
	 * Reused for the second interstitial load at the end of onCreate.
	 */
	private final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
	private InterstitialAd interstitialAd;
	int choixtemps;
	int nb1=0;
	int nb2=0;
	private int theme;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The quiz language defaults to "fr" when nothing is stored.
		final SharedPreferences settings = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
		languesDef = settings.getString("Language", "fr");

		SharedPreferences themem = getSharedPreferences("theme", MODE_PRIVATE);
		theme	=themem.getInt("theme", 0) ;
		System.out.println("numero de theme "+theme);

		SharedPreferences list_value = getSharedPreferences("verbe_irregulier", MODE_PRIVATE);
		choix_liste = list_value.getInt("togglebutton_choice", -1);

		SharedPreferences temps_choix = getSharedPreferences("verbe_irregulier", MODE_PRIVATE);
		choixtemps = temps_choix.getInt("togglebutton_temps", -1);

		// Any stored time choice gives 5 seconds per question; no stored choice gives 10 seconds.
		if (choixtemps !=-1) {
			temps_choisit = 5000;
		}else{
			temps_choisit = 10000;
		}
		// setTheme must run before setContentView to affect the inflated views; a stored value
		// outside 0–11 leaves the manifest theme in place.
		if (themem.getInt("theme", 0) ==0)  {
			setTheme(R.style.Theme_default);
			} else if (themem.getInt("theme",0) ==1) {
			setTheme(R.style.Theme_bleu);
		}else if (themem.getInt("theme",0) ==2) {
			setTheme(R.style.Theme_dragon);
		}else if (themem.getInt("theme",0) ==3) {
			setTheme(R.style.Theme_blocks);
		}else if (themem.getInt("theme",0) ==4){
			setTheme(R.style.Theme_peinture);
		}else if (themem.getInt("theme",0) ==5){
			setTheme(R.style.Theme_rose);
		}else if (themem.getInt("theme",0) ==6){
			setTheme(R.style.Theme_sorcier);
		}else if (themem.getInt("theme",0) ==7){
			setTheme(R.style.Theme_pirate);
		}else if (themem.getInt("theme",0) ==8){
			setTheme(R.style.Theme_cinema);
		}else if (themem.getInt("theme",0) ==9){
			setTheme(R.style.Theme_surf);
		}else if (themem.getInt("theme",0) ==10){
			setTheme(R.style.Theme_bombon);
		}else if (themem.getInt("theme",0) ==11){
			setTheme(R.style.Theme_mystere);
		}
		
		setContentView(R.layout.revision_chrono);			
		MobileAds.initialize(this, initializationStatus -> {
		});
		AdView adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		try{
			mDbHelper = new CustomersDbAdapter(this);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		info = findViewById(R.id.textView2);
		mTextView = findViewById(R.id.textView5);

		b1 = findViewById(R.id.button1);
		b2 = findViewById(R.id.button2);
		b3 = findViewById(R.id.button3);
		
		b1.setOnClickListener(this);
		b2.setOnClickListener(this);
		b3.setOnClickListener(this); 

		txtTimer	=	findViewById(R.id.txtTimer);
		txtTimer.setText("00 Sec");

		// langue() must run before any question is loaded, because the question methods read the
		// column named in verbe_search.
		langue();
		if (choix_liste !=-1) {
			list_verbes_perso();	
		}else{
			// This call fills list; verbes() calls number_aleatoire() again and then takes its row
			// from the reshuffled pool.
			number_aleatoire();
			verbes();	
		}

		initActionBar();
		// initTimer() reads temps_choisit, and blinkText() creates anim before the first tick
		// reads it, so both must precede start().
		initTimer();
		blinkText();
		mCountDownTimer.start();

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		// onAdClosed ends the round only when counter is 20 and the activity is not finishing. Ads
		// shown by the replay button come after compteur_zero() has set counter to 0, and the exit
		// button calls finish(), so neither reopens the score dialog.
		interstitialAd.setAdListener(new AdListener() {
			// Code to be executed when an ad request fails.
			public void onAdFailedToLoad(int errorCode) {
			}

			// Code to be executed when an ad opens an overlay that covers the screen.
			public void onAdOpened() {
			}

			// Code to be executed when the user has left the app.
			public void onAdLeftApplication() {
			}

			// Code to be executed when the interstitial ad is closed.
			public void onAdClosed() {
				super.onAdClosed();
				if (counter == 20 && !isFinishing()) fin_parti();
			}

		});
		interstitialAd.loadAd(adRequestBuilder.build());
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops the countdown so a hidden screen does not time out questions.
		mCountDownTimer.cancel();
	}

	/**
	 * Sets the flag pair shown beside the question and the translation column; codes other than
	 * the five listed change neither.
	 */
	private void langue() {
		if (languesDef.equals("fr")) {
			mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.united_kingdom, 0, R.drawable.france, 0);
			verbe_search="verbe4";
		} else if (languesDef.equals("es")) {
			mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.united_kingdom, 0, R.drawable.spain, 0);
			verbe_search="verbe5";
		} else if (languesDef.equals("pt")) {
			mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.united_kingdom, 0, R.drawable.portugal, 0);
			verbe_search="verbe6";
		} else if (languesDef.equals("it")) {
			mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.united_kingdom, 0, R.drawable.italy, 0);
			verbe_search="verbe7";
		} else if (languesDef.equals("de")) {
			mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.united_kingdom, 0, R.drawable.germany, 0);
			verbe_search="verbe8";
		}
	}
	/**
	 * requireNonNull throws if the applied theme provides no support action bar.
	 */
	private	void	initActionBar()
	{	
		ActionBar	actionBar	=	getSupportActionBar();

		Objects.requireNonNull(actionBar).setIcon(R.mipmap.ic_launcher);
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);

		String title = "  " + getResources().getString(R.string.app_name) ;
		actionBar.setTitle(title);
	}
	/**
	 * One tick per second over temps_choisit; the same timer object is cancelled and restarted for
	 * every question.
	 */
	private void initTimer() {
		mCountDownTimer	= new	CountDownTimer(temps_choisit, 1000)
		{
			@Override

			public	void	onTick(long millisUntilFinished) 
			{
				// Integer division truncates, so 3999 ms left shows "3 Sec" and already turns the
				// text red.
				long	secondsUntilFinished =	millisUntilFinished/	1000;

				txtTimer.setText(secondsUntilFinished+" Sec");
				txtTimer.setTextColor(getResources().getColor(R.color.vert));
				
				// In the last three seconds the text turns red and a fresh infinite blink replaces
				// anim; before that the repeat count is set to 0.
				if (secondsUntilFinished <= 3)
				{
					txtTimer.setTextColor(getResources().getColor(R.color.rouge));
						anim.setRepeatCount(Animation.INFINITE);
						blinkText();
				} else {
						anim.setRepeatCount(0);
				}								
			}						
			public	void	onFinish()
			{
				// With bt still 5 from the question setup, this call records a wrong answer and
				// moves on; the guard stops a timeout from counting past question 20.
				if (counter < 20) verif();
				
			}
		};
	}
	/**
	 * Fades the timer text from invisible to visible every 50 ms, reversing forever; each call
	 * replaces anim with a new instance.
	 */
	private	void	blinkText()
	{
		anim =	new	AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(50);
		anim.setStartOffset(20);
		anim.setRepeatMode(Animation.REVERSE);				
		anim.setRepeatCount(Animation.INFINITE);
		txtTimer.setAnimation(anim);
	}
	 /**
	  * Picks nb1, the row index of the next question, by shuffling the pool and reading one slot
	  * per pass; only the value from the last pass survives.
	  */
	 public void number_aleatoire () {
	      // First call: builds the pool by adding one index per pass, so with valeurMax 3 it ends
	      // as a shuffled [0,1,2] and nb1 = list.get(2).
	      if (list.isEmpty()){
	    	   mDbHelper.open();
	    	   if (choix_liste !=-1) {
      			valeurMax = mDbHelper.count_verbe_perso();
      		}else{
      			valeurMax = mDbHelper.totalliste();
      		}
	    	   for (i=0 ; i < valeurMax ; i++) {
	    	   list.add(i);
	    	   Collections.shuffle(list);	  
	    	   nb1 =	list.get(i);
	    	   // A pick equal to the last question or to 0 gets one reshuffle and re-read; there
	    	   // is no further retry, so either value can still come out.
	    	   if (nb1==nb1_old || nb1==0) {
	    	   Collections.shuffle(list);	  
	    	   nb1 =	list.get(i);
	 	      }
	    	   	    	   
	    	}
	      }else{
	    	   // Later calls only reshuffle the existing pool.
	    	   mDbHelper.open();
	    	   if (choix_liste !=-1) {
      			valeurMax = mDbHelper.count_verbe_perso();
      		}else{
      			valeurMax = mDbHelper.totalliste();
      		}
	    	    for ( i=0 ; i < valeurMax ; i++) {
	    	    Collections.shuffle(list);	  
	    		nb1 =	list.get(i);
	    		 if (nb1==nb1_old || nb1==0) {
	    		 Collections.shuffle(list);
	    		 nb1 =	list.get(i);
		 	      }  
	    	}
	    }	
	    // With valeurMax 0 neither loop runs and nb1 keeps its previous value.
	    mDbHelper.close();
	 }
									
							
	/**
	 * Loads one question from the full table: nb1 gives the correct row, and two rows at fixed
	 * offsets give the wrong answers.
	 */
	private void verbes()  {		
		bonne_rep=0;
		// Resets the answer state so a timeout before any click fails the bonne_rep == bt test in
		// verif().
		bt=5;

		 mDbHelper.open();
   	   	number_aleatoire();  
   	   	
   	   	
   	   	TextView	verbe = findViewById(R.id.textView1);
   	   	   	   	
   	   	nb1_old=nb1;
   	   	cursor = mDbHelper.searchverbes_question(nb1);
   	   	
   	 	// Distractors sit 2 and 4 rows away, flipped downward near the end: with valeurMax 100,
   	 	// nb1 10 uses rows 12 and 14, and nb1 99 uses rows 97 and 95.
   	 	if (nb1 < (valeurMax-2)) {
	  		cursor2 = mDbHelper.searchverbes_question(nb1+2);
	   	    }else if ( nb1 >= (valeurMax-2) ){
	   	    cursor2 = mDbHelper.searchverbes_question(nb1-2);
	   	 	}
   	 	if (nb1 < (valeurMax-4)) {
   	   	cursor3 = mDbHelper.searchverbes_question(nb1+4);
   	 	}else if ( nb1 >= (valeurMax-4) ){
   	   	cursor3 = mDbHelper.searchverbes_question(nb1-4);
   	 	}
        
   	 	 if ( cursor != null && cursor.getCount() > 0) {             		 
      		  // After the six passes nb2 is list2.get(5) from the final shuffle, a value in 0–5
      		  // that picks one of six answer layouts.
      		  for (j=0; j < 6 ; j++) {
      			list2.add(j);
        		Collections.shuffle(list2);
          	    nb2 =	list2.get(j);   
               	nb2_old=nb2;	
      		  }
               	// Column "verbe1" holds the verb shown as the question; verbe_question and
               	// verbe_reponse are kept for the wrong-answer dialog.
               	verbe.setText(cursor.getString(cursor.getColumnIndexOrThrow("verbe1"))); 		
               	verbe_question=	cursor.getString(cursor.getColumnIndexOrThrow("verbe1"));
   	    		verbe_reponse	=cursor.getString(cursor.getColumnIndexOrThrow(verbe_search));
      			String question = getString(R.string.question)+ (counter+1) + getResources().getString(R.string.vingt);
      			info.setText(question);

      			String rep1;
      			rep1 =cursor.getString(cursor.getColumnIndexOrThrow(verbe_search)) + "";
      			String rep2;
      			rep2 =cursor2.getString(cursor2.getColumnIndexOrThrow(verbe_search)) + "";
      			String rep3;
      			rep3 =cursor3.getString(cursor3.getColumnIndexOrThrow(verbe_search)) + "";
      			                   		
          		b1.setText("");
          		b2.setText("");
          		b3.setText("");
          		
          		// nb2 fixe l'ordre des réponses sur les boutons et le bouton de la bonne réponse
          		if (nb2==0) {        			
              		// Each layout places rep1 on one button and sets bonne_rep to match: nb2 0 or
              		// 4 puts it on b1, 1 or 2 on b2, and 3 or 5 on b3, so each button is right for
              		// two of the six values.
              		b1.setText(rep1);
              		b2.setText(rep2);
              		b3.setText(rep3);
              		bonne_rep=1;
              		}else if (nb2==1) {        			
                  		b1.setText(rep3);
                  		b2.setText(rep1);
                  		b3.setText(rep2);		
                  		bonne_rep=2;
                  	}else if (nb2==2) {        			
                  		b1.setText(rep2);
                  		b2.setText(rep1);
                  		b3.setText(rep3);		
                  		bonne_rep=2;
                  	}else if (nb2==3) {        			
                  		b1.setText(rep2);
                  		b2.setText(rep3);
                  		b3.setText(rep1);		
                  		bonne_rep=3;
                  	}else if (nb2==4) {        			
                  		b1.setText(rep1);
                  		b2.setText(rep3);
                  		b3.setText(rep2);		
                  		bonne_rep=1;
                  	}else if (nb2==5) {        			
                  		b1.setText(rep3);
                  		b2.setText(rep2);
                  		b3.setText(rep1);		
                  		bonne_rep=3;
                  	}		
          		// Cursors and the database are closed only when the question row was found.
          		cursor.close();
          		cursor2.close();
          		cursor3.close();
          		mDbHelper.close();
        }
    }
	/**
	 * Same question setup as verbes(), but rows come from the personal list and are looked up by
	 * the text form of nb1.
	 */
	private	void	list_verbes_perso()
	{				
		bonne_rep	=	0;
		bt=5;
		mDbHelper.open();
    	number_aleatoire();
    	
    	// Lists under 10 verbs show an explanatory dialog instead of a question.
    	if ( valeurMax >= 10){

    	nb1_old=nb1;     	
    	TextView	verbe = findViewById(R.id.textView1);

    	cursor	=	mDbHelper.searchverbes_question_perso(String.valueOf(nb1));
    	// Distractors are 2 and 3 rows away, upward in the lower half and downward in the upper
    	// half: with valeurMax 10 (half 5), nb1 5 uses 7 and 8, and nb1 6 uses 4 and 3.
    	if ( nb1 <= valeurMax/2) { 
    		cursor2	=	mDbHelper.searchverbes_question_perso(String.valueOf(nb1+2));
    		cursor3	=	mDbHelper.searchverbes_question_perso(String.valueOf(nb1+3));
    	}if ( nb1 > valeurMax/2) {  	
			cursor2	=	mDbHelper.searchverbes_question_perso(String.valueOf(nb1-2));
    		cursor3	=	mDbHelper.searchverbes_question_perso(String.valueOf(nb1-3));
    	}
    	
    	if ( cursor != null && cursor.getCount() > 0) 
    	{

    	      // The labels, bonne_rep and the database close all sit inside this six-pass loop, so
    	      // every pass rewrites them and only the last nb2 decides the layout.
    	      for (j=0; j < 6 ; j++) {
    	    		list2.add(j);
    	    		Collections.shuffle(list2);
    	    		nb2 =	list2.get(j);    	    		
    	    		
    	    		// One reshuffle when the pick repeats the layout of the previous pass.
    	    		if (nb2==nb2_old) {
    	    		Collections.shuffle(list2);
    	    		nb2 =	list2.get(j);    
    	    	  	}
    	    		
        verbe.setText(cursor.getString(cursor.getColumnIndexOrThrow("verbe1"))); 		
       	verbe_question=	cursor.getString(cursor.getColumnIndexOrThrow("verbe1"));
       	verbe_reponse	=cursor.getString(cursor.getColumnIndexOrThrow(verbe_search));

       	String question = getString(R.string.question)+ (counter+1) + getResources().getString(R.string.vingt);
       	info.setText(question);
      	
      	String rep1;
      	rep1 =cursor.getString(cursor.getColumnIndexOrThrow(verbe_search)) + "";
      	String rep2;
      	rep2 =cursor2.getString(cursor2.getColumnIndexOrThrow(verbe_search)) + "";
      	String rep3;
      	rep3 =cursor3.getString(cursor3.getColumnIndexOrThrow(verbe_search)) + "";
      	                   		
          		b1.setText("");
          		b2.setText("");
          		b3.setText("");
          		    		  		
          		
          		if (nb2==0) {        			
              		b1.setText(rep1);
              		b2.setText(rep2);
              		b3.setText(rep3);
              		bonne_rep=1;
              	
              	}else if (nb2==1) {        			
                  		b1.setText(rep3);
                  		b2.setText(rep1);
                  		b3.setText(rep2);		
                  		bonne_rep=2;
                  		
                  	}else if (nb2==2) {        			
                  		b1.setText(rep2);
                  		b2.setText(rep1);
                  		b3.setText(rep3);		
                  		bonne_rep=2;
                  		
                  	}else if (nb2==3) {        			
                  		b1.setText(rep2);
                  		b2.setText(rep3);
                  		b3.setText(rep1);		
                  		bonne_rep=3;
                  		
                  	}else if (nb2==4) {        			
                  		b1.setText(rep1);
                  		b2.setText(rep3);
                  		b3.setText(rep2);		
                  		bonne_rep=1;
                  		
                  	}else if (nb2==5) {        			
                  		b1.setText(rep3);
                  		b2.setText(rep2);
                  		b3.setText(rep1);		
                  		bonne_rep=3;
                  		
                  	}
          		
          		mDbHelper.close();
      		}
    	      // Remembered so the next question's first pass can avoid this layout.
    	      nb2_old=nb2;
    	}
    		
    	}else{

    		Dialog dialog = new Dialog(this);

			//Cette ligne retire la barre de titre du dialogue
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	
    		// The dialog cannot be dismissed by outside touches, and its button closes the
    		// activity, since no quiz is possible with this list.
    		dialog.setContentView(R.layout.erreur_nb_verbe);
			dialog.setCanceledOnTouchOutside(false);
    		Window window = dialog.getWindow();
    		Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    		window.setGravity(Gravity.CENTER);
    		
    		TextView text= dialog.findViewById(R.id.textView15);
    		text.setText(R.string.alert_nbr_verbe);

    		TextView text2= dialog.findViewById(R.id.textView16);
    		text2.setText(R.string.alert_nbr_verbe2);
    		
    		TextView text3= dialog.findViewById(R.id.textView17);
    		text3.setText(R.string.alert_nbr_verbe3);
    						  						
			Button mButton = dialog.findViewById(R.id.button15);
			  mButton.setOnClickListener(v -> {
				  dialog.dismiss();
				  finish();
			  });
    		
    		 // show() throws BadTokenException when the activity window is no longer valid; the
    		 // exception is swallowed so no crash follows.
    		 try{	  
    			 dialog.show();
   		    	}       		
    		    catch(WindowManager.BadTokenException e)
    		    {
    		 
    		    } 
    	}
		
	}
	/**
	 * Restarts a round: re-enables the buttons, zeroes both counters, greys all twenty progress
	 * images and loads the first question.
	 */
	private void compteur_zero (){
		b1.setEnabled(true);									
		b2.setEnabled(true);
		b3.setEnabled(true);
		
		counter = 0;
		counter_bonne_RP=0;
		
		String question = getString(R.string.question)+ (counter+1) + getResources().getString(R.string.vingt);
        info.setText(question);
        
        int	[]	images	= new	int	[]
      			{
					R.id.imageView1, R.id.imageView2, R.id.imageView3,
					R.id.imageView4, R.id.imageView5, R.id.imageView6,
					R.id.imageView7, R.id.imageView8, R.id.imageView9,
					R.id.imageView10, R.id.imageView11, R.id.imageView12,
					R.id.imageView13, R.id.imageView14, R.id.imageView15,
					R.id.imageView16, R.id.imageView17, R.id.imageView18,
					R.id.imageView19, R.id.imageView20
      			};
      
      														for	(int i	=	0;	i	<	20;	i++)
      														{
      															ImageView tv =	findViewById(images[i]);
      															tv.setImageResource(R.drawable.bulle_gris);
      														}
        														// Loads from the same source the round started with.
        														if (choix_liste !=-1) {
        															list_verbes_perso();	
        														}else{
        															verbes();	
        														}	
       
	}

	/**
	 * Scores the current question and advances the round; callers only enter with counter below
	 * 20, so after the increment it is 1–20.
	 */
	private void verif() {
		counter++;
		
		// In each theme pair, index 0 is the image for a wrong answer and index 1 the image for a
		// right one.
		int [] defaut = new int[]
				{			
				
				R.drawable.bulle_rose,
				R.drawable.bulle_verte
		};
		int [] bleu = new int[]
				{			
				
				R.drawable.underground_red,
				R.drawable.green_hat
		};
		int [] dragon = new int[]
				{			
				
				R.drawable.oeuf_rouge,
				R.drawable.oeuf_vert
		};
		
		int [] blocks = new int[]
				{			
				
				R.drawable.hache_rouge,
				R.drawable.hache_vert
		};
		int [] peinture = new int[]
				{			
				
				R.drawable.peinture_rouge,
				R.drawable.peinture_vert
		};
		int [] rose = new int[]
				{			
				
				R.drawable.cabine_rouge,
				R.drawable.treffle_green
		};
		int [] sorcier = new int[]
				{			
				
				R.drawable.potion2,
				R.drawable.potion1
		};
		int [] pirate = new int[]
				{			
				
				R.drawable.feu_rouge,
				R.drawable.feu_vert
		};
		int [] cinema = new int[]
				{			
				
				R.drawable.fauteuil_rouge,
				R.drawable.fauteuil_vert
		};
		int [] surf = new int[]
				{			
				
				R.drawable.combi_rouge,
				R.drawable.combi_vert
		};
		int [] bonbon = new int[]
				{			
				
				R.drawable.bonbon_rouge,
				R.drawable.bonbon_vert
		};
		int [] mystere = new int[]
				{			
				
				R.drawable.mystere_rouge,
				R.drawable.mystere_vert
		};
		
        				int	[]	images	= new	int	[]
								{			
										R.id.imageView1, R.id.imageView2, R.id.imageView3,
										R.id.imageView4, R.id.imageView5, R.id.imageView6,
										R.id.imageView7, R.id.imageView8, R.id.imageView9,
										R.id.imageView10, R.id.imageView11, R.id.imageView12,
										R.id.imageView13, R.id.imageView14, R.id.imageView15,
										R.id.imageView16, R.id.imageView17, R.id.imageView18,
										R.id.imageView19, R.id.imageView20								
								};

        				 
					  	// Question k (counter after the increment) marks progress image k-1 of the
					  	// 0-based array.
					  	ImageView imv = findViewById(images[counter-1]);
	
			
        				//MODE EXERCICE															
        				if(bonne_rep == bt){
        										// Cancel then start gives the next question the full
        										// temps_choisit.
        										mCountDownTimer.cancel();
        										mCountDownTimer.start();
        										if (theme ==0) {
        											imv.setImageResource(defaut[1]);  }
        										if (theme ==1) {
        										imv.setImageResource(bleu[1]);  }
        										if (theme ==2) {
        										imv.setImageResource(dragon[1]);  }
        										if (theme ==3) {
        										imv.setImageResource(blocks[1]);  }
        										if (theme ==4) {
        										imv.setImageResource(peinture[1]);  }
        										if (theme ==5) {
        										imv.setImageResource(rose[1]);  }
        										if (theme ==6) {
        										imv.setImageResource(sorcier[1]);  }
        										if (theme ==7) {
        										imv.setImageResource(pirate[1]);  }
        										if (theme ==8) {
        										imv.setImageResource(cinema[1]);  }
        										if (theme ==9) {
        										imv.setImageResource(surf[1]);  }
        										if (theme ==10) {
        										imv.setImageResource(bonbon[1]);  }
        										if (theme ==11) {
        										imv.setImageResource(mystere[1]);  }
        										// Counts toward the score shown in fin_parti().
        										counter_bonne_RP = counter_bonne_RP + 1;
        					}
        				
										// Wrong answer or timeout: shows the verb with its correct
										// translation and pauses the timer.
										if(bonne_rep != bt){

			      										Dialog dialog = new Dialog(this);

			      									//Cette ligne retire la barre de titre du dialogue
			      									dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			      									dialog.setContentView(R.layout.erreur_exercice);
													dialog.setCanceledOnTouchOutside(false);
			                                                                  Window window = dialog.getWindow();
			                                                                  Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			      									window.setGravity(Gravity.CENTER);

			      									TextView text= dialog.findViewById(R.id.textView16);
			      									  text.setText(verbe_question);								

			      									TextView text1= dialog.findViewById(R.id.textView17);
			      									  text1.setText(verbe_reponse);

													mCountDownTimer.cancel();
			      								     try{
			      											  dialog.show();
			      									  }       		
			      								      catch(WindowManager.BadTokenException e)
			      								      {
			      								 
			      								      }
			      								     
			      								     // Auto-dismisses the dialog after 4 seconds and
			      								     // restarts the timer. The dismiss listener removes a
			      								     // pending runnable, and the cancel listener restarts
			      								     // the timer when the dialog is closed with the back
			      								     // key, because only outside touches are blocked.
			      								     final Handler handler = new Handler();
			                                   			                                    	                                 
			                                   		         final Runnable runnable = () -> {
			                                   		             if (dialog.isShowing()) {
																		 mCountDownTimer.start();
			                                   		                 dialog.dismiss();
			                                   		             }
			                                   		         };

			                                   		         dialog.setOnDismissListener(dialog1 -> handler.removeCallbacks(runnable));
			                                   		         dialog.setOnCancelListener(dialog1 -> mCountDownTimer.start());
			                                   		         handler.postDelayed(runnable, 4000);


									// A theme outside 0–11 leaves the image unchanged.
									if (theme ==0) {
      									imv.setImageResource(defaut[0]);  }
      								if (theme ==1) {
      									imv.setImageResource(bleu[0]);  }
      									if (theme ==2) {
      										imv.setImageResource(dragon[0]);  }
      									if (theme ==3) {
      										imv.setImageResource(blocks[0]);  }
      									if (theme ==4) {
      										imv.setImageResource(peinture[0]);  }
      									if (theme ==5) {
      										imv.setImageResource(rose[0]);  }
      									if (theme ==6) {
      										imv.setImageResource(sorcier[0]);  }
      									if (theme ==7) {
      										imv.setImageResource(pirate[0]);  }
      									if (theme ==8) {
      										imv.setImageResource(cinema[0]);  }
      									if (theme ==9) {
      										imv.setImageResource(surf[0]);  }
      									if (theme ==10) {
      										imv.setImageResource(bonbon[0]);  }
      									if (theme ==11) {
      										imv.setImageResource(mystere[0]);  }



										}

	        // The next question loads at once, even while the wrong-answer dialog is still up.
	        if (counter	< 20 ) {
				if (choix_liste !=-1) {
					list_verbes_perso();	
				}else{
					verbes();	
				}	
            }else{
		    	  // If an interstitial is ready, fin_parti() runs from its onAdClosed; otherwise
		    	  // it runs now.
		    	  if (counter == 20) {
						if (interstitialAd.isLoaded()) {
							interstitialAd.show();
						}else{

							fin_parti();
						}
		    	  }
        }
	}
	
	/**
	 * Ends the round: disables the answer buttons, stops the timer and shows a score dialog with a
	 * gauge, a replay button and an exit button.
	 */
	private void fin_parti(){
		
		b1.setEnabled(false);                                                                		
		b2.setEnabled(false);
		b3.setEnabled(false);
		
		mCountDownTimer.cancel();
		Dialog dialog = new Dialog(this);																	
				  //Cette ligne retire la barre de titre du dialogue
		       	  dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		       	  dialog.setContentView(R.layout.fin_partie);
				  dialog.setCanceledOnTouchOutside(false);
                  Window window = dialog.getWindow();
                  Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                  window.setGravity(Gravity.CENTER);


			  GaugeView mGaugeView = dialog.findViewById(R.id.gaugeView);


			  // Five 36-degree segments fill a 180-degree half circle.
			  mGaugeView.setSweepAngleFirstChart(36);
			  mGaugeView.setSweepAngleSecondChart(36);
			  mGaugeView.setSweepAngleThirdChart(36);
			  mGaugeView.setSweepAngleFourChart(36);
			  mGaugeView.setSweepAngleFiveChart(36);

			 

			  
			  // 9 degrees per correct answer over 20 questions: a score of 10 gives 270 and a full
			  // score gives 360.
			  mGaugeView.setRotateDegree(180 + counter_bonne_RP * 9);
			  
			  TextView	scoreText = dialog.findViewById(R.id.textView12);
			                                    				               
		      String score =  getResources().getString(R.string.score_text)+" " + counter_bonne_RP + getResources().getString(R.string.vingt);
			                               		        					   		      
			  scoreText.setText(score);
			                                     
			  Button replay1 = dialog.findViewById(R.id.button5);
			    // Replay resets through compteur_zero() and restarts the timer; an interstitial
			    // shown here does not reopen this dialog, because counter is 0 by the time it
			    // closes.
			    replay1.setOnClickListener(v -> {
					if (interstitialAd.isLoaded()) {
                                                interstitialAd.show();
                                        }
			                compteur_zero ();
			                mCountDownTimer.start();
			               	dialog.dismiss();
				});
			    
			  Button exit =	dialog.findViewById(R.id.button);
			    // Exit finishes the activity right after showing any loaded interstitial.
			    exit.setOnClickListener(v -> {
					if (interstitialAd.isLoaded()) {
                                                interstitialAd.show();
                                        }
                                        dialog.dismiss();
                                        finish();
				});
			    
			    dialog.show();
	}
	
    /**
     * Maps the clicked button to bt (1–3) and scores it, but only while fewer than 20 questions
     * have been answered.
     */
    public void onClick(View v) {
    	if( v == b1 ) {
    		if(counter < 20){
    		bt = 1;
			verif();
			  }else{
    			  if (counter > 20) {
    			compteur_zero ();
    			  }   			  
    		}
    	}

    	if( v == b2 ) {
    		if(counter < 20 ){
    		bt = 2;
			verif();			
        }else{      			
  			  if (counter > 20) {
  			compteur_zero ();
  			  } 			  
  		}
    	}

    	if( v == b3 ) {
    		if(counter < 20){
    		bt = 3;
    		verif();
        }else{      			
  			  if (counter > 20) {
  			compteur_zero ();
  			  }   			  
  		}
    	}
    } 
	
	/**
	 * The back key does nothing here; the activity is left through the end-of-round or
	 * too-few-verbs dialogs.
	 */
	public void onBackPressed() {	
	}
}
